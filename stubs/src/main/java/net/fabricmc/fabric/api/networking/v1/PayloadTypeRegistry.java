// Stand-in for Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import net.minecraft.*;

public final class PayloadTypeRegistry {
    static final PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry();
    /** The codec of each channel's payloads. */
    public final Map<class_2960, class_9139<class_2540, class_8710>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playS2C() { return PLAY_S2C; }

    /**
     * Registering a channel again overwrites its codec here, where Fabric throws.
     */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_2540, T> codec) {
        codecs.put(id.comp_2242(), (class_9139<class_2540, class_8710>) (class_9139<?, ?>) codec);
    }
}
