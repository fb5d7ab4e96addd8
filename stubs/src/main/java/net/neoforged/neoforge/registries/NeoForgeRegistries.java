// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.*;

public final class NeoForgeRegistries {
    /**
     * A plain map here, unlike NeoForge's registry.
     */
    public static final Map<net.minecraft.class_2960, net.neoforged.neoforge.attachment.AttachmentType<?>> ATTACHMENT_TYPES = new HashMap<>();
}
