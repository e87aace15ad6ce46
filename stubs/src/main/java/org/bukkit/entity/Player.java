// Stand-in: Bukkit's Player.
package org.bukkit.entity;

import java.util.*;
import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;

public class Player extends Entity implements OfflinePlayer, CommandSender {
    private final String name;
    private String actionBar;
    private boolean online;
    public boolean op;
    public Player killer;
    public EntityDamageEvent lastDamageCause;

    public Player(String name) { this.name = name; }

    /**
     * Name-based id, as an offline-mode server derives it.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
    public String getName() { return name; }
    public boolean isOnline() { return online; }
    public Player getKiller() { return killer; }
    public EntityDamageEvent getLastDamageCause() { return lastDamageCause; }
    public PlayerInventory getInventory() { return getEquipment(); }
    /**
     * Only op status counts; permission nodes are ignored.
     */
    public boolean hasPermission(String permission) { return op; }
    public void sendMessage(String message) { Server.out("[" + name + "] " + message); }
    /**
     * Only logs; the mode is not stored.
     */
    public void setGameMode(GameMode mode) { Server.out("[" + name + " game mode] " + mode); }
    public Spigot spigot() { return new Spigot(); }

    private void call(Object event) { Bukkit.getServer().getPluginManager().callEvent(event); }

    public void setHealth(double health) {
        // Positive values are ignored rather than setting health.
        if (health > 0) return;
        Server.out("[" + name + " died] " + (lastDamageCause == null ? "CUSTOM" : lastDamageCause.getCause()));
        call(new PlayerDeathEvent(this));
    }

    public void join() {
        if (online) return;
        online = true;
        call(new PlayerJoinEvent(this));
    }

    public void kickPlayer(String reason) {
        if (!online) return;
        if (reason != null) Server.out("[" + name + " kicked] " + reason);
        call(new PlayerQuitEvent(this));
        online = false;
    }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent... text) {
            String line = BaseComponent.toLegacyText(text);
            if (!line.equals(actionBar)) Server.out("[" + name + " action bar] " + (actionBar = line));
        }
    }
}
