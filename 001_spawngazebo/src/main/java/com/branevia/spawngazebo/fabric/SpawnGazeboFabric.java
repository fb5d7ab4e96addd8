/*
 * Wires the mod into Fabric at startup. It first installs `Platform` hooks backed by the Fabric
 * loader, attachment and networking APIs, then calls `SpawnGazeboMod.init`, so the hooks exist by
 * the time init runs. It then registers the `Box` payload, the server start and stop handlers,
 * commands, the player-join, block-break and block-use callbacks, and a built-in data pack. Two
 * persistent level attachments hold whether the gazebo check has run and the saved protected box.
 */
package com.branevia.spawngazebo.fabric;

import com.branevia.spawngazebo.GazeboCommand;
import com.branevia.spawngazebo.GazeboGuard;
import com.branevia.spawngazebo.Platform;
import com.branevia.spawngazebo.SpawnGazebo;
import com.branevia.spawngazebo.SpawnGazeboMod;
import com.mojang.serialization.Codec;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.CustomValue;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_8710;

public class SpawnGazeboFabric implements ModInitializer {
    // Persisted with the level
    private static final AttachmentType<Boolean> CHECKED = AttachmentRegistry.create(
            class_2960.method_60655("spawn_gazebo", "spawn_gazebo"),
            builder -> builder.persistent(Codec.BOOL)
    );
    /**
     * Stored with the `class_3341.field_29325` codec. It has no default, so a level that never
     * saved a box has no value.
     */
    private static final AttachmentType<class_3341> BOX = AttachmentRegistry.create(
            class_2960.method_60655("spawn_gazebo", "spawn_gazebo_box"),
            builder -> builder.persistent(class_3341.field_29325)
    );

    @Override
    public void onInitialize() {
        // Must be called before `SpawnGazeboMod.init` and the event registrations below, because
        // those paths call back into these hooks.
        Platform.set(new Platform.Hooks() {
            @Override
            public Path configDir() {
                return FabricLoader.getInstance().getConfigDir();
            }

            @Override
            public boolean isModLoaded(String id) {
                return FabricLoader.getInstance().isModLoaded(id);
            }

            @Override
            public Map<String, String> starterKits() {
                // `LinkedHashMap` keeps the loader's mod order, and each mod id appears at most
                // once.
                Map<String, String> kits = new LinkedHashMap<>();
                for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
                    CustomValue custom = mod.getMetadata().getCustomValue("spawn_gazebo");
                    // Mods without a `"spawn_gazebo"` custom value, or whose value is not an
                    // object, contribute nothing.
                    if (custom == null || custom.getType() != CustomValue.CvType.OBJECT) {
                        continue;
                    }
                    CustomValue table = custom.getAsObject().get("starter_kit");
                    // Only a string `"starter_kit"` counts. For example, `{"spawn_gazebo":
                    // {"starter_kit": "x"}}` in a mod's metadata yields the entry mod id → `"x"`.
                    // Any other type is ignored.
                    if (table != null && table.getType() == CustomValue.CvType.STRING) {
                        kits.put(mod.getMetadata().getId(), table.getAsString());
                    }
                }
                return kits;
            }

            @Override
            public boolean gazeboChecked(class_3218 level) {
                // A level that never had the flag set reads as false, so the check runs once per
                // level.
                return level.getAttachedOrElse(CHECKED, false);
            }

            @Override
            public void markGazeboChecked(class_3218 level) {
                // The flag is only ever set to true; no hook clears it.
                level.setAttached(CHECKED, true);
            }

            @Override
            public class_3341 savedBox(class_3218 level) {
                // Returns null when `saveBox` was never called for this level.
                return level.getAttached(BOX);
            }

            @Override
            public void saveBox(class_3218 level, class_3341 box) {
                level.setAttached(BOX, box);
            }

            @Override
            public boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
                // True only when the player's client has registered the payload's id, taken from
                // `comp_2242`. This lets callers skip clients that cannot receive it.
                return ServerPlayNetworking.canSend(player, type.comp_2242());
            }

            @Override
            public void send(class_3222 player, class_8710 payload) {
                ServerPlayNetworking.send(player, payload);
            }
        });
        SpawnGazeboMod.init();

        // Registers the server-to-client `Box` payload with its codec so it can be encoded for
        // sending.
        PayloadTypeRegistry.playS2C().register(GazeboGuard.Box.TYPE, GazeboGuard.Box.CODEC);

        // On start, `SpawnGazebo` runs before `GazeboGuard`. On stop, `GazeboGuard` clears its
        // state before `GazeboCommand` does.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            SpawnGazebo.onServerStarted(server);
            GazeboGuard.onServerStarted(server);
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            GazeboGuard.onServerStopped();
            GazeboCommand.onServerStopped();
        });
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                GazeboCommand.register(dispatcher)
        );

        // `handler.field_14140` is passed as the player who just connected.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> GazeboGuard.onPlayerJoin(handler.field_14140));
        // Fabric cancels the break when a `BEFORE` listener returns false, so `allowBreak`'s
        // result decides the outcome directly.
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) -> GazeboGuard.allowBreak(level, player, pos, state));
        UseBlockCallback.EVENT.register(GazeboGuard::onUseBlock);

        // Built-in data pack, always enabled
        ModContainer mod = FabricLoader.getInstance().getModContainer("spawn_gazebo").orElseThrow();
        // `orElseThrow` above stops initialization if the `"spawn_gazebo"` container is missing.
        // The pack's display name comes from a translation key.
        ResourceManagerHelper.registerBuiltinResourcePack(
                class_2960.method_60655("spawn_gazebo", "spawn_gazebo_data"),
                mod,
                class_2561.method_43471("pack.spawn_gazebo.data"),
                ResourcePackActivationType.ALWAYS_ENABLED
        );
    }
}
