// Stand-in for NeoForge (FML).
package net.neoforged.fml;

import java.io.*;
import java.net.URL;
import java.nio.file.Path;
import java.util.*;
import java.util.regex.*;
import net.neoforged.neoforgespi.language.IModInfo;

/** The mods that the META-INF/neoforge.mods.toml files on the classpath declare, by id. */
public final class ModList {
    static ModList list;
    public final Map<String, IModInfo> mods = new LinkedHashMap<>();

    /**
     * Builds the list once, from every META-INF/neoforge.mods.toml on the system classpath, unlike
     * NeoForge, where the loader fills it. Any read or parse failure becomes an
     * IllegalStateException.
     */
    public static ModList get() {
        if (list != null) return list;
        list = new ModList();
        try {
            for (URL file : files()) {
                Map<String, Map<String, Object>> toml = toml(file);
                String id = (String) toml.get("mods").get("modId");
                list.mods.put(id, new IModInfo(id, toml.getOrDefault("modproperties." + id, Map.of()), Path.of(file.toURI()).getParent().getParent()));
            }
        } catch (Exception e) { throw new IllegalStateException(e); }
        return list;
    }

    public boolean isLoaded(String id) { return mods.containsKey(id); }
    public List<IModInfo> getMods() { return List.copyOf(mods.values()); }
    public static List<URL> files() throws IOException { return Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml")); }

    /** Each table's key = "string" lines: as much TOML as one mod's id, properties and mixin config need. */
    public static Map<String, Map<String, Object>> toml(URL file) throws IOException {
        Map<String, Map<String, Object>> tables = new HashMap<>();
        Map<String, Object> table = new HashMap<>();
        try (InputStream in = file.openStream()) {
            Matcher m = Pattern.compile("(?m)^\\s*(?:\\[+([^]]+)]+|\"?([\\w.:-]+)\"?\\s*=\\s*\"([^\"]*)\")").matcher(new String(in.readAllBytes()));
            while (m.find()) if (m.group(1) != null) tables.put(m.group(1), table = new HashMap<>()); else table.put(m.group(2), m.group(3));
        }
        return tables;
    }
}
