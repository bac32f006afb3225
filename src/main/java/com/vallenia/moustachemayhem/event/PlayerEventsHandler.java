package com.vallenia.moustachemayhem.event;

import com.vallenia.moustachemayhem.MoustacheMayhem;
import com.vallenia.moustachemayhem.item.FakeMoustacheItem;
import com.vallenia.moustachemayhem.item.ModItems;
import com.vallenia.moustachemayhem.player.MoustacheManager;

import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_8786;

/**
 * Wires all server-side game and lifecycle events to the single MoustacheManager instance and the
 * fake moustache item.
 */
public class PlayerEventsHandler {
    public static void initialize() {
        // Player Connection & Recipe Book Recipe Sync
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            
            // Let the manager handle the joining player
            MoustacheManager.getInstance().onPlayerJoin(player);

            // Automatically unlock all Moustache Mayhem crafting recipes in their Recipe Book
            List<class_8786<?>> modRecipes = server.method_3772().method_8126().stream()
                    .filter(recipe -> recipe.comp_1932().toString().contains(MoustacheMayhem.MOD_ID))
                    .toList();

            // Skips the unlock call when no recipe matched.
            if (!modRecipes.isEmpty()) {
                player.method_7254(modRecipes);
            }
        });

        // Player Disconnection
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            MoustacheManager.getInstance().onPlayerDisconnect(handler.method_32311());
        });

        // Player Respawn / Death
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // Fires for every respawn; returning from the End comes with alive true and is no death.
            if (!alive) {
                MoustacheManager.getInstance().onPlayerDeath(newPlayer);
            }
        });

        // Dimension / World Changes
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> {
            MoustacheManager.getInstance().onDimensionChange(player);
        });

        // Server Tick Loop
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            MoustacheManager.getInstance().onServerTick(server);
        });

        // Persist Data on Server Load / Unload
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // Load on start and save on stopping form the only persistence; data changed after the
            // stopping save is not written.
            MoustacheManager.getInstance().load(server);
        });

        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            MoustacheManager.getInstance().save(server);
        });

        // Fake Moustache Application on Entity (Mob) and Player
        UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
            class_1799 heldItem = player.method_5998(hand);
            // Only living entities qualify, so item frames, boats and similar are never decorated.
            if (heldItem.method_31574(ModItems.FAKE_MOUSTACHE) && entity instanceof class_1309 livingEntity) {
                // Prevent re-applying if already attached, unless the player is sneaking
                if (!livingEntity.method_5752().contains("HasFakeMoustache") || player.method_18276()) {
                    return FakeMoustacheItem.applyFakeMoustache(heldItem, player, livingEntity, hand);
                }
            }
            // PASS lets normal interaction continue when the fake moustache is not used.
            return class_1269.field_5811;
        });
    }
}
