// Stand-in for Minecraft.
package net.minecraft;

public final class class_1972 {
    public static final class_5321<class_1959> field_9451 = of("plains"), field_9424 = of("desert"),
            field_42720 = of("cherry_grove"), field_38748 = of("mangrove_swamp"), field_9440 = of("bamboo_jungle"),
            field_9412 = of("birch_forest"), field_35112 = of("old_growth_birch_forest"), field_9475 = of("dark_forest"),
            field_35117 = of("snowy_plains"), field_9453 = of("ice_spikes"), field_34472 = of("snowy_slopes"),
            field_35115 = of("frozen_peaks"), field_34474 = of("jagged_peaks"), field_34471 = of("grove"),
            field_9478 = of("snowy_beach");

    private static class_5321<class_1959> of(String path) {
        return new class_5321<>(class_2960.method_60655("minecraft", path));
    }
}
