// Stand-in for Minecraft.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;
import org.slf4j.LoggerFactory;

/** Who runs a command, where: a player, or the console (no entity), which answers in the log. */
public record class_2168(MinecraftServer method_9211, class_3218 method_9225, class_243 method_9222, class_1297 method_9228,
        int level, boolean silent) {
    public boolean method_9259(int level) { return this.level >= level; }

    public class_2168 method_9217() {
        return new class_2168(method_9211, method_9225, method_9222, method_9228, level, true);
    }

    class_2168 method_9208(class_243 pos) {
        return new class_2168(method_9211, method_9225, pos, method_9228, level, silent);
    }

    /**
     * The broadcast flag is ignored here, so operators never get the feedback as they would in the
     * game.
     */
    public void method_9226(Supplier<class_2561> text, boolean broadcast) { method_9213(text.get()); }

    public void method_9213(class_2561 text) {
        if (silent) return;
        if (method_9228 instanceof class_1657 player) player.method_7353(text, false);
        else LoggerFactory.getLogger("Minecraft").info(text.getString());
    }
}
