// Stand-in for Minecraft.
package net.minecraft;

/** The world as the client has it. */
public class class_638 extends class_1937 {
    public class_638(class_5321<class_1959> biome) { super(biome); }
}
