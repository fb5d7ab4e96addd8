package com.branevia.spawngazebo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;

import net.minecraft.class_1928;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2320;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2397;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3481;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6908;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/** Builds the gazebo at the world spawn. */
public final class SpawnGazebo {

    /** The gazebo's footprint, from corner to corner. */
    static final int SIZE = 15;
    /** Half of it, measured from the centre block. */
    static final int HALF = SIZE / 2;

    /** Where the starter kit chest sits in the template, before rotation. */
    private static final class_2338 CHEST = new class_2338(HALF, 3, HALF - 5);

    /** How high above the floor everything is cleared before building. */
    private static final int CLEAR_HEIGHT = 18;
    /** How far below the floor the foundation may reach. */
    private static final int FOUNDATION_DEPTH = 12;
    /** How far past the footprint leaves without a tree are cleared. */
    private static final int CANOPY_REACH = 8;
    /** The least distance from the centre that is searched for lava. */
    private static final int LAVA_REACH = 16;
    /** How far below the surface lava is searched for. */
    private static final int LAVA_DEPTH = 4;
    /** The most lava blocks cooled in one build. */
    private static final int MAX_LAVA = 8_192;

    /** The woods there are templates for. */
    private static final List<String> WOODS = List.of(
            "oak", "spruce", "birch", "jungle", "acacia", "dark_oak",
            "mangrove", "cherry", "bamboo");

    private static final class_6862<class_1959> C_IS_DESERT =
            class_6862.method_40092(class_7924.field_41236, class_2960.method_60655("c", "is_desert"));
    private static final class_6862<class_1959> C_IS_BADLANDS =
            class_6862.method_40092(class_7924.field_41236, class_2960.method_60655("c", "is_badlands"));
    private static final class_6862<class_1959> C_IS_SNOWY =
            class_6862.method_40092(class_7924.field_41236, class_2960.method_60655("c", "is_snowy"));

    private SpawnGazebo() {
    }

    /** Called once the server is up: builds the gazebo in the overworld, if asked. */
    public static void onServerStarted(MinecraftServer server) {
        class_3218 level = server.method_30002();
        // The checked mark is set before any other test, so a world that was skipped or failed
        // once is never tried again on a later start.
        if (Platform.get().gazeboChecked(level)) {
            return;
        }
        Platform.get().markGazeboChecked(level);

        // The game-time test rejects any world that has already run past its first tick of time.
        if (!Config.spawnGazebo || level.method_8510() > 0) {
            // Only a fresh world gets the gazebo, so adding the mod to an old world
            // builds nothing.
            return;
        }

        try {
            class_2338 spawn = level.method_43126();
            build(level, spawn.method_10263(), spawn.method_10260(), false);
        } catch (RuntimeException e) {
            // A failed build costs the gazebo, not the server start.
            SpawnGazeboMod.LOGGER.error("Spawn Gazebo: couldn't build the gazebo", e);
        }
    }

    /**
     * Builds the gazebo centred on (centerX, centerZ). Returns the spawn point it
     * set, or null if there was no template to build with.
     */
    static class_2338 build(class_3218 level, int centerX, int centerZ, boolean claimed) {
        // Load the chunks around the centre, so the surface and biome below are real terrain.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                level.method_8497((centerX >> 4) + dx, (centerZ >> 4) + dz);
            }
        }
        // The heightmap gives the first free block above the column, so one less is the top block
        // itself, which becomes the floor level.
        int surfaceY = level.method_8624(class_2902.class_2903.field_13203, centerX, centerZ) - 1;
        class_6880<class_1959> biome = level.method_23753(new class_2338(centerX, surfaceY, centerZ));
        boolean dry = dry(biome);
        String palette = dry ? "sand" : "stone";
        String wood = wood(level, centerX, centerZ, biome);

        // The template id combines palette and wood, e.g. "spawn/gazebo_sand_acacia"; every
        // palette and wood pair needs its own template or the build stops here.
        class_2960 id = class_2960.method_60655(SpawnGazeboMod.MOD_ID, "spawn/gazebo_" + palette + "_" + wood);
        Optional<class_3499> template = level.method_14183().method_15094(id);
        if (template.isEmpty()) {
            SpawnGazeboMod.LOGGER.warn("Spawn Gazebo: no gazebo template {}", id);
            return null;
        }
        // The corner is HALF (7) blocks back on x and z, so the 15-wide footprint is centred on
        // the given column.
        class_2338 corner = new class_2338(centerX - HALF, surfaceY, centerZ - HALF);
        // The rotation is drawn from the level's random, so reruns on the same world can turn the
        // gazebo differently.
        class_2470 rotation = class_2470.method_16548(level.method_8409());

        // Before building over anything, clean up the trees that used to be at the spawn.
        clearAbove(level, corner);
        // Leaves are tested only after clearAbove has removed the logs, so those left without a
        // log are the ones the cleared trees held up.
        clearOrphanedCanopy(level, corner);

        // Rotating about (HALF, 0, HALF) keeps the centre block in place whatever the rotation, so
        // the footprint stays on the same 15 by 15 square.
        class_3492 settings = new class_3492()
                .method_15123(rotation)
                .method_15119(new class_2338(HALF, 0, HALF))
                .method_15133(true)
                .method_15131(false);
        // Flag 34 is 2 plus 32: clients are told of the change, and blocks are placed without
        // dropping items from what they replace.
        template.get().method_15172(level, corner, corner, settings, level.method_8409(), 34);

        // Fill down under the floor to firm ground, and cool the lava around it.
        foundation(level, corner, dry ? class_2246.field_9979 : class_2246.field_10445);
        coolLava(level, centerX, surfaceY, centerZ, dry ? class_2246.field_9979 : class_2246.field_10340);

        // Protect the gazebo's bounds now that it is standing.
        GazeboGuard.guard(level, new class_3341(
                corner.method_10263(), surfaceY - 3, corner.method_10260(),
                corner.method_10263() + SIZE - 1, surfaceY + SIZE, corner.method_10260() + SIZE - 1));

        // Spawn is set three above the floor level, the height at which the template's chest also
        // sits.
        class_2338 standsOn = new class_2338(centerX, surfaceY + 3, centerZ);
        // Make the gazebo's floor the world spawn, facing the way the gazebo was turned.
        level.method_8554(standsOn, yaw(rotation));
        // Zero the spawn radius so players land in the gazebo.
        level.method_8450().method_20746(class_1928.field_19403).method_35236(0, level.method_8503());

        // The chest is handled after the spawn point is set, so a missing chest only costs the
        // kit, not the spawn.
        kitChest(level, corner, rotation, claimed);

        SpawnGazeboMod.LOGGER.info("Spawn Gazebo: built the gazebo ({} {}) at {}", palette, wood, standsOn);
        return standsOn;
    }

    /**
     * Sets the configured loot table on the starter kit chest, or replaces the chest
     * with the block beside it when the starter chest is off, and records the outcome
     * in the server's command storage.
     */
    private static void kitChest(class_3218 level, class_2338 corner, class_2470 rotation, boolean claimed) {
        class_2338 pivot = new class_2338(HALF, 0, HALF);
        // The chest offset is rotated with the same pivot and mirror as the template, or it would
        // point at the wrong block for three of the four rotations.
        class_2338 chest = corner.method_10081(class_3499.method_15168(CHEST, class_2415.field_11302, rotation, pivot));
        if (!(level.method_8320(chest).method_26204() instanceof class_2281)) {
            SpawnGazeboMod.LOGGER.warn("Spawn Gazebo: no starter kit chest at {} in the gazebo", chest);
            return;
        }

        class_2487 spawn = new class_2487();
        if (!Config.starterChest) {
            // The block west of the chest in the template, rotated the same way, is copied into
            // the chest's place, adjusted to its new neighbours.
            class_2338 beside = corner.method_10081(class_3499.method_15168(CHEST.method_10067(), class_2415.field_11302, rotation, pivot));
            class_2680 rail = class_2248.method_9510(level.method_8320(beside), level, chest);
            level.method_8652(chest, rail, 3);
            spawn.method_10556("chest", false);
            // The record is written under the same storage key in both branches, so readers see
            // "chest" false or true with its table.
            level.method_8503().method_22827().method_22547(class_2960.method_60655(SpawnGazeboMod.MOD_ID, "spawn"), spawn);
            return;
        }
        class_2960 table = Config.chestLootTable();
        if (level.method_8321(chest) instanceof class_2621 container) {
            container.method_11285(class_5321.method_29179(class_7924.field_50079, table));
        }
        boolean lootr = Platform.get().isModLoaded("lootr");
        if (lootr) {
            // Hand the chest over to Lootr.
            level.method_8503().method_3734().method_44252(
                    level.method_8503().method_3739().method_9217(),
                    "execute positioned " + chest.method_10263() + " " + chest.method_10264() + " " + chest.method_10260()
                            + " run lootr force_chunk");
        }
        spawn.method_10556("chest", true);
        spawn.method_10582("table", table.toString());
        if (lootr) {
            spawn.method_10556("lootr", true);
        }
        if (claimed) {
            spawn.method_10556("claimed", true);
        }
        level.method_8503().method_22827().method_22547(class_2960.method_60655(SpawnGazeboMod.MOD_ID, "spawn"), spawn);
    }

    /** Clears every block over the footprint from just above the floor up to {@link #CLEAR_HEIGHT}. */
    private static void clearAbove(class_3218 level, class_2338 corner) {
        int flags = 34;
        class_2338.class_2339 scratch = new class_2338.class_2339();
        // Working from the top down clears upper halves of tall plants before their lower halves
        // are reached.
        for (int y = corner.method_10264() + CLEAR_HEIGHT; y > corner.method_10264(); y--) {
            for (int x = 0; x < SIZE; x++) {
                for (int z = 0; z < SIZE; z++) {
                    scratch.method_10103(corner.method_10263() + x, y, corner.method_10260() + z);
                    class_2680 state = level.method_8320(scratch);
                    if (!state.method_26215()) {
                        // Take the lower half of a tall plant along with its upper half.
                        if (state.method_26204() instanceof class_2320
                                && state.method_11654(class_2320.field_10929) == class_2756.field_12609) {
                            level.method_8652(scratch.method_10074(), class_2246.field_10124.method_9564(), flags);
                        }
                        level.method_8652(scratch, class_2246.field_10124.method_9564(), flags);
                    }
                }
            }
        }
    }

    /**
     * Clears the non-persistent leaves around the gazebo that no longer reach a log,
     * left hanging by the trees that were cleared from the spot.
     */
    private static void clearOrphanedCanopy(class_3218 level, class_2338 corner) {
        var cleared = new ArrayList<class_2338>();
        // The search covers the footprint plus CANOPY_REACH (8) on each side, 31 by 31 columns,
        // from 1 to 26 blocks above the floor.
        for (int dx = -CANOPY_REACH; dx < SIZE + CANOPY_REACH; dx++) {
            for (int dz = -CANOPY_REACH; dz < SIZE + CANOPY_REACH; dz++) {
                for (int dy = 1; dy <= 26; dy++) {
                    class_2338 pos = corner.method_10069(dx, dy, dz);
                    class_2680 leaves = level.method_8320(pos);
                    if (!(leaves.method_26204() instanceof class_2397)
                            || leaves.method_11654(class_2397.field_11200)
                            || hasTree(level, pos)) {
                        continue;
                    }
                    // Positions are gathered first and cleared afterwards, so removing one leaf
                    // never changes the log test for the next.
                    cleared.add(pos);
                }
            }
        }
        for (class_2338 pos : cleared) {
            level.method_8652(pos, class_2246.field_10124.method_9564(), 34);
        }
        if (!cleared.isEmpty()) {
            SpawnGazeboMod.LOGGER.info("Spawn Gazebo: cleared {} leaves left hanging by the trees that stood at spawn", cleared.size());
        }
    }

    /** Searches through connected leaves, up to six steps out, for a log holding them. */
    private static boolean hasTree(class_3218 level, class_2338 leaf) {
        var seen = new HashSet<>(Set.of(leaf));
        List<class_2338> frontier = List.of(leaf);
        // Steps 1 to 6 follow the leaf distance limit: a leaf further than six steps from a log
        // has nothing holding it.
        for (int step = 1; step < 7 && !frontier.isEmpty(); step++) {
            var next = new ArrayList<class_2338>();
            for (class_2338 pos : frontier) {
                for (class_2350 direction : class_2350.values()) {
                    class_2338 neighbour = pos.method_10093(direction);
                    if (!seen.add(neighbour)) continue;
                    OptionalInt distance = class_2397.method_49817(level.method_8320(neighbour));
                    // A distance of 0 marks a log; leaves carry a distance and are followed
                    // further, any other block ends that path.
                    if (distance.isPresent() && distance.getAsInt() == 0) return true;
                    if (distance.isPresent()) next.add(neighbour);
                }
            }
            frontier = next;
        }
        return false;
    }

    /**
     * Under each floor block that isn't air, fills downward with the given block until
     * solid, dry ground, at most {@link #FOUNDATION_DEPTH} blocks deep.
     */
    private static void foundation(class_3218 level, class_2338 corner, class_2248 material) {
        var scratch = new class_2338.class_2339();
        for (int x = 0; x < SIZE; x++) {
            for (int z = 0; z < SIZE; z++) {
                scratch.method_10103(corner.method_10263() + x, corner.method_10264(), corner.method_10260() + z);
                // Only columns whose floor block is solid get a foundation, so open gaps in the
                // template stay open.
                if (level.method_8320(scratch).method_26215()) {
                    continue;
                }
                for (int y = corner.method_10264() - 1; y >= corner.method_10264() - FOUNDATION_DEPTH; y--) {
                    scratch.method_33098(y);
                    class_2680 ground = level.method_8320(scratch);
                    // Stop at solid ground that holds no fluid.
                    if (!ground.method_26220(level, scratch).method_1110()
                            && ground.method_26227().method_15769()) {
                        break;
                    }
                    level.method_8652(scratch, material.method_9564(), 34);
                }
            }
        }
    }

    /**
     * Finds lava in the columns around the gazebo and follows it through connected
     * lava: sources are turned to the given block, flowing lava is cleared.
     */
    private static void coolLava(class_3218 level, int centerX, int surfaceY, int centerZ, class_2248 material) {
        // At least LAVA_REACH around the centre, more if the protected radius is larger.
        int reach = Math.max(Config.protectedRadius, LAVA_REACH);
        // Connected lava is followed up to 16 past the seed area but never beyond 44 blocks from
        // the centre.
        int poolReach = Math.min(reach + LAVA_REACH, 44);

        var queue = new ArrayDeque<class_2338>();
        var seen = new HashSet<class_2338>();
        var scratch = new class_2338.class_2339();
        for (int x = centerX - reach; x <= centerX + reach; x++) {
            for (int z = centerZ - reach; z <= centerZ + reach; z++) {
                // From below the lower of the terrain and the floor up to the higher of them.
                int ground = level.method_8624(class_2902.class_2903.field_13202, x, z);
                int bottom = Math.min(ground, surfaceY) - LAVA_DEPTH;
                int top = Math.max(ground, surfaceY + 1);
                for (int y = bottom; y <= top; y++) {
                    scratch.method_10103(x, y, z);
                    // The mutable position is copied before it is stored, because the same object
                    // is moved on every pass.
                    if (isLava(level, scratch) && seen.add(scratch.method_10062())) {
                        queue.add(scratch.method_10062());
                    }
                }
            }
        }

        class_2680 flat = material.method_9564();
        int flags = 34;
        int cooled = 0;
        // MAX_LAVA bounds the work on a large lava lake; any remaining lava past that count is
        // left as it is.
        while (!queue.isEmpty() && cooled < MAX_LAVA) {
            class_2338 pos = queue.poll();
            boolean source = level.method_8316(pos).method_15771();
            // Sources cool to stone; flowing lava is cleared to air.
            level.method_8652(pos, source ? flat : class_2246.field_10124.method_9564(), flags);
            cooled++;
            for (class_2350 dir : class_2350.values()) {
                class_2338 next = pos.method_10093(dir);
                if (Math.abs(next.method_10263() - centerX) <= poolReach
                        && Math.abs(next.method_10260() - centerZ) <= poolReach
                        && next.method_10264() >= surfaceY - 8
                        && isLava(level, next)
                        && seen.add(next)) {
                    queue.add(next);
                }
            }
        }
        if (cooled > 0) {
            SpawnGazeboMod.LOGGER.info("Spawn Gazebo: set {} blocks of lava near the gazebo to stone", cooled);
        }
    }

    private static boolean isLava(class_3218 level, class_2338 pos) {
        return level.method_8320(pos).method_27852(class_2246.field_10164);
    }

    /** Sand for drylands, stone everywhere else. */
    private static boolean dry(class_6880<class_1959> biome) {
        return biome.method_40220(class_6908.field_36513)
                || biome.method_40220(class_6908.field_36496)
                || biome.method_40220(class_6908.field_36520)
                || biome.method_40220(C_IS_DESERT)
                || biome.method_40220(C_IS_BADLANDS);
    }

    /** The most common log wood around the centre, or the biome's wood if there is none. */
    private static String wood(class_3218 level, int centerX, int centerZ, class_6880<class_1959> biome) {
        var counts = new HashMap<String, Integer>();
        var scratch = new class_2338.class_2339();
        // Every other column within 32 blocks, down to 24 blocks below its top.
        for (int x = centerX - 32; x <= centerX + 32; x += 2) {
            for (int z = centerZ - 32; z <= centerZ + 32; z += 2) {
                int top = level.method_8624(class_2902.class_2903.field_13202, x, z) - 1;
                for (int y = top; y > top - 24 && y > level.method_31607(); y--) {
                    scratch.method_10103(x, y, z);
                    class_2680 state = level.method_8320(scratch);
                    if (state.method_26164(class_3481.field_15475)) {
                        String matched = woodOf(state);
                        if (matched != null) {
                            counts.merge(matched, 1, Integer::sum);
                        }
                    }
                }
            }
        }
        // The most frequent one; ties broken by name, so that the same seed always
        // builds the same gazebo.
        return counts.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed()
                        .thenComparing(Map.Entry.comparingByKey()))
                .map(Map.Entry::getKey)
                .findFirst()
                .orElseGet(() -> biomeWood(biome));
    }

    private static String woodOf(class_2680 state) {
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        // Only vanilla logs are counted, since templates exist only for the woods in WOODS.
        if (!id.method_12836().equals("minecraft")) {
            return null;
        }
        String path = id.method_12832();
        if (path.startsWith("stripped_")) {
            path = path.substring("stripped_".length());
        }
        if (path.endsWith("_log")) {
            path = path.substring(0, path.length() - "_log".length());
        } else if (path.endsWith("_wood")) {
            path = path.substring(0, path.length() - "_wood".length());
        } else if (path.equals("bamboo_block")) {
            path = "bamboo";
        } else {
            return null;
        }
        return WOODS.contains(path) ? path : null;
    }

    /** A wood to fall back on when the terrain has no logs. */
    static String biomeWood(class_6880<class_1959> biome) {
        if (biome.method_40225(class_1972.field_42720)) return "cherry";
        if (biome.method_40225(class_1972.field_38748)) return "mangrove";
        if (biome.method_40225(class_1972.field_9440)) return "bamboo";
        if (biome.method_40225(class_1972.field_9412) || biome.method_40225(class_1972.field_35112)) return "birch";
        if (biome.method_40225(class_1972.field_9475)) return "dark_oak";
        if (biome.method_40220(class_6908.field_36515) || biome.method_40220(C_IS_SNOWY)
                || biome.method_40225(class_1972.field_35117) || biome.method_40225(class_1972.field_9453)
                || biome.method_40225(class_1972.field_34472) || biome.method_40225(class_1972.field_35115)
                || biome.method_40225(class_1972.field_34474) || biome.method_40225(class_1972.field_34471)
                || biome.method_40225(class_1972.field_9478)) {
            return "spruce";
        }
        if (biome.method_40220(class_6908.field_36516)) return "jungle";
        if (biome.method_40220(class_6908.field_37392)) return "acacia";
        // This is reached only by dry biomes that matched none of the tests above, which then get
        // jungle wood.
        if (dry(biome)) return "jungle";
        return "oak";
    }

    /** The spawn angle for the chosen rotation. */
    private static float yaw(class_2470 rotation) {
        // The switch covers all four rotations, so every value has a yaw and no default is needed.
        return switch (rotation) {
            case field_11467 -> 0.0f;
            case field_11463 -> 90.0f;
            case field_11464 -> 180.0f;
            case field_11465 -> -90.0f;
        };
    }
}
