// Stand-in for NeoForge.
package net.neoforged.neoforgespi.language;

import java.nio.file.Path;
import java.util.Map;

/** With the folder that holds the mod's META-INF/neoforge.mods.toml. */
public record IModInfo(String getModId, Map<String, Object> getModProperties, Path root) {
}
