// Stand-in for Fabric API.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.*;

public interface UseBlockCallback {
    /** The first answer other than PASS decides; the rest aren't asked. */
    Event<UseBlockCallback> EVENT = new Event<>(l -> (p, w, h, hit) -> l.stream().map(c -> c.interact(p, w, h, hit))
            .filter(r -> r != class_1269.field_5811).findFirst().orElse(class_1269.field_5811));

    class_1269 interact(class_1657 player, class_1937 world, class_1268 hand, class_3965 hit);
}
