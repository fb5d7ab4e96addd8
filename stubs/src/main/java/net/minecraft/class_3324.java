// Stand-in for Minecraft.
package net.minecraft;

import java.util.*;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    final List<class_3222> players = new ArrayList<>();
    final MinecraftServer server;

    public class_3324(MinecraftServer server) { this.server = server; }
    public List<class_3222> method_14571() { return players; }

    /** A player joins at the overworld's spawn, with a permission level and the channels its client has. */
    public class_3222 join(int level, Set<class_2960> channels) {
        class_3218 world = server.method_30002();
        class_3222 player = new class_3222(world, level, channels);
        class_2338 spawn = world.method_43126();
        player.method_20620(spawn.x + 0.5, spawn.y, spawn.z + 0.5);
        players.add(player);
        return player;
    }
}
