// Stand-in: Bukkit's Material.
package org.bukkit;

public enum Material { AIR, DIAMOND_SWORD, BOW, BREAD, ROTTEN_FLESH }
