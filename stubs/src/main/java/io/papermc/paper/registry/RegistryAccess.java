// Stand-in for Paper.
package io.papermc.paper.registry;

import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Biome;

public class RegistryAccess {
    private static final RegistryAccess ACCESS = new RegistryAccess();
    private Registry<Biome> biomes = new Registry<>(new HashMap<>(), new HashMap<>());
    private Registry<GameRule<?>> rules = new Registry<>(Map.of("minecraft:respawn_radius", new GameRule<>()), Map.of());

    /**
     * Only these six biomes and their listed tags exist in this stub, while Paper's registry holds
     * every biome of the game.
     */
    private RegistryAccess() {
        // Each biome and the tags it is in.
        for (String line : ("plains,desert has_structure/village_desert has_structure/desert_pyramid,badlands is_badlands,"
            + "taiga is_taiga,jungle is_jungle,savanna is_savanna").split(",")) {
            String[] ids = ("minecraft:" + line.replace(" ", " minecraft:")).split(" ");
            Biome biome = new Biome(NamespacedKey.fromString(ids[0]));
            biomes.values().put(ids[0], biome);
            for (int i = 1; i < ids.length; i++) biomes.tags().computeIfAbsent(ids[i], t -> new HashSet<>()).add(biome);
        }
    }

    public static RegistryAccess registryAccess() { return ACCESS; }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> getRegistry(RegistryKey<T> key) { return (Registry<T>) (key == RegistryKey.BIOME ? biomes : rules); }
}
