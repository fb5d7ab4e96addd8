// Stand-in for Minecraft.
package net.minecraft;

public class class_1747 extends class_1792 {
    final class_2248 block;

    public class_1747(class_2248 block) { this.block = block; }

    public class_1269 method_7712(class_1750 context) {
        context.method_8045().method_8652(context.method_8037(), block.method_9564(), 11);
        return class_1269.field_5812;
    }
}
