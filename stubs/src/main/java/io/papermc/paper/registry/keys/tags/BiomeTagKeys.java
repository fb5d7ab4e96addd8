// Stand-in for Paper.
package io.papermc.paper.registry.keys.tags;

import io.papermc.paper.registry.tag.TagKey;
import net.kyori.adventure.key.Key;
import org.bukkit.block.Biome;

public class BiomeTagKeys {
    public static final TagKey<Biome> IS_BADLANDS = key("is_badlands"), IS_TAIGA = key("is_taiga"), IS_JUNGLE = key("is_jungle"),
        IS_SAVANNA = key("is_savanna"), HAS_STRUCTURE_VILLAGE_DESERT = key("has_structure/village_desert"),
        HAS_STRUCTURE_DESERT_PYRAMID = key("has_structure/desert_pyramid");

    /**
     * No registry is kept, unlike Paper's TagKey, which holds one.
     */
    private static TagKey<Biome> key(String id) { return new TagKey<>(Key.key(id)); }
}
