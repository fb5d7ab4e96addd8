// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.*;

public abstract class PlayerInteractEvent extends PlayerEvent {
    PlayerInteractEvent(class_1657 player) { super(player); }
    public class_1937 getLevel() { return player.method_37908(); }

    public static class RightClickBlock extends PlayerInteractEvent implements net.neoforged.bus.api.ICancellableEvent {
        final class_1268 hand;
        final class_3965 hit;
        /**
         * Null until it is set, unlike NeoForge, where it starts as a pass result.
         */
        class_1269 result;

        public RightClickBlock(class_1657 player, class_1268 hand, class_3965 hit) { super(player); this.hand = hand; this.hit = hit; }
        public class_1268 getHand() { return hand; }
        public class_3965 getHitVec() { return hit; }
        public class_1269 getCancellationResult() { return result; }
        public void setCancellationResult(class_1269 result) { this.result = result; }
    }
}
