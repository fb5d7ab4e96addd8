// Stand-in for NeoForge.
package net.neoforged.neoforge.event;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.class_2168;

/**
 * Holds only the dispatcher, without NeoForge's command selection or build context.
 */
public class RegisterCommandsEvent extends net.neoforged.bus.api.Event {
    final CommandDispatcher<class_2168> dispatcher;

    public RegisterCommandsEvent(CommandDispatcher<class_2168> dispatcher) { this.dispatcher = dispatcher; }
    public CommandDispatcher<class_2168> getDispatcher() { return dispatcher; }
}
