// Stand-in for Paper.
package io.papermc.paper.command.brigadier;

import java.util.Collection;

public interface BasicCommand {
    void execute(CommandSourceStack source, String[] args);
    /**
     * In this stub suggest and permission are abstract; in Paper they have defaults, an empty list
     * and null.
     */
    Collection<String> suggest(CommandSourceStack source, String[] args);
    String permission();
}
