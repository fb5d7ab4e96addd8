// Stand-in for Paper.
package io.papermc.paper.event.player;

import org.bukkit.Location;
import org.bukkit.event.Event;

public class AsyncPlayerSpawnLocationEvent extends Event {
    private boolean newPlayer;
    private Location location;
    public AsyncPlayerSpawnLocationEvent(Location location, boolean newPlayer) { this.location = location; this.newPlayer = newPlayer; }
    public Location getSpawnLocation() { return location; }
    public void setSpawnLocation(Location location) { this.location = location; }
    public boolean isNewPlayer() { return newPlayer; }
}
