/*
 * Mirrors the server's protected box into `GazeboGuard` on the client. Each received `Box` payload
 * replaces the stored box, and an empty payload or a disconnect sets it to null, so no box carries
 * over into the next world.
 */
package com.branevia.spawngazebo.fabric;

import com.branevia.spawngazebo.GazeboGuard;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class SpawnGazeboFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Keep the client's copy of the protected box in step with the server
        ClientPlayNetworking.registerGlobalReceiver(GazeboGuard.Box.TYPE, (payload, context) ->
                GazeboGuard.setClientBox(payload.box().orElse(null))
        );
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                GazeboGuard.setClientBox(null)
        );
    }
}
