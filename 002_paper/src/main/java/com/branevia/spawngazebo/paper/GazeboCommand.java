package com.branevia.spawngazebo.paper;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.GameMode;
import org.bukkit.HeightMap;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.BoundingBox;

/**
 * The build command. It changes where everyone spawns and protects a whole area, so it takes two steps: run it
 * to see what the build would change, then confirm to do it. An old gazebo stays standing but loses its
 * protection.
 */
final class GazeboCommand implements BasicCommand {
    /** How long a build request stays confirmable, in ticks. */
    static final int CONFIRM_TICKS = 30 * 20;

    /** The (0, 0) UUID that stands in for a non-entity sender. */
    private static final UUID NO_ENTITY = new UUID(0, 0);

    private final SpawnGazeboPlugin plugin;
    private final Map<UUID, Pending> pending = new HashMap<>();

    GazeboCommand(SpawnGazeboPlugin plugin) {
        this.plugin = plugin;
    }

    /** A build request: the spot it was asked at, and the game time it goes stale. */
    private record Pending(int x, int z, long until) {}

    @Override
    public String permission() {
        return "spawngazebo.build";
    }

    @Override
    public Collection<String> suggest(CommandSourceStack source, String[] args) {
        if (args.length <= 1) {
            return List.of("build");
        }
        return args.length == 2 && args[0].equals("build") ? List.of("confirm") : List.of();
    }

    @Override
    public void execute(CommandSourceStack source, String[] args) {
        if (args.length == 0 || !args[0].equals("build")) {
            fail(source.getSender(), "Usage: /spawngazebo build, then /spawngazebo build confirm.");
            return;
        }
        if (args.length >= 2 && args[1].equals("confirm")) {
            confirm(source);
        } else {
            ask(source);
        }
    }

    private void ask(CommandSourceStack source) {
        CommandSender sender = source.getSender();
        World world = overworld();
        Location at = source.getLocation();
        if (!world.equals(at.getWorld())) {
            fail(sender, "The gazebo can only be built in the Overworld.");
            return;
        }
        if (refuseOnGazebo(sender, world, at.getBlockX(), at.getBlockZ())) {
            return;
        }
        pending.put(key(source), new Pending(at.getBlockX(), at.getBlockZ(), world.getGameTime() + CONFIRM_TICKS));
        say(
            sender,
            "This builds a gazebo centred here (" +
                at.getBlockX() +
                ", " +
                at.getBlockZ() +
                "): trees and blocks in a 15 by 15 area are cleared and built over, and the world spawn and the protection move to it."
        );
        int[] old = plugin.savedBox();
        if (old != null) {
            say(
                sender,
                "The old gazebo near " +
                    (old[0] + GazeboBuilder.HALF) +
                    ", " +
                    (old[2] + GazeboBuilder.HALF) +
                    " stays standing, but is no longer protected."
            );
        }
        say(sender, "Type /spawngazebo build confirm within 30 seconds to build it.");
    }

    private void confirm(CommandSourceStack source) {
        CommandSender sender = source.getSender();
        World world = overworld();
        Pending asked = pending.remove(key(source));
        if (asked == null || world.getGameTime() > asked.until()) {
            fail(sender, "Nothing to confirm: run /spawngazebo build first, where you want the gazebo.");
            return;
        }
        // Check again: a gazebo may have been built there since the request.
        if (refuseOnGazebo(sender, world, asked.x(), asked.z())) {
            return;
        }
        GazeboBuilder.Result built;
        try {
            built = GazeboBuilder.build(plugin, world, asked.x(), asked.z(), plugin.kit());
        } catch (RuntimeException e) {
            // The trace goes to the log; the sender gets the same short message as any failed build.
            plugin.getLogger().log(Level.SEVERE, "Spawn Gazebo: couldn't build the gazebo", e);
            built = null;
        }
        if (built == null) {
            fail(sender, "Couldn't build the gazebo here; the server log says why.");
            return;
        }
        plugin.remember(built, true);
        liftPlayersOut(world, built);
        say(
            sender,
            "Built the gazebo; the world spawn is now in it (" +
                built.middle().getBlockX() +
                ", " +
                built.middle().getBlockY() +
                ", " +
                built.middle().getBlockZ() +
                ")."
        );
    }

    /** Fails when (cx, cz) would build over a gazebo: the currently protected box, or a copper roof within half a gazebo. */
    private boolean refuseOnGazebo(CommandSender sender, World world, int cx, int cz) {
        int[] found = gazeboNear(world, cx, cz);
        if (found == null) {
            return false;
        }
        fail(
            sender,
            "There's already a gazebo here (near " +
                found[0] +
                ", " +
                found[1] +
                "). Stand at least " +
                GazeboBuilder.SIZE +
                " blocks from it to build another."
        );
        return true;
    }

    /** The horizontal position of a gazebo near (cx, cz), or null. */
    int[] gazeboNear(World world, int cx, int cz) {
        int half = GazeboBuilder.HALF;
        // A gazebo built here would overlap the protected box: answer with the box's centre.
        int[] saved = plugin.savedBox();
        if (saved != null && saved[0] <= cx + half && saved[3] >= cx - half && saved[2] <= cz + half && saved[5] >= cz - half) {
            return new int[] { saved[0] + half, saved[2] + half };
        }
        // Otherwise look for a copper roof or lightning rod on the surface nearby.
        for (int x = cx - half; x <= cx + half; x++) {
            for (int z = cz - half; z <= cz + half; z++) {
                String type = world
                    .getBlockAt(x, world.getHighestBlockYAt(x, z, HeightMap.WORLD_SURFACE), z)
                    .getType()
                    .getKey()
                    .getKey();
                if (type.contains("cut_copper") || type.equals("lightning_rod")) {
                    return new int[] { x, z };
                }
            }
        }
        return null;
    }

    private void liftPlayersOut(World world, GazeboBuilder.Result built) {
        int[] box = built.box();
        BoundingBox inside = new BoundingBox(box[0], box[1], box[2], box[3] + 1, box[4] + 1, box[5] + 1);
        float yaw = world.getSpawnLocation().getYaw();
        for (Player player : List.copyOf(world.getPlayers())) {
            if (player.getGameMode() == GameMode.SPECTATOR || !player.getBoundingBox().overlaps(inside)) {
                continue;
            }
            player.leaveVehicle();
            player.teleport(
                new Location(
                    world,
                    built.middle().getBlockX() + 0.5,
                    built.middle().getBlockY(),
                    built.middle().getBlockZ() + 0.5,
                    yaw,
                    0
                )
            );
            player.setFallDistance(0);
            say(player, "The gazebo was built where you stood, so you've been moved up onto its floor.");
        }
    }

    private static World overworld() {
        return SpawnGazeboPlugin.overworld();
    }

    private static UUID key(CommandSourceStack source) {
        Entity executor = source.getExecutor();
        return executor == null ? NO_ENTITY : executor.getUniqueId();
    }

    private static void say(CommandSender to, String text) {
        to.sendMessage(Component.text(text));
    }

    private static void fail(CommandSender to, String text) {
        to.sendMessage(Component.text(text, NamedTextColor.RED));
    }
}
