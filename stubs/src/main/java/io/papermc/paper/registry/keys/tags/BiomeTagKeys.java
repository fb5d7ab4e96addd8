// Stand-in for Paper.
package io.papermc.paper.registry.keys.tags;

import io.papermc.paper.registry.tag.TagKey;
import net.kyori.adventure.key.Key;
import org.bukkit.block.Biome;

public final class BiomeTagKeys {
    public static final TagKey<Biome> IS_BADLANDS = create("is_badlands"), IS_TAIGA = create("is_taiga"), IS_JUNGLE = create("is_jungle"),
        IS_SAVANNA = create("is_savanna"), HAS_STRUCTURE_VILLAGE_DESERT = create("has_structure/village_desert"),
        HAS_STRUCTURE_DESERT_PYRAMID = create("has_structure/desert_pyramid");

    private static TagKey<Biome> create(String id) { return new TagKey<>(Key.key(id)); }
}
