// Stand-in for Paper.
package org.bukkit.event;

public abstract class Event {
    /**
     * Every event can be cancelled here, not only Cancellable ones.
     */
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
    public enum Result { DENY, DEFAULT, ALLOW }
}
