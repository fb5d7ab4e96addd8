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

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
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

    private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
        DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "spawn_gazebo");

    /** Whether this world has been checked for a gazebo. Saved with the level. */
    private static final Supplier<AttachmentType<Boolean>> CHECKED = ATTACHMENTS.register(
        "spawn_gazebo",
        () -> AttachmentType.builder(() -> false)
            .serialize(Codec.BOOL.fieldOf("checked"))
            .build());

    /** The saved protected box, if one has been stored. */
    private static final Supplier<AttachmentType<Optional<BoundingBox>>> BOX = ATTACHMENTS.register(
        "spawn_gazebo_box",
        () -> AttachmentType.builder(Optional::<BoundingBox>empty)
            .serialize(BoundingBox.CODEC.optionalFieldOf("box"))
            .build());

    private static final String KIT_PROPERTY = "spawn_gazebo:starter_kit";

    public SpawnGazeboNeoForge(IEventBus modBus) {
        Platform.set(new Platform.Hooks() {
            @Override public Path configDir() { return FMLPaths.CONFIGDIR.get(); }
            @Override public boolean isModLoaded(String id) { return ModList.get().isLoaded(id); }

            @Override
            public Map<String, String> starterKits() {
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
            public boolean gazeboChecked(ServerLevel level) {
                return level.getExistingData(CHECKED).orElse(false);
            }

            @Override public void markGazeboChecked(ServerLevel level) { level.setData(CHECKED, true); }

            @Override
            public BoundingBox savedBox(ServerLevel level) {
                return level.getExistingData(BOX).flatMap(box -> box).orElse(null);
            }

            @Override
            public void saveBox(ServerLevel level, BoundingBox box) {
                level.setData(BOX, Optional.of(box));
            }

            @Override
            public boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) {
                return player.connection.hasChannel(type);
            }

            @Override
            public void send(ServerPlayer player, CustomPacketPayload payload) {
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

    private static void payloads(RegisterPayloadHandlersEvent event) {
        // Optional means the client is not required to have the mod installed.
        event.registrar("1").optional()
            .playToClient(GazeboGuard.Box.TYPE, GazeboGuard.Box.CODEC,
                (payload, context) -> context.enqueueWork(
                    () -> GazeboGuard.setClientBox(payload.box().orElse(null))));
    }

    /** Adds the bundled data pack as always active, placed at the top of the pack list. */
    private static void packs(AddPackFindersEvent event) {
        if (event.getPackType() == PackType.SERVER_DATA) {
            event.addPackFinders(
                Identifier.fromNamespaceAndPath("spawn_gazebo", "resourcepacks/spawn_gazebo_data"),
                PackType.SERVER_DATA, Component.translatable("pack.spawn_gazebo.data"),
                PackSource.BUILT_IN, true, Pack.Position.TOP);
        }
    }

    private static void serverStarted(ServerStartedEvent event) {
        SpawnGazebo.onServerStarted(event.getServer());
        GazeboGuard.onServerStarted(event.getServer());
    }

    private static void serverStopped(ServerStoppedEvent event) {
        GazeboGuard.onServerStopped();
        GazeboCommand.onServerStopped();
    }

    private static void playerJoined(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            GazeboGuard.onPlayerJoin(player);
        }
    }

    private static void blockBreak(BreakBlockEvent event) {
        if (!(event.getLevel() instanceof Level level)) {
            return;
        }
        if (!GazeboGuard.allowBreak(level, event.getPlayer(), event.getPos(), event.getState())) {
            event.setCanceled(true);
        }
    }

    private static void useBlock(PlayerInteractEvent.RightClickBlock event) {
        InteractionResult result = GazeboGuard.onUseBlock(
            event.getEntity(), event.getLevel(), event.getHand(), event.getHitVec());
        if (result != InteractionResult.PASS) {
            event.setCancellationResult(result);
            event.setCanceled(true);
        }
    }
}
