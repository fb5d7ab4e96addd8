// Stand-in for Paper.
package io.papermc.paper.plugin.lifecycle.event;

import io.papermc.paper.plugin.lifecycle.event.handler.LifecycleEventHandler;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEventType;
import java.util.*;

public class LifecycleEventManager {
    private List<Object[]> handlers = new ArrayList<>();

    public <E> void registerEventHandler(LifecycleEventType<E> type, LifecycleEventHandler<? super E> handler) { handlers.add(new Object[] {type, handler}); }

    /**
     * Paper's manager lacks this method; its server runs the registered handlers itself.
     */
    @SuppressWarnings("unchecked")
    public <E> void fire(LifecycleEventType<E> type, E event) { for (Object[] h : handlers) if (h[0] == type) ((LifecycleEventHandler<E>) h[1]).run(event); }
}
