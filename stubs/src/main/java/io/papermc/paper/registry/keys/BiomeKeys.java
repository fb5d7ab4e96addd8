// Stand-in for Paper.
package io.papermc.paper.registry.keys;

import io.papermc.paper.registry.TypedKey;
import net.kyori.adventure.key.Key;
import org.bukkit.block.Biome;

public class BiomeKeys {
    public static final TypedKey<Biome> CHERRY_GROVE = key("cherry_grove"), PALE_GARDEN = key("pale_garden"),
        MANGROVE_SWAMP = key("mangrove_swamp"), BAMBOO_JUNGLE = key("bamboo_jungle"), BIRCH_FOREST = key("birch_forest"),
        OLD_GROWTH_BIRCH_FOREST = key("old_growth_birch_forest"), DARK_FOREST = key("dark_forest"),
        SNOWY_PLAINS = key("snowy_plains"), ICE_SPIKES = key("ice_spikes"), SNOWY_SLOPES = key("snowy_slopes"),
        FROZEN_PEAKS = key("frozen_peaks"), JAGGED_PEAKS = key("jagged_peaks"), GROVE = key("grove"),
        SNOWY_BEACH = key("snowy_beach"), SNOWY_TAIGA = key("snowy_taiga");

    /**
     * No registry is kept, unlike Paper's keys, which also name the biome registry.
     */
    private static TypedKey<Biome> key(String id) { return new TypedKey<>(Key.key(id)); }
}
