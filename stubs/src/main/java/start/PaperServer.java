// Stand-in for Paper: the server's start.
package start;

import io.papermc.paper.command.brigadier.*;
import io.papermc.paper.event.player.AsyncPlayerSpawnLocationEvent;
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;
import io.papermc.paper.registry.*;
import java.io.*;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Consumer;
import net.kyori.adventure.key.Key;
import net.kyori.adventure.text.*;
import net.kyori.adventure.text.format.NamedTextColor;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.event.server.ServerLoadEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** A server running the plugin whose plugin.yml is on the classpath. Worlds stay in memory: a new one in the same run is a restart. */
public final class PaperServer extends Server {
    /** Where plugins keep their data folders. */
    public static Path plugins = Path.of("plugins");
    private static List<World> worlds;
    public final JavaPlugin plugin;
    public final CommandSender console = new CommandSender() {
        public void sendMessage(Component message) { System.out.println(((TextComponent) message).content()); }

        public boolean hasPermission(String name) { return true; } // the console is op
    };
    private final Commands commands = new Commands();

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        fresh("plains");
        PaperServer server = new PaperServer();
        console(line -> server.run(server.console, line, false));
        server.stop();
    }

    /** Hands each line of standard input to run, until "stop". */
    public static void console(Consumer<String> run) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.strip().equals("stop"); ) run.accept(line.strip());
    }

    /** Replaces the save with one fresh flat overworld of this biome. */
    public static World fresh(String biome) {
        worlds = new ArrayList<>(List.of(new World("world", RegistryAccess.registryAccess().getRegistry(RegistryKey.BIOME).getOrThrow(new TypedKey<>(Key.key(biome))))));
        return worlds.get(0);
    }

    /** Starts: enables the plugin, fires ServerLoadEvent STARTUP, then takes the plugin's commands. */
    @SuppressWarnings("unchecked")
    public PaperServer() throws ReflectiveOperationException {
        super(worlds);
        Bukkit.setServer(this);
        Map<String, Object> yml = new Yaml().load(PaperServer.class.getResourceAsStream("/plugin.yml"));
        String name = (String) yml.get("name");
        ((Map<String, Map<?, ?>>) yml.getOrDefault("permissions", Map.of())).forEach((p, spec) -> getPluginManager().permissions.put(p, "" + spec.get("default")));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(name, plugins.resolve(name));
        plugin.onEnable();
        getPluginManager().callEvent(new ServerLoadEvent(ServerLoadEvent.LoadType.STARTUP));
        plugin.getLifecycleManager().fire(LifecycleEvents.COMMANDS, new ReloadableRegistrarEvent<>(commands));
    }

    public void stop() {
        players.clear();
        getWorlds().forEach(w -> w.removePluginChunkTickets(plugin));
    }

    /** AsyncPlayerSpawnLocationEvent (from the world spawn when new, else where they left), then PlayerJoinEvent. */
    public void join(Player player) {
        AsyncPlayerSpawnLocationEvent spawn = new AsyncPlayerSpawnLocationEvent(player.playedBefore ? player.getLocation() : getWorlds().get(0).getSpawnLocation(), !player.playedBefore);
        getPluginManager().callEvent(spawn);
        player.teleport(spawn.getSpawnLocation());
        players.add(player);
        getPluginManager().callEvent(new PlayerJoinEvent(player));
        player.playedBefore = true;
    }

    /** At the bed, or at the world spawn when bed is null, unless PlayerRespawnEvent moves it. */
    public void respawn(Player player, Location bed) {
        PlayerRespawnEvent event = new PlayerRespawnEvent(player, bed != null ? bed : getWorlds().get(0).getSpawnLocation(), bed != null, false);
        getPluginManager().callEvent(event);
        player.teleport(event.getRespawnLocation());
    }

    /** Runs a command line ("/" optional) as the sender, or with suggest only returns what it offers for the last word. */
    public Collection<String> run(CommandSender sender, String line, boolean suggest) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1), args = Arrays.copyOfRange(words, 1, words.length);
        BasicCommand command = commands.known.get(words[0]);
        CommandSourceStack source = new CommandSourceStack(sender);
        // A command the sender may not use is hidden, as an unknown one.
        if (command == null || command.permission() != null && !sender.hasPermission(command.permission())) {
            if (!suggest) sender.sendMessage(Component.text("Unknown or incomplete command: " + words[0], NamedTextColor.RED));
        } else if (suggest) {
            return command.suggest(source, args);
        } else {
            command.execute(source, args);
        }
        return List.of();
    }
}
