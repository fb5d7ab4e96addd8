/*
 * Starts a Fabric server with a fake mod whose id is lootr added, and that mod's lootr force_chunk
 * command stores the source it ran from. The test then checks the string FabricServerTest.record
 * gives and that a class_2621 block entity stands at that source's position.
 */
package com.branevia.spawngazebo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import start.FabricServer;

/** With a mod whose id is lootr, the chest is handed to its command. */
class LootrTest {
    /**
     * Set only when the fake command runs and null before that, so reading its position below
     * throws if the command never ran.
     */
    static class_2168 ran;
    @TempDir
    static Path dir;

    /** The fake lootr: its command notes where it was run from. */
    public static class Lootr implements ModInitializer {
        public void onInitialize() {
            CommandRegistrationCallback.EVENT.register((d, a, e) -> d.register(class_2170.method_9247("lootr")
                    .then(class_2170.method_9247("force_chunk").executes(c -> { ran = c.getSource(); return 1; }))));
        }
    }

    @Test
    void lootrGetsTheChest() {
        // The property is set before the server starts, so the loader sees the extra mod folder
        // when it looks for mods.
        System.setProperty("fabric.addMods", "target/test-classes/mods/lootr");
        class_3218 w = FabricServer.start(dir, class_1972.field_9451).method_30002();
        assertEquals("{chest=true, lootr=true, table=spawn_gazebo:starter_kit}", FabricServerTest.record());
        class_243 at = ran.method_9222();
        assertInstanceOf(class_2621.class, w.method_8321(new class_2338((int) at.field_1352, (int) at.field_1351, (int) at.field_1350)));
    }
}
