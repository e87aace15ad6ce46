package de.welrirex.lifeManagerPlugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps per-player state in data.yml under players.<uuid>. Every setter writes the whole file
 * straight away.
 */
public class DataManager {
    private final LifeManagerPlugin plugin;
    private final File dataFile;
    private FileConfiguration dataConfig;

    public DataManager(LifeManagerPlugin plugin) {
        this.plugin = plugin;
        this.dataFile = new File(plugin.getDataFolder(), "data.yml");
        if (!dataFile.exists()) {
            try { dataFile.createNewFile(); } catch (IOException ignored) {}
        }
        this.dataConfig = YamlConfiguration.loadConfiguration(dataFile);
    }

    public int getLives(UUID uuid) {
        String path = "players." + uuid.toString() + ".lives";
        // The first lookup for an unknown player stores the configured default, so later reads
        // return the same value.
        if (!dataConfig.contains(path)) {
            int defaultLives = plugin.getConfig().getInt("lives.default-amount", 3);
            setLives(uuid, defaultLives);
            return defaultLives;
        }
        return dataConfig.getInt(path);
    }

    public void setLives(UUID uuid, int lives) {
        dataConfig.set("players." + uuid.toString() + ".lives", lives);
        save();
    }

    /**
     * This is a read-and-clear flag: it returns true only once per set, so the join that consumes
     * it handles it exactly once.
     */
    public boolean getAndClearOfflineDeath(UUID uuid) {
        String path = "players." + uuid.toString() + ".died-offline";
        boolean died = dataConfig.getBoolean(path, false);
        if (died) {
            dataConfig.set(path, false);
            save();
        }
        return died;
    }

    public void setDiedOffline(UUID uuid, boolean died) {
        dataConfig.set("players." + uuid.toString() + ".died-offline", died);
        save();
    }

    public void saveCachedInventory(UUID uuid, ItemStack[] contents) {
        dataConfig.set("players." + uuid.toString() + ".cached-inv", Arrays.asList(contents));
        save();
    }

    public List<ItemStack> getAndClearCachedInventory(UUID uuid) {
        List<ItemStack> drops = new ArrayList<>();
        String path = "players." + uuid.toString() + ".cached-inv";
        if (dataConfig.contains(path)) {
            List<?> list = dataConfig.getList(path);
            if (list != null) {
                for (Object obj : list) {
                    // Entries that are not ItemStacks, such as empty slots, are skipped.
                    if (obj instanceof ItemStack) drops.add((ItemStack) obj);
                }
            }
            // The entry is removed even when it is empty, so a second dummy death finds nothing
            // left to drop.
            dataConfig.set(path, null);
            save();
        }
        return drops;
    }

    public void clearCachedInventory(UUID uuid) {
        dataConfig.set("players." + uuid.toString() + ".cached-inv", null);
        save();
    }

    private void save() {
        // A failed save is only printed. The in-memory state stays and is written by the next
        // successful save.
        try { dataConfig.save(dataFile); } catch (IOException e) { e.printStackTrace(); }
    }

    public boolean getAndClearNeedsSurvival(UUID uuid) {
        String path = "players." + uuid.toString() + ".needs-survival";
        boolean needs = dataConfig.getBoolean(path, false);
        if (needs) {
            dataConfig.set(path, false);
            save();
        }
        return needs;
    }

    public void setNeedsSurvival(UUID uuid, boolean needs) {
        dataConfig.set("players." + uuid.toString() + ".needs-survival", needs);
        save();
    }

    public boolean getAndClearCombatLogMessage(UUID uuid) {
        String path = "players." + uuid.toString() + ".combat-log-message";
        boolean send = dataConfig.getBoolean(path, false);
        if (send) {
            // Unlike the other flags, this one is removed rather than set to false.
            dataConfig.set(path, null);
            save();
        }
        return send;
    }

    public void setCombatLogMessage(UUID uuid, boolean send) {
        dataConfig.set("players." + uuid.toString() + ".combat-log-message", send);
        save();
    }
}
