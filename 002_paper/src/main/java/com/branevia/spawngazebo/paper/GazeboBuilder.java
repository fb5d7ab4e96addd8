package com.branevia.spawngazebo.paper;

import io.papermc.paper.registry.RegistryAccess;
import io.papermc.paper.registry.RegistryKey;
import io.papermc.paper.registry.TypedKey;
import io.papermc.paper.registry.keys.BiomeKeys;
import io.papermc.paper.registry.keys.GameRuleKeys;
import io.papermc.paper.registry.keys.tags.BiomeTagKeys;
import io.papermc.paper.registry.tag.TagKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.HeightMap;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.Tag;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Levelled;
import org.bukkit.block.data.type.Leaves;
import org.bukkit.block.structure.Mirror;
import org.bukkit.block.structure.StructureRotation;
import org.bukkit.inventory.ItemStack;
import org.bukkit.loot.LootContext;
import org.bukkit.loot.LootTable;
import org.bukkit.plugin.Plugin;
import org.bukkit.structure.Structure;

/**
 * Places the gazebo structure over a spawn column: clears the site, builds a foundation, cools nearby lava,
 * moves the world spawn into it and fills its chest.
 */
final class GazeboBuilder {
    /** The template's build area, from one corner to the opposite. */
    static final int SIZE = 15;
    /** The gazebo's centre: the template corner sits this many blocks out, on the rotated edge. */
    static final int HALF = SIZE / 2;
    /** The gazebo's height in blocks. */
    static final int HEIGHT = 15;
    /** The gazebo's floor sits this high above ground, and the protected box reaches this deep below it. */
    static final int DEPTH = 3;

    /** Where the kit chest sits in the template, counted from its corner. */
    private static final int CHEST_X = 7;
    private static final int CHEST_Y = 3;
    private static final int CHEST_Z = 2;

    /** How high above ground the footprint is cleared before the template is placed. */
    private static final int CLEAR_HEIGHT = HEIGHT + 3;
    /** How deep stilts are built beneath the footprint to reach ground that has dropped away. */
    private static final int FOUNDATION_DEPTH = 12;
    /** How far beyond the cleared area, sideways and up, leaves left without a tree are looked for. */
    private static final int CANOPY_REACH = 8;
    /** How many leaf steps from a log a leaf may be and still count as part of a tree. */
    private static final int DECAY_DISTANCE = 7;
    /** How far from the gazebo to look for lava to cool. */
    private static final int LAVA_REACH = 16;
    /** How far below the surface along a column to look for that lava. */
    private static final int LAVA_DEPTH = 4;
    /** The most blocks of lava cooled in one build. */
    private static final int MAX_LAVA = 8192;

    /** The wood names a log can count towards when picking the post wood. */
    private static final List<String> WOODS = List.of("oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "pale_oak", "bamboo", "poplar");

    /** The name of the built-in starter kit. */
    static final String STARTER_KIT = "starter_kit";

    /** The name of the bonus-chest kit. */
    static final String BONUS_CHEST = "bonus_chest";

    /** The vanilla loot table of the spawn bonus chest. */
    static final String BONUS_CHEST_TABLE = "minecraft:chests/spawn_bonus_chest";

    /** What was built here. {@code chest} is where the kit was put; null when the chest holds no kit. */
    record Result(Location middle, Location chest, String palette, String wood, int[] box, String table) {}

    private static final Map<String, Structure> TEMPLATES = new HashMap<>();

    private GazeboBuilder() {}

    /**
     * Builds the gazebo here, rotated at random, in the biome's palette and the nearby trees' wood.
     *
     * @param kit the kit for the chest: the starter kit, a loot table key, or null for no chest
     * @return what was built, or null when there's no template for this place
     */
    static Result build(Plugin plugin, World world, int cx, int cz, String kit) {
        for (int chunkX = -3; chunkX <= 3; chunkX++) {
            for (int chunkZ = -3; chunkZ <= 3; chunkZ++) {
                world.getChunkAt((cx >> 4) + chunkX, (cz >> 4) + chunkZ);
            }
        }
        int ground = world.getHighestBlockYAt(cx, cz, HeightMap.MOTION_BLOCKING_NO_LEAVES);
        while (ground > world.getMinHeight() && world.getBlockAt(cx, ground, cz).isPassable()) {
            ground--;
        }
        Biome biome = world.getBiome(cx, ground, cz);
        String palette = isDry(biome) ? "sand" : "stone";
        String wood = pickWood(world, cx, cz, biome);
        String templateName = "gazebo_" + palette + "_" + wood;
        Structure template = template(plugin, templateName);
        if (template == null) {
            plugin.getLogger().warning("Spawn Gazebo: no gazebo template " + templateName);
            return null;
        }
        Random random = new Random();
        StructureRotation rotation = StructureRotation.values()[random.nextInt(4)];
        clearAbove(world, cx, ground, cz);
        clearOrphanedCanopy(plugin, world, cx, ground, cz);
        // Place the rotated template's corner so that its middle lands on the spawn column.
        int[] offset = rotate(HALF, HALF, rotation);
        Location origin = new Location(world, cx - offset[0], ground, cz - offset[1]);
        template.place(origin, false, rotation, Mirror.NONE, 0, 1.0f, random);
        Material foundation = palette.equals("sand") ? Material.SANDSTONE : Material.COBBLESTONE;
        foundation(world, cx, ground, cz, foundation);
        coolLava(plugin, world, cx, ground, cz, palette.equals("sand") ? Material.SANDSTONE : Material.STONE);
        Location middle = new Location(world, cx, ground + DEPTH, cz);
        world.setSpawnLocation(cx, ground + DEPTH, cz, yaw(rotation));
        // Respawn exactly at the gazebo rather than scattered around it.
        @SuppressWarnings("unchecked")
        GameRule<Integer> respawnRadius = (GameRule<Integer>) RegistryAccess.registryAccess()
            .getRegistry(RegistryKey.GAME_RULE).getOrThrow(GameRuleKeys.RESPAWN_RADIUS);
        world.setGameRule(respawnRadius, 0);
        int[] chestOffset = rotate(CHEST_X, CHEST_Z, rotation);
        Location chest = new Location(
            world,
            origin.getBlockX() + chestOffset[0],
            ground + CHEST_Y,
            origin.getBlockZ() + chestOffset[1]
        );
        String table = kitChest(plugin, world, chest, kit);
        int[] box = {cx - HALF, ground - DEPTH, cz - HALF, cx + HALF, ground + HEIGHT, cz + HALF};
        return new Result(middle, table == null ? null : chest, palette, wood, box, table);
    }

    private static Structure template(Plugin plugin, String name) {
        return TEMPLATES.computeIfAbsent(name, n -> {
            try (InputStream in = plugin.getResource("gazebo/" + n + ".nbt")) {
                return in == null ? null : Bukkit.getStructureManager().loadStructure(in);
            } catch (IOException e) {
                plugin.getLogger().warning("Spawn Gazebo: couldn't read the template " + n + ": " + e);
                return null;
            }
        });
    }

    private static int[] rotate(int x, int z, StructureRotation rotation) {
        return switch (rotation) {
            case NONE -> new int[] { x, z };
            case CLOCKWISE_90 -> new int[] { -z, x };
            case CLOCKWISE_180 -> new int[] { -x, -z };
            case COUNTERCLOCKWISE_90 -> new int[] { z, -x };
        };
    }

    /**
     * Puts the kit in the gazebo's chest and returns the kit it holds, or null when it holds none.
     *
     * @param kit null replaces the chest with the railing beside it, or with air; the starter kit fills it
     *            now; anything else is set on the chest as a loot table, rolled when a player opens it
     */
    private static String kitChest(Plugin plugin, World world, Location at, String kit) {
        Block block = at.getBlock();
        if (!(block.getState() instanceof Chest chest)) {
            plugin.getLogger()
                .warning(
                    "Spawn Gazebo: no starter kit chest at " +
                        at.getBlockX() +
                        " " +
                        at.getBlockY() +
                        " " +
                        at.getBlockZ() +
                        " in the gazebo"
                );
            return null;
        }
        if (kit == null) {
            // No kit: continue the wall or fence next to the chest in its place, or leave air.
            BlockData decorative = null;
            for (BlockFace face : new BlockFace[] { BlockFace.EAST, BlockFace.WEST, BlockFace.NORTH, BlockFace.SOUTH }) {
                Block wall = block.getRelative(face);
                BlockData data = wall.getBlockData();
                if (Tag.WALLS.isTagged(data.getMaterial()) || Tag.FENCES.isTagged(data.getMaterial())) {
                    decorative = data.getMaterial().createBlockData();
                    break;
                }
            }
            block.setBlockData(decorative == null ? Material.AIR.createBlockData() : decorative, true);
            return null;
        }
        chest.setLootTable(null);
        chest.update(true, false);
        if (kit.equals(STARTER_KIT)) {
            // Read the state back after the update to fill the chest as it now is.
            Chest placed = (Chest) block.getState();
            for (ItemStack item : kitItems(STARTER_KIT)) {
                placed.getBlockInventory().addItem(item);
            }
            return STARTER_KIT;
        }
        LootTable table = Bukkit.getLootTable(NamespacedKey.fromString(kit));
        if (table == null) {
            plugin.getLogger().warning("Spawn Gazebo: no loot table " + kit + ", using the starter kit");
            return kitChest(plugin, world, at, STARTER_KIT);
        }
        // The chest itself rolls the table when a player opens it, as lootables do.
        Chest placed = (Chest) block.getState();
        placed.setLootTable(table);
        placed.update(true, false);
        return kit;
    }

    /** The items a kit gives: the fixed starter kit, or one roll of the named loot table, falling back to the starter kit. */
    static List<ItemStack> kitItems(String table) {
        if (table.equals(STARTER_KIT)) {
            return List.of(
                new ItemStack(Material.WHITE_BED),
                new ItemStack(Material.TORCH, 16),
                new ItemStack(Material.BREAD, 6),
                new ItemStack(Material.OAK_SAPLING, 4),
                new ItemStack(Material.BUNDLE)
            );
        }
        LootTable loot = Bukkit.getLootTable(NamespacedKey.fromString(table));
        if (loot == null) {
            return kitItems(STARTER_KIT);
        }
        return new ArrayList<>(loot.populateLoot(new Random(), new LootContext.Builder(Bukkit.getWorlds().get(0).getSpawnLocation()).build()));
    }

    private static void clearAbove(World world, int cx, int ground, int cz) {
        for (int y = ground + CLEAR_HEIGHT; y > ground; y--) {
            for (int x = cx - HALF; x <= cx + HALF; x++) {
                for (int z = cz - HALF; z <= cz + HALF; z++) {
                    Block block = world.getBlockAt(x, y, z);
                    if (!block.getType().isAir()) {
                        block.setType(Material.AIR, false);
                    }
                }
            }
        }
    }

    private static void clearOrphanedCanopy(Plugin plugin, World world, int cx, int ground, int cz) {
        int horizontal = HALF + CANOPY_REACH;
        int top = ground + CLEAR_HEIGHT + CANOPY_REACH;
        List<Block> orphans = new ArrayList<>();
        for (int x = cx - horizontal; x <= cx + horizontal; x++) {
            for (int z = cz - horizontal; z <= cz + horizontal; z++) {
                for (int y = ground + 1; y <= top; y++) {
                    Block block = world.getBlockAt(x, y, z);
                    if (
                        block.getBlockData() instanceof Leaves leaves &&
                        !leaves.isPersistent() &&
                        !hasTree(block)
                    ) {
                        orphans.add(block);
                    }
                }
            }
        }
        for (Block block : orphans) {
            block.setType(Material.AIR, false);
        }
        if (!orphans.isEmpty()) {
            plugin.getLogger().info("Spawn Gazebo: cleared " + orphans.size() + " leaves left hanging by the trees that stood at spawn");
        }
    }

    /**
     * Whether a leaf block is rooted: a log is reachable from it through fewer than DECAY_DISTANCE steps
     * across connected leaves.
     */
    private static boolean hasTree(Block leaf) {
        Set<Block> seen = new HashSet<>(Set.of(leaf));
        List<Block> frontier = List.of(leaf);
        for (int hops = 1; hops < DECAY_DISTANCE && !frontier.isEmpty(); hops++) {
            List<Block> next = new ArrayList<>();
            for (Block block : frontier) {
                for (BlockFace face : new BlockFace[] {
                    BlockFace.UP, BlockFace.DOWN, BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST
                }) {
                    Block neighbour = block.getRelative(face);
                    if (!seen.add(neighbour)) {
                        continue;
                    }
                    if (Tag.LOGS.isTagged(neighbour.getType())) {
                        return true;
                    }
                    if (neighbour.getBlockData() instanceof Leaves) {
                        next.add(neighbour);
                    }
                }
            }
            frontier = next;
        }
        return false;
    }

    /**
     * Builds stilts under the footprint: below each column whose ground block isn't air, passable and liquid
     * blocks are filled down to solid ground, at most FOUNDATION_DEPTH deep.
     */
    private static void foundation(World world, int cx, int ground, int cz, Material material) {
        for (int x = cx - HALF; x <= cx + HALF; x++) {
            for (int z = cz - HALF; z <= cz + HALF; z++) {
                if (world.getBlockAt(x, ground, z).getType().isAir()) {
                    continue;
                }
                for (int y = ground - 1; y >= ground - FOUNDATION_DEPTH; y--) {
                    Block block = world.getBlockAt(x, y, z);
                    if (block.isPassable() || block.isLiquid()) {
                        block.setType(material, false);
                    } else {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Cools the lava around the gazebo: finds lava near the surface within LAVA_REACH, then follows it
     * outward through connected lava, turning sources to stone and flowing lava to air.
     */
    private static void coolLava(Plugin plugin, World world, int cx, int ground, int cz, Material material) {
        int reach = LAVA_REACH;
        // How far the spread through connected lava may go from the centre.
        int damReach = Math.min(reach + 16, 44);
        ArrayDeque<Block> queue = new ArrayDeque<>();
        Set<Block> seen = new HashSet<>();
        for (int x = cx - reach; x <= cx + reach; x++) {
            for (int z = cz - reach; z <= cz + reach; z++) {
                int top = world.getHighestBlockYAt(x, z, HeightMap.WORLD_SURFACE) + 1;
                int from = Math.min(top, ground) - LAVA_DEPTH;
                int to = Math.max(top, ground + 1);
                for (int y = from; y <= to; y++) {
                    Block block = world.getBlockAt(x, y, z);
                    if (block.getType() == Material.LAVA && seen.add(block)) {
                        queue.add(block);
                    }
                }
            }
        }
        int cooled = 0;
        while (!queue.isEmpty() && cooled < MAX_LAVA) {
            Block lava = queue.poll();
            boolean source = lava.getBlockData() instanceof Levelled levelled && levelled.getLevel() == 0;
            // Only sources become stone; flowing lava is removed.
            lava.setType(source ? material : Material.AIR, false);
            cooled++;
            for (BlockFace face : new BlockFace[] { BlockFace.UP, BlockFace.DOWN, BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST }) {
                Block next = lava.getRelative(face);
                if (
                    Math.abs(next.getX() - cx) <= damReach &&
                    Math.abs(next.getZ() - cz) <= damReach &&
                    next.getY() >= ground - 8 &&
                    next.getType() == Material.LAVA &&
                    seen.add(next)
                ) {
                    queue.add(next);
                }
            }
        }
        if (cooled > 0) {
            plugin.getLogger().info("Spawn Gazebo: set " + cooled + " blocks of lava near the gazebo to stone");
        }
    }

    private static boolean is(Biome biome, TypedKey<Biome> key) {
        return biome.getKey().asString().equals(key.key().asString());
    }

    private static boolean in(Biome biome, TagKey<Biome> tag) {
        Registry<Biome> registry = RegistryAccess.registryAccess().getRegistry(RegistryKey.BIOME);
        return registry.hasTag(tag) && registry.getTagValues(tag).contains(biome);
    }

    private static boolean isDry(Biome biome) {
        return (
            in(biome, BiomeTagKeys.IS_BADLANDS) ||
            in(biome, BiomeTagKeys.HAS_STRUCTURE_VILLAGE_DESERT) ||
            in(biome, BiomeTagKeys.HAS_STRUCTURE_DESERT_PYRAMID)
        );
    }

    /**
     * Picks the post wood: the log type most common within 32 blocks of spawn, sampled on a 2-block grid,
     * ties broken by name. With no logs nearby it falls back to the biome wood.
     */
    private static String pickWood(World world, int cx, int cz, Biome biome) {
        Map<String, Integer> counts = new HashMap<>();
        for (int dx = -32; dx <= 32; dx += 2) {
            for (int dz = -32; dz <= 32; dz += 2) {
                int top = world.getHighestBlockYAt(cx + dx, cz + dz, HeightMap.WORLD_SURFACE);
                for (int y = top; y > top - 24 && y > world.getMinHeight(); y--) {
                    Material material = world.getBlockAt(cx + dx, y, cz + dz).getType();
                    if (Tag.LOGS.isTagged(material)) {
                        String wood = woodOf(material);
                        if (wood != null) {
                            counts.merge(wood, 1, Integer::sum);
                        }
                    }
                }
            }
        }
        return counts
            .entrySet()
            .stream()
            .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
            .map(Map.Entry::getKey)
            .findFirst()
            .orElseGet(() -> biomeWood(biome));
    }

    private static String woodOf(Material material) {
        String key = material.getKey().getKey();
        if (key.startsWith("stripped_")) {
            key = key.substring("stripped_".length());
        }
        if (key.endsWith("_log")) {
            key = key.substring(0, key.length() - "_log".length());
        } else if (key.endsWith("_wood")) {
            key = key.substring(0, key.length() - "_wood".length());
        } else if (key.equals("bamboo_block")) {
            key = "bamboo";
        } else {
            return null;
        }
        return WOODS.contains(key) ? key : null;
    }

    /** The wood a biome is known for, used when no logs stand nearby. */
    static String biomeWood(Biome biome) {
        if (is(biome, BiomeKeys.CHERRY_GROVE)) return "cherry";
        if (is(biome, BiomeKeys.PALE_GARDEN)) return "pale_oak";
        if (is(biome, BiomeKeys.MANGROVE_SWAMP)) return "mangrove";
        if (is(biome, BiomeKeys.BAMBOO_JUNGLE)) return "bamboo";
        if (is(biome, BiomeKeys.BIRCH_FOREST) || is(biome, BiomeKeys.OLD_GROWTH_BIRCH_FOREST)) return "birch";
        if (is(biome, BiomeKeys.DARK_FOREST)) return "dark_oak";
        if (
            in(biome, BiomeTagKeys.IS_TAIGA) ||
            is(biome, BiomeKeys.SNOWY_PLAINS) ||
            is(biome, BiomeKeys.ICE_SPIKES) ||
            is(biome, BiomeKeys.SNOWY_SLOPES) ||
            is(biome, BiomeKeys.FROZEN_PEAKS) ||
            is(biome, BiomeKeys.JAGGED_PEAKS) ||
            is(biome, BiomeKeys.GROVE) ||
            is(biome, BiomeKeys.SNOWY_BEACH) ||
            is(biome, BiomeKeys.SNOWY_TAIGA)
        ) return "spruce";
        if (in(biome, BiomeTagKeys.IS_JUNGLE)) return "jungle";
        if (in(biome, BiomeTagKeys.IS_SAVANNA)) return "acacia";
        return isDry(biome) ? "jungle" : "oak";
    }

    private static float yaw(StructureRotation rotation) {
        return switch (rotation) {
            case NONE -> 0;
            case CLOCKWISE_90 -> 90;
            case CLOCKWISE_180 -> 180;
            case COUNTERCLOCKWISE_90 -> -90;
        };
    }
}
