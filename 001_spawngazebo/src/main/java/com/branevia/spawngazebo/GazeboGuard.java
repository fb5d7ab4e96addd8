package com.branevia.spawngazebo;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1821;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_3481;
import net.minecraft.class_3965;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * Keeps the gazebo as it was built. The guarded area is the overworld's saved box, widened on x and z by
 * however far the protected radius goes beyond the gazebo's half-width. Players in creative mode are exempt.
 * The server sends the area to clients that have the mod, so that their own checks agree with it.
 */
public final class GazeboGuard {

    /** The overworld's saved box while a server runs; null before a gazebo is built. */
    private static volatile class_3341 serverBox;
    /** The guarded area the server last sent to this client; null when there is none. */
    private static volatile class_3341 clientBox;

    private GazeboGuard() {
    }

    /** The guarded area, sent to clients: empty while the gazebo isn't protected. */
    public record Box(Optional<class_3341> box) implements class_8710 {
        public static final class_8710.class_9154<Box> TYPE =
                new class_8710.class_9154<>(class_2960.method_60655(SpawnGazeboMod.MOD_ID, "box"));
        public static final class_9139<class_2540, Box> CODEC = class_9139.method_56438(Box::write, Box::read);

        private void write(class_2540 buf) {
            buf.writeBoolean(box.isPresent());
            box.ifPresent(b -> {
                buf.writeInt(b.method_35415());
                buf.writeInt(b.method_35416());
                buf.writeInt(b.method_35417());
                buf.writeInt(b.method_35418());
                buf.writeInt(b.method_35419());
                buf.writeInt(b.method_35420());
            });
        }

        private static Box read(class_2540 buf) {
            return new Box(buf.readBoolean()
                    ? Optional.of(new class_3341(buf.readInt(), buf.readInt(), buf.readInt(),
                            buf.readInt(), buf.readInt(), buf.readInt()))
                    : Optional.empty());
        }

        @Override
        public class_8710.class_9154<Box> method_56479() {
            return TYPE;
        }
    }

    /** Protects a newly built gazebo: saves its box with the level and sends the area to every player. */
    public static void guard(class_3218 level, class_3341 box) {
        Platform.get().saveBox(level, box);
        // Only one gazebo is protected at a time, so an older one loses its protection here.
        serverBox = box;
        broadcast(level.method_8503());
    }

    public static void onServerStarted(MinecraftServer server) {
        serverBox = Platform.get().savedBox(server.method_30002());
    }

    public static void onServerStopped() {
        serverBox = null;
    }

    /** The server's guarded area, or null while nothing is protected. */
    private static class_3341 area() {
        class_3341 box = serverBox;
        if (box == null || !Config.protectGazebo) {
            return null;
        }
        int slack = Math.max(0, Config.protectedRadius - SpawnGazebo.HALF);
        return new class_3341(box.method_35415() - slack, box.method_35416(), box.method_35417() - slack,
                box.method_35418() + slack, box.method_35419(), box.method_35420() + slack);
    }

    /** Whether this position is in the guarded area: the server's in its overworld, the one sent on a client. */
    public static boolean guards(class_1937 world, class_2338 pos) {
        class_3341 area;
        if (world instanceof class_3218 level) {
            area = level.method_8503().method_30002() == level ? area() : null;
        } else {
            area = clientBox;
        }
        return area != null
                && pos.method_10263() >= area.method_35415() && pos.method_10263() <= area.method_35418()
                && pos.method_10264() >= area.method_35416() && pos.method_10264() <= area.method_35419()
                && pos.method_10260() >= area.method_35417() && pos.method_10260() <= area.method_35420();
    }

    /** Guarded positions are kept from everyone except players in creative mode. */
    public static boolean protects(class_1937 world, class_1657 player, class_2338 pos) {
        if (player != null && player.method_7337()) {
            return false;
        }
        return guards(world, pos);
    }

    /** Decorated pots may be broken anywhere; any other guarded block stays. */
    public static boolean allowBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state) {
        return class_7923.field_41175.method_10221(state.method_26204()).method_12832().equals("decorated_pot")
                || !protects(world, player, pos);
    }

    /**
     * Axes, shovels and hoes may not strip, flatten or till guarded blocks. Block entities, flower pots and
     * wooden stairs still take the click, so chests open as usual.
     */
    public static class_1269 onUseBlock(class_1657 player, class_1937 world, class_1268 hand, class_3965 hit) {
        class_1792 tool = player.method_5998(hand).method_7909();
        class_2338 pos = hit.method_17777();
        if (!(tool instanceof class_1743 || tool instanceof class_1821 || tool instanceof class_1794)
                || !protects(world, player, pos)) {
            return class_1269.field_5811;
        }
        class_2680 state = world.method_8320(pos);
        boolean harmless = world.method_8321(pos) != null
                || state.method_26164(class_3481.field_15470)
                || state.method_26164(class_3481.field_15502);
        return harmless ? class_1269.field_5811 : class_1269.field_5814;
    }

    /** Sends the current area to every player, after a build or a change of settings. */
    public static void broadcast(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            onPlayerJoin(player);
        }
    }

    /** Sends the current area to a player whose client has the mod's channel. */
    public static void onPlayerJoin(class_3222 player) {
        if (Platform.get().canSend(player, Box.TYPE)) {
            Platform.get().send(player, new Box(Optional.ofNullable(area())));
        }
    }

    /** Keeps the area the server sent, or drops it (null) on leaving the server. */
    public static void setClientBox(class_3341 box) {
        clientBox = box;
    }
}
