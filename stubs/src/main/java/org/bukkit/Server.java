// Stand-in for Paper.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.loot.LootTable;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final PluginManager plugins = new PluginManager();
    private final LootTable bonus = new LootTable(NamespacedKey.minecraft("chests/spawn_bonus_chest"),
        Material.STICK, Material.OAK_PLANKS, Material.OAK_LOG, Material.BIRCH_LOG, Material.WOODEN_AXE, Material.APPLE, Material.BREAD);
    private final List<World> worlds;
    protected final List<Player> players = new ArrayList<>();

    public Server(List<World> worlds) { this.worlds = worlds; }
    public PluginManager getPluginManager() { return plugins; }
    public List<World> getWorlds() { return worlds; }
    public List<Player> getOnlinePlayers() { return players; }
    public LootTable getLootTable(NamespacedKey key) { return bonus.getKey().equals(key) ? bonus : null; }
}
