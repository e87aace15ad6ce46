// Stand-in: Bukkit's NamespacedKey.
package org.bukkit;

import org.bukkit.plugin.java.*;

public record NamespacedKey(JavaPlugin plugin, String key) {}
