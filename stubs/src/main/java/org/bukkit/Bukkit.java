// Stand-in for Paper.
package org.bukkit;

import java.util.List;
import org.bukkit.loot.LootTable;
import org.bukkit.structure.StructureManager;

public class Bukkit {
    private static Server server;

    public static void setServer(Server server) { Bukkit.server = server; }
    public static Server getServer() { return server; }
    public static List<World> getWorlds() { return server.getWorlds(); }
    public static LootTable getLootTable(NamespacedKey key) { return server.getLootTable(key); }
    /**
     * Gives a new manager on each call, not one held by the server.
     */
    public static StructureManager getStructureManager() { return new StructureManager(); }
}
