// Stand-in for Paper.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;

public final class Inventory {
    private final ItemStack[] slots;

    public Inventory(int size) { slots = new ItemStack[size]; }

    /** Fills same-type stacks and empty slots in slot order; returns what didn't fit, by argument index. */

    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            Material type = items[i].getType();
            int n = items[i].getAmount();
            for (int s = 0; s < slots.length && n > 0; s++) {
                if (slots[s] == null) slots[s] = new ItemStack(type, 0);
                int k = slots[s].getType() == type ? Math.min(64 - slots[s].getAmount(), n) : 0;
                slots[s].setAmount(slots[s].getAmount() + k);
                n -= k;
            }
            if (n > 0) left.put(i, new ItemStack(type, n));
        }
        return left;
    }

    public boolean contains(Material type, int amount) {
        return Arrays.stream(slots).filter(s -> s != null && s.getType() == type).mapToInt(ItemStack::getAmount).sum() >= amount;
    }

    public boolean isEmpty() { return Arrays.stream(slots).allMatch(Objects::isNull); }
}
