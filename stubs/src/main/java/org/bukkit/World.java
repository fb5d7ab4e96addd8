// Stand-in for Paper.
package org.bukkit;

import java.util.*;
import org.bukkit.block.*;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Leaves;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.plugin.Plugin;

/** Placed blocks over flat terrain: bedrock at y 0, stone, dirt, grass at 64. */
public class World {
    private String name;
    private Biome biome;
    private Map<Block, BlockData> blocks = new HashMap<>();
    private Map<Block, BlockState> chests = new HashMap<>();
    private Map<GameRule<?>, Object> rules = new HashMap<>();
    private Map<Plugin, Set<List<Integer>>> tickets = new HashMap<>();
    private List<Entity> items = new ArrayList<>();
    private PersistentDataContainer data = new PersistentDataContainer();
    private Location spawn = new Location(this, 0, 65, 0);
    private long fullTime, gameTime;
    private int top = 64; // the highest y set: column scans start there

    public World(String name, Biome biome) { this.name = name; this.biome = biome; }
    public String getName() { return name; }
    public Biome getBiome(int x, int y, int z) { return biome; }
    public int getMinHeight() { return 0; }
    public Chunk getChunkAt(int x, int z) { return new Chunk(); }
    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

    public BlockData getBlockData(int x, int y, int z) {
        BlockData placed = blocks.get(getBlockAt(x, y, z));
        // Blocks that were never placed come from fixed layers, whatever x and z are: y 0 is
        // bedrock, 1 to 60 stone, 61 to 63 dirt, 64 grass, and anything below 0 or above 64 is
        // air.
        return placed != null ? placed : (y < 0 || y > 64 ? Material.AIR : y == 0 ? Material.BEDROCK : y < 61 ? Material.STONE
            : y < 64 ? Material.DIRT : Material.GRASS_BLOCK).createBlockData();
    }

    public void setBlockData(int x, int y, int z, BlockData data) {
        Block block = getBlockAt(x, y, z);
        blocks.put(block, data);
        if (data.getMaterial() != Material.CHEST) chests.remove(block);
        else chests.computeIfAbsent(block, b -> new Chest(b, data)); // kept while it stays a chest
        top = Math.max(top, y);
    }

    public BlockState getBlockState(int x, int y, int z) {
        Block block = getBlockAt(x, y, z);
        // A chest gives back the same stored object on each call, unlike Paper, which gives a new
        // snapshot each time. Other blocks get a new state here.
        return chests.getOrDefault(block, new BlockState(block, block.getBlockData()));
    }

    /**
     * Scans down from the highest y ever set and stops at 1, so a column where nothing matches
     * gives 0. On the default terrain this gives 64.
     */
    public int getHighestBlockYAt(int x, int z, HeightMap map) {
        int y = top;
        for (Block b; y > 0; y--) {
            b = getBlockAt(x, y, z);
            if (map == HeightMap.WORLD_SURFACE ? !b.getType().isAir() : (!b.isPassable() || b.isLiquid()) && !(b.getBlockData() instanceof Leaves)) break;
        }
        return y;
    }

    public Location getSpawnLocation() { return spawn; }
    public boolean setSpawnLocation(int x, int y, int z, float yaw) { spawn = new Location(this, x, y, z, yaw, 0); return true; }
    public long getFullTime() { return fullTime; }
    public void setFullTime(long time) { fullTime = time; }
    public long getGameTime() { return gameTime; }
    public void tick(long ticks) { fullTime += ticks; gameTime += ticks; }
    public <T> boolean setGameRule(GameRule<T> rule, T value) { rules.put(rule, value); return true; }

    @SuppressWarnings("unchecked")
    public <T> T getGameRuleValue(GameRule<T> rule) { return (T) rules.get(rule); }
    public boolean addPluginChunkTicket(int x, int z, Plugin plugin) { return tickets.computeIfAbsent(plugin, p -> new HashSet<>()).add(List.of(x, z)); }
    public void removePluginChunkTickets(Plugin plugin) { tickets.remove(plugin); }
    public Collection<Plugin> getPluginChunkTickets(int x, int z) { return tickets.keySet().stream().filter(p -> tickets.get(p).contains(List.of(x, z))).toList(); }
    public PersistentDataContainer getPersistentDataContainer() { return data; }

    public Item dropItem(Location at, ItemStack item) {
        Item dropped = new Item(item, at);
        items.add(dropped);
        return dropped;
    }

    /**
     * Holds only the items made by dropItem: players are not entities of the world here.
     */
    public List<Entity> getEntities() { return items; }
    public List<Player> getPlayers() { return Bukkit.getServer().getOnlinePlayers().stream().filter(p -> p.getLocation().getWorld() == this).toList(); }
}
