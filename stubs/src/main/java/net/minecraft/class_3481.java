// Stand-in for Minecraft.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15475 = of("logs"), field_15502 = of("wooden_stairs"), field_15470 = of("flower_pots");

    private static class_6862<class_2248> of(String path) {
        return new class_6862<>(class_2960.method_60655("minecraft", path));
    }
}
