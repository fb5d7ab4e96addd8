// Stand-in for Minecraft.
package net.minecraft;

public class class_7842 extends class_339 {
    /**
     * Size is ignored here, unlike Minecraft.
     */
    public class_7842(int width, int height, class_2561 text, class_327 textRenderer) { super(text); }
}
