// Stand-in: Bukkit's World.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;

public class World {
    private final List<Entity> entities = new ArrayList<>();

    public List<Entity> getEntities() { return entities; }

    /**
     * Always makes a Zombie and ignores the location, unlike Bukkit.
     */
    public Entity spawnEntity(Location location, EntityType type) {
        Zombie zombie = new Zombie();
        entities.add(zombie);
        Server.out("[spawn] " + type);
        return zombie;
    }

    public List<Entity> getEntitiesByClasses(Class<?>... classes) {
        return entities.stream().filter(e -> Arrays.stream(classes).anyMatch(c -> c.isInstance(e))).toList();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) { Server.out("[sound] " + sound); }
    public void strikeLightningEffect(Location location) { Server.out("[lightning]"); }
    public void dropItemNaturally(Location location, ItemStack item) { Server.out("[drop] " + item.getType() + " x" + item.getAmount()); }
}
