// Stand-in: Bukkit's PlayerQuitEvent.
package org.bukkit.event.player;

import org.bukkit.entity.*;

public record PlayerQuitEvent(Player getPlayer) {}
