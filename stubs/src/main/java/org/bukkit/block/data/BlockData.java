// Stand-in for Paper.
package org.bukkit.block.data;

import org.bukkit.Material;

public class BlockData {
    private Material material;
    public BlockData(Material material) { this.material = material; }
    public Material getMaterial() { return material; }
}
