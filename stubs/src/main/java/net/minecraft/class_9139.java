// Stand-in for Minecraft.
package net.minecraft;

import java.util.function.*;

public record class_9139<B, V>(BiConsumer<V, B> encoder, Function<B, V> decoder) {
    public static <B, V> class_9139<B, V> method_56438(BiConsumer<V, B> encoder, Function<B, V> decoder) {
        return new class_9139<>(encoder, decoder);
    }

    /** The value as the other side reads it: written to a buffer (every codec here takes one) and read back. */
    @SuppressWarnings("unchecked")
    public V through(V value) {
        B buf = (B) new class_2540();
        encoder.accept(value, buf);
        return decoder.apply(buf);
    }
}
