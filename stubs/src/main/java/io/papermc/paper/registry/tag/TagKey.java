// Stand-in for Paper.
package io.papermc.paper.registry.tag;

import net.kyori.adventure.key.Key;

public record TagKey<T>(Key key) {
}
