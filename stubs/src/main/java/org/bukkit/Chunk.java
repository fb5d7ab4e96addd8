// Stand-in for Paper.
package org.bukkit;

public class Chunk {
}
