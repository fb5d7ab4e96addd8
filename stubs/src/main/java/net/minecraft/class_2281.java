// Stand-in for Minecraft.
package net.minecraft;

public class class_2281 extends class_2248 {
    class_2281(class_2960 id) { super(id); }

    @Override
    class_2586 blockEntity() { return new class_2621(); }
}
