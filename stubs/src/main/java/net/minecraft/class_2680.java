// Stand-in for Minecraft.
package net.minecraft;

import java.util.Map;

public record class_2680(class_2248 method_26204, Map<String, String> props) {
    String path() { return method_26204.id.method_12832(); }
    public boolean method_26215() { return path().matches("(cave_|void_)?air"); }

    public <T> T method_11654(class_2769<T> property) {
        String value = props.get(property.name());
        return value == null ? property.fallback() : property.parse().apply(value);
    }

    public boolean method_27852(class_2248 block) { return method_26204 == block; }
    public boolean method_26164(class_6862<class_2248> tag) { return tag.has(method_26204.id); }

    public class_265 method_26220(class_1937 world, class_2338 pos) {
        // Only these names lack collision here; in Minecraft other blocks, such as flowers, have
        // none too.
        return new class_265(path().matches("(cave_|void_)?air|water|lava|fire|\\w*grass|\\w*fern|\\w+_sapling|\\w*torch"));
    }

    /** Water and lava, or a waterlogged block; level 0 is a source. */
    public class_3610 method_26227() {
        boolean fluid = path().matches("water|lava") || "true".equals(props.get("waterlogged"));
        return new class_3610(!fluid, fluid && props.getOrDefault("level", "0").equals("0"));
    }
}
