// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;

import com.google.gson.JsonParser;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class ModContainer {
    /** The mod's fabric.mod.json; its other files are found beside it. */
    public final URL root;
    final ModMetadata metadata;

    private ModContainer(URL root) throws IOException {
        this.root = root;
        try (Reader in = new InputStreamReader(root.openStream(), StandardCharsets.UTF_8)) {
            metadata = new ModMetadata(JsonParser.parseReader(in).getAsJsonObject());
        }
    }

    public ModMetadata getMetadata() { return metadata; }

    /** Every fabric.mod.json on the classpath, then those in the folders that fabric.addMods names. */
    public static List<ModContainer> find() {
        try {
            List<URL> found = Collections.list(ClassLoader.getSystemResources("fabric.mod.json"));
            for (String dir : System.getProperty("fabric.addMods", "").split(File.pathSeparator)) {
                if (!dir.isEmpty()) found.add(Path.of(dir, "fabric.mod.json").toUri().toURL());
            }
            List<ModContainer> mods = new ArrayList<>();
            for (URL url : found) mods.add(new ModContainer(url));
            return mods;
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
