// Stand-in: Bukkit's GameMode.
package org.bukkit;

public enum GameMode { SURVIVAL, SPECTATOR }
