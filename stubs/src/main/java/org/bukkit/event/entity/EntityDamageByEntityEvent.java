// Stand-in: Bukkit's EntityDamageByEntityEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

public record EntityDamageByEntityEvent(Entity getDamager, Entity getEntity) {}
