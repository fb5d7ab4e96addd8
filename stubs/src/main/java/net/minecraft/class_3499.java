// Stand-in for Minecraft.
package net.minecraft;

import java.io.*;
import java.util.*;
import java.util.function.BiConsumer;
import net.kyori.adventure.nbt.*;

public class class_3499 {
    final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();

    /** Reads a structure file's palette and blocks; air is simply not listed. */
    class_3499(InputStream in) throws IOException {
        read(in, (pos, entry) -> {
            CompoundBinaryTag named = entry.getCompound("Properties");
            Map<String, String> props = new HashMap<>();
            named.keySet().forEach(k -> props.put(k, named.getString(k)));
            blocks.put(new class_2338(pos.getInt(0), pos.getInt(1), pos.getInt(2)), new class_2680(
                    class_7923.field_41175.method_10223(class_2960.method_12829(entry.getString("Name"))), props));
        });
    }

    /** The one .nbt reader, Paper's StructureManager's too: each block's pos and palette entry. */
    public static void read(InputStream in, BiConsumer<ListBinaryTag, CompoundBinaryTag> block) throws IOException {
        CompoundBinaryTag nbt = BinaryTagIO.reader().read(in, BinaryTagIO.Compression.GZIP);
        for (BinaryTag tag : nbt.getList("blocks")) {
            block.accept(((CompoundBinaryTag) tag).getList("pos"), nbt.getList("palette").getCompound(((CompoundBinaryTag) tag).getInt("state")));
        }
    }

    public boolean method_15172(class_1937 world, class_2338 pos, class_2338 pivot, class_3492 data, class_5819 random, int flags) {
        blocks.forEach((at, state) -> world.method_8652(pos.method_10081(method_15168(at, class_2415.field_11302, data.rotation, data.pivot)), state, flags));
        return true;
    }

    /** Where a template position lands, turned about the pivot. */
    public static class_2338 method_15168(class_2338 pos, class_2415 mirror, class_2470 rotation, class_2338 pivot) {
        int x = pos.x - pivot.x, z = pos.z - pivot.z;
        // The rotations are 0 to 3 quarter turns clockwise, each taking (x, z) to (-z, x).
        for (int turn = 0; turn < rotation.ordinal(); turn++) { int t = x; x = -z; z = t; }
        return new class_2338(pivot.x + x, pos.y, pivot.z + z);
    }
}
