// Stand-in: Bukkit's BarColor.
package org.bukkit.boss;

public enum BarColor { RED, BLUE, GREEN, YELLOW }
