// Stand-in for Paper.
package org.bukkit.block;

import static org.bukkit.Material.*;

import java.util.Set;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public record Block(World getWorld, int getX, int getY, int getZ) {
    /**
     * Only these count as passable. Every other material, leaves and fences included, is solid
     * here.
     */
    private static final Set<Material> PASSABLE = Set.of(AIR, WATER, LAVA, TORCH, OAK_SAPLING);

    public BlockData getBlockData() { return getWorld.getBlockData(getX, getY, getZ); }
    public Material getType() { return getBlockData().getMaterial(); }
    /**
     * The physics flag is ignored.
     */
    public void setBlockData(BlockData data, boolean physics) { getWorld.setBlockData(getX, getY, getZ, data); }
    public void setType(Material type, boolean physics) { setBlockData(type.createBlockData(), physics); }
    public BlockState getState() { return getWorld.getBlockState(getX, getY, getZ); }
    public Block getRelative(BlockFace face) { return getWorld.getBlockAt(getX + face.x, getY + face.y, getZ + face.z); }
    public boolean isPassable() { return PASSABLE.contains(getType()); }
    public boolean isLiquid() { return getType() == WATER || getType() == LAVA; }
}
