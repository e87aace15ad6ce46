// Stand-in: Bukkit's EventPriority.
package org.bukkit.event;

public enum EventPriority { NORMAL, MONITOR }
