// Stand-in for Paper: the server's start.
package start;

import io.papermc.paper.command.brigadier.*;
import io.papermc.paper.event.player.AsyncPlayerSpawnLocationEvent;
import io.papermc.paper.plugin.lifecycle.event.registrar.ReloadableRegistrarEvent;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;
import java.nio.file.Path;
import java.util.*;
import net.kyori.adventure.text.*;
import net.kyori.adventure.text.format.NamedTextColor;
import net.minecraft.server.MinecraftServer;
import org.bukkit.*;
import org.bukkit.block.Biome;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.event.server.ServerLoadEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Runs the plugin on the classpath. Worlds stay in memory: a new server in the same run is a restart. */
public final class PaperServer extends Server {
    public static Path plugins = Path.of("plugins");
    private static List<World> worlds;
    public final JavaPlugin plugin;
    private final Commands commands = new Commands();

    public static void main(String[] args) throws Exception {
        fresh("plains");
        PaperServer server = new PaperServer();
        CommandSender console = new CommandSender() {
            public void sendMessage(Component message) { System.out.println(((TextComponent) message).content()); }
            public boolean hasPermission(String name) { return true; } // the console is op
        };
        MinecraftServer.console(line -> server.run(console, line, false));
        server.stop();
    }

    /** A fresh save: one flat overworld of this biome. */
    public static World fresh(String biome) {
        worlds = List.of(new World("world", new Biome(NamespacedKey.minecraft(biome))));
        return worlds.get(0);
    }

    /** Enables the plugin, fires ServerLoadEvent STARTUP, then takes the plugin's commands. */
    public PaperServer() throws ReflectiveOperationException {
        super(worlds);
        Bukkit.setServer(this);
        Map<String, Object> yml = new Yaml().load(PaperServer.class.getResourceAsStream("/plugin.yml"));
        String name = (String) yml.get("name");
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

    /** New players spawn at the world spawn, others where they left, unless AsyncPlayerSpawnLocationEvent moves them. */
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

    /** Runs a command line ("/" optional), or with suggest returns what it offers for the last word. */
    public Collection<String> run(CommandSender sender, String line, boolean suggest) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1), args = Arrays.copyOfRange(words, 1, words.length);
        BasicCommand command = commands.known.get(words[0]);
        CommandSourceStack source = new CommandSourceStack(sender);
        if (command != null && (command.permission() == null || sender.hasPermission(command.permission()))) {
            if (suggest) return command.suggest(source, args);
            command.execute(source, args);
        } else if (!suggest) { // hidden from those who may not use it
            sender.sendMessage(Component.text("Unknown or incomplete command: " + words[0], NamedTextColor.RED));
        }
        return List.of();
    }
}
