// Stand-in for Minecraft.
package net.minecraft;

public record class_6862<T>(class_2960 id) {
    /**
     * Drops the registry, unlike Minecraft's tag keys.
     */
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(id);
    }

    /** Tags are fixed sets of the game's ids, written here as patterns. */
    boolean has(class_2960 member) {
        String members = switch (id.toString()) {
            case "minecraft:logs" -> "(stripped_)?\\w+_(log|wood|stem|hyphae)";
            case "minecraft:wooden_stairs" -> "(oak|spruce|birch|jungle|acacia|dark_oak|mangrove|cherry|pale_oak|bamboo|crimson|warped)_stairs";
            case "minecraft:flower_pots" -> "flower_pot|potted_\\w+";
            case "minecraft:is_badlands", "c:is_badlands" -> "(eroded_|wooded_)?badlands";
            case "minecraft:has_structure/desert_pyramid", "minecraft:has_structure/village_desert", "c:is_desert" -> "desert";
            case "minecraft:is_taiga" -> "(snowy_|old_growth_pine_|old_growth_spruce_)?taiga";
            case "minecraft:is_jungle" -> "(sparse_|bamboo_)?jungle";
            case "minecraft:is_savanna" -> "(windswept_)?savanna(_plateau)?";
            case "c:is_snowy" -> "snowy_\\w+|ice_spikes|grove|frozen_\\w+|jagged_peaks";
            default -> "";
        };
        // Unlisted tags, and every id outside the minecraft namespace, never match here.
        return member.method_12836().equals("minecraft") && member.method_12832().matches(members);
    }
}
