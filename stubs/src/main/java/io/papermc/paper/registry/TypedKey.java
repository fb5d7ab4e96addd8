// Stand-in for Paper.
package io.papermc.paper.registry;

import net.kyori.adventure.key.Key;

public record TypedKey<T>(Key key) {
}
