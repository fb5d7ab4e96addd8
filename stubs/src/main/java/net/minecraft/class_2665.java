// Stand-in for Minecraft.
package net.minecraft;

import java.util.*;

public class class_2665 extends class_2248 {
    class_2665(class_2960 id) { super(id); }

    /** Extends the piston at pos, pushing up to 12 blocks; false, moving nothing, if one can't move. */
    public boolean push(class_1937 world, class_2338 pos, class_2350 dir) {
        List<class_2338> line = new ArrayList<>();
        for (class_2338 p = pos.method_10093(dir); !world.method_8320(p).method_26215(); p = p.method_10093(dir)) {
            if (line.size() == 12 || !method_11484(world.method_8320(p), world, p, dir, true, dir)) return false;
            line.add(p);
        }
        for (int i = line.size() - 1; i >= 0; i--) {
            world.method_8652(line.get(i).method_10093(dir), world.method_8320(line.get(i)), 3);
        }
        world.method_8652(pos.method_10093(dir), class_2246.get("piston_head").method_9564(), 3);
        return true;
    }

    /**
     * Refuses only bedrock, obsidian and block-entity blocks, ignoring the last three arguments;
     * Minecraft also checks each block's push behaviour.
     */
    private static boolean method_11484(class_2680 state, class_1937 world, class_2338 pos, class_2350 direction, boolean canBreak, class_2350 pistonDir) {
        return !state.path().matches("bedrock|obsidian") && world.method_8321(pos) == null;
    }
}
