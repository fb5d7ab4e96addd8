// Stand-in for Paper.
package io.papermc.paper.registry;

import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Biome;

/** A few biomes with the tags the plugin asks about, and the game rules. */
public final class RegistryAccess {
    private static final RegistryAccess ACCESS = new RegistryAccess();
    private final Map<String, Biome> all = new HashMap<>();
    private final Map<String, Set<Biome>> tags = new HashMap<>();
    private final Registry<Biome> biomes = new Registry<>(all, tags);
    private final Registry<GameRule<?>> rules = new Registry<>(Map.of("minecraft:respawn_radius", new GameRule<>(10)), Map.of());

    private RegistryAccess() {
        // Each biome, then the tags it is in.
        for (String line : ("plains,desert has_structure/village_desert has_structure/desert_pyramid,badlands is_badlands,"
            + "taiga is_taiga,jungle is_jungle,savanna is_savanna").split(",")) {
            String[] ids = line.split(" ");
            Biome biome = new Biome(NamespacedKey.minecraft(ids[0]));
            all.put("minecraft:" + ids[0], biome);
            for (int i = 1; i < ids.length; i++) tags.computeIfAbsent("minecraft:" + ids[i], t -> new HashSet<>()).add(biome);
        }
    }

    public static RegistryAccess registryAccess() { return ACCESS; }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> getRegistry(RegistryKey<T> key) { return (Registry<T>) (key == RegistryKey.BIOME ? biomes : rules); }
}
