// Stand-in for Minecraft.
package net.minecraft;

public final class class_6908 {
    public static final class_6862<class_1959> field_36513 = of("is_badlands"), field_36496 = of("has_structure/desert_pyramid"),
            field_36520 = of("has_structure/village_desert"), field_36515 = of("is_taiga"), field_36516 = of("is_jungle"),
            field_37392 = of("is_savanna");

    private static class_6862<class_1959> of(String path) {
        return new class_6862<>(class_2960.method_60655("minecraft", path));
    }
}
