/*
 * Drives the client that NeoForgeServer.client builds. It opens the mod's settings screen over a
 * parent screen, turns the fourth widget's protection setting off and closes the screen. It then
 * checks the saved file and GazeboGuard's answer for a floor block. Finally it sets protection on
 * again, broadcasts it from the server and checks that the guard ends once the client leaves.
 */
package com.branevia.spawngazebo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.List;
import net.minecraft.*;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import start.NeoForgeServer;

/** The client side as the NeoForge start runs it. */
class NeoForgeClientTest {
    @TempDir
    static Path dir;

    @Test
    void settingsScreenFromTheModListAndTheBoxUntilLoggingOut() throws IOException {
        class_310 client = NeoForgeServer.client(dir);
        class_437 parent = new class_437(class_2561.method_43470("Mods"));
        client.method_1507(parent);
        // The screen comes from the IConfigScreenFactory extension on the mod's container;
        // orElseThrow fails the test if the mod registered none.
        client.method_1507(NeoForgeServer.containers.get("spawn_gazebo").getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(client, parent));
        class_2338 floor = new class_2338(0, 66, 0);
        assertTrue(GazeboGuard.guards(client.field_1687, floor));
        List<class_339> widgets = ((class_4667) client.field_1755).field_51824.widgets;
        assertEquals(List.of(true, true, true, true, true), widgets.stream().map(w -> w.field_22763).toList());
        assertEquals("Protect the gazebo: ON", widgets.get(3).message.getString());
        widgets.get(3).method_25306();
        ((class_4667) client.field_1755).method_25419();
        assertSame(parent, client.field_1755);
        assertTrue(Files.readString(dir.resolve("config/spawn_gazebo.properties")).contains("protectGazebo=false"));
        assertFalse(GazeboGuard.guards(client.field_1687, floor));
        Config.protectGazebo = true;
        GazeboGuard.broadcast(NeoForgeServer.server);
        // The world is held in a local, so the check after leaving asks this same world object,
        // whatever the client field holds by then.
        class_638 world = client.field_1687;
        assertTrue(GazeboGuard.guards(world, floor));
        NeoForgeServer.leave();
        assertFalse(GazeboGuard.guards(world, floor));
    }
}
