// Stand-in for Paper.
package org.bukkit;

import java.util.Locale;
import org.bukkit.plugin.Plugin;

/**
 * Builds keys without checking their characters, unlike Paper, whose constructors throw on invalid
 * ones.
 */
public record NamespacedKey(String namespace, String getKey) {
    public NamespacedKey(Plugin plugin, String key) { this(plugin.getName().toLowerCase(Locale.ROOT), key); }

    public static NamespacedKey minecraft(String key) { return new NamespacedKey("minecraft", key); }

    public static NamespacedKey fromString(String text) {
        if (!text.matches("([a-z0-9._-]+:)?[a-z0-9/._-]+")) return null;
        int colon = text.indexOf(':');
        return colon < 0 ? minecraft(text) : new NamespacedKey(text.substring(0, colon), text.substring(colon + 1));
    }

    public String asString() { return namespace + ":" + getKey; }
}
