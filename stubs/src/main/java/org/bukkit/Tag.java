// Stand-in for Paper.
package org.bukkit;

import static org.bukkit.Material.*;

import java.util.EnumSet;

public interface Tag<T> {
    /**
     * Each tag holds only a few materials, far fewer than the game's own tags.
     */
    Tag<Material> WALLS = COBBLESTONE_WALL::equals, FENCES = EnumSet.range(OAK_FENCE, BAMBOO_FENCE)::contains,
        LOGS = EnumSet.of(OAK_LOG, BIRCH_LOG)::contains, ITEMS_AXES = WOODEN_AXE::equals,
        ITEMS_SHOVELS = WOODEN_SHOVEL::equals, ITEMS_HOES = WOODEN_HOE::equals,
        FLOWER_POTS = FLOWER_POT::equals, WOODEN_STAIRS = OAK_STAIRS::equals;

    boolean isTagged(T item);
}
