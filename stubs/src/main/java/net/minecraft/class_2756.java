// Stand-in for Minecraft.
package net.minecraft;

public enum class_2756 {
    field_12609, field_12607
}
