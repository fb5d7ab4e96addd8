/*
 * Holds the mod id and the shared logger, and at startup loads the configuration, then logs the
 * settings it produced.
 */
package com.branevia.spawngazebo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SpawnGazeboMod {

    public static final String MOD_ID = "spawn_gazebo";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private SpawnGazeboMod() {
    }

    public static void init() {
        // Loading first lets the log line below report the loaded values.
        Config.load();
        LOGGER.info("Spawn Gazebo: ready (gazebo {}, starter chest {} with {} ({}), protected {} to {} blocks)",
                Config.spawnGazebo, Config.starterChest, Config.chestLoot, Config.chestLootTable(),
                Config.protectGazebo, Config.protectedRadius);
    }
}
