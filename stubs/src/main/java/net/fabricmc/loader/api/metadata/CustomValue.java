// Stand-in for Fabric Loader.
package net.fabricmc.loader.api.metadata;

import com.google.gson.JsonElement;

public class CustomValue {
    final JsonElement value;

    CustomValue(JsonElement value) { this.value = value; }

    /** Null for the kinds that no caller asks about. */
    public CvType getType() {
        // For those kinds Fabric returns NUMBER, BOOLEAN, ARRAY or NULL instead.
        return value.isJsonObject() ? CvType.OBJECT : value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() ? CvType.STRING : null;
    }

    public CvObject getAsObject() { return new CvObject(value); }
    public String getAsString() { return value.getAsString(); }
    public enum CvType { OBJECT, STRING }

    public static final class CvObject extends CustomValue {
        CvObject(JsonElement value) { super(value); }

        public CustomValue get(String key) {
            JsonElement e = value.getAsJsonObject().get(key);
            return e == null ? null : new CustomValue(e);
        }
    }
}
