// Stand-in for Paper.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PlayerBucketEmptyEvent extends PlayerEvent {
    private Block block;
    public PlayerBucketEmptyEvent(Player player, Block block) { super(player); this.block = block; }
    public Block getBlock() { return block; }
}
