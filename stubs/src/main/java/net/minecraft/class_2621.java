// Stand-in for Minecraft.
package net.minecraft;

public class class_2621 extends class_2586 {
    /** The loot table that fills the chest when it is first opened. */
    public class_5321<class_52> lootTable;

    public void method_11285(class_5321<class_52> table) { lootTable = table; }
}
