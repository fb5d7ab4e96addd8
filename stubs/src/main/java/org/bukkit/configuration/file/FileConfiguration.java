// Stand-in for Paper.
package org.bukkit.configuration.file;

import java.util.*;

/**
 * A dotted path is one whole key here, not a walk into nested sections.
 */
public record FileConfiguration(Map<?, ?> values) {
    public FileConfiguration { values = values == null ? Map.of() : values; }

    public boolean getBoolean(String path, boolean fallback) { return values.get(path) instanceof Boolean b ? b : fallback; }
    public int getInt(String path, int fallback) { return values.get(path) instanceof Number n ? n.intValue() : fallback; }
    public String getString(String path, String fallback) { return Objects.toString(values.get(path), fallback); }
}
