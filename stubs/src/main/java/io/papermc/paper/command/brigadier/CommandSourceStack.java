// Stand-in for Paper.
package io.papermc.paper.command.brigadier;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;

public record CommandSourceStack(CommandSender sender) {
    public CommandSender getSender() { return sender; }
    public Entity getExecutor() { return sender instanceof Entity e ? e : null; }
    public Location getLocation() { return sender instanceof Entity e ? e.getLocation() : Bukkit.getWorlds().get(0).getSpawnLocation(); }
}
