// Stand-in for Fabric Loader's client start: no rendering.
package start;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.*;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/** Args: the game folder (default run). A world on the client's own server, whose console reads stdin. */
public final class FabricClient {
    public static class_310 client;
    /** The modmenu entrypoints, as the mod list keeps them. */
    public static List<ModMenuApi> modMenu;
    static class_3222 player;

    public static void main(String[] args) throws IOException {
        start(Path.of(args.length > 0 ? args[0] : "run"), true);
        FabricServer.server.console();
        disconnect();
    }

    /** Once in a run: the main entrypoints, the language, the client and modmenu entrypoints. */
    static void load(Path gameDir) throws IOException {
        if (client != null) return;
        FabricServer.load(gameDir);
        class_2561.load(FabricLoader.getInstance().getAllMods().stream().map(m -> m.getMetadata().getId()).toList());
        client = new class_310();
        FabricServer.entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        modMenu = FabricServer.entrypoints("modmenu", ModMenuApi.class);
    }

    /** Joins a fresh world on a server the client hosts, or on a dedicated one beside it. */
    public static class_310 start(Path gameDir, boolean integrated) throws IOException {
        load(gameDir);
        if (client.field_1687 != null) disconnect();
        MinecraftServer server = integrated ? FabricServer.boot(new class_3218(class_1972.field_9451), true) : FabricServer.start(gameDir, class_1972.field_9451);
        client.server = integrated ? (class_1132) server : null;
        client.field_1687 = new class_638(class_1972.field_9451);
        player = server.method_3760().join(integrated ? 4 : 0, Set.copyOf(ClientPlayNetworking.RECEIVERS.keySet()));
        player.field_13987.client = ClientPlayNetworking::receive;
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
        return client;
    }

    /** Leaves the world; a server the client hosts stops with it. */
    public static void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, client);
        FabricServer.server.method_3760().method_14571().remove(player);
        client.field_1687 = null;
        if (client.server != null) FabricServer.stop();
        client.server = null;
    }
}
