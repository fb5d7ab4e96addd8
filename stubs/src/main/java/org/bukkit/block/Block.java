// Stand-in for Paper.
package org.bukkit.block;

import static org.bukkit.Material.*;

import java.util.Set;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public record Block(World world, int x, int y, int z) {
    private static final Set<Material> PASSABLE = Set.of(AIR, WATER, LAVA, TORCH, OAK_SAPLING);

    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public BlockData getBlockData() { return world.getBlockData(x, y, z); }
    public Material getType() { return getBlockData().getMaterial(); }
    public void setBlockData(BlockData data, boolean physics) { world.setBlockData(x, y, z, data); }
    public void setType(Material type, boolean physics) { setBlockData(type.createBlockData(), physics); }
    public BlockState getState() { return world.getBlockState(x, y, z); }
    public Block getRelative(BlockFace face) { return world.getBlockAt(x + face.x, y + face.y, z + face.z); }
    public boolean isPassable() { return PASSABLE.contains(getType()); }
    public boolean isLiquid() { return getType() == WATER || getType() == LAVA; }
}
