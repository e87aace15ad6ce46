// Stand-in: Bukkit's BarStyle.
package org.bukkit.boss;

public enum BarStyle { SOLID, SEGMENTED_10 }
