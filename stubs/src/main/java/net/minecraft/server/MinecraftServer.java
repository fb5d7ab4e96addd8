// Stand-in for Minecraft.
package net.minecraft.server;

import java.io.*;
import java.net.URL;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.*;

/** A server on one overworld, which is its save: a later server on the same world finds everything kept. */
public class MinecraftServer {
    final class_3218 overworld;
    final class_2170 commands = new class_2170();
    final class_3324 players = new class_3324(this);
    public final class_3485 templates;

    public MinecraftServer(class_3218 overworld, List<URL> dataPacks) {
        this.overworld = overworld;
        overworld.server = this;
        templates = new class_3485(dataPacks);
    }

    public class_3218 method_30002() { return overworld; }
    public class_4565 method_22827() { return overworld.storage; }
    public class_2170 method_3734() { return commands; }
    public class_3324 method_3760() { return players; }

    /** The console: an operator at the world spawn. */
    public class_2168 method_3739() {
        class_2338 spawn = overworld.method_43126();
        return new class_2168(this, overworld, new class_243(spawn.method_10263(), spawn.method_10264(), spawn.method_10260()), null, 4, false);
    }

    public void tick() { overworld.tick(); }

    /** There is no other thread than the server's here. */
    public void execute(Runnable task) { task.run(); }

    /** Runs console lines as commands until stop or the end of input. */
    public void console() throws IOException { console(line -> commands.method_44252(method_3739(), line)); }

    /** Hands each line of standard input to run, until "stop": a Paper server's console too. */
    public static void console(Consumer<String> run) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.strip().equals("stop"); ) if (!line.isBlank()) run.accept(line.strip());
    }
}
