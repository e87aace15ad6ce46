/*
 * Lets an admin bring back a player whose count is zero or less. The count is reset to the
 * configured default, any ban on the name is lifted, and the player is put back into survival. An
 * online target switches mode at once, while an offline one gets a needs-survival flag in the data
 * manager instead.
 */
package de.welrirex.lifeManagerPlugin;

import java.util.List;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class ReviveCommand implements CommandExecutor, TabCompleter {

    private final LifeManagerPlugin plugin;

    public ReviveCommand(LifeManagerPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("lifemanager.admin")) {
            sender.sendMessage("§cYou don't have permission to do that.");
            return true;
        }
        if (args.length == 0) return false;

        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
        if (plugin.getDataManager().getLives(target.getUniqueId()) > 0) {
            sender.sendMessage("§c" + target.getName() + " still has lives left.");
            return true;
        }
        // Falls back to 3 lives when lives.default-amount is absent from the config.
        plugin.getDataManager().setLives(target.getUniqueId(), plugin.getConfig().getInt("lives.default-amount", 3));
        // The pardon runs whether or not the name was banned, so it also serves targets who were
        // only made spectators.
        Bukkit.getBanList(BanList.Type.NAME).pardon(target.getName());
        Player player = Bukkit.getPlayer(target.getUniqueId());
        if (player != null) {
            player.setGameMode(GameMode.SURVIVAL);
            player.sendMessage("§a[LifeManager] You have been revived!");
        } else {
            plugin.getDataManager().setNeedsSurvival(target.getUniqueId(), true);
        }
        sender.sendMessage("§a" + target.getName() + " has been revived.");
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Suggests online names that match the first argument's prefix, ignoring case; any later
        // argument gets an empty list.
        return Bukkit.getOnlinePlayers().stream().map(Player::getName)
                .filter(name -> args.length == 1 && name.toLowerCase().startsWith(args[0].toLowerCase())).toList();
    }
}
