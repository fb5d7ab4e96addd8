// Stand-in for Minecraft.
package net.minecraft;

public record class_265(boolean method_1110) {
}
