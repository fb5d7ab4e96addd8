// Stand-in for Minecraft.
package net.minecraft;

public record class_2561(String getString) {
    public static class_2561 method_43470(String text) { return new class_2561(text); }

    /** A dedicated server has no mod's language file, so the key stands for the text. */
    public static class_2561 method_43471(String key) { return new class_2561(key); }
}
