/*
 * Runs the mod on a NeoForge dedicated server through NeoForgeServer. start loads into the
 * temporary folder and boots a new world, and restart stops the server and boots the same world
 * again, so what the first start stored carries over. The tests cover building only on the first
 * start, the guard against breaking and item use, sending the box to clients that have the
 * channel, the build command with its confirm step, and another mod's starter kit table.
 */
package com.branevia.spawngazebo;

import static com.branevia.spawngazebo.FabricServerTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.*;
import net.minecraft.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import start.NeoForgeServer;

/** The mod as the NeoForge start runs it, beside the test resources' mod, which declares a starter kit. */
class NeoForgeServerTest {
    @TempDir
    static Path dir;

    /**
     * Each call boots a new world, so two calls in one test give two separate worlds.
     */
    static class_3218 start() {
        NeoForgeServer.load(dir, Dist.DEDICATED_SERVER);
        return NeoForgeServer.boot(new class_3218(class_1972.field_9451), false).method_30002();
    }

    /**
     * The same world object is booted again, so anything the first start stored in it is still
     * there for the second start.
     */
    static void restart(class_3218 w) {
        NeoForgeServer.stop();
        NeoForgeServer.boot(w, false);
    }

    @Test
    void firstStartBuildsFromTheModsPackAndTheCheckedMarkStopsALaterStart() {
        // The first start runs with building off, so the world is looked at but nothing is built.
        // The restart with building back on still leaves the floor as air, while a brand-new world
        // gets stone at y 66 and cut copper at y 78.
        Config.spawnGazebo = false;
        class_3218 w = start();
        Config.spawnGazebo = true;
        restart(w);
        assertEquals("air", at(w, pos(0, 66, 0)));
        assertEquals(List.of("stone", "cut_copper"), at(start(), pos(0, 66, 0), pos(0, 78, 0)));
    }

    @Test
    void guardStopsBreakingAndToolUseAfterARestart() {
        class_3218 w = start();
        restart(w);
        class_3222 p = NeoForgeServer.join(false, false);
        p.method_6122(class_1268.field_5808, new class_1799(new class_1743()));
        List<Object> seen = new ArrayList<>();
        // Each column adds three results: whether breaking was cancelled, the cancelled use's
        // result or "used", and what placing stone returned.
        for (int x : new int[] {12, 13}) {
            class_3965 hit = new class_3965(pos(x, 64, 0), UP);
            var use = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, class_1268.field_5808, hit));
            seen.addAll(List.of(NeoForge.EVENT_BUS.post(new BreakBlockEvent(w, hit.method_17777(), p)).isCanceled(),
                    use.isCanceled() ? use.getCancellationResult() : "used", new class_1747(block("stone")).method_7712(new class_1750(w, p, hit))));
        }
        // Inside the area, then outside; placing is guarded by a mixin.
        assertEquals(List.of(true, FAIL, FAIL, false, "used", SUCCESS), seen);
    }

    @Test
    void joiningClientsWithTheChannelGetTheBox() {
        start();
        // A player who joins without the channel receives no packets.
        assertEquals(List.of(), NeoForgeServer.join(false, false).field_13987.received);
        NeoForgeServer.join(false, true);
        assertEquals(List.of(true, false), List.of(GazeboGuard.guards(new class_638(class_1972.field_9451), pos(12, 64, 0)),
                GazeboGuard.guards(new class_638(class_1972.field_9451), pos(13, 64, 0))));
    }

    @Test
    void buildCommandBuildsAndConfirms() {
        class_3218 w = start();
        class_3222 op = NeoForgeServer.join(true, false);
        op.method_20620(100.5, 65, 100.5);
        // Both lines run from the operator's own source, so the first asks, the second confirms,
        // and the gazebo goes where the operator stands.
        for (String line : List.of("spawngazebo build", "spawngazebo build confirm")) w.method_8503().method_3734().method_44252(op.method_5671(), line);
        assertEquals(pos(100, 67, 100), w.method_43126());
        assertEquals("Built the gazebo; the world spawn is now in it (100, 67, 100).", op.messages.get(op.messages.size() - 1));
    }

    @Test
    void anotherModsStarterKitFillsTheChest() {
        assertEquals("kit:chests/kit", table(start()));
    }
}
