// Stand-in for Paper.
package org.bukkit.structure;

import java.util.*;
import net.kyori.adventure.nbt.*;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.structure.*;

public class Structure {
    private List<Material> types = new ArrayList<>();
    private List<int[]> blocks = new ArrayList<>();

    Structure(CompoundBinaryTag nbt) {
        for (BinaryTag tag : nbt.getList("palette")) types.add(Material.matchMaterial(((CompoundBinaryTag) tag).getString("Name")));
        for (BinaryTag tag : nbt.getList("blocks")) {
            ListBinaryTag pos = ((CompoundBinaryTag) tag).getList("pos");
            blocks.add(new int[] {pos.getInt(0), pos.getInt(1), pos.getInt(2), ((CompoundBinaryTag) tag).getInt("state")});
        }
    }

    public void place(Location origin, boolean includeEntities, StructureRotation rotation, Mirror mirror, int palette, float integrity, Random random) {
        for (int[] b : blocks) {
            int x = b[0], z = b[2];
            // The rotations are 0 to 3 quarter turns clockwise, each taking (x, z) to (-z, x).
            for (int turn = 0; turn < rotation.ordinal(); turn++) { int t = x; x = -z; z = t; }
            if (types.get(b[3]) != null) origin.getWorld().getBlockAt(origin.getBlockX() + x, origin.getBlockY() + b[1], origin.getBlockZ() + z).setType(types.get(b[3]), false);
        }
    }
}
