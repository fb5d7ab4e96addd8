// Stand-in for Minecraft.
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_3341(int method_35415, int method_35416, int method_35417, int method_35418, int method_35419, int method_35420) {
    public static final Codec<class_3341> field_29325 = Codec.of(
            b -> new int[] {b.method_35415, b.method_35416, b.method_35417, b.method_35418, b.method_35419, b.method_35420},
            o -> {
                int[] a = (int[]) o;
                return new class_3341(a[0], a[1], a[2], a[3], a[4], a[5]);
            });
}
