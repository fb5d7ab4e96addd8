/*
 * Injects at the start of `class_1747`'s `method_7712` and asks `GazeboGuard.protects` about the
 * world, player and position from the context. When that returns true, setting `field_5814` as the
 * return value cancels the original body. When the player is a server player, its `field_7512` is
 * also resynced.
 */
package com.branevia.spawngazebo.mixin;

import com.branevia.spawngazebo.GazeboGuard;

import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1747.class)
public abstract class BlockItemMixin {
    // Refuses block placement inside the protected gazebo
    @Inject(method = "method_7712", at = @At("HEAD"), cancellable = true)
    private void spawn_gazebo$spareGazebo(class_1750 context, CallbackInfoReturnable<class_1269> cir) {
        if (GazeboGuard.protects(context.method_8045(), context.method_8036(), context.method_8037())) {
            // Resync the player's inventory with the server
            if (context.method_8036() instanceof class_3222 player) {
                // Only `class_3222` players are resynced.
                player.field_7512.method_34252();
            }
            // Setting a return value on a cancellable injection skips the rest of `method_7712`.
            cir.setReturnValue(class_1269.field_5814);
        }
    }
}
