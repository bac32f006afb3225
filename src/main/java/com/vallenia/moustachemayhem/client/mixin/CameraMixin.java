/*
 * Mixes into class_4184 on the client only and, after method_19321 finishes, hands control to
 * ClientMoustacheStateTracker while its cinematicTicks counter is positive. It passes along the
 * partial-tick value and the shadowed method_19327 (x, y, z) and method_19325 (yaw, pitch) as
 * method references, so the tracker can place and turn the view itself.
 */
package com.vallenia.moustachemayhem.client.mixin;

import com.vallenia.moustachemayhem.client.ClientMoustacheStateTracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_4184.class)
public abstract class CameraMixin {

    @Shadow
    protected abstract void method_19327(double x, double y, double z);

    @Shadow
    protected abstract void method_19325(float yaw, float pitch);

    /**
     * Injecting at TAIL runs after the target method's own body, so anything applyOrbitalCamera
     * sets overrides what that method just computed; at zero or below nothing is changed.
     */
    @Inject(method = "method_19321", at = @At("TAIL"))
    private void moustachemayhem$onCameraSetup(class_1922 area, class_1297 focusedEntity,
                                                boolean thirdPerson, boolean inverseView,
                                                float partialTicks, CallbackInfo ci) {
        if (ClientMoustacheStateTracker.cinematicTicks > 0) {
            ClientMoustacheStateTracker.applyOrbitalCamera(
                    partialTicks,
                    this::method_19327,
                    this::method_19325
            );
        }
    }
}
