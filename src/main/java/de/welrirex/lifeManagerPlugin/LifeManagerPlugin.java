/*
 * Plugin entry point: writes the default config if none exists, creates the dummy key and the
 * three managers, registers the event listener and the lives and revive commands, then starts the
 * display task. Other classes reach shared state only through the getters, so they always see the
 * instance the plugin holds at the time of the call.
 */
package de.welrirex.lifeManagerPlugin;

import org.bukkit.NamespacedKey;
import org.bukkit.plugin.java.JavaPlugin;

public class LifeManagerPlugin extends JavaPlugin {

    private DataManager dataManager;
    private CombatManager combatManager;
    private DisplayManager displayManager;
    private NamespacedKey dummyKey;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // The key must exist before the managers and listener run, since dummy tagging and lookups
        // all use it.
        dummyKey = new NamespacedKey(this, "combat_dummy");

        dataManager = new DataManager(this);
        combatManager = new CombatManager(this);
        displayManager = new DisplayManager(this);

        getServer().getPluginManager().registerEvents(new EventListener(this), this);

        LivesCommand livesCommand = new LivesCommand(this);
        // lives and revive must be declared in the plugin descriptor, otherwise getCommand returns
        // null.
        getCommand("lives").setExecutor(livesCommand);
        getCommand("lives").setTabCompleter(livesCommand);

        ReviveCommand reviveCommand = new ReviveCommand(this);
        getCommand("revive").setExecutor(reviveCommand);
        getCommand("revive").setTabCompleter(reviveCommand);

        displayManager.startDisplayTask();
        getLogger().info("LifeManager enabled successfully!");
    }

    public void reloadPluginConfig() {
        reloadConfig();
        // A reload replaces only the DataManager; the combat and display managers are kept, and
        // callers get the new instance through getDataManager.
        dataManager = new DataManager(this);
    }

    public DataManager getDataManager() { return dataManager; }
    public CombatManager getCombatManager() { return combatManager; }
    public DisplayManager getDisplayManager() { return displayManager; }
    public NamespacedKey getDummyKey() { return dummyKey; }
}
