// Stand-in for Paper.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;

public class BlockState {
    private Block block;
    private BlockData data;
    public BlockState(Block block, BlockData data) { this.block = block; this.data = data; }
    public Block getBlock() { return block; }
    /**
     * Always writes and returns true. Force and physics are ignored.
     */
    public boolean update(boolean force, boolean physics) { block.setBlockData(data, physics); return true; }
}
