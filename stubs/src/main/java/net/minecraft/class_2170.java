// Stand-in for Minecraft.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.regex.*;

public class class_2170 {
    /** The one form of execute known here: run the rest from a position. */
    static final Pattern EXECUTE = Pattern.compile("execute positioned (\\S+) (\\S+) (\\S+) run (.+)");
    final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public CommandDispatcher<class_2168> method_9235() { return dispatcher; }

    /** Runs a command line (a leading slash is dropped); a failure is told to the source. */
    public void method_44252(class_2168 source, String command) {
        command = command.startsWith("/") ? command.substring(1) : command;
        Matcher m = EXECUTE.matcher(command);
        if (m.matches()) {
            source = source.method_9208(new class_243(Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3))));
            command = m.group(4);
        }
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) { source.method_9213(class_2561.method_43470(e.getMessage())); }
    }

    /** Where commands are registered: a type the registration callback names. */
    public enum class_5364 {
    }
}
