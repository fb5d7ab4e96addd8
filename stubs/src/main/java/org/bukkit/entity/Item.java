// Stand-in for Paper.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private ItemStack stack;
    public Item(ItemStack stack, Location at) { this.stack = stack; teleport(at); }
    public ItemStack getItemStack() { return stack; }
}
