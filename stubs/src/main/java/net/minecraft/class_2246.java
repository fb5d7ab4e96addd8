// Stand-in for Minecraft.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = get("air"), field_10340 = get("stone"), field_10445 = get("cobblestone"),
            field_9979 = get("sandstone"), field_10164 = get("lava");

    static class_2248 get(String path) {
        return class_7923.field_41175.method_10223(class_2960.method_60655("minecraft", path));
    }
}
