// Stand-in for Paper.
package org.bukkit.event.block;

import java.util.List;
import org.bukkit.block.*;

public abstract class BlockPistonEvent extends BlockEvent {
    private List<Block> blocks;
    private BlockFace direction;
    protected BlockPistonEvent(Block piston, List<Block> blocks, BlockFace direction) { super(piston); this.blocks = blocks; this.direction = direction; }
    public List<Block> getBlocks() { return blocks; }
    public BlockFace getDirection() { return direction; }
}
