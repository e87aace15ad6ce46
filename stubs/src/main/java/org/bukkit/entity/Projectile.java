// Stand-in: Bukkit's Projectile.
package org.bukkit.entity;

public class Projectile extends Entity {
    private final Player shooter;

    public Projectile(Player shooter) { this.shooter = shooter; }

    /**
     * Returns Player, not ProjectileSource as in Bukkit.
     */
    public Player getShooter() { return shooter; }
}
