/*
 * Builds the mod's settings screen from five option entries, each bound to a static `Config`
 * field. Each entry reads its starting value from `Config` when the screen is built and writes
 * changes straight back through a setter lambda. When the client is in a world it does not host, a
 * notice line is added and every option's widget is disabled. Closing the screen saves `Config`.
 * If this client runs its own server, closing also queues a `GazeboGuard` broadcast on that
 * server.
 */
package com.branevia.spawngazebo.client;

import com.branevia.spawngazebo.Config;
import com.branevia.spawngazebo.GazeboGuard;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1132;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_4667;
import net.minecraft.class_7172;
import net.minecraft.class_7842;

public class SettingsScreen extends class_4667 {
    /**
     * Every translation key is built from this prefix, for example `"spawn_gazebo.options.title"`
     * or `"spawn_gazebo.options.starterChest.tooltip"`.
     */
    private static final String PREFIX = "spawn_gazebo.options.";

    public SettingsScreen(class_437 parent) {
        super(parent, class_310.method_1551().field_1690, class_2561.method_43471(PREFIX + "title"));
    }

    // In a world that is not hosted by this client's own integrated server
    private static boolean onServer() {
        class_310 minecraft = class_310.method_1551();
        // Both conditions must hold, so this is false whenever `field_1687` is null, even when
        // `method_1576` is also null.
        return minecraft.field_1687 != null && minecraft.method_1576() == null;
    }

    @Override
    protected void method_60325() {
        // Computed once, so the notice line and the widget disabling below always agree within one
        // build.
        boolean onServer = onServer();

        if (onServer) {
            field_51824.method_20407(new class_7842(310, 20, class_2561.method_43471(PREFIX + "on_server"), field_22793), null);
        }

        // The same array is reused below to find each created widget, so any option added here is
        // automatically disabled on a remote server too.
        class_7172<?>[] options = {
                toggle("spawnGazebo", Config.spawnGazebo, v -> Config.spawnGazebo = v),
                toggle("starterChest", Config.starterChest, v -> Config.starterChest = v),
                chestLoot(),
                toggle("protectGazebo", Config.protectGazebo, v -> Config.protectGazebo = v),
                radius("protectedRadius", Config.protectedRadius, Config.MIN_RADIUS, Config.MAX_RADIUS, v -> Config.protectedRadius = v),
        };
        // Setters fire on each change, but nothing reaches disk until `Config.save()` in
        // `method_25432`.
        field_51824.method_20408(options);

        // Options are read-only while connected to a remote server
        if (onServer) {
            for (class_7172<?> option : options) {
                class_339 widget = field_51824.method_31046(option);
                // The lookup can return null, so options without a widget are skipped instead of
                // throwing.
                if (widget != null) {
                    widget.field_22763 = false;
                }
            }
        }
    }

    @Override
    public void method_25432() {
        // The parent's close logic runs first, then the mod's own config is written.
        super.method_25432();
        Config.save();
        class_1132 server = class_310.method_1551().method_1576();
        // `server.execute` hands the broadcast to the server's own thread instead of running it on
        // the screen's thread. With no local server, nothing is sent; on a remote server the
        // options were disabled anyway.
        if (server != null) {
            server.execute(() -> GazeboGuard.broadcast(server));
        }
    }

    /**
     * The label key is `PREFIX + key` and the tooltip key adds `".tooltip"`. The initial value is
     * the one captured when the screen was built.
     */
    private static class_7172<Boolean> toggle(String key, boolean value, Consumer<Boolean> set) {
        return class_7172.method_41750(
                PREFIX + key,
                class_7172.method_42717(class_2561.method_43471(PREFIX + key + ".tooltip")),
                value,
                set::accept
        );
    }

    private static class_7172<Integer> radius(String key, int value, int min, int max, Consumer<Integer> set) {
        return new class_7172<>(
                PREFIX + key,
                class_7172.method_42717(class_2561.method_43471(PREFIX + key + ".tooltip")),
                (caption, v) -> class_2561.method_43469("options.generic_value", caption, class_2561.method_43470(Integer.toString(v))),
                new class_7172.class_7174(min, max),
                value,
                set::accept
        );
    }

    private static class_7172<String> chestLoot() {
        // A mutable copy is needed because `List.of` is immutable and a custom value may be
        // appended.
        List<String> values = new ArrayList<>(List.of("starter_kit", "bonus_chest"));
        boolean custom = !values.contains(Config.chestLoot);
        // If `Config.chestLoot` is neither built-in name, for example `"x"`, it becomes a third
        // entry. That keeps the current value selectable instead of dropping it.
        if (custom) {
            values.add(Config.chestLoot);
        }

        return new class_7172<>(
                PREFIX + "chestLoot",
                class_7172.method_42717(class_2561.method_43471(PREFIX + "chestLoot.tooltip")),
                (caption, v) -> values.indexOf(v) < 2
                        ? class_2561.method_43471(PREFIX + "chestLoot." + v)
                        : class_2561.method_43471(PREFIX + "chestLoot.custom"),
                new class_7172.class_7173<>(values, Codec.STRING),
                Config.chestLoot,
                v -> Config.chestLoot = v
        );
    }
}
