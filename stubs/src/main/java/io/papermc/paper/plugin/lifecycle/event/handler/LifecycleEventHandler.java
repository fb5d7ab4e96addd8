// Stand-in for Paper.
package io.papermc.paper.plugin.lifecycle.event.handler;

public interface LifecycleEventHandler<E> {
    void run(E event);
}
