// Stand-in for Paper.
package org.bukkit;

import java.util.Locale;
import org.bukkit.block.data.*;
import org.bukkit.block.data.type.Leaves;

public enum Material {
    AIR, BEDROCK, STONE, DIRT, GRASS_BLOCK, SANDSTONE, COBBLESTONE, COBBLESTONE_WALL, WATER, LAVA, CHEST, DISPENSER,
    CUT_COPPER, LIGHTNING_ROD, FLOWER_POT, OAK_STAIRS, DECORATED_POT, OAK_LEAVES, OAK_LOG, BIRCH_LOG, OAK_FENCE,
    SPRUCE_FENCE, BIRCH_FENCE, JUNGLE_FENCE, ACACIA_FENCE, DARK_OAK_FENCE, MANGROVE_FENCE, CHERRY_FENCE, PALE_OAK_FENCE,
    BAMBOO_FENCE, WHITE_BED, TORCH, BREAD, STICK, OAK_SAPLING, BUNDLE, WATER_BUCKET, LAVA_BUCKET,
    POWDER_SNOW_BUCKET, WOODEN_AXE, WOODEN_SHOVEL, WOODEN_HOE;

    public NamespacedKey getKey() { return NamespacedKey.minecraft(name().toLowerCase(Locale.ROOT)); }
    public boolean isAir() { return this == AIR; }

    /**
     * Accepts only lowercase ids such as stone or minecraft:stone. Unlike Paper, the enum name
     * STONE gives null here.
     */
    public static Material matchMaterial(String id) {
        for (Material type : values()) if (type.getKey().equals(NamespacedKey.fromString(id))) return type;
        return null;
    }

    public BlockData createBlockData() {
        if (name().endsWith("_LEAVES")) return new Leaves(this);
        if (this == WATER || this == LAVA) return new Levelled(this);
        return this == CHEST || this == DISPENSER ? new Directional(this) : new BlockData(this);
    }
}
