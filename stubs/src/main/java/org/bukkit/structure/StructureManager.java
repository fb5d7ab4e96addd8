// Stand-in for Paper.
package org.bukkit.structure;

import java.io.*;

public class StructureManager {
    public Structure loadStructure(InputStream in) throws IOException { return new Structure(in); }
}
