// Stand-in for Minecraft.
package net.minecraft;

/** A pack's source. */
public enum class_5352 {
    field_25348
}
