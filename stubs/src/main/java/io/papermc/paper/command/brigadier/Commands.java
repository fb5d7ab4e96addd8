// Stand-in for Paper.
package io.papermc.paper.command.brigadier;

import java.util.*;

public class Commands {
    public final Map<String, BasicCommand> known = new HashMap<>();

    /**
     * The description is ignored here.
     */
    public void register(String label, String description, BasicCommand command) { known.put(label, command); }
}
