// Stand-in: Bukkit's Zombie.
package org.bukkit.entity;

public class Zombie extends Entity {
    /**
     * These setters do nothing here.
     */
    public void setAI(boolean ai) {}
    public void setCanPickupItems(boolean pickUp) {}
    public void setBaby(boolean baby) {}
}
