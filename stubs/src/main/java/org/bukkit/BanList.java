// Stand-in: Bukkit's name ban list.
package org.bukkit;

import java.util.*;

public class BanList {
    public enum Type { NAME }

    final Map<String, String> reasons = new HashMap<>();

    /**
     * Ignores expiry and source, unlike Bukkit.
     */
    public void addBan(String target, String reason, Date expires, String source) { reasons.put(target, reason); }
    public void pardon(String target) { reasons.remove(target); }
}
