// Stand-in for Minecraft.
package net.minecraft;

import java.util.*;
import net.minecraft.server.MinecraftServer;

public class class_1928 {
    public static final class_4313<class_4312> field_19403 = new class_4313<>(10);
    final Map<class_4313<?>, class_4312> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T method_20746(class_4313<T> key) {
        return (T) rules.computeIfAbsent(key, k -> new class_4312(k.fallback));
    }

    /** A rule's key and the value a new world starts with. */
    public static final class class_4313<T> {
        final int fallback;

        class_4313(int fallback) { this.fallback = fallback; }
    }

    public static final class class_4312 {
        private int value;

        class_4312(int value) { this.value = value; }
        public int method_20763() { return value; }
        /**
         * The server argument is unused here, whereas the game also tells it about the change.
         */
        public void method_35236(int value, MinecraftServer server) { this.value = value; }
    }
}
