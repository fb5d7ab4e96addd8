// Stand-in for Minecraft.
package net.minecraft;

/** Access to a world, as NeoForge's block events give it. */
public interface class_1936 {
}
