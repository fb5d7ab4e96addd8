// Stand-in for Paper.
package org.bukkit;

import io.papermc.paper.registry.TypedKey;
import io.papermc.paper.registry.tag.TagKey;
import java.util.*;

public record Registry<T>(Map<String, T> values, Map<String, Set<T>> tags) {
    /**
     * An unknown key throws NullPointerException, where Paper throws NoSuchElementException.
     */
    public T getOrThrow(TypedKey<T> key) { return Objects.requireNonNull(values.get(key.key().asString())); }
    public boolean hasTag(TagKey<T> tag) { return tags.containsKey(tag.key().asString()); }
    public Collection<T> getTagValues(TagKey<T> tag) { return tags.get(tag.key().asString()); }
}
