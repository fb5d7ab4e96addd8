// Stand-in for NeoForge.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.*;
import net.minecraft.*;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    /** Each server-to-client channel: a payload through its codec's bytes, and the client's handler. */
    public static final Map<class_2960, UnaryOperator<class_8710>> CODECS = new HashMap<>();
    public static final Map<class_2960, Consumer<class_8710>> HANDLERS = new HashMap<>();

    /** Optional or not, the mod asks hasChannel before it sends. */
    public PayloadRegistrar optional() { return this; }

    @SuppressWarnings("unchecked")
    public <T extends class_8710> PayloadRegistrar playToClient(class_8710.class_9154<T> type, class_9139<? super class_2540, T> codec, BiConsumer<T, IPayloadContext> handler) {
        CODECS.put(type.comp_2242(), payload -> codec.through((T) payload));
        HANDLERS.put(type.comp_2242(), payload -> handler.accept((T) payload, task -> CompletableFuture.runAsync(task, Runnable::run)));
        return this;
    }
}
