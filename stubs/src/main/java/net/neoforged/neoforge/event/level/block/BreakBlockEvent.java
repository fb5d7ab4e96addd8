// Stand-in for NeoForge.
package net.neoforged.neoforge.event.level.block;

import net.minecraft.*;

public class BreakBlockEvent extends net.neoforged.bus.api.Event implements net.neoforged.bus.api.ICancellableEvent {
    final class_1936 level;
    final class_2338 pos;
    final class_1657 player;

    public BreakBlockEvent(class_1936 level, class_2338 pos, class_1657 player) { this.level = level; this.pos = pos; this.player = player; }
    public class_1936 getLevel() { return level; }
    public class_2338 getPos() { return pos; }
    /**
     * Read now, unlike NeoForge, which keeps the state given.
     */
    public class_2680 getState() { return ((class_1937) level).method_8320(pos); }
    public class_1657 getPlayer() { return player; }
}
