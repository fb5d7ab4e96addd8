// Stand-in for Minecraft.
package net.minecraft;

public class class_1743 extends class_1792 {
}
