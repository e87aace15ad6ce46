// Stand-in: Bukkit's Command and PluginCommand.
package org.bukkit.command;

import java.util.*;

public class Command {
    private final String name, usage;
    private CommandExecutor executor;
    private TabCompleter completer;

    public Command(String name, String usage) { this.name = name; this.usage = usage; }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
    /**
     * Passes the name as alias, unlike Bukkit, which passes the typed label.
     */
    public List<String> tabComplete(CommandSender sender, String[] args) { return completer.onTabComplete(sender, this, name, args); }

    public void execute(CommandSender sender, String[] args) {
        if (!executor.onCommand(sender, this, name, args)) sender.sendMessage(usage);
    }
}
