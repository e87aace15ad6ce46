/*
 * Runs the plugin end to end against the stub server in a temporary plugins folder. Each test
 * feeds script lines such as joins, deaths, hits and commands, then checks the logged output and
 * the files the plugin wrote. play clears the log before each script and returns it joined by
 * newlines. config edits config.yml as text and applies the change with /lives reload.
 */
package de.welrirex.lifeManagerPlugin;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LifeManagerPluginTest {
    @TempDir Path plugins;
    Server server;

    String play(String... lines) throws Exception {
        // Built on first use and then reused for the rest of the test, so players, bans and stored
        // lives carry over between play calls.
        if (server == null) server = new Server(plugins.toFile());
        server.log.clear();
        for (String line : lines) {
            server.run(line);
            // Twenty ticks after every line give delayed and repeating tasks time to run before
            // the next line is handled.
            for (int i = 0; i < 20; i++) server.tick();
        }
        return String.join("\n", server.log) + "\n";
    }

    void expect(String output, String... parts) {
        for (String part : parts) assertTrue(output.contains(part), part + " in:\n" + output);
    }

    String file(String name) throws Exception { return Files.readString(plugins.resolve("LifeManager/" + name)); }

    void config(String from, String to) throws Exception {
        play();
        // Plain text replacement: if from does not occur verbatim, the file is rewritten unchanged
        // and the test goes on with the old settings.
        Files.writeString(plugins.resolve("LifeManager/config.yml"), file("config.yml").replace(from, to));
        play("/lives reload");
    }

    @Test
    void startShowsLivesKeptInDataFile() throws Exception {
        expect(play("join Al"), "[Al action bar] §c❤ Lives: §c§l3\n");
        expect(file("data.yml"), "lives: 3");
    }

    @Test
    void deathsCostALifeByKillerAndCause() throws Exception {
        expect(play("join Al", "die Al FALL", "die Al ENTITY_ATTACK Bo", "/lives Al"), "§l2");
        // Flips the boolean before the cause list and lists FALL; afterwards only one of the two
        // deaths that follow costs a life, taking Al from 2 to 1.
        config("true\n  list: []", "false\n  list: [FALL]");
        expect(play("die Al ENTITY_ATTACK Bo", "die Al FALL", "/lives Al"), "§l1");
    }

    @Test
    void lastLifeMakesSpectatorOrBans() throws Exception {
        expect(play("join Al", "/lives set Al 1", "die Al ENTITY_ATTACK Bo", "quit Al"), "[sound] ENTITY_WITHER_SPAWN\n[lightning]",
                "Al has lost their last life! Punishment: spectator", "[Al game mode] SPECTATOR");
        expect(play("join Al"), "[Al game mode] SPECTATOR");
        config("SPECTATOR", "BAN");
        expect(play("join Bo", "/lives set Bo 1", "die Bo ENTITY_ATTACK Al", "join Bo", "/revive Bo", "join Bo"),
                "[Bo kicked] §cOut of lives!\n[Bo banned]", "You were revived while offline!");
    }

    @Test
    void hitsAndArrowsTagBothUntilDeathOrQuit() throws Exception {
        expect(play("join Al", "join Bo", "join Cy", "hit Al Bo", "shoot Cy Al"), "[Bo action bar] §c❤ Lives: §c§l3  §7|  §c§lIn Combat: 15s", "[Cy action bar] §c❤ Lives: §c§l3  ");
        expect(play("die Bo FALL", "quit Cy", "join Cy"), "[Bo action bar] §c❤ Lives: §c§l3\n", "[Cy action bar] §c❤ Lives: §c§l3\n");
    }

    @Test
    void combatLogInstantDeath() throws Exception {
        config("SPAWN_DUMMY", "INSTANT_DEATH");
        expect(play("join Al", "join Bo", "hit Bo Al", "quit Al", "join Al"), "[Al died] ENTITY_ATTACK", "[Al] §cYou got killed");
    }

    @Test
    void combatLogDummyKilledOrRemovedOnRejoin() throws Exception {
        // Al quits in combat holding a bow and five bread, so a ZOMBIE dummy spawns; it must
        // outlast the reload and not burn in sun, and slaying it drops the items and takes Al from
        // 3 lives to 2.
        String out = play("join Al", "join Bo", "give Al BOW", "give Al BREAD 5", "hit Bo Al", "quit Al", "/lives reload", "sun", "slay Al", "join Al", "/lives Al");
        expect(out, "[spawn] ZOMBIE\n", "[drop] BOW x1\n[drop] BREAD x5\n[Al died] ENTITY_ATTACK\n[Al] §cYou got killed", "§l2");
        assertFalse(out.contains("[burn]") || play("hit Bo Al", "quit Al", "slay Al").contains("[drop]"));
        assertFalse(play("join Al", "give Al BOW", "hit Bo Al", "quit Al", "join Al", "slay Al").contains("[drop]"));
        assertFalse(file("data.yml").contains("BOW"));
    }

    @Test
    void bossBarIsRemovedOnQuitAndNoneShowsNothing() throws Exception {
        config("ACTIONBAR", "BOSSBAR");
        // Two boss bar lines prove the quit removed Al, because the stub bar logs only when a
        // player is newly added.
        expect(play("join Al", "quit Al", "join Al"), "[Al boss bar] §c❤ Lives: §l3\n[Al boss bar] §c❤ Lives: §l3");
        config("BOSSBAR", "NONE");
        assertEquals("\n", play("join Bo"));
    }

    @Test
    void livesCommand() throws Exception {
        expect(play("join Al", "Al /lives", "/lives set Al 5", "/lives Al", "tab /lives s", "tab Al /lives set A"),
                "[Al] §aYou have §l3", "[CONSOLE] §aAl has §l5", "[set]\n[Al]");
        expect(play("Al /lives reload", "/lives set Al x", "/lives set Al", "/lives", "/lives Al"),
                "[Al] §cYou don't", "§cx is not a whole number.", "reload\n[CONSOLE] /lives [player]", "§l5");
    }

    @Test
    void revive() throws Exception {
        // The list for tab /revive B must be exactly Bo, which the bracket followed by a newline
        // pins down.
        expect(play("join Al", "join Bo", "op Bo", "/lives set Al 0", "Bo /revive Al", "tab /revive B"), "[Al game mode] SURVIVAL", "[Bo] §aAl has been revived.", "[Bo]\n");
        expect(play("Al /revive Bo", "/revive Bo"), "[Al] §cYou don't", "§cBo still has lives left.");
    }
}
