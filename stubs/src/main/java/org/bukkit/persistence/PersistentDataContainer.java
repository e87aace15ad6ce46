// Stand-in: Bukkit's PersistentDataContainer.
package org.bukkit.persistence;

import java.util.*;
import org.bukkit.*;

public class PersistentDataContainer extends HashMap<NamespacedKey, String> {
    /**
     * Ignores the type and stores only strings.
     */
    public void set(NamespacedKey key, PersistentDataType type, String value) { put(key, value); }
    public boolean has(NamespacedKey key, PersistentDataType type) { return containsKey(key); }
    public String get(NamespacedKey key, PersistentDataType type) { return get(key); }
}
