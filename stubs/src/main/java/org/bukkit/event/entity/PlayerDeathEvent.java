// Stand-in: Bukkit's PlayerDeathEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

public class PlayerDeathEvent extends EntityDeathEvent {
    /**
     * Inventory is not copied into drops.
     */
    public PlayerDeathEvent(Player player) { super(player); }

    public Player getEntity() { return (Player) super.getEntity(); }
}
