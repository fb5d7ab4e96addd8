// Stand-in for Paper.
package io.papermc.paper.registry;

import org.bukkit.GameRule;
import org.bukkit.block.Biome;

public class RegistryKey<T> {
    public static final RegistryKey<Biome> BIOME = new RegistryKey<>();
    public static final RegistryKey<GameRule<?>> GAME_RULE = new RegistryKey<>();
}
