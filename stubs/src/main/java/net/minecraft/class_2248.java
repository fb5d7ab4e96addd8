// Stand-in for Minecraft.
package net.minecraft;

import java.util.*;

public class class_2248 {
    final class_2960 id;
    final class_2680 state = new class_2680(this, Map.of());

    class_2248(class_2960 id) { this.id = id; }

    /** Any id names a block; its kind comes from its name. */
    static class_2248 create(class_2960 id) {
        String p = id.method_12832();
        return p.endsWith("_leaves") ? new class_2397(id) : p.matches("(trapped_)?chest") ? new class_2281(id)
                : p.matches("tall_grass|large_fern|sunflower|lilac|rose_bush|peony") ? new class_2320(id)
                : p.equals("fire") ? new class_2358(id) : p.matches("(sticky_)?piston") ? new class_2665(id) : new class_2248(id);
    }

    public class_2680 method_9564() { return state; }

    /** The block entity this block keeps, if any. */
    class_2586 blockEntity() { return null; }

    /** A fence joins the fences and solid blocks beside it; other blocks stay as they are. */
    public static class_2680 method_9510(class_2680 state, class_1937 world, class_2338 pos) {
        if (!state.path().endsWith("_fence")) return state;
        Map<String, String> props = new HashMap<>(state.props());
        for (class_2350 d : class_2350.values()) {
            class_2680 n = world.method_8320(pos.method_10093(d));
            if (d.y == 0) props.put(d.id, "" + (n.path().endsWith("_fence") || !n.method_26220(world, pos).method_1110()
                    && !(n.method_26204() instanceof class_2397 || n.method_26204() instanceof class_2281)));
        }
        return new class_2680(state.method_26204(), props);
    }
}
