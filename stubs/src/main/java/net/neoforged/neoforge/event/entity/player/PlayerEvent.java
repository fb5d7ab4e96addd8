// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.class_1657;

public abstract class PlayerEvent extends net.neoforged.bus.api.Event {
    final class_1657 player;

    PlayerEvent(class_1657 player) { this.player = player; }
    public class_1657 getEntity() { return player; }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(class_1657 player) { super(player); }
    }
}
