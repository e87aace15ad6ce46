// Stand-in: Bukkit's EntityDamageEvent.
package org.bukkit.event.entity;

public record EntityDamageEvent(EntityDamageEvent.DamageCause getCause) {
    public enum DamageCause { ENTITY_ATTACK, PROJECTILE, FALL, LAVA }
}
