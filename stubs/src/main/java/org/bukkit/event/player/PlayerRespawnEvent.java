// Stand-in for Paper.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {
    private boolean bed, anchor;
    private Location location;
    public PlayerRespawnEvent(Player player, Location location, boolean bed, boolean anchor) { super(player); this.location = location; this.bed = bed; this.anchor = anchor; }
    public Location getRespawnLocation() { return location; }
    /**
     * A null location is taken here, while Bukkit rejects a null location or world.
     */
    public void setRespawnLocation(Location location) { this.location = location; }
    public boolean isBedSpawn() { return bed; }
    public boolean isAnchorSpawn() { return anchor; }
}
