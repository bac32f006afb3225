/*
 * Declares an empty class with no fields, methods or behaviour of its own.
 */
package com.vallenia.moustachemayhem.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Fabric's annotation marks this class as present only in the client environment.
 */
@Environment(EnvType.CLIENT)
public class AvatarRendererMixin {
}
