/*
 * Drives the mod's client side through the Fabric start: the settings screen that the mod list
 * opens, its locked form when the start is given false, and the client's use of the guarded area
 * that the server sends. Config is static and shared across tests, so a test that changes it sets
 * the default back.
 */
package com.branevia.spawngazebo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import start.FabricClient;

/** The client side as the Fabric start runs it. */
class ClientTest {
    @TempDir
    static Path dir;

    /** Opens the settings as the mod list does, and gives the screen's widgets. */
    static List<class_339> open(class_310 client, class_437 parent) {
        // The parent is made current first, so that closing the settings screen has a screen to
        // return to, as the later assertSame checks.
        client.method_1507(parent);
        // The first registered mod menu factory builds the settings screen over the given parent;
        // the cast lets its widget list be read.
        class_4667 screen = (class_4667) FabricClient.modMenu.get(0).getModConfigScreenFactory().create(parent);
        client.method_1507(screen);
        return screen.field_51824.widgets;
    }

    @Test
    void settingsScreenEditsSavesAndResendsTheBox() throws IOException {
        class_310 client = FabricClient.start(dir, true);
        class_437 parent = new class_437(class_2561.method_43470("Mods"));
        // A value other than starter_kit or bonus_chest, so the loot button reads "Custom loot
        // table".
        Config.chestLoot = "kit:chests/kit";
        List<class_339> widgets = open(client, parent);
        assertEquals(List.of("Build the gazebo: ON", "Starter chest: ON", "Custom loot table", "Protect the gazebo: ON", "Protected radius: 12"),
                widgets.stream().map(w -> w.message.getString()).toList());
        assertEquals(List.of("Builds a gazebo at the spawn of each new world.", "Puts a chest with a starter kit in the gazebo.",
                "What the starter chest holds.", "Keeps players out of creative mode, explosions, fire and pistons from changing it.",
                "How far from the gazebo's middle the protection reaches."), widgets.stream().map(w -> w.tooltip.getString()).toList());
        // Before any edit, the default radius of 12 puts (0, 66, 0) inside the area the client was
        // sent.
        assertTrue(GazeboGuard.guards(client.field_1687, new class_2338(0, 66, 0)));
        // The third widget sets the loot back to starter_kit and the fourth turns protection off;
        // the assert just after reads both from Config.
        widgets.get(2).method_25306();
        widgets.get(3).method_25306();
        assertEquals(List.of("starter_kit", false), List.of(Config.chestLoot, Config.protectGazebo));
        ((class_4667) client.field_1755).method_25419();
        // Protection is set back on for later tests; the check below still answers false, because
        // on a client world guards reads the box last sent, not Config.
        Config.protectGazebo = true;
        assertSame(parent, client.field_1755);
        assertTrue(Files.readString(dir.resolve("config/spawn_gazebo.properties")).contains("protectGazebo=false"));
        assertFalse(GazeboGuard.guards(client.field_1687, new class_2338(0, 66, 0)));
    }

    @Test
    void onARemoteServerTheOptionsAreLocked() throws IOException {
        class_310 client = FabricClient.start(dir, false);
        List<class_339> widgets = open(client, null);
        assertEquals("These settings belong to the server you're on and can't be changed here.", widgets.get(0).message.getString());
        // Past the notice, all five option widgets are inactive.
        assertEquals(List.of(false, false, false, false, false), widgets.stream().skip(1).map(w -> w.field_22763).toList());
    }

    @Test
    void clientKeepsTheBoxTheServerSendsUntilItLeaves() throws IOException {
        class_310 client = FabricClient.start(dir, true);
        class_1747 stone = new class_1747(FabricServerTest.block("stone"));
        class_1750 place = new class_1750(client.field_1687, null, new class_3965(new class_2338(0, 66, 0), class_2350.field_11036));
        // With no player, placing stone on the spawn grass fails while the client holds the sent
        // area.
        assertEquals(class_1269.field_5814, stone.method_7712(place));
        // Leaving the server drops the stored area, so the same placement then succeeds.
        FabricClient.disconnect();
        assertEquals(class_1269.field_5812, stone.method_7712(place));
    }
}
