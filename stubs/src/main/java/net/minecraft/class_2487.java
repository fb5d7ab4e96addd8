// Stand-in for Minecraft.
package net.minecraft;

import java.util.*;

public class class_2487 {
    final Map<String, Object> values = new TreeMap<>();

    public void method_10556(String key, boolean value) { values.put(key, value); }
    public void method_10582(String key, String value) { values.put(key, value); }

    /**
     * Prints map text, not SNBT.
     */
    @Override
    public String toString() { return values.toString(); }
}
