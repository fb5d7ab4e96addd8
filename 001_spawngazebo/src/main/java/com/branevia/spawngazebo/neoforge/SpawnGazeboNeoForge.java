/*
 * Connects the shared mod code to NeoForge. The constructor installs Platform hooks backed by
 * NeoForge's mod list, config path, level data attachments and packet distributor. It then calls
 * SpawnGazeboMod.init and subscribes static handlers on the mod bus and the game event bus. Server
 * start and stop, player login, block break and right-click events are forwarded to SpawnGazebo,
 * GazeboGuard and GazeboCommand, and a veto from GazeboGuard cancels the NeoForge event. Two
 * attachments saved with each level hold the checked flag and the optional stored box, which the
 * hooks read and write.
 */
package com.branevia.spawngazebo.neoforge;

import com.branevia.spawngazebo.GazeboCommand;
import com.branevia.spawngazebo.GazeboGuard;
import com.branevia.spawngazebo.Platform;
import com.branevia.spawngazebo.SpawnGazebo;
import com.branevia.spawngazebo.SpawnGazeboMod;
import com.mojang.serialization.Codec;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_8710;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3288;
import net.minecraft.class_5352;
import net.minecraft.class_1269;
import net.minecraft.class_1937;
import net.minecraft.class_3341;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforgespi.language.IModInfo;

@Mod("spawn_gazebo")
public class SpawnGazeboNeoForge {

    /**
     * Both attachment types below are registered through this register under the spawn_gazebo
     * namespace, and only become available once it is attached to the mod bus in the constructor.
     */
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
        DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "spawn_gazebo");

    /** Whether this world has been checked for a gazebo. Saved with the level. */
    private static final Supplier<AttachmentType<Boolean>> CHECKED = ATTACHMENTS.register(
        "spawn_gazebo",
        () -> AttachmentType.builder(() -> false)
            .serialize(Codec.BOOL.fieldOf("checked"))
            .build());

    /** The saved protected box, if one has been stored. */
    private static final Supplier<AttachmentType<Optional<class_3341>>> BOX = ATTACHMENTS.register(
        "spawn_gazebo_box",
        () -> AttachmentType.builder(Optional::<class_3341>empty)
            .serialize(class_3341.field_29325.optionalFieldOf("box"))
            .build());

    /**
     * Key looked up in each loaded mod's properties; a mod that sets it to a string offers that
     * string as its starter kit id.
     */
    private static final String KIT_PROPERTY = "spawn_gazebo:starter_kit";

    public SpawnGazeboNeoForge(IEventBus modBus) {
        // The hooks are set before SpawnGazeboMod.init runs, so any Platform call made during init
        // already has them.
        Platform.set(new Platform.Hooks() {
            @Override public Path configDir() { return FMLPaths.CONFIGDIR.get(); }
            @Override public boolean isModLoaded(String id) { return ModList.get().isLoaded(id); }

            @Override
            public Map<String, String> starterKits() {
                // Entries keep ModList order, and a mod whose property is missing or not a string
                // is skipped, so the map can be empty.
                Map<String, String> kits = new LinkedHashMap<>();
                for (IModInfo mod : ModList.get().getMods()) {
                    Object table = mod.getModProperties().get(KIT_PROPERTY);
                    if (table instanceof String id) {
                        kits.put(mod.getModId(), id);
                    }
                }
                return kits;
            }

            @Override
            public boolean gazeboChecked(class_3218 level) {
                // A level that has never stored the flag has no attachment, so it reports false.
                return level.getExistingData(CHECKED).orElse(false);
            }

            @Override public void markGazeboChecked(class_3218 level) { level.setData(CHECKED, true); }

            @Override
            public class_3341 savedBox(class_3218 level) {
                // There are two Optional layers: the outer one is empty when no attachment exists,
                // and the inner one is empty when the attachment holds no box; either case yields
                // null.
                return level.getExistingData(BOX).flatMap(box -> box).orElse(null);
            }

            @Override
            public void saveBox(class_3218 level, class_3341 box) {
                // Optional.of rejects null, so callers must pass a non-null box; the value is
                // serialized with the level under the "box" field.
                level.setData(BOX, Optional.of(box));
            }

            @Override
            public boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
                // Uses hasChannel on the player's field_13987 to tell whether that client
                // registered this payload type. A client without the mod reports false, since the
                // payload is registered as optional.
                return player.field_13987.hasChannel(type);
            }

            @Override
            public void send(class_3222 player, class_8710 payload) {
                PacketDistributor.sendToPlayer(player, payload);
            }
        });

        SpawnGazeboMod.init();

        ATTACHMENTS.register(modBus);
        modBus.addListener(SpawnGazeboNeoForge::payloads);
        modBus.addListener(SpawnGazeboNeoForge::packs);

        NeoForge.EVENT_BUS.addListener(SpawnGazeboNeoForge::serverStarted);
        NeoForge.EVENT_BUS.addListener(SpawnGazeboNeoForge::serverStopped);
        NeoForge.EVENT_BUS.addListener((RegisterCommandsEvent event) ->
            GazeboCommand.register(event.getDispatcher()));
        NeoForge.EVENT_BUS.addListener(SpawnGazeboNeoForge::playerJoined);
        NeoForge.EVENT_BUS.addListener(SpawnGazeboNeoForge::blockBreak);
        NeoForge.EVENT_BUS.addListener(SpawnGazeboNeoForge::useBlock);
    }

    /**
     * Registers the Box payload under network version "1". The client handler defers the update to
     * the main thread with enqueueWork, and an empty box clears the client copy.
     */
    private static void payloads(RegisterPayloadHandlersEvent event) {
        // Optional means the client is not required to have the mod installed.
        event.registrar("1").optional()
            .playToClient(GazeboGuard.Box.TYPE, GazeboGuard.Box.CODEC,
                (payload, context) -> context.enqueueWork(
                    () -> GazeboGuard.setClientBox(payload.box().orElse(null))));
    }

    /** Adds the bundled data pack as always active, placed at the top of the pack list. */
    private static void packs(AddPackFindersEvent event) {
        // Only scans for the class_3264.field_14190 pack type add the finder, so other pack types
        // get nothing from this mod.
        if (event.getPackType() == class_3264.field_14190) {
            event.addPackFinders(
                class_2960.method_60655("spawn_gazebo", "resourcepacks/spawn_gazebo_data"),
                class_3264.field_14190, class_2561.method_43471("pack.spawn_gazebo.data"),
                class_5352.field_25348, true, class_3288.class_3289.field_14280);
        }
    }

    private static void serverStarted(ServerStartedEvent event) {
        // SpawnGazebo is told first, then GazeboGuard.
        SpawnGazebo.onServerStarted(event.getServer());
        GazeboGuard.onServerStarted(event.getServer());
    }

    private static void serverStopped(ServerStoppedEvent event) {
        GazeboGuard.onServerStopped();
        GazeboCommand.onServerStopped();
    }

    private static void playerJoined(PlayerEvent.PlayerLoggedInEvent event) {
        // Only class_3222 players are passed on, because onPlayerJoin takes that type.
        if (event.getEntity() instanceof class_3222 player) {
            GazeboGuard.onPlayerJoin(player);
        }
    }

    private static void blockBreak(BreakBlockEvent event) {
        // Breaks in a level that is not a class_1937 are left alone, because allowBreak needs that
        // type.
        if (!(event.getLevel() instanceof class_1937 level)) {
            return;
        }
        // A false from allowBreak cancels the break; true leaves the event untouched.
        if (!GazeboGuard.allowBreak(level, event.getPlayer(), event.getPos(), event.getState())) {
            event.setCanceled(true);
        }
    }

    private static void useBlock(PlayerInteractEvent.RightClickBlock event) {
        class_1269 result = GazeboGuard.onUseBlock(
            event.getEntity(), event.getLevel(), event.getHand(), event.getHitVec());
        // A result of class_1269.field_5811 lets normal handling continue. Any other result is set
        // as the cancellation result and the event is canceled, so the interaction returns that
        // result.
        if (result != class_1269.field_5811) {
            event.setCancellationResult(result);
            event.setCanceled(true);
        }
    }
}
