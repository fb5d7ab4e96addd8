// Stand-in for Paper.
package org.bukkit;

import static org.bukkit.Material.*;

import java.util.EnumSet;

public interface Tag<T> {
    Tag<Material> WALLS = EnumSet.of(COBBLESTONE_WALL)::contains, FENCES = EnumSet.range(OAK_FENCE, BAMBOO_FENCE)::contains,
        LOGS = EnumSet.of(OAK_LOG, BIRCH_LOG)::contains, ITEMS_AXES = EnumSet.of(WOODEN_AXE)::contains,
        ITEMS_SHOVELS = EnumSet.of(WOODEN_SHOVEL)::contains, ITEMS_HOES = EnumSet.of(WOODEN_HOE)::contains,
        FLOWER_POTS = EnumSet.of(FLOWER_POT)::contains, WOODEN_STAIRS = EnumSet.of(OAK_STAIRS)::contains;

    boolean isTagged(T item);
}
