// Stand-in for Paper.
package org.bukkit.loot;

import org.bukkit.Location;

public class LootContext {
    public static final class Builder {
        /**
         * The location is dropped.
         */
        public Builder(Location location) {}
        public LootContext build() { return new LootContext(); }
    }
}
