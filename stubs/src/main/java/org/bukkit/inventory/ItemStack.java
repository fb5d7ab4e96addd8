// Stand-in for Paper.
package org.bukkit.inventory;

import org.bukkit.Material;

public record ItemStack(Material getType, int getAmount) {
    public ItemStack(Material type) { this(type, 1); }
}
