// Stand-in for Paper.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.logging.Logger;

public interface Plugin {
    String getName();
    Logger getLogger();
    InputStream getResource(String path);
}
