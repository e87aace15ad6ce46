// Stand-in for a Minecraft server and its console.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.*;

public class Server {
    public final List<String> log = new ArrayList<>();
    public final World world = new World();
    final BanList bans = new BanList();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private final CommandSender console = message -> out("[CONSOLE] " + message);

    /**
     * Unlike Bukkit, where Server is an interface, this class reads plugin.yml from the classpath
     * and registers each listed command with its usage. It then builds the main class by
     * reflection and enables it at once.
     */
    public Server(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, c) -> commands.put(name, new Command(name, c.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) yml.get("name")), commands);
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
        reader.start();
        while (reader.isAlive() || !lines.isEmpty()) {
            Thread.sleep(50);
            if (!lines.isEmpty()) server.run(lines.poll());
            server.tick();
        }
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public void runTask(JavaPlugin plugin, Runnable task) { runTaskTimer(plugin, task, 1, 0); }
    /**
     * Unlike Bukkit, scheduling the same Runnable again replaces its earlier entry instead of
     * adding a second task; a delay below one becomes one tick.
     */
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) { tasks.put(task, new long[] {Math.max(1, delay), period}); }

    public void tick() {
        for (var task : new ArrayList<>(tasks.entrySet())) {
            long[] wait = task.getValue();
            if (--wait[0] > 0) continue;
            if (wait[1] > 0) wait[0] = wait[1]; else tasks.remove(task.getKey());
            try { task.getKey().run(); } catch (RuntimeException e) { e.printStackTrace(); }
        }
    }

    public static void out(String line) { Bukkit.server.log.add(line); System.out.println(line); }
    List<Player> online() { return players.values().stream().filter(Player::isOnline).toList(); }
    Player player(String name) { return players.computeIfAbsent(name, Player::new); }

    public void run(String line) {
        String[] a = line.split(" ", -1);
        try {
            switch (a[0]) {
                case "join" -> {
                    String reason = bans.reasons.get(a[1]);
                    if (reason == null) player(a[1]).join(); else out("[" + a[1] + " banned] " + reason);
                }
                case "quit" -> player(a[1]).kickPlayer(null);
                case "op" -> player(a[1]).op = true;
                case "give" -> player(a[1]).getInventory().addItem(new ItemStack(Material.valueOf(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1));
                // A hit only records cause and attacker and fires the damage event; no health is
                // lost, unlike a real attack.
                case "hit" -> hit(player(a[1]), player(a[1]), a[2], "ENTITY_ATTACK");
                case "shoot" -> hit(new Projectile(player(a[1])), player(a[1]), a[2], "PROJECTILE");
                case "die" -> hit(null, a.length > 3 ? player(a[3]) : null, a[1], a[2]);
                case "slay" -> slay(a[1]);
                case "sun" -> world.getEntitiesByClasses(Zombie.class).forEach(zombie -> {
                    EntityCombustEvent event = new EntityCombustEvent(zombie);
                    pluginManager.callEvent(event);
                    if (!event.isCancelled()) out("[burn] " + zombie.getCustomName());
                });
                case "tab" -> command(a, 1, true);
                default -> command(a, 0, false);
            }
        } catch (RuntimeException e) { out("Error: " + e); }
    }

    private void hit(Entity damager, Player attacker, String victimName, String cause) {
        Player victim = player(victimName);
        victim.lastDamageCause = new EntityDamageEvent(DamageCause.valueOf(cause));
        victim.killer = attacker;
        if (damager == null) victim.setHealth(0);
        else pluginManager.callEvent(new EntityDamageByEntityEvent(damager, victim));
    }

    private void slay(String name) {
        for (Entity dummy : world.getEntitiesByClasses(Zombie.class)) {
            if (!String.valueOf(dummy.getCustomName()).contains(name)) continue;
            dummy.remove();
            EntityDeathEvent event = new EntityDeathEvent(dummy);
            // Each slain dummy starts with one rotten flesh drop before listeners see the event.
            event.getDrops().add(new ItemStack(Material.ROTTEN_FLESH, 1));
            pluginManager.callEvent(event);
            event.getDrops().forEach(item -> world.dropItemNaturally(dummy.getLocation(), item));
        }
    }

    private void command(String[] a, int at, boolean tab) {
        boolean byPlayer = a.length > at + 1 && a[at + 1].startsWith("/");
        CommandSender sender = byPlayer ? player(a[at]) : console;
        if (byPlayer) at++;
        Command command = a[at].startsWith("/") ? commands.get(a[at].substring(1)) : null;
        String[] args = Arrays.copyOfRange(a, at + 1, a.length);
        if (command == null) out("Unknown: " + a[at]);
        else if (tab) out(String.valueOf(command.tabComplete(sender, args)));
        else command.execute(sender, args);
    }
}
