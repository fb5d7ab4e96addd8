// Stand-in for Paper.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Immutable, unlike Paper's mutable Location, so clone gives an equal copy.
 */
public record Location(World getWorld, double x, double y, double z, float getYaw, float pitch) {
    public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }

    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public Block getBlock() { return getWorld.getBlockAt(getBlockX(), getBlockY(), getBlockZ()); }
    public Location clone() { return new Location(getWorld, x, y, z, getYaw, pitch); }
}
