// Stand-in: Bukkit's EntityCombustEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

public class EntityCombustEvent {
    private final Entity entity;
    private boolean cancelled;

    public EntityCombustEvent(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
