// Stand-in for Paper.
package org.bukkit.inventory;

import org.bukkit.Material;

public record ItemStack(Material type, int amount) {
    public ItemStack(Material type) { this(type, 1); }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
}
