// Stand-in for Fabric Loader.
package net.fabricmc.loader.api.metadata;

import com.google.gson.JsonElement;

public class CustomValue {
    final JsonElement value;

    CustomValue(JsonElement value) { this.value = value; }

    public CvType getType() {
        return value.isJsonObject() ? CvType.OBJECT : value.isJsonArray() ? CvType.ARRAY : value.isJsonNull() ? CvType.NULL
                : value.getAsJsonPrimitive().isString() ? CvType.STRING : value.getAsJsonPrimitive().isNumber() ? CvType.NUMBER : CvType.BOOLEAN;
    }

    public CvObject getAsObject() { return new CvObject(value); }
    public String getAsString() { return value.getAsString(); }
    public enum CvType { OBJECT, ARRAY, STRING, NUMBER, BOOLEAN, NULL }

    public static final class CvObject extends CustomValue {
        CvObject(JsonElement value) { super(value); }

        public CustomValue get(String key) {
            JsonElement e = value.getAsJsonObject().get(key);
            return e == null ? null : new CustomValue(e);
        }
    }
}
