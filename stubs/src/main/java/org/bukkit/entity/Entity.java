// Stand-in: Bukkit's Entity.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.*;
import org.bukkit.persistence.*;

public class Entity {
    private final PersistentDataContainer data = new PersistentDataContainer();
    private final PlayerInventory equipment = new PlayerInventory();
    private String customName;

    public World getWorld() { return Bukkit.getServer().world; }
    public Location getLocation() { return new Location(getWorld()); }
    public PersistentDataContainer getPersistentDataContainer() { return data; }
    public PlayerInventory getEquipment() { return equipment; }
    public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name; }
    /**
     * Name visibility and visual fire are ignored in this stub.
     */
    public void setCustomNameVisible(boolean visible) {}
    public void setVisualFire(boolean fire) {}
    public void remove() { getWorld().getEntities().remove(this); }
}
