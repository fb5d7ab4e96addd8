package com.branevia.spawngazebo;

import com.mojang.brigadier.CommandDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_7923;

/**
 * The build command. It changes where everyone spawns and protects a whole area, so it takes two steps: run it
 * to see what the build would change, then confirm to do it. An old gazebo stays standing but loses its
 * protection.
 */
public final class GazeboCommand {

    /** How long a build request stays confirmable, in ticks. */
    static final int CONFIRM_TICKS = 30 * 20;

    /** The (0, 0) UUID that stands in for a source without an entity, such as the console. */
    private static final UUID NO_ENTITY = new UUID(0, 0);

    private static final Map<UUID, Pending> PENDING = new HashMap<>();

    /** A build request: the spot it was asked at, and the game time it goes stale. */
    private record Pending(int x, int z, long until) {
    }

    private GazeboCommand() {
    }

    /** Adds /spawngazebo build and /spawngazebo build confirm, for operators. */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("spawngazebo")
                .requires(source -> source.method_9259(2))
                .executes(context -> fail(context.getSource(), "Usage: /spawngazebo build, then /spawngazebo build confirm."))
                .then(class_2170.method_9247("build")
                        .executes(context -> ask(context.getSource()))
                        .then(class_2170.method_9247("confirm")
                                .executes(context -> confirm(context.getSource())))));
    }

    /** Forgets every request, so none outlives its server. */
    public static void onServerStopped() {
        PENDING.clear();
    }

    private static int ask(class_2168 source) {
        class_3218 level = source.method_9211().method_30002();
        if (source.method_9225() != level) {
            return fail(source, "The gazebo can only be built in the Overworld.");
        }
        int x = (int) Math.floor(source.method_9222().field_1352);
        int z = (int) Math.floor(source.method_9222().field_1350);
        if (refuseOnGazebo(source, level, x, z)) {
            return 0;
        }
        PENDING.put(key(source), new Pending(x, z, level.method_8510() + CONFIRM_TICKS));
        say(source, "This builds a gazebo centred here (" + x + ", " + z + "): trees and blocks in a 15 by 15 area"
                + " are cleared and built over, and the world spawn and the protection move to it.");
        class_3341 old = Platform.get().savedBox(level);
        if (old != null) {
            say(source, "The old gazebo near " + (old.method_35415() + SpawnGazebo.HALF) + ", "
                    + (old.method_35417() + SpawnGazebo.HALF) + " stays standing, but is no longer protected.");
        }
        say(source, "Type /spawngazebo build confirm within 30 seconds to build it.");
        return 1;
    }

    private static int confirm(class_2168 source) {
        class_3218 level = source.method_9211().method_30002();
        Pending asked = PENDING.remove(key(source));
        if (asked == null || level.method_8510() > asked.until()) {
            return fail(source, "Nothing to confirm: run /spawngazebo build first, where you want the gazebo.");
        }
        // Check again: a gazebo may have been built there since the request.
        if (refuseOnGazebo(source, level, asked.x(), asked.z())) {
            return 0;
        }
        class_2338 spawn;
        try {
            spawn = SpawnGazebo.build(level, asked.x(), asked.z(), true);
        } catch (RuntimeException e) {
            // The trace goes to the log; the source gets the same short message as any failed build.
            SpawnGazeboMod.LOGGER.error("Spawn Gazebo: couldn't build the gazebo", e);
            spawn = null;
        }
        if (spawn == null) {
            return fail(source, "Couldn't build the gazebo here; the server log says why.");
        }
        liftPlayersOut(level, spawn);
        say(source, "Built the gazebo; the world spawn is now in it (" + spawn.method_10263() + ", "
                + spawn.method_10264() + ", " + spawn.method_10260() + ").");
        return 1;
    }

    /** Fails when (x, z) would build over a gazebo: the protected box, or a copper roof within half a gazebo. */
    private static boolean refuseOnGazebo(class_2168 source, class_3218 level, int x, int z) {
        int[] found = gazeboNear(level, x, z);
        if (found == null) {
            return false;
        }
        fail(source, "There's already a gazebo here (near " + found[0] + ", " + found[1] + "). Stand at least "
                + SpawnGazebo.SIZE + " blocks from it to build another.");
        return true;
    }

    /** The horizontal position of a gazebo near (cx, cz), or null. */
    private static int[] gazeboNear(class_3218 level, int cx, int cz) {
        int half = SpawnGazebo.HALF;
        // A gazebo built here would overlap the saved box: answer with the box's centre.
        class_3341 saved = Platform.get().savedBox(level);
        if (saved != null && saved.method_35415() <= cx + half && saved.method_35418() >= cx - half
                && saved.method_35417() <= cz + half && saved.method_35420() >= cz - half) {
            return new int[] {saved.method_35415() + half, saved.method_35417() + half};
        }
        // Otherwise look for a copper roof or lightning rod on the surface nearby.
        for (int x = cx - half; x <= cx + half; x++) {
            for (int z = cz - half; z <= cz + half; z++) {
                int top = level.method_8624(class_2902.class_2903.field_13202, x, z) - 1;
                String type = class_7923.field_41175
                        .method_10221(level.method_8320(new class_2338(x, top, z)).method_26204()).method_12832();
                if (type.contains("cut_copper") || type.equals("lightning_rod")) {
                    return new int[] {x, z};
                }
            }
        }
        return null;
    }

    /** Players standing where the gazebo now is are moved up onto its floor. */
    private static void liftPlayersOut(class_3218 level, class_2338 spawn) {
        class_3341 box = Platform.get().savedBox(level);
        for (class_3222 player : List.copyOf(level.method_8503().method_3760().method_14571())) {
            if (player.method_37908() != level || player.method_7325()
                    || player.method_23317() < box.method_35415() || player.method_23317() >= box.method_35418() + 1
                    || player.method_23318() < box.method_35416() || player.method_23318() >= box.method_35419() + 1
                    || player.method_23321() < box.method_35417() || player.method_23321() >= box.method_35420() + 1) {
                continue;
            }
            player.method_20620(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5);
            player.method_7353(class_2561.method_43470(
                    "The gazebo was built where you stood, so you've been moved up onto its floor."), false);
        }
    }

    private static UUID key(class_2168 source) {
        class_1297 entity = source.method_9228();
        return entity == null ? NO_ENTITY : entity.method_5667();
    }

    private static void say(class_2168 source, String text) {
        source.method_9226(() -> class_2561.method_43470(text), false);
    }

    /** Sends the message as an error, which shows red, and returns the command's failure result. */
    private static int fail(class_2168 source, String text) {
        source.method_9213(class_2561.method_43470(text));
        return 0;
    }
}
