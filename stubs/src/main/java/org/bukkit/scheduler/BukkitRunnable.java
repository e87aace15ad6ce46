// Stand-in: Bukkit's BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.*;
import org.bukkit.plugin.java.*;

public abstract class BukkitRunnable implements Runnable {
    /**
     * Returns void and omits the already-scheduled check, unlike Bukkit, which returns a
     * BukkitTask and throws IllegalStateException.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) { Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period); }
}
