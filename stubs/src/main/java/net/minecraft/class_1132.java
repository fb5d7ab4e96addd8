// Stand-in for Minecraft.
package net.minecraft;

import java.net.URL;
import java.util.List;
import net.minecraft.server.MinecraftServer;

/** The server a client hosts itself. */
public class class_1132 extends MinecraftServer {
    public class_1132(class_3218 overworld, List<URL> dataPacks) { super(overworld, dataPacks); }
}
