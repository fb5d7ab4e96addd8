// Stand-in for Minecraft.
package net.minecraft;

/** Lookups that command arguments need; no command here takes such an argument. */
public interface class_7157 {
}
