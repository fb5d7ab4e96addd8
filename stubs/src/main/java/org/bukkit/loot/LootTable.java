// Stand-in for Paper.
package org.bukkit.loot;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

public record LootTable(NamespacedKey getKey, Material... entries) {
    public Collection<ItemStack> populateLoot(Random random, LootContext context) {
        List<ItemStack> loot = new ArrayList<>();
        // The context is ignored, giving 3 to 5 stacks of 1 to 4 items each.
        for (int n = 3 + random.nextInt(3); n > 0; n--) loot.add(new ItemStack(entries[random.nextInt(entries.length)], 1 + random.nextInt(4)));
        return loot;
    }
}
