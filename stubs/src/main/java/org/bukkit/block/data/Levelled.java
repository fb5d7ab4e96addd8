// Stand-in for Paper.
package org.bukkit.block.data;

import org.bukkit.Material;

public class Levelled extends BlockData {
    private int level;
    public Levelled(Material material) { super(material); }
    public int getLevel() { return level; }
    /**
     * No range check on level.
     */
    public void setLevel(int level) { this.level = level; }
}
