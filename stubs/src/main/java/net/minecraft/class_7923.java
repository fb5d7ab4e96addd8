// Stand-in for Minecraft.
package net.minecraft;

import java.util.*;

public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>() {
        final Map<class_2960, class_2248> blocks = new HashMap<>();

        public class_2960 method_10221(class_2248 block) { return block.id; }
        // Unknown ids make new blocks, not air.
        public class_2248 method_10223(class_2960 id) { return blocks.computeIfAbsent(id, class_2248::create); }
    };
}
