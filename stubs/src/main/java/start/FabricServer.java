// Stand-in for Fabric Loader's server start: runs the mods on the game's stand-in, with a console.
package start;

import com.google.gson.*;
import java.io.*;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.*;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/** Args: the game folder (default run). Tests take the same steps: start, join, restart, stop. */
public final class FabricServer {
    /** The running server, or the one last stopped. */
    public static MinecraftServer server;
    static boolean loaded;

    public static void main(String[] args) throws IOException {
        start(Path.of(args.length > 0 ? args[0] : "run"), class_1972.field_9451);
        server.console();
        stop();
    }

    /** The mods' entrypoints of one kind (main, client, modmenu). */
    public static <T> List<T> entrypoints(String kind, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            JsonObject all = mod.getMetadata().json.getAsJsonObject("entrypoints");
            for (JsonElement name : all != null && all.has(kind) ? all.getAsJsonArray(kind) : new JsonArray()) {
                try {
                    found.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
                } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
            }
        }
        return found;
    }

    /** Runs the main entrypoints once in a run, as Fabric Loader does; the config folder is in gameDir. */
    public static void load(Path gameDir) {
        if (loaded) return;
        loaded = true;
        FabricLoader.getInstance().gameDir = gameDir;
        entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
    }

    /** A server on a fresh flat overworld of this biome, at time 0. */
    public static MinecraftServer start(Path gameDir, class_5321<class_1959> biome) {
        load(gameDir);
        return boot(new class_3218(biome), false);
    }

    /** A restart: the next server runs on the same world. */
    public static MinecraftServer restart() { stop(); return boot(server.method_30002(), server instanceof class_1132); }

    /** Registers commands (no mod here needs the other two arguments), then fires SERVER_STARTED. */
    public static MinecraftServer boot(class_3218 world, boolean integrated) {
        server = integrated ? new class_1132(world, ResourceManagerHelper.PACKS) : new MinecraftServer(world, ResourceManagerHelper.PACKS);
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().method_9235(), null, null);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        return server;
    }

    public static void stop() { ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server); }

    /** A player joins, an operator or not, with a client that has the mods' channels or not. */
    public static class_3222 join(boolean op, boolean modded) {
        class_3222 player = server.method_3760().join(op ? 4 : 0, modded ? Set.copyOf(PayloadTypeRegistry.playS2C().codecs.keySet()) : Set.of());
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
        return player;
    }
}
