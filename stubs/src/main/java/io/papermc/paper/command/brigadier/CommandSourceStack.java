// Stand-in for Paper.
package io.papermc.paper.command.brigadier;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;

public record CommandSourceStack(CommandSender getSender) {
    /**
     * Here the executor is the sender whenever the sender is an entity; in Paper it can differ, as
     * after execute as.
     */
    public Entity getExecutor() { return getSender instanceof Entity e ? e : null; }
    public Location getLocation() { return getSender instanceof Entity e ? e.getLocation() : Bukkit.getWorlds().get(0).getSpawnLocation(); }
}
