/*
 * Client-only entry point that registers SettingsScreen as the config screen opened from the mod
 * list. It also clears GazeboGuard's client box when the player logs out, so a box received from
 * one server is not kept for the next.
 */
package com.branevia.spawngazebo.neoforge;

import com.branevia.spawngazebo.GazeboGuard;
import com.branevia.spawngazebo.client.SettingsScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "spawn_gazebo", dist = Dist.CLIENT)
public class SpawnGazeboNeoForgeClient {

    public SpawnGazeboNeoForgeClient(ModContainer container) {
        // Opens the settings screen from the mod list.
        container.registerExtensionPoint(IConfigScreenFactory.class,
            (mc, parent) -> new SettingsScreen(parent));

        // The gazebo belongs to the server being played.
        NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut event) ->
            GazeboGuard.setClientBox(null));
    }
}
