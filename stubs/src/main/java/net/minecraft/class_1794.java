// Stand-in for Minecraft.
package net.minecraft;

public class class_1794 extends class_1792 {
}
