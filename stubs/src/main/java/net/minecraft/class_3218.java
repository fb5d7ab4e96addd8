// Stand-in for Minecraft, with Fabric API's attachments.
package net.minecraft;

import java.util.*;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

/** The server's world; it is the save too, so it keeps the command storage and the attachments. */
public class class_3218 extends class_1937 {
    public final class_4565 storage = new class_4565();

    public class_3218(class_5321<class_1959> biome) { super(biome); }
    public class_3485 method_14183() { return server.templates; }

    /** One tick: time runs on and fire spreads. */
    public void tick() {
        time++;
        new HashMap<>(blocks).forEach((pos, state) -> {
            if (state.method_26204() instanceof class_2358 fire) fire.method_9588(state, this, pos, random);
        });
    }

    public <A> A getAttached(AttachmentType<A> type) {
        Object saved = data.get(type.identifier());
        return saved == null ? null : type.persistenceCodec().read(saved);
    }

    public <A> A getAttachedOrElse(AttachmentType<A> type, A fallback) { return Optional.ofNullable(getAttached(type)).orElse(fallback); }

    public <A> void setAttached(AttachmentType<A> type, A value) {
        data.put(type.identifier(), type.persistenceCodec().write(value));
    }
}
