// Stand-in for Paper.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;

public class Inventory {
    private ItemStack[] slots;
    public Inventory(int size) { slots = new ItemStack[size]; }

    /** Each stack takes the first empty slot; returns those left over, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            // Bukkit first fills matching partial stacks and splits by max stack size, while here
            // no stacks merge.
            int free = Arrays.asList(slots).indexOf(null);
            if (free < 0) left.put(i, items[i]);
            else slots[free] = items[i];
        }
        return left;
    }

    public boolean contains(Material type, int amount) {
        return Arrays.stream(slots).filter(s -> s != null && s.getType() == type).mapToInt(ItemStack::getAmount).sum() >= amount;
    }

    public boolean isEmpty() { return Arrays.stream(slots).allMatch(Objects::isNull); }
}
