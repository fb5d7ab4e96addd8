// Stand-in for Minecraft.
package net.minecraft;

public enum class_2415 {
    field_11302
}
