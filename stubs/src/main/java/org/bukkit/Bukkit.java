// Stand-in: Bukkit's static facade.
package org.bukkit;

import java.util.*;
import org.bukkit.boss.*;
import org.bukkit.entity.*;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    /**
     * Returns the server itself, not a BukkitScheduler.
     */
    public static Server getScheduler() { return server; }
    public static Collection<Player> getOnlinePlayers() { return server.online(); }
    public static Player getPlayer(UUID id) { return server.online().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null); }
    public static OfflinePlayer getOfflinePlayer(String name) { return server.player(name); }
    public static BanList getBanList(BanList.Type type) { return server.bans; }
    /**
     * Color and style are ignored, unlike Bukkit.
     */
    public static BossBar createBossBar(String title, BarColor color, BarStyle style) { return new BossBar(title); }
    public static void broadcastMessage(String message) { Server.out("[broadcast] " + message); }
}
