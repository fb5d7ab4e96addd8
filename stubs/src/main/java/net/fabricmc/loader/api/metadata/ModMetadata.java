// Stand-in for Fabric Loader.
package net.fabricmc.loader.api.metadata;

import com.google.gson.JsonObject;

public final class ModMetadata {
    /** The whole fabric.mod.json. */
    public final JsonObject json;

    public ModMetadata(JsonObject json) { this.json = json; }
    public String getId() { return json.get("id").getAsString(); }

    public CustomValue getCustomValue(String key) {
        JsonObject custom = json.getAsJsonObject("custom");
        return custom == null || !custom.has(key) ? null : new CustomValue(custom.get(key));
    }
}
