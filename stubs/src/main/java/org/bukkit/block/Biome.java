// Stand-in for Paper.
package org.bukkit.block;

import org.bukkit.NamespacedKey;

public record Biome(NamespacedKey getKey) {
}
