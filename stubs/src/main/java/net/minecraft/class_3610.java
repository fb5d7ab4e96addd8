// Stand-in for Minecraft.
package net.minecraft;

public record class_3610(boolean method_15769, boolean method_15771) {
}
