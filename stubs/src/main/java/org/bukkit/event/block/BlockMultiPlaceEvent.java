// Stand-in for Paper.
package org.bukkit.event.block;

import java.util.List;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;

public class BlockMultiPlaceEvent extends BlockPlaceEvent {
    private List<BlockState> states;
    /**
     * The list itself is returned, while Bukkit returns an immutable copy.
     */
    public BlockMultiPlaceEvent(List<BlockState> states, Player player) { super(states.get(0).getBlock(), player); this.states = states; }
    public List<BlockState> getReplacedBlockStates() { return states; }
}
