// Stand-in for NeoForge (FML).
package net.neoforged.fml;

import java.util.*;

/** A mod's own bus, and what it offers other parts of the game, such as a config screen. */
public record ModContainer(net.neoforged.bus.api.IEventBus getEventBus, Map<Class<?>, Object> extensions) {
    public <T> void registerExtensionPoint(Class<T> point, T extension) { extensions.put(point, extension); }
    public <T> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable(point.cast(extensions.get(point))); }
}
