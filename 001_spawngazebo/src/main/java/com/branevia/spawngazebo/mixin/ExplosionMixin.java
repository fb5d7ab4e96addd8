/*
 * Before the targeted explosion method runs, every position for which GazeboGuard.guards returns
 * true is removed from the collection that method_8346 returns.
 */
package com.branevia.spawngazebo.mixin;

import com.branevia.spawngazebo.GazeboGuard;

import net.minecraft.class_1927;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1927.class)
public abstract class ExplosionMixin {

	/**
	 * This shadowed level field is passed to each GazeboGuard.guards check in the removal filter.
	 */
	@Shadow @Final private class_1937 field_9187;

	@Inject(method = "method_8350", at = @At("HEAD"))
	private void spawn_gazebo$spareGazebo(boolean spawnParticles, CallbackInfo ci) {
		((class_1927) (Object) this).method_8346().removeIf(pos -> GazeboGuard.guards(this.field_9187, pos));
	}
}
