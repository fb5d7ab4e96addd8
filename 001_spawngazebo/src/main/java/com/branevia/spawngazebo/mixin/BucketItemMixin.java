/*
 * Cancels the targeted item method at its start whenever GazeboGuard.protects accepts the user,
 * level and position, then returns false in place of the original result.
 */
package com.branevia.spawngazebo.mixin;

import com.branevia.spawngazebo.GazeboGuard;

import net.minecraft.class_1657;
import net.minecraft.class_1755;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1755.class)
public abstract class BucketItemMixin {

	@Inject(method = "method_7731(Lnet/minecraft/class_1657;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_3965;)Z", at = @At("HEAD"), cancellable = true)
	private void spawn_gazebo$spareGazebo(class_1657 user, class_1937 level, class_2338 pos, class_3965 hit, CallbackInfoReturnable<Boolean> cir) {
		if (GazeboGuard.protects(level, user, pos)) {
			// Resync the player's screen handler so the client does not show a changed bucket
			if (user instanceof class_3222 player) {
				player.field_7512.method_34252();
			}
			// A return value set in a cancellable HEAD injection skips the whole original body, so
			// the caller gets false and none of the method's effects happen.
			cir.setReturnValue(false);
		}
	}
}
