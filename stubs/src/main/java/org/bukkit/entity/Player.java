// Stand-in for Paper.
package org.bukkit.entity;

import java.util.*;
import net.kyori.adventure.text.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.BoundingBox;

public class Player extends Entity implements CommandSender {
    /** Set by the server once the first join is over. */
    public boolean playedBefore;
    public final List<String> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory(36);
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;

    public boolean hasPlayedBefore() { return playedBefore; }
    public Inventory getInventory() { return inventory; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode mode) { gameMode = mode; }
    public void setOp(boolean op) { this.op = op; }

    /** As plugin.yml's default for it says ("op" when undeclared). */
    public boolean hasPermission(String name) {
        String given = Bukkit.getServer().getPluginManager().permissions.getOrDefault(name, "op");
        return given.equals("true") || given.equals("op") && op || given.equals("not op") && !op;
    }

    public void sendMessage(Component message) { messages.add(((TextComponent) message).content()); }
    public boolean leaveVehicle() { return false; } // nothing here rides
    public void setFallDistance(float distance) {} // nothing here falls

    public BoundingBox getBoundingBox() {
        Location l = getLocation();
        return new BoundingBox(l.getX() - .3, l.getY(), l.getZ() - .3, l.getX() + .3, l.getY() + 1.8, l.getZ() + .3);
    }
}
