/*
 * Serves /lives: with no argument a player sees their own count, a lone name shows anyone's count
 * to any sender, and the words set and reload need lifemanager.admin. Counts are read and written
 * only through the plugin's data manager. Returning false makes the server send the command's
 * usage. That happens for a console sender with no arguments, and for set with fewer than two
 * operands.
 */
package de.welrirex.lifeManagerPlugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class LivesCommand implements CommandExecutor, TabCompleter {

    private final LifeManagerPlugin plugin;

    public LivesCommand(LifeManagerPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            if (!(sender instanceof Player)) return false;
            sender.sendMessage("§aYou have §l" + plugin.getDataManager().getLives(((Player) sender).getUniqueId()) + "§a lives.");
        } else if (!args[0].equals("set") && !args[0].equals("reload")) {
            OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
            sender.sendMessage("§a" + target.getName() + " has §l" + plugin.getDataManager().getLives(target.getUniqueId()) + "§a lives.");
        } else if (!sender.hasPermission("lifemanager.admin")) {
            sender.sendMessage("§cYou don't have permission to do that.");
        } else if (args[0].equals("reload")) {
            plugin.reloadPluginConfig();
            sender.sendMessage("§a[LifeManager] Config and data reloaded.");
        } else if (args.length < 3) {
            return false;
        } else if (!args[2].matches("-?\\d{1,9}")) {
            sender.sendMessage("§c" + args[2] + " is not a whole number.");
        } else {
            plugin.getDataManager().setLives(Bukkit.getOfflinePlayer(args[1]).getUniqueId(), Integer.parseInt(args[2]));
            sender.sendMessage("§aSet " + args[1] + "'s lives to " + args[2] + ".");
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = new ArrayList<>(args.length == 1 ? List.of("set", "reload") : List.of());
        if (args.length == 1 || (args.length == 2 && args[0].equals("set"))) {
            Bukkit.getOnlinePlayers().forEach(p -> options.add(p.getName()));
        }
        // Keeps only options that start with the last typed argument, ignoring case; typing s
        // keeps set plus any online name beginning with s.
        options.removeIf(option -> !option.toLowerCase().startsWith(args[args.length - 1].toLowerCase()));
        return options;
    }
}
