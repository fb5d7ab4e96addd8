// Stand-in for Paper.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;

public class Entity {
    private UUID id = UUID.randomUUID();
    private Location location;

    public UUID getUniqueId() { return id; }
    public Location getLocation() { return location; }
    /**
     * Teleport always succeeds, and the location stays null until it is first set.
     */
    public boolean teleport(Location to) { location = to; return true; }
}
