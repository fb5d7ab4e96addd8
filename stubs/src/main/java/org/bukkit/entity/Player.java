// Stand-in for Paper.
package org.bukkit.entity;

import java.util.*;
import net.kyori.adventure.text.*;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.BoundingBox;

public class Player extends Entity implements CommandSender {
    public boolean playedBefore;
    public final List<String> messages = new ArrayList<>();
    private Inventory inventory = new Inventory(36);
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;

    public boolean hasPlayedBefore() { return playedBefore; }
    public Inventory getInventory() { return inventory; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode mode) { gameMode = mode; }
    public void setOp(boolean op) { this.op = op; }

    public boolean hasPermission(String name) { return op; } // each permission here is for operators

    /**
     * Records only a TextComponent's own content. Any other component throws ClassCastException.
     */
    public void sendMessage(Component message) { messages.add(((TextComponent) message).content()); }
    /**
     * Never in a vehicle, and fall distance is ignored.
     */
    public boolean leaveVehicle() { return false; }
    public void setFallDistance(float distance) {}

    public BoundingBox getBoundingBox() {
        Location l = getLocation();
        return new BoundingBox(l.x() - .3, l.y(), l.z() - .3, l.x() + .3, l.y() + 1.8, l.z() + .3);
    }
}
