// Stand-in for Paper.
package org.bukkit.persistence;

import java.util.*;
import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private Map<NamespacedKey, Object> values = new HashMap<>();

    public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) { return type.complexType().isInstance(values.get(key)); }
    /**
     * A null value is kept here and then reads as absent, while Bukkit rejects null.
     */
    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) { values.put(key, value); }
    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) { return getOrDefault(key, type, null); }

    public <P, C> C getOrDefault(NamespacedKey key, PersistentDataType<P, C> type, C fallback) {
        return has(key, type) ? type.complexType().cast(values.get(key)) : fallback;
    }

    public void remove(NamespacedKey key) { values.remove(key); }
}
