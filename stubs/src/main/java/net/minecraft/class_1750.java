// Stand-in for Minecraft.
package net.minecraft;

/** Where a block would go: beside the clicked block, on the clicked side. */
public record class_1750(class_1937 method_8045, class_1657 method_8036, class_2338 method_8037) {
    public class_1750(class_1937 world, class_1657 player, class_3965 hit) {
        this(world, player, hit.method_17777().method_10093(hit.method_17780()));
    }
}
