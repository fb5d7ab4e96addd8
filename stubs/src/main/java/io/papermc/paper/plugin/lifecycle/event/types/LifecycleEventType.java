// Stand-in for Paper.
package io.papermc.paper.plugin.lifecycle.event.types;

public class LifecycleEventType<E> {
}
