/*
 * Runs the mod on a server through the Fabric start, each test from a fresh world in a shared
 * temporary folder. It covers the gazebo built on first start, the guard's rules inside and just
 * outside the protected area, the build command with its confirm step, and which clients are sent
 * the area. The helpers read block ids, fire the Fabric break and use events as a player would,
 * and run commands. Config fields are static, so a test that changes one sets it back right after
 * the start that needs it.
 */
package com.branevia.spawngazebo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.event.player.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import start.FabricServer;

/** The mod as the Fabric start runs it: a fresh world for each test. */
class FabricServerTest {
    static final class_2350 UP = class_2350.field_11036;
    static final class_1269 FAIL = class_1269.field_5814, PASS = class_1269.field_5811, SUCCESS = class_1269.field_5812;
    @TempDir
    static Path dir;

    /**
     * Each call starts a fresh server on the same temporary folder and returns its overworld.
     */
    static class_3218 start() { return FabricServer.start(dir, class_1972.field_9451).method_30002(); }
    static class_2338 pos(int x, int y, int z) { return new class_2338(x, y, z); }
    static class_2248 block(String id) { return class_7923.field_41175.method_10223(class_2960.method_60655("minecraft", id)); }
    static void set(class_1937 w, int x, int y, int z, String id) { w.method_8652(pos(x, y, z), block(id).method_9564(), 3); }
    static String at(class_1937 w, class_2338 p) { return class_7923.field_41175.method_10221(w.method_8320(p).method_26204()).method_12832(); }
    static List<String> at(class_1937 w, class_2338... ps) { return Stream.of(ps).map(p -> at(w, p)).toList(); }
    /**
     * The data the mod stored under spawn_gazebo:spawn, as text; "{}" when nothing was recorded.
     */
    static String record() { return FabricServer.server.method_22827().method_22546(class_2960.method_60655("spawn_gazebo", "spawn")).toString(); }
    static void run(class_2168 source, String command) { FabricServer.server.method_3734().method_44252(source, command); }
    /**
     * True when the before-break event lets the player break the block; nothing is actually
     * broken.
     */
    static boolean breaks(class_1937 w, class_1657 p, class_2338 at) { return PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(w, p, at, w.method_8320(at), null); }
    /**
     * Right-clicks the block's top face with the main hand and returns the event's result.
     */
    static class_1269 use(class_1937 w, class_1657 p, class_2338 at) { return UseBlockCallback.EVENT.invoker().interact(p, w, class_1268.field_5808, new class_3965(at, UP)); }

    /** Where a gazebo centred on (x, z) may have its chest, one spot per rotation. */
    static class_2338[] chestSpots(int x, int z) { return new class_2338[] {pos(x, 67, z - 5), pos(x + 5, 67, z), pos(x, 67, z + 5), pos(x - 5, 67, z)}; }

    /**
     * The first of the four spots that holds a chest block entity; throws when none does.
     */
    static class_2338 chest(class_1937 w, int x, int z) { return Stream.of(chestSpots(x, z)).filter(p -> w.method_8321(p) instanceof class_2621).findFirst().orElseThrow(); }
    static String table(class_1937 w) { return ((class_2621) w.method_8321(chest(w, 0, 0))).lootTable.method_29177().toString(); }

    static List<String> fences(class_1937 w, int x, int z) {
        // Fence ids among the six blocks touching the chest.
        return Stream.of(class_2350.values()).map(d -> at(w, chest(w, x, z).method_10093(d))).filter(id -> id.endsWith("fence")).toList();
    }

    @Test
    void firstStartBuildsTheGazeboAtSpawn() {
        class_3218 w = start();
        // The world spawn is one block above the stone floor at (0, 66, 0).
        assertEquals(pos(0, 67, 0), w.method_43126());
        assertEquals(0, w.method_8450().method_20746(class_1928.field_19403).method_20763());
        assertEquals("{chest=true, table=spawn_gazebo:starter_kit}", record());
        // The template's base up from the grass's level to its floor, its copper roof in the middle, nothing past the footprint.
        assertEquals(List.of("stone", "stone", "stone", "cut_copper", "air"), at(w, pos(7, 65, -7), pos(7, 66, -7), pos(0, 66, 0), pos(0, 78, 0), pos(8, 66, 0)));
        assertEquals(List.of("oak_fence", "oak_fence"), fences(w, 0, 0));
        assertEquals("spawn_gazebo:starter_kit", table(w));

        // Off only for this one start and back on at once, so a failing assert below can't leave
        // it off for later tests.
        Config.starterChest = false;
        w = start();
        Config.starterChest = true;
        assertEquals("{chest=false}", record());
        // Without the chest, three spots are empty and one holds a fence; sorting makes the
        // gazebo's rotation irrelevant.
        assertEquals(List.of("air", "air", "air", "oak_fence"), at(w, chestSpots(0, 0)).stream().sorted().toList());
    }

    @Test
    void buildsOnlyOnTheFirstStartOfAFreshWorld() {
        Config.spawnGazebo = false;
        class_3218 w = start();
        Config.spawnGazebo = true;
        FabricServer.restart();
        class_3218 old = new class_3218(class_1972.field_9451);
        old.tick();
        FabricServer.stop();
        FabricServer.boot(old, false);
        // No gazebo came from the start with building off, from the restart with it back on, or
        // from booting a level that had already ticked; the record stays empty.
        assertEquals(List.of("air", "air", "{}"), List.of(at(w, pos(0, 66, 0)), at(old, pos(0, 66, 0)), record()));
    }

    @Test
    void guardStopsChangesInTheAreaOnly() {
        class_3218 w = start();
        // Not in creative mode yet, so the guard applies until the game mode changes below.
        class_3222 p = FabricServer.join(false, true);
        // The held tool is one of the three kinds onUseBlock refuses on guarded blocks.
        p.method_6122(class_1268.field_5808, new class_1799(new class_1743()));
        class_1747 stone = new class_1747(block("stone"));
        class_1755 water = new class_1755(block("water"));
        for (int x : new int[] {12, 13}) {
            set(w, x, 67, 0, "oak_planks");
            set(w, x, 68, 0, "fire");
        }
        // A row each: a piston pushing a block in the area, one pushing a block into it, one outside.
        for (int x : new int[] {13, 14, 21}) {
            set(w, x, 71, x - 13, "piston");
            set(w, x - 1, 71, x - 13, "stone");
        }
        // The box is -7..7 on x and z, y 61..79; the radius 12 widens it to -12..12. Inside, then outside.
        List<Object> seen = new ArrayList<>();
        // x 12 is the area's edge and 13 is one past it; each pass records a break, a use with the
        // tool, stone placed on top, and water poured at y 66.
        for (int x : new int[] {12, 13}) {
            class_3965 top = new class_3965(pos(x, 64, 0), UP);
            seen.addAll(List.of(breaks(w, p, pos(x, 64, 0)), use(w, p, pos(x, 64, 0)), stone.method_7712(new class_1750(w, p, top)),
                    water.method_7731(p, w, pos(x, 66, 0), top)));
        }
        // Both grass blocks are in the blast, but only the one outside the area is destroyed.
        new class_1927(w, List.of(pos(12, 64, 0), pos(13, 64, 0))).method_8350(true);
        FabricServer.server.tick();
        // Of the three pushes, only the piston at x 21, outside the area, moves its block, leaving
        // stone at 19 and its head at 20.
        for (int x : new int[] {13, 14, 21}) seen.add(((class_2665) block("piston")).push(w, pos(x, 71, x - 13), class_2350.field_11039));
        p.gameMode = class_1934.field_9220;
        // In creative mode the guard lets the player place stone inside the area at x 11.
        seen.add(stone.method_7712(new class_1750(w, p, new class_3965(pos(11, 64, 0), UP))));
        // For each x, the four results come in the order break, use, place, water; then the three
        // pushes and the creative placement follow.
        assertEquals(List.of(false, FAIL, FAIL, false, true, PASS, SUCCESS, true, false, false, true, SUCCESS), seen);
        assertEquals(List.of("grass_block", "air", "air", "oak_planks", "stone", "piston", "air", "stone"), at(w, pos(12, 64, 0),
                pos(12, 65, 0), pos(12, 66, 0), pos(12, 67, 0), pos(12, 71, 0), pos(13, 71, 0), pos(12, 71, 1), pos(11, 65, 0)));
        // Outside the area the explosion took the grass, stone and water went in, and fire stands
        // where the planks were; at x 12 the planks remain.
        assertEquals(List.of("air", "stone", "water", "fire", "stone", "piston_head"),
                at(w, pos(13, 64, 0), pos(13, 65, 0), pos(13, 66, 0), pos(13, 67, 0), pos(19, 71, 8), pos(20, 71, 8)));
    }

    @Test
    void guardRules() {
        class_3218 w = start();
        class_3222 p = FabricServer.join(false, true);
        p.method_6122(class_1268.field_5808, new class_1799(new class_1821()));
        set(w, 1, 67, 1, "decorated_pot");
        set(w, 2, 67, 1, "flower_pot");
        set(w, 3, 67, 1, "oak_stairs");
        set(w, 4, 67, 1, "chest");
        // A decorated pot may be broken even inside the area.
        List<Object> seen = new ArrayList<>(List.of(breaks(w, p, pos(1, 67, 1))));
        // The flower pot, the stairs and the chest take the click, giving PASS; the block at x 5,
        // which is none of these, refuses the tool.
        for (int x = 2; x <= 5; x++) seen.add(use(w, p, pos(x, 67, 1)));
        Config.protectGazebo = false;
        GazeboGuard.broadcast(FabricServer.server);
        // With protection off, even the gazebo floor at (0, 66, 0) may be broken.
        seen.add(breaks(w, p, pos(0, 66, 0)));
        Config.protectGazebo = true;
        assertEquals(List.of(true, PASS, PASS, PASS, FAIL, true), seen);
        // The second payload the player got, after the one at join, is the empty area that the
        // broadcast sent.
        assertEquals(new GazeboGuard.Box(Optional.empty()), p.field_13987.received.get(1));
    }

    @Test
    void buildFitsTheSite() {
        // Starts with a different class_1972 value from start(): the floor here comes out
        // sandstone and the fences jungle.
        class_3218 w = FabricServer.start(dir, class_1972.field_9424).method_30002();
        assertEquals("sandstone", at(w, pos(0, 66, 0)));
        assertEquals(List.of("jungle_fence", "jungle_fence"), fences(w, 0, 0));
        // Prepares the site around (100, 100), whose footprint runs 93..107: a birch tree just
        // past its edge, loose and persistent oak leaves, stone above the ground, lava, and a hole
        // holding water.
        for (int y = 65; y <= 67; y++) set(w, 110, y, 100, "birch_log");
        set(w, 110, 68, 100, "birch_leaves");
        set(w, 109, 70, 100, "oak_leaves");
        w.method_8652(pos(109, 70, 102), new class_2680(block("oak_leaves"), Map.of("persistent", "true")), 3);
        set(w, 101, 70, 101, "stone");
        set(w, 110, 64, 104, "lava");
        set(w, 95, 63, 95, "air");
        set(w, 95, 62, 95, "water");
        // The console has no entity, so build and confirm share the single key kept for such
        // sources.
        run(FabricServer.server.method_3739(), "execute positioned 100 65 100 run spawngazebo build");
        run(FabricServer.server.method_3739(), "spawngazebo build confirm");
        // Here the fences are birch, unlike the jungle ones at spawn.
        assertEquals(List.of("birch_fence", "birch_fence"), fences(w, 100, 100));
        // Leaves held by no log go, the cleared column stays clear, lava cools, the foundation fills the hole.
        assertEquals(List.of("birch_leaves", "air", "oak_leaves", "air", "sandstone", "sandstone", "sandstone", "dirt"), at(w, pos(110, 68, 100),
                pos(109, 70, 100), pos(109, 70, 102), pos(101, 70, 101), pos(110, 64, 104), pos(95, 63, 95), pos(95, 62, 95), pos(95, 61, 95)));
    }

    @Test
    void buildCommandMovesTheGazeboAndEveryoneGetsTheBox() {
        MinecraftServer s = start().method_8503();
        // The operator's client has the mod; the second player's doesn't, so it gets no payloads.
        class_3222 op = FabricServer.join(true, true), vanilla = FabricServer.join(false, false);
        op.method_20620(100.5, 65, 100.5);
        run(op.method_5671(), "/spawngazebo build");
        run(op.method_5671(), "/spawngazebo build confirm");
        assertEquals(pos(100, 67, 100), s.method_30002().method_43126());
        assertEquals("{chest=true, claimed=true, table=spawn_gazebo:starter_kit}", record());
        // The operator stood inside the new box, so it was lifted onto the floor, at the spawn
        // plus 0.5 on x and z.
        assertEquals(List.of(100.5, 67.0, 100.5), List.of(op.method_23317(), op.method_23318(), op.method_23321()));
        assertEquals("Built the gazebo; the world spawn is now in it (100, 67, 100).", op.messages.get(op.messages.size() - 1));
        // First comes the area sent at join: box -7..7 widened by 12 - 7 = 5. After the build it
        // is 100 - 7 - 5 = 88 to 100 + 7 + 5 = 112, with y 61..79 left unwidened.
        assertEquals(List.of(new GazeboGuard.Box(Optional.of(new class_3341(-12, 61, -12, 12, 79, 12))),
                new GazeboGuard.Box(Optional.of(new class_3341(88, 61, 88, 112, 79, 112)))), op.field_13987.received);
        assertEquals(List.of(), vanilla.field_13987.received);

        // Far from the saved box at 93..107 and with no copper nearby, the console's second build
        // goes through.
        run(s.method_3739(), "execute positioned 200 65 200 run spawngazebo build");
        run(s.method_3739(), "spawngazebo build confirm");
        assertEquals(pos(200, 67, 200), s.method_30002().method_43126());
    }

    @Test
    void buildCommandRules() {
        MinecraftServer s = start().method_8503();
        class_3222 player = FabricServer.join(false, true), op = FabricServer.join(true, true);
        set(s.method_30002(), 300, 65, 300, "cut_copper");
        // Without permission level 2 the command doesn't exist for this player.
        run(player.method_5671(), "spawngazebo build");
        // The operator's message count picks the command. At (0, 0) build is refused by the saved
        // box, and the next confirm finds nothing pending. At (305, 300) the copper at x 300 lies
        // within 7 blocks and is refused. At (100, 100) the request is taken and three lines are
        // sent.
        for (int x : new int[] {0, 0, 305, 100}) {
            op.method_20620(x, 65, x == 305 ? 300 : x);
            run(op.method_5671(), op.messages.size() == 1 ? "spawngazebo build confirm" : "spawngazebo build");
        }
        // 601 ticks pass the 600-tick window, putting the game time past the request's limit, so
        // the confirm below finds it stale.
        for (int i = 0; i <= 600; i++) s.tick();
        run(op.method_5671(), "spawngazebo build confirm");
        assertEquals(List.of("Unknown or incomplete command: spawngazebo build"), player.messages);
        // Only the first 40 characters of each message are compared.
        assertEquals(List.of("There's already a gazebo here (near 0, 0", "Nothing to confirm: run /spawngazebo bui",
                "There's already a gazebo here (near 300,", "This builds a gazebo centred here (100, ", "The old gazebo near 0, 0 stays standing,",
                "Type /spawngazebo build confirm within 3", "Nothing to confirm: run /spawngazebo bui"), op.messages.stream().map(m -> m.substring(0, 40)).toList());
    }
}
