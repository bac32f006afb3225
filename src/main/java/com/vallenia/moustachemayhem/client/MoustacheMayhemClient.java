/*
 * Wires up the mod's client side at startup: model layers, entity renderers, extra moustache
 * feature layers on living-entity renderers, a HUD overlay, a per-tick hook and a network
 * receiver. Server sync packets go into ClientMoustacheStateTracker.onSync, and the tick hook
 * advances that tracker through clientTick. Everything is registered once, inside
 * onInitializeClient.
 */
package com.vallenia.moustachemayhem.client;

import com.vallenia.moustachemayhem.entity.MoustacheEntityType;
import com.vallenia.moustachemayhem.network.MoustacheSyncPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1007;
import net.minecraft.class_3883;
import net.minecraft.class_953;

@Environment(EnvType.CLIENT)
public class MoustacheMayhemClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Each layer location is bound to the factory that builds its model data, so the renderers
        // registered below can look these layers up.
        EntityModelLayerRegistry.registerModelLayer(MoustacheRenderer.LAYER_LOCATION, MoustacheEntityModel::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(PlayerMoustacheLayer.PLAYER_MOUSTACHE_LAYER, PlayerMoustacheModel::getTexturedModelData);
        EntityModelLayerRegistry.registerModelLayer(EvolvedMoustacheBossModel.LAYER_LOCATION, EvolvedMoustacheBossModel::getTexturedModelData);

        EntityRendererRegistry.register(MoustacheEntityType.MOUSTACHE, MoustacheRenderer::new);
        EntityRendererRegistry.register(MoustacheEntityType.EVOLVED_BOSS, EvolvedMoustacheBossRenderer::new);
        // The four projectile types all share the stock class_953 renderer instead of custom
        // models.
        EntityRendererRegistry.register(MoustacheEntityType.COMB_BOOMERANG, class_953::new);
        EntityRendererRegistry.register(MoustacheEntityType.WAX_STRIP, class_953::new);
        EntityRendererRegistry.register(MoustacheEntityType.SHAVING_FOAM_BOMB, class_953::new);
        EntityRendererRegistry.register(MoustacheEntityType.BARBER_POLE_SPEAR, class_953::new);
        // Player renderers get the player moustache layer, any other non-null living renderer gets
        // the mob layer, and a null renderer is skipped.
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, renderer, registrationHelper, context) -> {
            if (renderer instanceof class_1007 playerRenderer) {
                registrationHelper.register(new PlayerMoustacheLayer((class_3883) playerRenderer, context.method_32170()));
            } else if (renderer != null) {
                registrationHelper.register(new MobFakeMoustacheLayer(renderer, context.method_32170()));
            }
        });

        HudRenderCallback.EVENT.register(MoustacheHudOverlay::render);
        ClientTickEvents.END_CLIENT_TICK.register(client -> ClientMoustacheStateTracker.clientTick());
        // Each payload is unpacked field by field, and execute hands the onSync call to the client
        // so tracker updates run on the client thread, like the tick hook, rather than inside the
        // receiver.
        ClientPlayNetworking.registerGlobalReceiver(
                MoustacheSyncPayload.TYPE,
                (payload, context) -> context.client().execute(() -> ClientMoustacheStateTracker.onSync(
                        payload.playerUuid(),
                        payload.state(),
                        payload.madnessLevel(),
                        payload.remainingSeconds(),
                        payload.maxSeconds(),
                        payload.eventType(),
                        payload.cosmeticStyle()
                ))
        );
    }
}
