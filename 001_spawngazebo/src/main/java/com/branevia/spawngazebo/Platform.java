package com.branevia.spawngazebo;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_8710;

/** What the mod needs from the loader it runs on; each loader's entrypoint sets its hooks first. */
public final class Platform {

    private static Hooks hooks;

    private Platform() {
    }

    public static void set(Hooks hooks) {
        Platform.hooks = hooks;
    }

    public static Hooks get() {
        return hooks;
    }

    /** The loader's side of the mod: settings folder, other mods, per-level data and networking. */
    public interface Hooks {
        Path configDir();

        boolean isModLoaded(String id);

        /** Starter kit loot tables that other mods declare, by mod id, in load order. */
        Map<String, String> starterKits();

        boolean gazeboChecked(class_3218 level);

        void markGazeboChecked(class_3218 level);

        /** The level's saved gazebo box, or null before one is built. */
        class_3341 savedBox(class_3218 level);

        void saveBox(class_3218 level, class_3341 box);

        /** Whether the player's client has the channel of this payload type. */
        boolean canSend(class_3222 player, class_8710.class_9154<?> type);

        void send(class_3222 player, class_8710 payload);
    }
}
