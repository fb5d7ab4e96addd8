// Stand-in for Paper.
package org.bukkit;

import static org.bukkit.Material.*;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.loot.LootTable;
import org.bukkit.plugin.PluginManager;

public class Server {
    private PluginManager plugins = new PluginManager();
    private LootTable bonus = new LootTable(NamespacedKey.minecraft("chests/spawn_bonus_chest"), STICK, OAK_LOG, BIRCH_LOG, WOODEN_AXE, BREAD);
    private List<World> worlds;
    protected List<Player> players = new ArrayList<>();

    public Server(List<World> worlds) { this.worlds = worlds; }
    public PluginManager getPluginManager() { return plugins; }
    public List<World> getWorlds() { return worlds; }
    public List<Player> getOnlinePlayers() { return players; }
    /**
     * Knows only the spawn bonus chest table, so any other key gives null, where Paper looks up
     * each vanilla table.
     */
    public LootTable getLootTable(NamespacedKey key) { return bonus.getKey().equals(key) ? bonus : null; }
}
