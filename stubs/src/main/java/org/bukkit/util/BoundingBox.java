// Stand-in for Paper.
package org.bukkit.util;

/**
 * The corners are not sorted, unlike Bukkit.
 */
public record BoundingBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public boolean overlaps(BoundingBox o) {
        return minX < o.maxX && o.minX < maxX && minY < o.maxY && o.minY < maxY && minZ < o.maxZ && o.minZ < maxZ;
    }
}
