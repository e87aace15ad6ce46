// Stand-in: Bukkit's EntityDeathEvent.
package org.bukkit.event.entity;

import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;

public class EntityDeathEvent {
    private final Entity entity;
    private final List<ItemStack> drops = new ArrayList<>();

    /**
     * Drops start empty; callers fill them themselves.
     */
    public EntityDeathEvent(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }
    public List<ItemStack> getDrops() { return drops; }
}
