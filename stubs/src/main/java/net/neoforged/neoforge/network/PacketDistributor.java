// Stand-in for NeoForge.
package net.neoforged.neoforge.network;

import net.minecraft.*;

public final class PacketDistributor {
    /**
     * Hands the payload, after its codec, straight to a client consumer in this stub, with no
     * network in between.
     */
    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        player.field_13987.client.accept(net.neoforged.neoforge.network.registration.PayloadRegistrar.CODECS.get(payload.method_56479().comp_2242()).apply(payload));
    }
}
