// Stand-in for Paper.
package org.bukkit.event.server;

import org.bukkit.event.Event;

public class ServerLoadEvent extends Event {
    private LoadType type;
    public ServerLoadEvent(LoadType type) { this.type = type; }
    public LoadType getType() { return type; }
    /**
     * Bukkit also has RELOAD.
     */
    public enum LoadType { STARTUP }
}
