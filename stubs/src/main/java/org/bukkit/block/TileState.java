// Stand-in for Paper.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;

public class TileState extends BlockState {
    public TileState(Block block, BlockData data) { super(block, data); }
}
