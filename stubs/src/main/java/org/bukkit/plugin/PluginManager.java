// Stand-in for Paper.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;

public class PluginManager {
    private Map<Method, Listener> handlers = new LinkedHashMap<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method m : listener.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
    }

    public void callEvent(Event event) {
        // Bukkit orders handlers by priority, and it logs a handler's exception instead of
        // throwing it.
        handlers.forEach((m, listener) -> {
            if (!m.getParameterTypes()[0].isInstance(event) || m.getAnnotation(EventHandler.class).ignoreCancelled() && event.isCancelled()) return;
            try {
                m.setAccessible(true); // the listener's class may be package-private
                m.invoke(listener, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
