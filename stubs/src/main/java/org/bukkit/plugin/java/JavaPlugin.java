// Stand-in: Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;

public class JavaPlugin {
    private File dataFolder;
    private Map<String, Command> commands;
    private FileConfiguration config;

    public void init(File dataFolder, Map<String, Command> commands) { this.dataFolder = dataFolder; this.commands = commands; }
    public void onEnable() {}
    public Server getServer() { return Bukkit.getServer(); }
    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return Logger.getLogger(dataFolder.getName()); }
    public Command getCommand(String name) { return commands.get(name); }
    public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
    /**
     * Loads only the file, without the jar's config.yml as defaults, unlike Bukkit.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

    public void saveDefaultConfig() {
        dataFolder.mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            if (!new File(dataFolder, "config.yml").exists()) Files.copy(in, dataFolder.toPath().resolve("config.yml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
