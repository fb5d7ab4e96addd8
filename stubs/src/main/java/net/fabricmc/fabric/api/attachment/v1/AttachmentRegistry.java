// Stand-in for Fabric API.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import java.util.function.Consumer;
import net.minecraft.class_2960;

public final class AttachmentRegistry {
    /**
     * Keeps only the codec; the id goes unregistered here.
     */
    public static <A> AttachmentType<A> create(class_2960 id, Consumer<Builder<A>> init) {
        Builder<A> builder = new Builder<>();
        init.accept(builder);
        return new AttachmentType<>(id, builder.codec);
    }

    public static final class Builder<A> {
        private Codec<A> codec;

        public Builder<A> persistent(Codec<A> codec) { this.codec = codec; return this; }
    }
}
