// Stand-in for Paper.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent {
    private Action action;
    private ItemStack item;
    private Block block;
    /**
     * These start at ALLOW and DEFAULT even when the block or item is null, while Bukkit then
     * starts at DENY.
     */
    private Result useBlock = Result.ALLOW, useItem = Result.DEFAULT;
    public PlayerInteractEvent(Player player, Action action, ItemStack item, Block block) { super(player); this.action = action; this.item = item; this.block = block; }

    public Action getAction() { return action; }
    public ItemStack getItem() { return item; }
    public Block getClickedBlock() { return block; }
    public Result useInteractedBlock() { return useBlock; }
    public Result useItemInHand() { return useItem; }
    public void setUseInteractedBlock(Result result) { useBlock = result; }
    public void setUseItemInHand(Result result) { useItem = result; }
}
