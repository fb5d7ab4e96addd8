// Stand-in for Minecraft.
package net.minecraft;

import java.util.OptionalInt;

public class class_2397 extends class_2248 {
    public static final class_2769<Boolean> field_11200 = new class_2769<>("persistent", Boolean::valueOf, false);

    class_2397(class_2960 id) { super(id); }

    public static OptionalInt method_49817(class_2680 state) {
        return state.method_26164(class_3481.field_15475) ? OptionalInt.of(0)
                : state.method_26204() instanceof class_2397 ? OptionalInt.of(Integer.parseInt(state.props().getOrDefault("distance", "7")))
                : OptionalInt.empty();
    }
}
