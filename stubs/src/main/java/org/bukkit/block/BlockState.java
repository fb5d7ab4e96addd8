// Stand-in for Paper.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;

public class BlockState {
    private final Block block;
    private final BlockData data;

    public BlockState(Block block, BlockData data) { this.block = block; this.data = data; }
    public Block getBlock() { return block; }

    public boolean update(boolean force, boolean applyPhysics) {
        if (!force && block.getType() != data.getMaterial()) return false;
        block.setBlockData(data, applyPhysics);
        return true;
    }
}
