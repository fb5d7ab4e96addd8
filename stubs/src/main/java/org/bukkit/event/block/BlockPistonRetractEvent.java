// Stand-in for Paper.
package org.bukkit.event.block;

import java.util.List;
import org.bukkit.block.*;

public class BlockPistonRetractEvent extends BlockPistonEvent {
    public BlockPistonRetractEvent(Block piston, List<Block> blocks, BlockFace direction) { super(piston, blocks, direction); }
}
