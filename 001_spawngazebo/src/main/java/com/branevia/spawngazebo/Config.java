package com.branevia.spawngazebo;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Properties;

import net.minecraft.class_2960;

/** The mod's settings, kept in one plain properties file in the loader's config folder. */
public final class Config {

    /** The smallest protected radius: the gazebo's own half-width. */
    public static final int MIN_RADIUS = 7;
    /** The largest protected radius. */
    public static final int MAX_RADIUS = 64;

    public static boolean spawnGazebo = true;
    public static boolean starterChest = true;
    public static String chestLoot = "starter_kit";
    public static boolean protectGazebo = true;
    public static int protectedRadius = 12;

    private Config() {
    }

    private static Path file() {
        return Platform.get().configDir().resolve(SpawnGazeboMod.MOD_ID + ".properties");
    }

    /** Reads the settings; a missing file or key keeps the default, and the radius is kept in 7..64. */
    public static void load() {
        Properties props = new Properties();
        try (Reader in = Files.newBufferedReader(file())) {
            props.load(in);
        } catch (NoSuchFileException e) {
            // First start: the defaults stand until the settings are saved.
        } catch (IOException e) {
            SpawnGazeboMod.LOGGER.warn("Spawn Gazebo: couldn't read {}, using the defaults", file(), e);
        }
        spawnGazebo = Boolean.parseBoolean(props.getProperty("spawnGazebo", "true"));
        starterChest = Boolean.parseBoolean(props.getProperty("starterChest", "true"));
        // Trimmed and lower-cased once, so the chest and the settings screen see the same value.
        chestLoot = props.getProperty("chestLoot", "starter_kit").trim().toLowerCase(Locale.ROOT);
        protectGazebo = Boolean.parseBoolean(props.getProperty("protectGazebo", "true"));
        int radius;
        try {
            radius = Integer.parseInt(props.getProperty("protectedRadius", "12").trim());
        } catch (NumberFormatException e) {
            radius = 12;
        }
        protectedRadius = Math.max(MIN_RADIUS, Math.min(MAX_RADIUS, radius));
    }

    /** Writes the settings as they are now. */
    public static void save() {
        Properties props = new Properties();
        props.setProperty("spawnGazebo", Boolean.toString(spawnGazebo));
        props.setProperty("starterChest", Boolean.toString(starterChest));
        props.setProperty("chestLoot", chestLoot);
        props.setProperty("protectGazebo", Boolean.toString(protectGazebo));
        props.setProperty("protectedRadius", Integer.toString(protectedRadius));
        try {
            Files.createDirectories(file().getParent());
            try (Writer out = Files.newBufferedWriter(file())) {
                props.store(out, "Spawn Gazebo settings");
            }
        } catch (IOException e) {
            SpawnGazeboMod.LOGGER.warn("Spawn Gazebo: couldn't save {}", file(), e);
        }
    }

    /**
     * The chest's loot table: another mod's starter kit or this mod's for "starter_kit", the vanilla bonus
     * chest for "bonus_chest", or any other valid loot table id. Anything else logs a warning and gives the
     * starter kit.
     */
    public static class_2960 chestLootTable() {
        String value = chestLoot;
        if (value.isEmpty() || value.equals("starter_kit")) {
            return starterKit();
        }
        if (value.equals("bonus_chest")) {
            return class_2960.method_60655("minecraft", "chests/spawn_bonus_chest");
        }
        class_2960 id = class_2960.method_12829(value);
        if (id != null) {
            return id;
        }
        SpawnGazeboMod.LOGGER.warn("Spawn Gazebo: chestLoot \"{}\" isn't a loot table id, using the starter kit", value);
        return starterKit();
    }

    /** The first starter kit another mod declares, or the mod's own. */
    private static class_2960 starterKit() {
        for (String table : Platform.get().starterKits().values()) {
            class_2960 id = class_2960.method_12829(table);
            if (id != null) {
                return id;
            }
        }
        return class_2960.method_60655(SpawnGazeboMod.MOD_ID, "starter_kit");
    }
}
