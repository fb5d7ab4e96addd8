/*
 * Makes the targeted static check return false before its own logic runs whenever
 * GazeboGuard.guards accepts either the given position or the position derived from it and the
 * given direction.
 */
package com.branevia.spawngazebo.mixin;

import com.branevia.spawngazebo.GazeboGuard;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2665;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2665.class)
public abstract class PistonBaseBlockMixin {

	@Inject(method = "method_11484", at = @At("HEAD"), cancellable = true)
	private static void spawn_gazebo$spareGazebo(class_2680 state, class_1937 level, class_2338 pos, class_2350 direction, boolean allowDestroy, class_2350 pistonFacing, CallbackInfoReturnable<Boolean> cir) {
		// Both positions are tested, so the call is refused whether the guarded position is pos
		// itself or the one method_10093 derives from pos and direction.
		if (GazeboGuard.guards(level, pos) || GazeboGuard.guards(level, pos.method_10093(direction))) {
			cir.setReturnValue(false);
		}
	}
}
