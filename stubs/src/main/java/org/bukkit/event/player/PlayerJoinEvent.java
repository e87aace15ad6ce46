// Stand-in: Bukkit's PlayerJoinEvent.
package org.bukkit.event.player;

import org.bukkit.entity.*;

public record PlayerJoinEvent(Player getPlayer) {}
