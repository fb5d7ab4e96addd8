// Stand-in for Minecraft.
package net.minecraft;

public class class_2358 extends class_2248 {
    class_2358(class_2960 id) { super(id); }

    /** A fire's tick: it tries to spread to each block around it. */
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        for (class_2350 d : class_2350.values()) method_10196(world, pos.method_10093(d), 300, random, 0);
    }

    private void method_10196(class_1937 world, class_2338 pos, int spreadFactor, class_5819 random, int age) {
        if (world.method_8320(pos).path().matches("\\w+_(log|wood|planks|leaves|fence|stairs|slab)|\\w*wool|hay_block")) {
            world.method_8652(pos, method_9564(), 3);
        }
    }
}
