// Stand-in for Paper.
package io.papermc.paper.registry.keys;

import io.papermc.paper.registry.TypedKey;
import net.kyori.adventure.key.Key;
import org.bukkit.block.Biome;

public final class BiomeKeys {
    public static final TypedKey<Biome> CHERRY_GROVE = create("cherry_grove"), PALE_GARDEN = create("pale_garden"),
        MANGROVE_SWAMP = create("mangrove_swamp"), BAMBOO_JUNGLE = create("bamboo_jungle"), BIRCH_FOREST = create("birch_forest"),
        OLD_GROWTH_BIRCH_FOREST = create("old_growth_birch_forest"), DARK_FOREST = create("dark_forest"),
        SNOWY_PLAINS = create("snowy_plains"), ICE_SPIKES = create("ice_spikes"), SNOWY_SLOPES = create("snowy_slopes"),
        FROZEN_PEAKS = create("frozen_peaks"), JAGGED_PEAKS = create("jagged_peaks"), GROVE = create("grove"),
        SNOWY_BEACH = create("snowy_beach"), SNOWY_TAIGA = create("snowy_taiga");

    private static TypedKey<Biome> create(String id) { return new TypedKey<>(Key.key(id)); }
}
