/*
 * Drives the life system: PvP hits tag both players, deaths cost a life subject to the config
 * filters, and reaching zero lives plays effects, broadcasts and applies a ban or spectator
 * punishment. Quitting while tagged either kills the player at once or leaves a zombie dummy whose
 * death drops the cached inventory, costs its owner a life and flags an offline death. The next
 * join consumes that flag with a forced kill, which bypassDeduction keeps from costing a second
 * life. Join also removes a surviving dummy, shows pending messages, restores survival after an
 * offline revive and reapplies punishment.
 */
package de.welrirex.lifeManagerPlugin;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

public class EventListener implements Listener {

    private final LifeManagerPlugin plugin;
    /**
     * UUIDs whose next death is the forced kill on join, whose life was already taken when their
     * dummy died; onPlayerDeath removes the entry.
     */
    private final Set<UUID> bypassDeduction = new HashSet<>();

    public EventListener(LifeManagerPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();


        // Only zombies in the player's current world are searched; finding the player's dummy
        // means it survived, so it is removed and its inventory copy discarded because the player
        // still holds the real items.
        for (Entity entity : player.getWorld().getEntitiesByClasses(Zombie.class)) {
            if (entity.getPersistentDataContainer().has(plugin.getDummyKey(), PersistentDataType.STRING)) {
                String uuidStr = entity.getPersistentDataContainer().get(plugin.getDummyKey(), PersistentDataType.STRING);
                if (uuidStr.equals(player.getUniqueId().toString())) {
                    entity.remove();
                    plugin.getDataManager().clearCachedInventory(player.getUniqueId());
                }
            }
        }

        // The getAndClear calls consume their flags, so the forced death and the messages happen
        // only once per offline event.
        if (plugin.getDataManager().getAndClearOfflineDeath(player.getUniqueId())) {
            // Cleared because the dummy already dropped the cached items; without this the items
            // would drop a second time.
            player.getInventory().clear();
            // Added before the kill so the death it causes skips deduction in onPlayerDeath.
            bypassDeduction.add(player.getUniqueId());
            player.setHealth(0);
            player.sendMessage("§cYou got killed, because of combat logging!");
        } else if (plugin.getDataManager().getAndClearCombatLogMessage(player.getUniqueId())) {
            player.sendMessage("§cYou got killed, because of combat logging!");
        }

        if (plugin.getDataManager().getAndClearNeedsSurvival(player.getUniqueId())) {
            player.setGameMode(GameMode.SURVIVAL);
            player.sendMessage("§a[LifeManager] You were revived while offline! Your gamemode has been restored to Survival.");
        }

        // Runs on each join, so a player at zero lives who joins again is banned again or put back
        // into spectator.
        checkPunishment(player);
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        plugin.getDisplayManager().removeBossBar(player);

        // The combat penalty applies only when combat logging is enabled and the tag still has
        // time left.
        if (plugin.getConfig().getBoolean("combat-log.enabled") && plugin.getCombatManager().isInCombat(player)) {
            String penalty = plugin.getConfig().getString("combat-log.penalty", "SPAWN_DUMMY");
            if (penalty.equalsIgnoreCase("INSTANT_DEATH")) {
                player.setHealth(0);
                // Flags the message for the next join; the death itself passes through
                // onPlayerDeath and costs a life there under the usual rules.
                plugin.getDataManager().setCombatLogMessage(player.getUniqueId(), true);
            } else if (penalty.equalsIgnoreCase("SPAWN_DUMMY")) {
                // The full contents are cached because spawnDummy copies only armor and main hand;
                // the cache is what the dummy drops when killed.
                plugin.getDataManager().saveCachedInventory(player.getUniqueId(), player.getInventory().getContents());
                plugin.getCombatManager().spawnDummy(player);
            }
        }
        // Untagged in every case so a rejoining player starts outside combat.
        plugin.getCombatManager().unTag(player);
    }

    @EventHandler
    public void onDummyBurn(EntityCombustEvent event) {
        if (event.getEntity().getPersistentDataContainer().has(plugin.getDummyKey(), PersistentDataType.STRING)) {
            // Cancelling any combustion of a marked entity keeps the dummy from burning.
            event.setCancelled(true);
        }
    }

    /**
     * MONITOR with ignoreCancelled tags only hits that still stand after other handlers had their
     * say.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onEntityDamage(EntityDamageByEntityEvent event) {
        if (!plugin.getConfig().getBoolean("combat-log.enabled")) return;

        Player attacker = null;
        if (event.getDamager() instanceof Player) {
            attacker = (Player) event.getDamager();
        } else if (event.getDamager() instanceof Projectile) {
            Projectile proj = (Projectile) event.getDamager();
            // An arrow or other projectile from a non-player shooter leaves attacker null, so
            // nobody is tagged.
            if (proj.getShooter() instanceof Player) {
                attacker = (Player) proj.getShooter();
            }
        }

        // The reference check skips self-damage, such as a player hitting themselves with their
        // own arrow.
        if (attacker != null && event.getEntity() instanceof Player && attacker != event.getEntity()) {
            Player victim = (Player) event.getEntity();
            plugin.getCombatManager().tagPlayer(attacker);
            plugin.getCombatManager().tagPlayer(victim);
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        plugin.getCombatManager().unTag(player);

        if (bypassDeduction.contains(player.getUniqueId())) {
            bypassDeduction.remove(player.getUniqueId());
            return;
        }

        boolean onlyPvP = plugin.getConfig().getBoolean("causes-to-lose-life.only-pvp-lives", true);
        // With only-pvp-lives, which defaults to true, a death without a killing player costs no
        // life.
        if (onlyPvP && player.getKiller() == null) return;

        List<String> validCauses = plugin.getConfig().getStringList("causes-to-lose-life.list");
        EntityDamageEvent damageEvent = player.getLastDamageCause();

        // An empty list lets every cause count, and so does a missing last damage cause; causes
        // are compared by enum name, such as ENTITY_ATTACK.
        if (!validCauses.isEmpty() && damageEvent != null && !validCauses.contains(damageEvent.getCause().name())) {
            return;
        }

        deductLifeAndCheck(player.getUniqueId(), player.getLocation(), player.getName());
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        if (event.getEntity().getPersistentDataContainer().has(plugin.getDummyKey(), PersistentDataType.STRING)) {
            String uuidStr = event.getEntity().getPersistentDataContainer().get(plugin.getDummyKey(), PersistentDataType.STRING);
            UUID playerUuid = UUID.fromString(uuidStr);
            // The dummy's own drops are replaced by the owner's cached inventory.
            event.getDrops().clear();


            List<ItemStack> cachedDrops = plugin.getDataManager().getAndClearCachedInventory(playerUuid);
            for (ItemStack item : cachedDrops) {
                // Empty slots come back as null or AIR and are skipped.
                if (item != null && item.getType() != Material.AIR) {
                    event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), item);
                }
            }

            String name = event.getEntity().getCustomName();
            // Strips the suffix and the two-character prefix added in spawnDummy, leaving the
            // player's name.
            if (name != null) name = name.replace(" (Combat Log)", "").substring(2);

            // Flags the offline death so the next join kills the real player once, without a
            // second deduction.
            plugin.getDataManager().setDiedOffline(playerUuid, true);
            deductLifeAndCheck(playerUuid, event.getEntity().getLocation(), name != null ? name : "Offline Player");
        }
    }

    private void deductLifeAndCheck(UUID uuid, Location deathLocation, String playerName) {
        // Nothing clamps at zero, so a player already at 0 goes to -1 and the zero-lives path runs
        // again.
        int lives = plugin.getDataManager().getLives(uuid) - 1;
        plugin.getDataManager().setLives(uuid, lives);

        if (lives <= 0) {
            if (plugin.getConfig().getBoolean("effects.last-death.play-wither-sound")) {
                deathLocation.getWorld().playSound(deathLocation, Sound.ENTITY_WITHER_SPAWN, 1f, 1f);
            }
            if (plugin.getConfig().getBoolean("effects.last-death.strike-lightning")) {
                deathLocation.getWorld().strikeLightningEffect(deathLocation);
            }

            String punishment = plugin.getConfig().getString("punishment.type", "SPECTATOR");
            // An empty broadcast-message, the default, sends nothing; placeholders are replaced
            // before & is turned into section signs.
            String broadcast = plugin.getConfig().getString("punishment.broadcast-message", "")
                    .replace("{PLAYER}", playerName)
                    .replace("{PUNISHMENT}", punishment.toLowerCase())
                    .replace("&", "§");

            if (!broadcast.isEmpty()) {
                Bukkit.broadcastMessage(broadcast);
            }

            // An offline owner is not punished here; onPlayerJoin applies it on their next login.
            Player player = Bukkit.getPlayer(uuid);
            if (player != null && player.isOnline()) {
                checkPunishment(player);
            }
        }
    }

    private void checkPunishment(Player player) {
        // Reads the stored count rather than taking it as a parameter, so the same check serves
        // joins and deaths.
        if (plugin.getDataManager().getLives(player.getUniqueId()) <= 0) {
            String punishment = plugin.getConfig().getString("punishment.type", "SPECTATOR");
            if (punishment.equalsIgnoreCase("BAN")) {
                String message = plugin.getConfig().getString("punishment.ban-message", "Out of lives!").replace("&", "§");
                // Bans by name with a null expiry, which makes the ban permanent.
                Bukkit.getBanList(BanList.Type.NAME).addBan(player.getName(), message, null, "LifeManager");
                // The kick is deferred to a scheduler task so it runs after the current event
                // handler returns.
                Bukkit.getScheduler().runTask(plugin, () -> player.kickPlayer(message));
            } else if (punishment.equalsIgnoreCase("SPECTATOR")) {
                // Any punishment.type other than BAN or SPECTATOR only removes lives, with no
                // further action.
                Bukkit.getScheduler().runTask(plugin, () -> player.setGameMode(GameMode.SPECTATOR));
            }
        }
    }
}
