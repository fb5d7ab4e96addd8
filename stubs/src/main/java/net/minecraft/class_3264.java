// Stand-in for Minecraft.
package net.minecraft;

/** A pack's kind: here, server data. */
public enum class_3264 {
    field_14190
}
