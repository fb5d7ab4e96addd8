// Stand-in for Fabric API.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.*;

public final class ServerPlayNetworking {
    public static boolean canSend(class_3222 player, class_2960 channel) {
        return player.field_13987.channels.contains(channel);
    }

    /** Encodes the payload with its channel's codec; the client gets what decodes from the bytes. */
    public static void send(class_3222 player, class_8710 payload) {
        player.field_13987.client.accept(PayloadTypeRegistry.playS2C().codecs.get(payload.method_56479().comp_2242()).through(payload));
    }
}
