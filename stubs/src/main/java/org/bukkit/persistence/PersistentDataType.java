// Stand-in: Bukkit's PersistentDataType.
package org.bukkit.persistence;

public enum PersistentDataType { STRING }
