// Stand-in for Minecraft.
package net.minecraft;

import java.util.*;

/** An in-memory buffer: what is written is read back in the same order. */
public class class_2540 {
    final Deque<Integer> data = new ArrayDeque<>();

    public void writeBoolean(boolean value) { writeInt(value ? 1 : 0); }
    public void writeInt(int value) { data.add(value); }
    public boolean readBoolean() { return readInt() != 0; }
    public int readInt() { return data.remove(); }
}
