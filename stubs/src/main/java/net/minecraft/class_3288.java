// Stand-in for Minecraft.
package net.minecraft;

/** A pack. */
public final class class_3288 {
    public enum class_3289 {
        field_14280
    }
}
