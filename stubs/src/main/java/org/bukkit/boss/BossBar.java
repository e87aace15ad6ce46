// Stand-in: Bukkit's BossBar.
package org.bukkit.boss;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;

public class BossBar extends LinkedHashSet<Player> {
    private String title;

    public BossBar(String title) { this.title = title; }

    public void setTitle(String title) {
        // Unchanged titles log nothing; changes log once per viewer.
        if (title.equals(this.title)) return;
        this.title = title;
        forEach(this::show);
    }

    public void addPlayer(Player player) { if (add(player)) show(player); }
    public void removeAll() { clear(); }
    private void show(Player player) { Server.out("[" + player.getName() + " boss bar] " + title); }
}
