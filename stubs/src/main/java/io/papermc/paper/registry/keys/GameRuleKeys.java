// Stand-in for Paper.
package io.papermc.paper.registry.keys;

import io.papermc.paper.registry.TypedKey;
import net.kyori.adventure.key.Key;
import org.bukkit.GameRule;

public class GameRuleKeys {
    public static final TypedKey<GameRule<?>> RESPAWN_RADIUS = new TypedKey<>(Key.key("respawn_radius"));
}
