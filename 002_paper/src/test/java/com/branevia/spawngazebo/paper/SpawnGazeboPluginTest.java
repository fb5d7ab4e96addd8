/*
 * Exercises the Spawn Gazebo plugin through PaperServer from the start package. start makes a
 * fresh overworld of one biome, and restart writes config.yml, clears the captured log and makes a
 * new PaperServer; the tests then check what the plugin did to the world in w. The plugin's log
 * messages reach LOG through a filter on its logger, so logged can search them. Small helpers read
 * blocks, fire events through the plugin manager, join players and find the chest from the spawn's
 * yaw.
 */
package com.branevia.spawngazebo.paper;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.Levelled;
import org.bukkit.block.data.type.Leaves;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;
import start.PaperServer;

/** The plugin's jobs and the rules they rest on, driven through the Paper stand-in's start and its own members. */
class SpawnGazeboPluginTest {
    /**
     * Filled by the logger filter and emptied by each restart, so logged only sees lines from the
     * latest server start.
     */
    static final List<String> LOG = new ArrayList<>();
    /**
     * Kept in a static field so the filtered logger stays reachable: java.util.logging holds
     * loggers only weakly, and a collected one would come back without the filter.
     */
    static final Logger LOGGER = Logger.getLogger("SpawnGazebo");

    static {
        // ArrayList.add always returns true, so the filter passes every record on after noting its
        // message.
        LOGGER.setFilter(r -> LOG.add(r.getMessage()));
        // Set once for the class before any server exists; restart writes the config under this
        // folder.
        PaperServer.plugins = Path.of("target/plugins");
    }

    /**
     * Replaced by each restart, so cancels and join always go to the latest server.
     */
    PaperServer s;
    /**
     * Set by start or directly by a test; restart leaves it alone, so a restarted server works on
     * the same world.
     */
    World w;

    /** A fresh overworld of this biome, started with this config.yml ("" for the plugin's own). */
    void start(String biome, String config) throws Exception {
        w = PaperServer.fresh(biome);
        restart(config);
    }

    void restart(String config) throws Exception {
        Path file = PaperServer.plugins.resolve("SpawnGazebo/config.yml");
        // The old file is deleted first, so with an empty config no earlier test's file is left
        // and the plugin uses its own.
        Files.deleteIfExists(file);
        // createDirectories makes the plugin folder on the first write and does nothing if it
        // already exists.
        if (!config.isEmpty()) Files.writeString(Files.createDirectories(file.getParent()).resolve("config.yml"), config);
        // Cleared before the new server exists, so its start-up lines are the only ones logged
        // finds.
        LOG.clear();
        s = new PaperServer();
    }

    boolean logged(String text) { return LOG.stream().anyMatch(line -> line.contains(text)); }

    Block b(int x, int y, int z) { return w.getBlockAt(x, y, z); }

    Material type(int x, int y, int z) { return b(x, y, z).getType(); }

    /**
     * The result is whether the event is cancelled after every listener has run; for explosions,
     * which trim a list instead, callers check the list.
     */
    boolean cancels(Event event) {
        s.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    Player join(boolean op) {
        Player player = new Player();
        player.setOp(op);
        s.join(player);
        return player;
    }

    /**
     * This throws if the player has no messages yet, since index -1 is asked for.
     */
    String last(Player player) { return player.messages.get(player.messages.size() - 1); }

    /** Where the chest is: 5 north of the middle in the template, turned as the spawn's yaw tells. */
    Block chest() {
        // Worked example: yaw 0 puts the chest at x 0, z -5; yaw 90 gives sin 1 and cos 0, so x 5,
        // z 0; yaw 180 gives x 0, z 5.
        double turn = Math.toRadians(w.getSpawnLocation().getYaw());
        // Math.round absorbs the tiny errors of sin and cos at quarter turns, so each yaw lands on
        // a whole block; the height is always 67.
        return b((int) Math.round(5 * Math.sin(turn)), 67, (int) -Math.round(5 * Math.cos(turn)));
    }

    Chest chestState() { return (Chest) chest().getState(); }

    /**
     * Keys in the plugin's namespace; the tests read box, table and claimed from the world's data
     * container.
     */
    NamespacedKey key(String name) { return NamespacedKey.fromString("spawngazebo:" + name); }

    @Test
    void firstStartBuildsTheGazeboAroundTheSpawn() throws Exception {
        // The world is made directly and blocks are set before restart, so the plugin's first
        // start finds them already in place.
        w = PaperServer.fresh("plains");
        b(12, 69, 10).setType(Material.BIRCH_LOG, false); // a tree: its log makes the wood birch, its leaf stays
        b(12, 70, 10).setType(Material.OAK_LEAVES, false);
        b(12, 70, 0).setType(Material.OAK_LEAVES, false); // left hanging
        Leaves placed = (Leaves) Material.OAK_LEAVES.createBlockData();
        placed.setPersistent(true);
        b(-12, 70, 0).setBlockData(placed, false); // placed by a player: stays
        b(0, 70, 0).setType(Material.OAK_LEAVES, false); // over the spawn: not the ground
        b(3, 75, 3).setType(Material.STONE, false);
        b(3, 63, 3).setType(Material.AIR, false); // a hole under the floor
        // Source lava and level-3 flowing lava sit side by side; the build turns the source into
        // stone and the flowing one into air.
        b(10, 64, 0).setType(Material.LAVA, false);
        Levelled flowing = (Levelled) Material.LAVA.createBlockData();
        flowing.setLevel(3);
        b(11, 64, 0).setBlockData(flowing, false);
        // restart rather than start, because start would make a new world and lose the blocks just
        // set.
        restart("");
        assertEquals(List.of(Material.STONE, Material.STONE), List.of(type(7, 65, -7), type(7, 66, -7))); // the base up to the floor
        // In order: the stone above is cleared, the leaf over the spawn and the hanging leaf go,
        // the tree's leaf and the placed leaf stay, and the hole under the floor becomes
        // cobblestone.
        assertEquals(List.of(Material.AIR, Material.AIR, Material.AIR, Material.OAK_LEAVES, Material.OAK_LEAVES, Material.COBBLESTONE, Material.STONE, Material.AIR),
            List.of(type(3, 75, 3), type(0, 70, 0), type(12, 70, 0), type(12, 70, 10), type(-12, 70, 0), type(3, 63, 3), type(10, 64, 0), type(11, 64, 0)));
        // The spawn block is 0 67 0, one above the floor at y 66.
        assertEquals(List.of(0, 67, 0), List.of(w.getSpawnLocation().getBlockX(), w.getSpawnLocation().getBlockY(), w.getSpawnLocation().getBlockZ()));
        // The respawn radius game rule is read through Paper's registry and must be 0, so players
        // appear on the spawn block rather than scattered around it.
        assertEquals(0, w.getGameRuleValue(io.papermc.paper.registry.RegistryAccess.registryAccess()
            .getRegistry(io.papermc.paper.registry.RegistryKey.GAME_RULE).getOrThrow(io.papermc.paper.registry.keys.GameRuleKeys.RESPAWN_RADIUS)));
        assertTrue(chestState().getBlockInventory().contains(Material.TORCH, 16));
        // Stored as min x, y, z then max x, y, z: x and z run -7..7, and y 61..79 is 5 below and
        // 13 above the floor.
        assertArrayEquals(new int[] {-7, 61, -7, 7, 79, 7}, w.getPersistentDataContainer().get(key("box"), PersistentDataType.INTEGER_ARRAY));
        assertEquals("starter_kit", w.getPersistentDataContainer().get(key("table"), PersistentDataType.STRING));
        // The plugin is the only holder of a ticket on chunk 0, 0, the chunk with the spawn.
        assertEquals(List.of(s.plugin), w.getPluginChunkTickets(0, 0));
        // The chest's x and z come from chest(), so the expected line holds for whichever rotation
        // was picked.
        assertTrue(logged("Spawn Gazebo: built the gazebo (stone birch) at 0 67 0, chest at " + chest().getX() + " 67 " + chest().getZ()));
        // Badlands and desert get the sand palette and, with no trees near, their biome's wood.
        for (String biome : List.of("desert", "badlands")) {
            start(biome, "");
            assertEquals(Material.SANDSTONE, type(0, 66, 0));
            assertTrue(logged("(sand jungle)"));
        }
        // Every rotation puts the chest where the turned template has it.
        Set<Float> yaws = new HashSet<>();
        // The plugin picks the yaw, so fresh starts repeat until four different yaws have been
        // seen, checking the chest each time.
        while (yaws.size() < 4) {
            start("plains", "");
            assertEquals(Material.CHEST, chest().getType());
            yaws.add(w.getSpawnLocation().getYaw());
        }
    }

    @Test
    void buildingIsOneShot() throws Exception {
        start("plains", "");
        // Stopping and starting again on the same world gives the looked-at-before line, and the
        // chunk ticket is held again.
        s.stop();
        restart("");
        assertTrue(logged("Spawn Gazebo: world was looked at before"));
        assertEquals(List.of(s.plugin), w.getPluginChunkTickets(0, 0));
        w = PaperServer.fresh("plains");
        w.tick(100);
        // Even with the full time set back to 0, the log reports 100, so the played check reads a
        // value that the ticks advanced and setFullTime leaves alone.
        w.setFullTime(0);
        restart("");
        assertTrue(logged("Spawn Gazebo: world has already been played (time 100)"));
        assertEquals(Material.AIR, type(0, 66, 0));
        // With spawnGazebo false, a fresh world gets no gazebo and the floor stays air.
        start("plains", "spawnGazebo: false");
        assertTrue(logged("Spawn Gazebo: spawnGazebo is off"));
        assertEquals(Material.AIR, type(0, 66, 0));
    }

    @Test
    void newPlayersAndRespawnsWithoutBedLandInTheGazebo() throws Exception {
        start("plains", "");
        Player player = join(false);
        // middle is the centre of the spawn block, 0.5 in from its corner and facing the spawn's
        // yaw; bed is a spot away from the gazebo.
        Location middle = new Location(w, 0.5, 67, 0.5, w.getSpawnLocation().getYaw(), 0), bed = new Location(w, 40, 65, 40);
        assertEquals(middle, player.getLocation());
        s.respawn(player, bed);
        assertEquals(bed, player.getLocation());
        // A respawn with no bed location (null) goes back to the middle.
        s.respawn(player, null);
        assertEquals(middle, player.getLocation());
        player.teleport(bed);
        s.join(player); // returning: stays where they left
        assertEquals(bed, player.getLocation());
    }

    @Test
    void firstNewPlayerFindsTheChestLaterOnesGetTheKit() throws Exception {
        start("plains", "");
        // The first joiner gets nothing, because the chest is theirs; the second joiner gets the
        // kit straight into the inventory.
        assertTrue(join(false).getInventory().isEmpty());
        assertTrue(join(false).getInventory().contains(Material.TORCH, 16));
        Player full = new Player();
        // 36 stacks of 64 stone fill the whole main inventory, so nothing from the kit fits.
        for (int i = 0; i < 36; i++) full.getInventory().addItem(new ItemStack(Material.STONE, 64));
        s.join(full);
        // The kit is then dropped as item entities in this order, all at the player's feet.
        assertEquals(List.of(Material.WHITE_BED, Material.TORCH, Material.BREAD, Material.OAK_SAPLING, Material.BUNDLE),
            w.getEntities().stream().map(e -> ((Item) e).getItemStack().getType()).toList());
        assertTrue(w.getEntities().stream().allMatch(e -> e.getLocation().equals(full.getLocation())));
    }

    @Test
    void guardStopsChangesInsideTheArea() throws Exception {
        start("plains", "");
        Player player = new Player(), creative = new Player();
        creative.setGameMode(GameMode.CREATIVE);
        // in lies inside the protected area, and out lies just past it at x 13.
        Block in = b(10, 65, 10), out = b(13, 65, 0);
        assertTrue(cancels(new BlockBreakEvent(in, player)));
        assertFalse(cancels(new BlockBreakEvent(in, creative)));
        // A decorated pot inside the area can still be broken.
        b(9, 65, 9).setType(Material.DECORATED_POT, false);
        assertFalse(cancels(new BlockBreakEvent(b(9, 65, 9), player)));
        assertTrue(cancels(new BlockPlaceEvent(in, player)));
        // A multi-place is cancelled when any of its blocks is inside, even when the first one is
        // outside.
        assertTrue(cancels(new BlockMultiPlaceEvent(List.of(out.getState(), in.getState()), player)));
        assertTrue(cancels(new PlayerBucketEmptyEvent(player, in)));
        Directional facing = (Directional) Material.DISPENSER.createBlockData();
        facing.setFacing(BlockFace.WEST);
        // The dispenser at x 13 faces west, into x 12 inside the area, so dispensing water is
        // cancelled and a stick is not.
        out.setBlockData(facing, false);
        assertTrue(cancels(new BlockDispenseEvent(out, new ItemStack(Material.WATER_BUCKET))));
        assertFalse(cancels(new BlockDispenseEvent(out, new ItemStack(Material.STICK))));
        for (Material clicked : List.of(Material.GRASS_BLOCK, Material.CHEST, Material.FLOWER_POT, Material.OAK_STAIRS)) {
            b(8, 65, 8).setType(clicked, false);
            PlayerInteractEvent use = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new ItemStack(Material.WOODEN_AXE), b(8, 65, 8));
            cancels(use);
            // Only grass gets both the block use and the item use denied; the chest, the flower
            // pot and the stairs keep at least one of the two.
            assertEquals(clicked == Material.GRASS_BLOCK, use.useInteractedBlock() == Event.Result.DENY && use.useItemInHand() == Event.Result.DENY);
        }
        // A piston at x 13 pushing west is cancelled; a retract that moves no blocks is not, but
        // pulling the block at x 13 from x 15 is.
        assertTrue(cancels(new BlockPistonExtendEvent(out, List.of(), BlockFace.WEST)));
        assertFalse(cancels(new BlockPistonRetractEvent(out, List.of(), BlockFace.WEST)));
        assertTrue(cancels(new BlockPistonRetractEvent(b(15, 65, 0), List.of(b(13, 65, 0)), BlockFace.WEST)));
        // Explosions are not cancelled but lose their blocks inside the area; each event gets its
        // own list, so both trims show.
        List<Block> blast = new ArrayList<>(List.of(in, out)), blockBlast = new ArrayList<>(blast);
        cancels(new EntityExplodeEvent(blast));
        cancels(new BlockExplodeEvent(out, blockBlast));
        assertEquals(List.of(List.of(out), List.of(out)), List.of(blast, blockBlast));
        assertTrue(cancels(new BlockBurnEvent(in)));
        // Ignition with no player is cancelled, while a creative player's ignition is not.
        assertTrue(cancels(new BlockIgniteEvent(in, null)));
        assertFalse(cancels(new BlockIgniteEvent(in, creative)));
    }

    @Test
    void guardKeepsToItsAreaAndSetting() throws Exception {
        start("plains", "");
        Player player = new Player();
        // Radius 12 widens the box (x and z -7..7) by 5; its height stays y 61..79.
        assertTrue(cancels(new BlockBreakEvent(b(12, 61, -12), player)));
        assertTrue(cancels(new BlockBreakEvent(b(-12, 79, 12), player)));
        // Each block lies just past an edge (x 13, z -13, y 60, y 80) or in a world named nether,
        // so none is guarded.
        for (Block edge : List.of(b(13, 65, 0), b(0, 65, -13), b(0, 60, 0), b(0, 80, 0), new World("nether", w.getBiome(0, 0, 0)).getBlockAt(0, 66, 0)))
            assertFalse(cancels(new BlockBreakEvent(edge, player)));
        PlayerInteractEvent hit = new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, new ItemStack(Material.WOODEN_HOE), b(0, 66, 0));
        cancels(hit);
        // A left click with a hoe keeps its item use at DEFAULT.
        assertEquals(Event.Result.DEFAULT, hit.useItemInHand());
        // A blast someone else cancelled is left as it was (ignoreCancelled).
        EntityExplodeEvent blast = new EntityExplodeEvent(new ArrayList<>(List.of(b(0, 66, 0))));
        blast.setCancelled(true);
        cancels(blast);
        assertEquals(1, blast.blockList().size());
        // With protectGazebo false, even the floor under the spawn can be broken.
        restart("protectGazebo: false");
        assertFalse(cancels(new BlockBreakEvent(b(0, 66, 0), player)));
    }

    @Test
    void buildCommandAsksThenBuildsOnConfirm() throws Exception {
        start("plains", "");
        Player op = join(true), other = join(false);
        // When the last argument is true, run returns the words offered next; a non-op is offered
        // none and gets the unknown-command message.
        assertEquals(List.of(), s.run(other, "spawngazebo ", true));
        s.run(other, "/spawngazebo build", false);
        assertEquals("Unknown or incomplete command: spawngazebo", last(other));
        assertEquals(List.of("build"), s.run(op, "spawngazebo ", true));
        assertEquals(List.of("confirm"), s.run(op, "spawngazebo build ", true));
        s.run(op, "spawngazebo", false);
        assertTrue(last(op).startsWith("Usage: /spawngazebo build"));
        s.run(op, "spawngazebo build", false); // standing in the gazebo
        assertTrue(last(op).startsWith("There's already a gazebo here (near 0, 0)"));
        op.teleport(new Location(w, 40, 65, 40));
        // Away from the gazebo, confirm without a fresh request finds nothing to confirm.
        s.run(op, "spawngazebo build confirm", false);
        assertTrue(last(op).startsWith("Nothing to confirm"));
        s.run(op, "spawngazebo build", false);
        // A request made 601 ticks earlier no longer stands.
        w.tick(601);
        s.run(op, "spawngazebo build confirm", false);
        assertTrue(last(op).startsWith("Nothing to confirm"));
        other.teleport(new Location(w, 41, 65, 41));
        s.run(op, "spawngazebo build", false);
        assertTrue(op.messages.contains("The old gazebo near 0, 0 stays standing, but is no longer protected."));
        s.run(op, "spawngazebo build confirm", false);
        assertEquals("Built the gazebo; the world spawn is now in it (40, 67, 40).", last(op));
        // The other player, standing inside the new area, is moved to its middle at 40.5 67 40.5.
        assertEquals(new Location(w, 40.5, 67, 40.5, w.getSpawnLocation().getYaw(), 0), other.getLocation());
        assertTrue(w.getPersistentDataContainer().has(key("claimed"), PersistentDataType.BYTE));
        assertFalse(cancels(new BlockBreakEvent(b(0, 66, 0), other)));
        // The old gazebo's copper roof, or a lightning rod, still keeps a new one away.
        b(100, 65, 100).setType(Material.LIGHTNING_ROD, false);
        // Each row is x, z and the number the message shows: at 3, 3 the old roof is found near 0,
        // 0, and at 103, 100 the lightning rod near 100, 100.
        for (int[] at : new int[][] {{3, 3, 0}, {103, 100, 100}}) {
            op.teleport(new Location(w, at[0], 65, at[1]));
            s.run(op, "spawngazebo build", false);
            assertTrue(last(op).startsWith("There's already a gazebo here (near " + at[2] + ", " + at[2] + ")"));
        }
        // A world named nether is refused.
        op.teleport(new Location(new World("nether", w.getBiome(0, 0, 0)), 0, 65, 0));
        s.run(op, "spawngazebo build", false);
        assertEquals("The gazebo can only be built in the Overworld.", last(op));
    }

    @Test
    void settingsClampTheRadiusAndPickTheChest() throws Exception {
        Player player = new Player();
        start("plains", "protectedRadius: 3"); // 7: just the box
        assertTrue(cancels(new BlockBreakEvent(b(7, 65, 0), player)));
        assertFalse(cancels(new BlockBreakEvent(b(8, 65, 0), player)));
        restart("protectedRadius: 100"); // 64: the box and 57 around it
        assertTrue(cancels(new BlockBreakEvent(b(64, 65, 0), player)));
        assertFalse(cancels(new BlockBreakEvent(b(65, 65, 0), player)));
        // Both the short name and the full id give the chest the vanilla spawn bonus chest table.
        for (String loot : List.of("bonus_chest", "minecraft:chests/spawn_bonus_chest")) {
            start("plains", "chestLoot: " + loot);
            assertEquals("minecraft:chests/spawn_bonus_chest", chestState().getLootTable().getKey().asString());
        }
        // The first joiner gets nothing, so the second joiner is the one checked for items rolled
        // from that table.
        join(false);
        assertFalse(join(false).getInventory().isEmpty()); // a roll of the table
        // An id the server does not know falls back to the starter kit, with a log line that names
        // the value.
        start("plains", "chestLoot: nothing:here");
        assertTrue(logged("Spawn Gazebo: chestLoot \"nothing:here\" isn't a loot table this server knows, using the starter kit"));
        assertTrue(chestState().getBlockInventory().contains(Material.TORCH, 16));
        // With starterChest false, the chest spot holds oak fence, and later joiners get nothing.
        start("plains", "starterChest: false");
        assertEquals(Material.OAK_FENCE, chest().getType()); // the railing goes on
        join(false);
        assertTrue(join(false).getInventory().isEmpty());
    }
}
