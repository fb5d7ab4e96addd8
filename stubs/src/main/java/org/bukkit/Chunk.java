// Stand-in for Paper.
package org.bukkit;

public final class Chunk {
}
