// Stand-in for Paper.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {
    private Player player;
    protected PlayerEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
}
