/*
 * Tracks when each player was last hurt in PvP, keyed by UUID with a millisecond timestamp, and
 * turns that into a countdown against the configured combat time. tagPlayer resets the clock,
 * getRemainingCombatTime derives the seconds left that isInCombat tests, and unTag drops the
 * entry. spawnDummy places a still zombie wearing the player's armor and held item, marked with
 * the player's UUID under the plugin's dummy key so other handlers can find it.
 */
package de.welrirex.lifeManagerPlugin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.persistence.PersistentDataType;

public class CombatManager {

    private final LifeManagerPlugin plugin;
    /**
     * Last tag time per player in epoch milliseconds; an entry stays until unTag, so an expired
     * one remains here but reads as 0 seconds left.
     */
    private final Map<UUID, Long> combatLog = new HashMap<>();

    public CombatManager(LifeManagerPlugin plugin) {
        this.plugin = plugin;
    }

    public void tagPlayer(Player player) {
        combatLog.put(player.getUniqueId(), System.currentTimeMillis());
    }

    public boolean isInCombat(Player player) {
        return getRemainingCombatTime(player) > 0;
    }

    public int getRemainingCombatTime(Player player) {
        if (!combatLog.containsKey(player.getUniqueId())) return 0;

        // Integer division floors: a tag 14 999 ms old counts as 14 seconds, so with the default
        // 15 there is still 1 second left.
        long elapsedSeconds = (System.currentTimeMillis() - combatLog.get(player.getUniqueId())) / 1000;
        int maxTime = plugin.getConfig().getInt("combat-log.combat-time-seconds", 15);

        // Clamped at 0 so an old tag never goes negative; isInCombat only checks for a value above
        // 0.
        return Math.max(0, maxTime - (int) elapsedSeconds);
    }

    public void unTag(Player player) {
        combatLog.remove(player.getUniqueId());
    }

    public void spawnDummy(Player player) {
        Zombie dummy = (Zombie) player.getWorld().spawnEntity(player.getLocation(), EntityType.ZOMBIE);
        dummy.setCustomName("§c" + player.getName() + " (Combat Log)");
        dummy.setCustomNameVisible(true);
        dummy.setAI(false);
        dummy.setCanPickupItems(false);
        dummy.setBaby(false);

        dummy.setVisualFire(false);

        if (player.getEquipment() != null && dummy.getEquipment() != null) {
            dummy.getEquipment().setArmorContents(player.getEquipment().getArmorContents());
            dummy.getEquipment().setItemInMainHand(player.getInventory().getItemInMainHand());
        }

        // The owner's UUID as text lets the join and entity death handlers match this dummy back
        // to its player.
        dummy.getPersistentDataContainer().set(plugin.getDummyKey(), PersistentDataType.STRING, player.getUniqueId().toString());
    }
}
