// Stand-in for NeoForge.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import net.minecraft.*;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    /** How a payload reaches a client on each channel: encoded, decoded, kept and handled there at once. */
    public static final Map<class_2960, BiConsumer<class_8710, class_3244>> TO_CLIENT = new HashMap<>();

    /** Optional or not, the mod asks hasChannel before it sends. */
    public PayloadRegistrar optional() { return this; }

    @SuppressWarnings("unchecked")
    public <T extends class_8710> PayloadRegistrar playToClient(class_8710.class_9154<T> type, class_9139<? super class_2540, T> codec, BiConsumer<T, IPayloadContext> handler) {
        TO_CLIENT.put(type.comp_2242(), (payload, client) -> {
            class_2540 buf = new class_2540();
            codec.encoder().accept((T) payload, buf);
            T got = codec.decoder().apply(buf);
            client.received.add(got);
            handler.accept(got, task -> CompletableFuture.runAsync(task, Runnable::run));
        });
        return this;
    }
}
