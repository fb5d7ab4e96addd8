// Stand-in for Minecraft.
package net.minecraft;

import java.util.function.Function;

/** A block state property: its name, how its text reads, and its value where a state doesn't say. */
public record class_2769<T>(String name, Function<String, T> parse, T fallback) {
}
