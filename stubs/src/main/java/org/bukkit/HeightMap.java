// Stand-in for Paper.
package org.bukkit;

public enum HeightMap { MOTION_BLOCKING_NO_LEAVES, WORLD_SURFACE }
