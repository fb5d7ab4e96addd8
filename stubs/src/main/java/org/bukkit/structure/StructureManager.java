// Stand-in for Paper.
package org.bukkit.structure;

import java.io.*;
import net.kyori.adventure.nbt.BinaryTagIO;

public class StructureManager {
    public Structure loadStructure(InputStream in) throws IOException { return new Structure(BinaryTagIO.reader().read(in, BinaryTagIO.Compression.GZIP)); }
}
