// Stand-in for Paper.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.Inventory;
import org.bukkit.loot.LootTable;

public class Chest extends TileState {
    private Inventory inventory = new Inventory(27);
    private LootTable lootTable;
    public Chest(Block block, BlockData data) { super(block, data); }
    public Inventory getBlockInventory() { return inventory; }
    public LootTable getLootTable() { return lootTable; }
    /**
     * Setting a loot table never fills the inventory here.
     */
    public void setLootTable(LootTable table) { lootTable = table; }
}
