// Stand-in for NeoForge's server start (FML): runs the @Mod classes on the game's stand-in, with a console.
package start;

import static net.neoforged.neoforge.common.NeoForge.EVENT_BUS;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

/** Args: the game folder (default run), then `client` for a client. Tests take the same steps: load, boot (the same world again to restart), join, stop. */
public final class NeoForgeServer {
    public static MinecraftServer server;
    /** By mod id, as the mod list has them. */
    public static final Map<String, ModContainer> containers = new HashMap<>();
    /** The mods' data packs; null until the mods are loaded. */
    static List<URL> packs;

    public static void main(String[] args) throws IOException {
        Path dir = Path.of(args.length > 0 ? args[0] : "run");
        if (args.length > 1 && args[1].equals("client")) {
            client(dir);
            server.console();
            leave();
            return;
        }
        load(dir, Dist.DEDICATED_SERVER);
        boot(new class_3218(class_1972.field_9451), false).console();
        stop();
    }

    /** Once in a run: constructs the @Mod classes of this dist (only classes that name @Mod are loaded), then posts the mod-bus events. */
    public static void load(Path gameDir, Dist dist) {
        if (packs != null) return;
        FMLPaths.gameDir = gameDir;
        packs = new ArrayList<>();
        AddPackFindersEvent finders = new AddPackFindersEvent(class_3264.field_14190);
        try {
            for (var mod : ModList.get().mods.values()) {
                ModContainer container = new ModContainer(BusBuilder.builder().build(), new HashMap<>());
                containers.put(mod.getModId(), container);
                for (Path f : (Iterable<Path>) Files.walk(mod.root())::iterator) {
                    String name = mod.root().relativize(f).toString();
                    if (!name.endsWith(".class") || !new String(Files.readAllBytes(f), "ISO-8859-1").contains("Lnet/neoforged/fml/common/Mod;")) continue;
                    Class<?> type = Class.forName(name.replace('/', '.').replace(".class", ""));
                    Mod m = type.getAnnotation(Mod.class);
                    var make = type.getConstructors()[0];
                    if (!m.value().equals(mod.getModId()) || !List.of(m.dist()).contains(dist)) continue;
                    make.newInstance(Arrays.stream(make.getParameterTypes()).map(t -> t == IEventBus.class ? container.getEventBus() : t == Dist.class ? dist : container).toArray());
                }
            }
            for (Event e : List.of(new RegisterEvent(), new RegisterPayloadHandlersEvent(), finders)) containers.values().forEach(c -> c.getEventBus().post(e));
            if (dist == Dist.CLIENT) class_2561.load(ModList.get().mods.keySet());
            for (class_2960 p : finders.packs) packs.add(ModList.get().mods.get(p.method_12836()).root().resolve(p.method_12832()).toUri().toURL());
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    public static MinecraftServer boot(class_3218 world, boolean integrated) {
        server = integrated ? new class_1132(world, packs) : new MinecraftServer(world, packs);
        EVENT_BUS.post(new RegisterCommandsEvent(server.method_3734().method_9235()));
        EVENT_BUS.post(new ServerStartedEvent(server));
        return server;
    }

    public static void stop() { EVENT_BUS.post(new ServerStoppedEvent()); }

    /** A player joins, an operator or not, with a client that has the mods (their channels and handlers) or not. */
    public static class_3222 join(boolean op, boolean modded) {
        class_3222 player = server.method_3760().join(op ? 4 : 0, modded ? PayloadRegistrar.HANDLERS.keySet() : Set.of());
        if (modded) player.field_13987.client = p -> PayloadRegistrar.HANDLERS.get(p.method_56479().comp_2242()).accept(p);
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** A client, with both dists' mods, on a fresh world that its own server hosts. */
    public static class_310 client(Path gameDir) {
        load(gameDir, Dist.CLIENT);
        class_310 client = new class_310();
        client.server = (class_1132) boot(new class_3218(class_1972.field_9451), true);
        client.field_1687 = new class_638(class_1972.field_9451);
        join(true, true);
        return client;
    }

    /** The client leaves the world, and its server stops. */
    public static void leave() {
        EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        class_310.method_1551().field_1687 = null;
        stop();
    }
}
