// Stand-in: Bukkit's Location.
package org.bukkit;

public record Location(World getWorld) {}
