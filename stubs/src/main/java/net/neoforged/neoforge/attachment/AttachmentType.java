// Stand-in for NeoForge.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

/** Its own builder. */
public final class AttachmentType<T> {
    public Codec<T> codec;

    /** The default is for getData, which nothing calls. */
    public static <T> AttachmentType<T> builder(java.util.function.Supplier<T> defaultValue) { return new AttachmentType<>(); }
    public AttachmentType<T> serialize(Codec<T> codec) { this.codec = codec; return this; }
    public AttachmentType<T> build() { return this; }
}
