// Stand-in for NeoForge.
package net.neoforged.neoforge.network;

import net.minecraft.*;

public final class PacketDistributor {
    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        net.neoforged.neoforge.network.registration.PayloadRegistrar.TO_CLIENT.get(payload.method_56479().comp_2242()).accept(payload, player.field_13987);
    }
}
