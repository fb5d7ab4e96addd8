// Stand-in for Minecraft.
package net.minecraft;

public class class_1755 extends class_1792 {
    final class_2248 fluid;

    public class_1755(class_2248 fluid) { this.fluid = fluid; }

    public boolean method_7731(class_1657 user, class_1937 world, class_2338 pos, class_3965 hit) {
        return world.method_8652(pos, fluid.method_9564(), 11);
    }
}
