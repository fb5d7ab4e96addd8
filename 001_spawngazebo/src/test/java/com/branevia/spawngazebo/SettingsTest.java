/*
 * Writes a settings file with protectedRadius 99 and starts a Fabric server with a kit mod added.
 * Standard error is caught during the start so the ready line can be checked. The test then checks
 * how Config.save writes chestLoot, how Config.load reads it back, and what chestLootTable makes
 * of various values.
 */
package com.branevia.spawngazebo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import start.FabricServer;

/** The settings file, read at start and written by save, and a starter kit that another mod declares. */
class SettingsTest {
    @TempDir
    static Path dir;

    @Test
    void settingsFileAndAnotherModsStarterKit() throws IOException {
        System.setProperty("fabric.addMods", "target/test-classes/mods/kit");
        Path file = Files.createDirectories(dir.resolve("config")).resolve("spawn_gazebo.properties");
        Files.writeString(file, "protectedRadius=99");
        // System.err is swapped for a buffer only around the start and is put back right after, so
        // later output goes to the console again.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        class_3218 w = FabricServer.start(dir, class_1972.field_9451).method_30002();
        System.setErr(err);
        // The file asks for radius 99, but the ready line reports 64 blocks.
        assertTrue(log.toString().contains("Spawn Gazebo: ready (gazebo true, starter chest true with starter_kit (kit:chests/kit), protected true to 64 blocks)"));
        assertEquals("kit:chests/kit", FabricServerTest.table(w));
        Config.chestLoot = "bonus_chest";
        Config.save();
        assertTrue(Files.readString(file).contains("chestLoot=bonus_chest"));
        // Trimmed and lower-cased where it is read; any valid id is itself; anything else is the starter kit.
        Files.writeString(file, "chestLoot=Bonus_Chest ");
        Config.load();
        assertEquals(List.of("bonus_chest", "minecraft:chests/spawn_bonus_chest"), List.of(Config.chestLoot, Config.chestLootTable().toString()));
        Config.chestLoot = "minecraft:chests/igloo_chest";
        assertEquals("minecraft:chests/igloo_chest", Config.chestLootTable().toString());
        // This is not a valid id, so chestLootTable gives the kit mod's table rather than a
        // vanilla one.
        Config.chestLoot = "not a table!";
        assertEquals("kit:chests/kit", Config.chestLootTable().toString());
    }
}
