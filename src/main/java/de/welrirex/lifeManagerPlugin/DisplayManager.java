/*
 * Runs a task every 20 ticks that shows each online player their life count, plus the combat
 * countdown while tagged, in the action bar or a per-player boss bar as display.type selects. Boss
 * bars are created on first use per UUID, kept in a map and retitled on each run; removeBossBar
 * detaches and forgets a player's bar. The display settings are read from the config on every run,
 * so a different type applies without restarting the task.
 */
package de.welrirex.lifeManagerPlugin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class DisplayManager {

    private final LifeManagerPlugin plugin;
    /**
     * One bar per player UUID; an entry leaves the map only through removeBossBar.
     */
    private final Map<UUID, BossBar> bossBars = new HashMap<>();

    public DisplayManager(LifeManagerPlugin plugin) {
        this.plugin = plugin;
    }

    public void startDisplayTask() {
        new BukkitRunnable() {
            @Override
            public void run() {
                String type = plugin.getConfig().getString("display.type", "ACTIONBAR");
                // NONE skips all output for this run, but boss bars already shown are not removed.
                if (type.equalsIgnoreCase("NONE")) return;

                for (Player p : Bukkit.getOnlinePlayers()) {
                    int lives = plugin.getDataManager().getLives(p.getUniqueId());
                    String text = "§c❤ Lives: §l" + lives;

                    if (plugin.getCombatManager().isInCombat(p)) {
                        int remaining = plugin.getCombatManager().getRemainingCombatTime(p);
                        // {TIME} is filled in first, then every & becomes the section sign, so
                        // with 7 seconds left the default template turns into its section-sign
                        // form ending in "In Combat: 7s".
                        String combatText = plugin.getConfig().getString("display.combat-format", "&c&lIn Combat: {TIME}s")
                                .replace("{TIME}", String.valueOf(remaining)).replace("&", "§");
                        text += "  §7|  " + combatText;
                    }

                    if (type.equalsIgnoreCase("ACTIONBAR")) {
                        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(text));
                    } else if (type.equalsIgnoreCase("BOSSBAR")) {
                        // Copied into a local that is never reassigned because the lambda below
                        // cannot capture text, which is changed above.
                        String finalText = text;
                        BossBar bar = bossBars.computeIfAbsent(p.getUniqueId(), k -> {
                            // Color and style are read only when a bar is first created, so later
                            // config changes leave existing bars as they are; a name that is not a
                            // constant of the enum makes valueOf throw IllegalArgumentException.
                            BarColor color = BarColor.valueOf(plugin.getConfig().getString("display.bossbar-color", "RED"));
                            BarStyle style = BarStyle.valueOf(plugin.getConfig().getString("display.bossbar-style", "SOLID"));
                            return Bukkit.createBossBar(finalText, color, style);
                        });
                        bar.setTitle(finalText);
                        bar.addPlayer(p);
                    }
                }
            }
        }.runTaskTimer(plugin, 0L, 20L);
    }

    public void removeBossBar(Player player) {
        BossBar bar = bossBars.remove(player.getUniqueId());
        // removeAll detaches every viewer before the bar is dropped from the map.
        if (bar != null) bar.removeAll();
    }
}
