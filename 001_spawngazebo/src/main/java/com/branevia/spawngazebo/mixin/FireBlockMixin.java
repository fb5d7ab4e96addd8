/*
 * Cancels the targeted method at its start whenever GazeboGuard.guards accepts the given level and
 * position, so none of its body runs for that position; the chance, random and age arguments do
 * not affect this check.
 */
package com.branevia.spawngazebo.mixin;

import com.branevia.spawngazebo.GazeboGuard;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2358;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2358.class)
public abstract class FireBlockMixin {

	@Inject(method = "method_10196", at = @At("HEAD"), cancellable = true)
	private void spawn_gazebo$spareGazebo(class_1937 level, class_2338 pos, int chance, class_5819 random, int age, CallbackInfo ci) {
		if (GazeboGuard.guards(level, pos)) {
			ci.cancel();
		}
	}
}
