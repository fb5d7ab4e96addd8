// Stand-in for Fabric API.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.*;

public final class PlayerBlockBreakEvents {
    /** The block breaks only if every listener lets it. */
    public static final Event<Before> BEFORE = new Event<>(l -> (w, p, pos, s, be) -> l.stream().allMatch(b -> b.beforeBlockBreak(w, p, pos, s, be)));

    public interface Before {
        boolean beforeBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity);
    }
}
