// Stand-in: Bukkit's OfflinePlayer.
package org.bukkit;

import java.util.*;

public interface OfflinePlayer {
    UUID getUniqueId();
    String getName();
    boolean isOnline();
}
