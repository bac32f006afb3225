package com.vallenia.moustachemayhem;

import com.vallenia.moustachemayhem.command.MoustacheCommands;
import com.vallenia.moustachemayhem.config.MoustacheConfig;
import com.vallenia.moustachemayhem.entity.MoustacheEntityType;
import com.vallenia.moustachemayhem.event.PlayerEventsHandler;
import com.vallenia.moustachemayhem.item.ModItems;
import com.vallenia.moustachemayhem.network.ModPackets;
import com.vallenia.moustachemayhem.sound.ModSounds;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MoustacheMayhem - Main Mod Entry Point
 */
public class MoustacheMayhem implements ModInitializer {

    /**
     * Namespace for every identifier, texture path and model layer this mod creates, and the
     * logger name.
     */
    public static final String MOD_ID = "moustachemayhem";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Runs once on load; the steps are ordered so config is read first and sounds and items exist
     * before the entity type, packets, commands and event handlers are registered.
     */
    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Moustache Madness - Your moustache has a mind of its own!");

        // Load configuration file settings
        MoustacheConfig.load();

        // Register custom sounds
        ModSounds.initialize();

        // Register custom items
        ModItems.initialize();

        // Register entity type
        MoustacheEntityType.initialize();

        // Register custom packets
        ModPackets.initialize();

        // Register commands
        MoustacheCommands.initialize();

        // Register game events and tick handlers
        PlayerEventsHandler.initialize();

        // Reached only if no initializer above threw.
        LOGGER.info("Moustache Madness initialized successfully!");
    }
}
