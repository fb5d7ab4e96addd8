/*
 * Builds the gazebo on first startup of a fresh overworld, then steers players and respawns to it.
 * The world's persistent data is the shared store. A checked flag makes building one-shot, and it
 * also holds the built box, the chest's loot key and whether the chest has been claimed. A cached
 * middle location serves the async spawn event. A plugin chunk ticket, re-taken every boot and
 * moved on rebuild, keeps that middle loaded. The guard listener and the command both read state
 * back through the package-private accessors.
 */
package com.branevia.spawngazebo.paper;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Builds a small gazebo at the world spawn of a fresh overworld, sends new players and respawns without a
 * bed or anchor there, and keeps it protected.
 *
 * <p>Generation is one-shot: a flag in the world's data records that the world has been looked at, and the
 * gazebo's box and chest loot table are stored there too.
 */
public final class SpawnGazeboPlugin extends JavaPlugin implements Listener {

    /** The gazebo's half-width, and the smallest protected radius. */
    static final int MIN_RADIUS = 7;
    /** The largest protected radius. */
    static final int MAX_RADIUS = 64;

    private NamespacedKey checkedKey; // "has the overworld been looked at"
    private NamespacedKey boxKey;     // "min/max coords of what we built" (int_array)
    private NamespacedKey claimedKey; // "the chest has been found by a new player"
    private NamespacedKey tableKey;   // "which kit this world's chest holds" (string)
    /**
     * Read by GazeboGuard on every check. Set once in onEnable.
     */
    private boolean protectGazebo = true;
    /**
     * Always within MIN_RADIUS..MAX_RADIUS after onEnable.
     */
    private int protectedRadius = 12;
    /**
     * Written on the main thread by keepLoaded and read by the async spawn-location event. The
     * field is volatile so that thread sees the latest value.
     */
    private volatile Location spawnMiddle;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        protectGazebo = getConfig().getBoolean("protectGazebo", true);
        // The value is clamped into 7..64, so a config value of 3 becomes 7 and 100 becomes 64.
        protectedRadius = Math.max(MIN_RADIUS, Math.min(MAX_RADIUS, getConfig().getInt("protectedRadius", 12)));
        checkedKey = new NamespacedKey(this, "checked");
        boxKey = new NamespacedKey(this, "box");
        claimedKey = new NamespacedKey(this, "claimed");
        tableKey = new NamespacedKey(this, "table");
        getServer().getPluginManager().registerEvents(this, this);
        // The guard gets this plugin so it can read the saved box and settings live.
        getServer().getPluginManager().registerEvents(new GazeboGuard(this), this);
        // /spawngazebo build lets operators build the gazebo where they stand.
        getLifecycleManager().registerEventHandler(io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents.COMMANDS,
            event -> event.registrar().register("spawngazebo",
                "Builds the gazebo where you stand (operators): /spawngazebo build, then confirm",
                new GazeboCommand(this)));
    }

    /** First sight of the overworld: build, then remember. Later boots only keep the gazebo loaded. */
    @EventHandler
    public void onServerLoad(org.bukkit.event.server.ServerLoadEvent event) {
        // Only act on server startup, not on reload.
        if (event.getType() != org.bukkit.event.server.ServerLoadEvent.LoadType.STARTUP) return;
        World world = overworld();
        PersistentDataContainer data = world.getPersistentDataContainer();
        // The checked flag is the one-shot marker. Its presence alone decides whether this boot
        // may try to build.
        if (data.has(checkedKey, PersistentDataType.BYTE)) {
            // Already looked at; the chunk ticket still has to be taken on every boot.
            getLogger().info("Spawn Gazebo: " + world.getName() + " was looked at before, leaving it as it is");
            keepLoaded();
            return;
        }
        // The flag is set before any build attempt. A disabled setting, a played world or a failed
        // build all still count as looked at, and are never retried on a later boot.
        data.set(checkedKey, PersistentDataType.BYTE, (byte) 1); // only ever look once
        keepLoaded();
        if (!getConfig().getBoolean("spawnGazebo", true)) {
            getLogger().info("Spawn Gazebo: spawnGazebo is off, leaving the spawn as it is");
            return;
        }
        // Game time, not day time: /time set 0 must not turn a played world into a "fresh" one.
        if (world.getGameTime() > 0) {
            getLogger().info("Spawn Gazebo: " + world.getName() + " has already been played (time "
                + world.getGameTime() + "), leaving its spawn as it is");
            return;
        }
        try {
            // The gazebo is built around the world spawn's block x and z, with the configured
            // chest loot.
            GazeboBuilder.Result built = GazeboBuilder.build(this, world,
                world.getSpawnLocation().getBlockX(), world.getSpawnLocation().getBlockZ(), kit());
            // null means nothing was built.
            if (built != null) remember(built, false);
        } catch (RuntimeException e) {
            // Never take the world down with us.
            getLogger().log(java.util.logging.Level.SEVERE, "Spawn Gazebo: couldn't build the gazebo", e);
        }
    }

    /** Records a gazebo's box, chest loot table and claim state, then moves the chunk ticket to it. Shared
     * with /spawngazebo build. */
    void remember(GazeboBuilder.Result built, boolean claimed) {
        PersistentDataContainer data = overworld().getPersistentDataContainer();
        data.set(boxKey, PersistentDataType.INTEGER_ARRAY, built.box());
        // A missing loot table is stored as an empty string. onJoin reads empty as no chest.
        data.set(tableKey, PersistentDataType.STRING, built.table() == null ? "" : built.table());
        // Passing claimed=true marks the chest as already found, so every new player gets the kit
        // handed over. Otherwise any earlier claim is cleared for the fresh chest.
        if (claimed) data.set(claimedKey, PersistentDataType.BYTE, (byte) 1); else data.remove(claimedKey);
        // Drop any old ticket before pinning the new middle.
        overworld().removePluginChunkTickets(this);
        keepLoaded();
        getLogger().info("Spawn Gazebo: built the gazebo (" + built.palette() + " " + built.wood() + ") at "
            + built.middle().getBlockX() + " " + built.middle().getBlockY() + " " + built.middle().getBlockZ()
            + (built.chest() == null ? "" : ", chest at " + built.chest().getBlockX() + " "
                + built.chest().getBlockY() + " " + built.chest().getBlockZ()));
    }

    /** The gazebo's recorded corners as min x, min y, min z, max x, max y, max z, or null. */
    int[] savedBox() {
        // This returns null until remember has stored a box.
        return overworld().getPersistentDataContainer().get(boxKey, PersistentDataType.INTEGER_ARRAY);
    }

    /** The spot in the middle of the gazebo where players are sent, facing the world spawn's yaw; null before
     * a gazebo has been built. */
    Location middle() {
        int[] box = savedBox();
        if (box == null) return null;
        World world = overworld();
        // The middle is MIN_RADIUS in from the min corner on x and z, centred on the block, and
        // six blocks above the box's min y. For a box min of (100, 64, 200) this gives (107.5, 70,
        // 207.5). The pitch is level.
        return new Location(world, box[0] + MIN_RADIUS + 0.5, box[1] + 2 * GazeboBuilder.DEPTH, box[2] + MIN_RADIUS + 0.5,
            world.getSpawnLocation().getYaw(), 0);
    }

    /** Caches the middle for the async spawn event and keeps its chunk loaded with a plugin ticket. */
    private void keepLoaded() {
        Location middle = middle();
        spawnMiddle = middle;
        // The block coordinates are shifted by 4 to get chunk coordinates. x 107 and z 207 give
        // chunk (6, 12).
        if (middle != null)
            overworld().addPluginChunkTicket(middle.getBlockX() >> 4, middle.getBlockZ() >> 4, this);
    }

    /** New players start in the gazebo. */
    @EventHandler
    public void onSpawnLocation(io.papermc.paper.event.player.AsyncPlayerSpawnLocationEvent event) {
        Location middle = spawnMiddle;
        // Only first-time players are moved. Each event gets its own copy, so later changes to the
        // location don't touch the cached one.
        if (middle != null && event.isNewPlayer()) event.setSpawnLocation(middle.clone());
    }

    /** Respawns without a bed or anchor go to the gazebo. */
    @EventHandler
    public void onRespawn(org.bukkit.event.player.PlayerRespawnEvent event) {
        // This runs on the main thread, so it reads the world data directly rather than the cache.
        Location middle = middle();
        if (middle != null && !event.isBedSpawn() && !event.isAnchorSpawn()) event.setRespawnLocation(middle);
    }

    /** Whether the gazebo is protected. */
    boolean protectGazebo() { return protectGazebo; }

    /** The radius the guard uses to mean "the gazebo". */
    int protectedRadius() { return protectedRadius; }

    /** The first new player finds the chest; every later new player has the chest's kit handed over
     * directly. */
    @EventHandler
    public void onJoin(org.bukkit.event.player.PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Returning players are never given anything here.
        if (player.hasPlayedBefore()) return; // only new players
        World world = overworld();
        PersistentDataContainer data = world.getPersistentDataContainer();
        String table = data.getOrDefault(tableKey, PersistentDataType.STRING, "");
        if (table.isEmpty()) return; // no chest, nothing to hand over
        // Once the chest is marked claimed, each further new player gets the loot table's items
        // directly. addItem returns the stacks that didn't fit, and those are dropped.
        if (data.has(claimedKey, PersistentDataType.BYTE)) {
            for (org.bukkit.inventory.ItemStack item : GazeboBuilder.kitItems(table)) {
                // Whatever doesn't fit is dropped at the player's feet.
                player.getInventory().addItem(item).values()
                    .forEach(left -> world.dropItem(player.getLocation(), left));
            }
            return;
        }
        // The first new player after a build only sets the claimed flag. That player is left to
        // find the chest in the gazebo.
        data.set(claimedKey, PersistentDataType.BYTE, (byte) 1);
    }

    /** The chest's loot: null for no chest, "starter_kit" for this plugin's own kit, the vanilla bonus chest
     * table for "bonus_chest", or any loot table key the server knows. An unknown key logs a warning and
     * falls back to the starter kit. */
    String kit() {
        if (!getConfig().getBoolean("starterChest", true)) return null;
        // The value is trimmed and lower-cased first, so " Bonus_Chest " matches "bonus_chest".
        String value = getConfig().getString("chestLoot", GazeboBuilder.STARTER_KIT).trim().toLowerCase(java.util.Locale.ROOT);
        if (value.isEmpty() || value.equals(GazeboBuilder.STARTER_KIT)) return GazeboBuilder.STARTER_KIT;
        if (value.equals(GazeboBuilder.BONUS_CHEST)) return GazeboBuilder.BONUS_CHEST_TABLE;
        // fromString gives null for text that isn't a valid key. getLootTable gives null for a key
        // the server doesn't know. Either way it falls through to the warning.
        if (NamespacedKey.fromString(value) != null
            && Bukkit.getLootTable(NamespacedKey.fromString(value)) != null) return value;
        getLogger().warning("Spawn Gazebo: chestLoot \"" + value + "\" isn't a loot table this server knows, using the starter kit");
        return GazeboBuilder.STARTER_KIT;
    }

    static World overworld() {
        // The first world in the server's world list is treated as the overworld everywhere in the
        // plugin and the guard.
        return Bukkit.getWorlds().get(0);
    }
}
