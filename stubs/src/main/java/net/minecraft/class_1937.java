// Stand-in for Minecraft.
package net.minecraft;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.attachment.AttachmentType;

/** A world: the blocks set over a flat default terrain, one biome, a spawn and a time. */
public class class_1937 implements class_1936 {
    final Map<class_2338, class_2680> blocks = new HashMap<>();
    final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    final class_6880<class_1959> biome;
    final class_5819 random = new class_5819();
    final class_1928 rules = new class_1928();
    /** Attachments (Fabric's by id, NeoForge's by type), as their codecs save them. */
    final Map<Object, Object> data = new HashMap<>();
    public MinecraftServer server;
    private class_2338 spawn;
    long time;
    /** The highest block ever set, where heightmaps start looking down. */
    private int top = 64;

    public class_1937(class_5321<class_1959> biome) {
        this.biome = new class_6880<>(biome);
        spawn = new class_2338(0, method_8624(class_2902.class_2903.field_13203, 0, 0), 0);
    }

    /** Bedrock at y 0, stone, dirt, grass at y 64 and air above, where no block was set. */
    public class_2680 method_8320(class_2338 pos) {
        class_2680 set = blocks.get(pos);
        int y = pos.y;
        return set != null ? set
                : class_2246.get(y < 0 || y > 64 ? "air" : y == 0 ? "bedrock" : y < 61 ? "stone" : y < 64 ? "dirt" : "grass_block").method_9564();
    }

    /** Sets the block, with a fresh block entity for a block that keeps one; flags change nothing here. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (state.equals(method_8320(pos))) return false;
        pos = pos.method_10069(0, 0, 0);
        blocks.put(pos, state);
        blockEntities.remove(pos);
        class_2586 entity = state.method_26204().blockEntity();
        if (entity != null) blockEntities.put(pos, entity);
        if (!state.method_26215()) top = Math.max(top, pos.y);
        return true;
    }

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }

    /** The terrain is computed, so there is nothing to load. */
    public void method_8497(int chunkX, int chunkZ) {
    }

    public int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = top; y >= 0; y--) {
            if (type.test.test(method_8320(new class_2338(x, y, z)))) return y + 1;
        }
        return 0;
    }

    public class_6880<class_1959> method_23753(class_2338 pos) { return biome; }
    public class_5819 method_8409() { return random; }
    public void method_8554(class_2338 pos, float angle) { spawn = pos; }
    public class_2338 method_43126() { return spawn; }
    public class_1928 method_8450() { return rules; }
    public MinecraftServer method_8503() { return server; }
    public int method_31607() { return 0; }
    public long method_8510() { return time; }
    public <T> Optional<T> getExistingData(Supplier<AttachmentType<T>> type) { return Optional.ofNullable(data.get(type.get())).map(type.get().codec::read); }
    public <T> void setData(Supplier<AttachmentType<T>> type, T value) { data.put(type.get(), type.get().codec.write(value)); }
}
