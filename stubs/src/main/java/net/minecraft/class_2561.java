// Stand-in for Minecraft.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.*;
import java.net.URL;
import java.util.*;
import java.util.stream.Stream;

public record class_2561(String text, boolean literal, Object... args) {
    /** What each key reads as; the client loads it. A key not in it reads as itself. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    /** The client's part: the game's and these mods' assets/<id>/lang/en_us.json into LANGUAGE. */
    public static void load(Collection<String> mods) throws IOException {
        for (String id : Stream.concat(Stream.of("minecraft"), mods.stream()).toList()) {
            for (URL url : Collections.list(ClassLoader.getSystemResources("assets/" + id + "/lang/en_us.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), "UTF-8")) {
                    JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        }
    }

    public static class_2561 method_43470(String text) { return new class_2561(text, true); }
    public static class_2561 method_43471(String key) { return new class_2561(key, false); }
    public static class_2561 method_43469(String key, Object... args) { return new class_2561(key, false, args); }

    public String getString() {
        return literal ? text : String.format(LANGUAGE.getOrDefault(text, text),
                Stream.of(args).map(a -> a instanceof class_2561 t ? t.getString() : a).toArray());
    }
}
