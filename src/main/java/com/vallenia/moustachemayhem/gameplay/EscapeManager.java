/*
 * Runs a player's moustache escape cycle, keeping all per-player state in the PlayerMoustacheData
 * that MoustacheManager returns for the player. startEscape moves an ATTACHED player to ESCAPED,
 * sets the countdown and spawns the runaway entity. tickSecond then counts that timer down once
 * per call and hands off to handleTimeout when it reaches zero. handleTimeout raises madness and
 * then either evolves the moustache into the boss or restarts the chase with a 40 second timer.
 * Every path that changes state ends with a sync call with an event label, so MoustacheManager can
 * pass the new state on.
 */
package com.vallenia.moustachemayhem.gameplay;

import com.vallenia.moustachemayhem.config.MoustacheConfig;
import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntityType;
import com.vallenia.moustachemayhem.item.DecorationMoustacheItem;
import com.vallenia.moustachemayhem.player.MoustacheManager;
import com.vallenia.moustachemayhem.player.MoustacheState;
import com.vallenia.moustachemayhem.player.PlayerMoustacheData;
import com.vallenia.moustachemayhem.sound.ModSounds;

import java.util.UUID;

import net.minecraft.class_1267;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1324;
import net.minecraft.class_1549;
import net.minecraft.class_1588;
import net.minecraft.class_1614;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

/**
 * Handles moustache escapes, timeouts, boss evolution, MLG challenges and minion spawning.
 */
public class EscapeManager {

    /**
     * Shown once when an escape starts; startEscape picks one entry by calling method_43048 with
     * the array length as the bound.
     */
    private static final String[] ESCAPE_TAUNTS = {
            "§6[Moustache] §e\"Freedom at last! You'll never take me alive!\"",
            "§6[Moustache] §e\"Moustache has left the building!\"",
            "§6[Moustache] §e\"Bye bye, sucker!\"",
            "§6[Moustache] §e\"I'm not your property, I'm a free moustache!\"",
            "§6[Moustache] §e\"YEET! See ya later, naked face!\"",
            "§6[Moustache] §e\"*runs away dramatically*\"",
            "§6[Moustache] §e\"You'll never catch me! ...probably.\""
    };

    /**
     * Shown on the action bar while the moustache runs, at most once per 8 second tick in
     * tickSecond.
     */
    private static final String[] RUNNING_TAUNTS = {
            "§6[Moustache] §e\"Catch me if you can!\"",
            "§6[Moustache] §e\"I'm heading for Mexico!\"",
            "§6[Moustache] §e\"Is that your top speed? Even a turtle runs faster!\"",
            "§6[Moustache] §e\"You'll never shave me again! Never!\"",
            "§6[Moustache] §e\"Look at your bare upper lip! HAHAHA!\"",
            "§6[Moustache] §e\"Parkour! Wheeeeee!\"",
            "§6[Moustache] §e\"Missed me by THAT much!\"",
            "§6[Moustache] §e\"Can't touch this!\"",
            "§6[Moustache] §e\"Tick tock, buddy! Time is running out!\"",
            "§6[Moustache] §e\"Your running form is terrible!\""
    };

    /**
     * Three tiers chosen in handleTimeout by consecutive failures: row 0 for fewer than 2, row 1
     * for exactly 2, row 2 for 3 or more.
     */
    private static final String[][] FAIL_MESSAGES = {
            {
                    "§c[Moustache] \"Too slow! I was right THERE.\"",
                    "§c[Moustache] \"Haha! Better luck next time, bald face!\"",
                    "§c[Moustache] \"You had ONE job.\"",
                    "§c[Moustache] \"I've escaped faster mobs than you.\""
            },
            {
                    "§c[Moustache] \"Two times in a row? Really? REALLY?\"",
                    "§c[Moustache] \"You're making this too easy for me!\"",
                    "§c[Moustache] \"Madness rising... you can feel it, can't you?\"",
                    "§c[Moustache] \"Skill issue. Big skill issue.\""
            },
            {
                    "§c[Moustache] \"At this point I practically live out here.\"",
                    "§c[Moustache] \"Your face is just a temporary motel to me now.\"",
                    "§c[Moustache] \"HAHAHA! §4MADNESS INTENSIFIES!\"",
                    "§c[Moustache] \"I have claimed this world as my new home.\"",
                    "§c[Moustache] \"You will NEVER defeat me. I am inevitable.\""
            }
    };

    /**
     * Starts the player's moustache escape.
     */
    public static void startEscape(class_3222 player) {
        // Fetched fresh on each call rather than cached, so this method always acts on the
        // manager's current record for the player.
        PlayerMoustacheData data = MoustacheManager.getInstance().getOrCreateData(player.method_5667());
        // Only an ATTACHED moustache can escape, so a second call while ESCAPED does nothing and
        // cannot spawn a second entity.
        if (data.getState() != MoustacheState.ATTACHED) return;

        // These three player checks are made before any state changes, so a rejected call leaves
        // the data untouched.
        if (player.method_29504() || player.method_6113() || player.method_7325()) return;

        class_3218 world = player.method_51469();
        MoustacheConfig config = MoustacheConfig.get();

        // 1. Update state
        data.setState(MoustacheState.ESCAPED);
        // The escape count goes up and the countdown starts from config.escapeDuration before
        // anything spawns, so both are already set when sync runs.
        data.incrementEscapeCount();
        data.setRemainingEscapeSeconds(config.escapeDuration);

        // 2. Clear attached style perks
        DecorationMoustacheItem.clearStylePerks(player);

        class_243 lookVec = player.method_5720();
        // Spawn point is 0.8 blocks along the horizontal look direction and 0.4 up; looking along
        // +x gives an offset of (0.8, 0.4, 0).
        class_243 spawnPos = player.method_73189().method_1031(lookVec.field_1352 * 0.8, 0.4, lookVec.field_1350 * 0.8);

        // 3. Spawn Entity
        if (data.getMadnessLevel() >= config.maxMadness && config.bossEnabled) {
            // Boss apocalypse at max madness
            EvolvedMoustacheBossEntity boss = new EvolvedMoustacheBossEntity(MoustacheEntityType.EVOLVED_BOSS, world);
            // The boss is placed a further 0.5 higher than the regular spawn point.
            boss.method_5814(spawnPos.field_1352, spawnPos.field_1351 + 0.5, spawnPos.field_1350);
            boss.setOwnerUuid(player.method_5667());
            world.method_8649(boss);
            // The boss becomes the tracked active entity, which ensureMoustacheEntityExists and
            // triggerBossEvolution later look up by this id.
            data.setActiveEntityUuid(boss.method_5667());

            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14792, class_3419.field_15251, 1.2f, 0.8f);
            world.method_65096(class_2398.field_11221, spawnPos.field_1352, spawnPos.field_1351 + 1.0, spawnPos.field_1350, 2, 0.0, 0.0, 0.0, 0.0);

            player.method_64398(class_2561.method_43470("§4§l========================================"));
            player.method_64398(class_2561.method_43470("§4§l☠ LEVEL 15: MOUSTACHE APOCALYPSE! ☠"));
            player.method_64398(class_2561.method_43470("§cYour facial hair has mutated into the §6§lEVOLVED MOUSTACHE MONSTROSITY§c!"));
            player.method_64398(class_2561.method_43470("§eWeaken the boss below 10% HP and use your §6Moustache Catcher§e, or defeat it in battle!"));
            player.method_64398(class_2561.method_43470("§4§l========================================"));

            // This branch returns early, so at max madness no decoys, minions, random event or
            // escape taunt follow the boss summon.
            sync(player, data, MoustacheState.ESCAPED, "BOSS_SUMMON");
            return;
        }

        // Regular Moustache Entity
        MoustacheEntity moustache = new MoustacheEntity(MoustacheEntityType.MOUSTACHE, world);
        // Unlike the boss, the real moustache gets the current madness level and cosmetic style,
        // and setFake(false) separates it from the decoys below.
        moustache.method_5814(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
        moustache.setOwnerUuid(player.method_5667());
        moustache.setMadnessLevel(data.getMadnessLevel());
        moustache.setFake(false);
        moustache.setStyle(data.getCosmeticStyle());

        // Faster moustache from madness 6 on
        if (data.getMadnessLevel() >= 6) {
            // The attribute lookup can return null, so the 0.42 value is only applied when one is
            // found.
            class_1324 speedAttr = moustache.method_5996(class_5134.field_23719);
            if (speedAttr != null) {
                speedAttr.method_6192(0.42);
            }
        }

        // Launch entity forward
        moustache.method_18800(lookVec.field_1352 * 0.4, 0.35, lookVec.field_1350 * 0.4);
        // Velocity is set before the entity is added: 0.4 times the look direction on x and z plus
        // 0.35 upward.
        world.method_8649(moustache);
        // Only this real moustache is stored as the active entity; decoys are never tracked.
        data.setActiveEntityUuid(moustache.method_5667());

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), ModSounds.MOUSTACHE_ESCAPE, class_3419.field_15248, 1.0f, 1.0f);
        world.method_65096(class_2398.field_11204, spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, 10, 0.2, 0.2, 0.2, 0.05);

        // 4. Decoys scaling
        int clonesCount = 0;
        // Decoy count by madness: 12 or more gives 4, 10 to 11 gives 3, 5 to 9 gives 1, below 5
        // gives none.
        if (data.getMadnessLevel() >= 12) {
            clonesCount = 4;
        } else if (data.getMadnessLevel() >= 10) {
            clonesCount = 3;
        } else if (data.getMadnessLevel() >= 5) {
            clonesCount = 1;
        }

        for (int i = 0; i < clonesCount; i++) {
            MoustacheEntity clone = new MoustacheEntity(MoustacheEntityType.MOUSTACHE, world);
            // Angles are spread evenly but skip angle zero: with 4 decoys the step is 2π/5, so
            // they sit at 72°, 144°, 216° and 288°; a single decoy sits at 180°, that is 0.6
            // blocks toward −x.
            double angle = (2 * Math.PI / (clonesCount + 1)) * (i + 1);
            clone.method_5814(spawnPos.field_1352 + Math.cos(angle) * 0.6, spawnPos.field_1351, spawnPos.field_1350 + Math.sin(angle) * 0.6);
            clone.setOwnerUuid(player.method_5667());
            clone.setMadnessLevel(data.getMadnessLevel());
            clone.setFake(true);
            clone.setStyle(data.getCosmeticStyle());
            // Each decoy is pushed outward along its own angle at 0.3 with 0.3 upward, so the
            // group scatters away from the spawn point.
            clone.method_18800(Math.cos(angle) * 0.3, 0.3, Math.sin(angle) * 0.3);
            world.method_8649(clone);
        }

        // 5. Mob spawns (Madness 3+)
        if (data.getMadnessLevel() >= 3) {
            // Minions come at madness 3 here but at madness 2 in handleTimeout.
            spawnMinionMob(player, world);
        }

        // 6. Randomly trigger an interesting event
        MoustacheEventSystem.triggerRandomEvent(player, world);

        // 7. Escape taunt
        String taunt = ESCAPE_TAUNTS[player.method_59922().method_43048(ESCAPE_TAUNTS.length)];
        player.method_64398(class_2561.method_43470(taunt));

        // Regular escapes sync with the ESCAPE label, boss summons with BOSS_SUMMON.
        sync(player, data, MoustacheState.ESCAPED, "ESCAPE");
    }

    /**
     * Handles the per-second actions while the moustache is on the run.
     */
    public static void tickSecond(class_3222 player) {
        // Does nothing unless the state is ESCAPED, so calling it for attached players is
        // harmless.
        PlayerMoustacheData data = MoustacheManager.getInstance().getOrCreateData(player.method_5667());
        if (data.getState() != MoustacheState.ESCAPED) return;

        int seconds = data.getRemainingEscapeSeconds();
        // The counter drops before any check, so all thresholds below compare against the value
        // after this second has passed.
        seconds--;
        data.setRemainingEscapeSeconds(seconds);

        class_3218 world = player.method_51469();

        // Taunts action bar message every 8s
        if (seconds > 5 && seconds % 8 == 0) {
            // With seconds > 5 and a multiple of 8, a 60 second escape taunts at 56, 48, 40, 32,
            // 24, 16 and 8.
            String taunt = RUNNING_TAUNTS[player.method_59922().method_43048(RUNNING_TAUNTS.length)];
            player.method_7353(class_2561.method_43470(taunt), true);
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), ModSounds.MOUSTACHE_TAUNT, class_3419.field_15248, 0.6f, 1.0f + player.method_59922().method_43057() * 0.3f);
        }

        // Random events every 18s
        if (seconds > 5 && seconds % 18 == 0) {
            // The same 60 second escape fires random events at 54, 36 and 18.
            MoustacheEventSystem.triggerRandomEvent(player, world);
        }

        // Timer warning
        if (seconds == 10) {
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_38068, class_3419.field_15248, 1.0f, 1.2f);
            player.method_7353(class_2561.method_43470("§c§l[!] 10 SECONDS LEFT!"), true);
        } else if (seconds <= 5 && seconds > 0) {
            // Pitch rises as time runs out: 1.5 at 5 seconds, up to 1.9 at 1 second.
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15015.comp_349(), class_3419.field_15248, 0.8f, 1.5f + (5 - seconds) * 0.1f);
            player.method_7353(class_2561.method_43470("§c§l" + seconds + "..."), true);
        }

        // Teleport Prank (Higher madness levels)
        if (data.getMadnessLevel() >= 8 && data.getMadnessLevel() < 15 && player.method_59922().method_43048(15) == 0) {
            // Fires only for madness 8 to 14, when method_43048(15) returns 0;
            // teleportMoustacheEntity moves only a regular moustache, never the boss.
            teleportMoustacheEntity(player, data, world);
        }

        // Madness 15+: the timer never runs out
        if (data.getMadnessLevel() >= 15) {
            // Returning here skips the timeout check, so at madness 15 or more the counter keeps
            // falling past zero and handleTimeout is never called from this method.
            sync(player, data, MoustacheState.ESCAPED, "NONE");
            return;
        }

        // At zero or below, handleTimeout takes over and does its own sync; otherwise the new
        // count is synced with the NONE label.
        if (seconds <= 0) {
            handleTimeout(player);
        } else {
            sync(player, data, MoustacheState.ESCAPED, "NONE");
        }
    }

    /**
     * Handles timeout expirations.
     */
    public static void handleTimeout(class_3222 player) {
        // State is not checked here; the method assumes it is reached from an expired escape.
        PlayerMoustacheData data = MoustacheManager.getInstance().getOrCreateData(player.method_5667());
        class_3218 world = player.method_51469();

        // Increase madness stats
        data.increaseMadness();
        // Madness is read after increaseMadness, so the level reported, used for effects and
        // compared to maxMadness is the raised one.
        int madness = data.getMadnessLevel();
        // A failure count of 0 or 1 falls through to the first message tier below.
        int failures = data.getConsecutiveFailures();

        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), ModSounds.MOUSTACHE_FAIL, class_3419.field_15248, 1.0f, 1.0f);
        world.method_65096(class_2398.field_11221, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);

        // Failure effects
        applyFailEffects(player, world, madness);

        // Random undesirable/uncommon consequences
        MoustacheEventSystem.executeCategoryEvent(player, world, MoustacheEventSystem.EventCategory.UNCOMMON, data);

        // Minion spawnings (Madness 2+)
        if (madness >= 2) {
            // Each timeout at madness 2 or more adds another minion, on top of any spawned when
            // the escape started.
            spawnMinionMob(player, world);
        }

        // Mad message
        String[] failSet;
        // Example: the third timeout in a row gives failures 3 and picks row 2, the longest tier
        // with five lines.
        if (failures >= 3) {
            failSet = FAIL_MESSAGES[2];
        } else if (failures == 2) {
            failSet = FAIL_MESSAGES[1];
        } else {
            failSet = FAIL_MESSAGES[0];
        }
        String msg = failSet[player.method_59922().method_43048(failSet.length)];
        player.method_64398(class_2561.method_43470(msg + " §c§l[TIMEOUT! Madness: " + madness + "/" + MoustacheConfig.get().maxMadness + "]"));

        // Trigger Boss Evolution if threshold reached
        if (madness >= MoustacheConfig.get().maxMadness && MoustacheConfig.get().bossEnabled) {
            // Returns right after evolution because triggerBossEvolution sets its own 300 second
            // timer, state and sync.
            triggerBossEvolution(player, data, world);
            return;
        }

        // Otherwise, keep escaping with new timer
        int nextDuration = 40;
        // The restart timer is always 40 seconds, not config.escapeDuration.
        data.setState(MoustacheState.ESCAPED);
        data.setRemainingEscapeSeconds(nextDuration);

        // Make sure the moustache entity is still around
        ensureMoustacheEntityExists(player, data, world, madness);

        // The message is built from nextDuration, so it stays in step with the timer if the value
        // changes.
        player.method_64398(class_2561.method_43470("§6[Moustache] §eA new timer has started (§c" + nextDuration + "s§e)! Catch your moustache to put it back on!"));
        sync(player, data, MoustacheState.ESCAPED, "FAIL");
    }

    /**
     * Triggers the Evolution Moustache Monstrosity boss sequence.
     */
    public static void triggerBossEvolution(class_3222 player, PlayerMoustacheData data, class_3218 world) {
        // The player position is a fallback, used only when the active entity cannot be found.
        double spawnX = player.method_23317();
        double spawnY = player.method_23318() + 0.5;
        double spawnZ = player.method_23321();

        // If the tracked moustache still exists, the boss takes its place: its position is read
        // first, then method_31472 is called on it.
        UUID activeUuid = data.getActiveEntityUuid();
        if (activeUuid != null) {
            class_1297 oldEntity = world.method_66347(activeUuid);
            if (oldEntity != null) {
                spawnX = oldEntity.method_23317();
                spawnY = oldEntity.method_23318();
                spawnZ = oldEntity.method_23321();
                oldEntity.method_31472();
            }
        }

        // Dramatic mutation visuals
        world.method_65096(class_2398.field_11236, spawnX, spawnY + 1.0, spawnZ, 5, 0.5, 0.5, 0.5, 0.1);
        world.method_65096(class_2398.field_22246, spawnX, spawnY + 1.0, spawnZ, 50, 1.0, 1.0, 1.0, 0.15);
        world.method_65096(class_2398.field_11214, spawnX, spawnY + 1.0, spawnZ, 60, 1.5, 1.5, 1.5, 0.2);
        world.method_65096(class_2398.field_11221, spawnX, spawnY + 1.0, spawnZ, 2, 0.2, 0.2, 0.2, 0.0);
        world.method_43128(null, spawnX, spawnY, spawnZ, class_3417.field_14792, class_3419.field_15251, 1.5f, 0.8f);
        world.method_43128(null, spawnX, spawnY, spawnZ, class_3417.field_38075, class_3419.field_15251, 1.8f, 0.7f);

        // Create boss
        EvolvedMoustacheBossEntity boss = new EvolvedMoustacheBossEntity(MoustacheEntityType.EVOLVED_BOSS, world);
        // Spawns at the old moustache's exact position, or 0.5 above the player's feet when there
        // was none.
        boss.method_5814(spawnX, spawnY, spawnZ);
        boss.setOwnerUuid(player.method_5667());
        world.method_8649(boss);
        data.setActiveEntityUuid(boss.method_5667());

        data.setState(MoustacheState.ESCAPED);
        // The boss chase gets a 300 second timer and stays in the ESCAPED state, so tickSecond
        // keeps running for it.
        data.setRemainingEscapeSeconds(300);

        // Message
        player.method_64398(class_2561.method_43470("§4§l========================================"));
        player.method_64398(class_2561.method_43470("§4§l☠ EVOLUTION MUTATION: MOUSTACHE MONSTROSITY AWAKENED! ☠"));
        player.method_64398(class_2561.method_43470("§cYour runaway facial hair has mutated into an unstoppable horror beast!"));
        player.method_64398(class_2561.method_43470("§eWeaken the boss below 50% HP to catch it, or defeat it in combat!"));
        player.method_64398(class_2561.method_43470("§4§l========================================"));

        sync(player, data, MoustacheState.ESCAPED, "BOSS_SPAWN");
    }

    /**
     * Applies effects after run fails.
     */
    private static void applyFailEffects(class_3222 player, class_3218 world, int madness) {
        // Slowness for 15 seconds, stronger at madness 4+
        int slownessAmp = (madness >= 4) ? 1 : 0;
        // Duration 300 at 20 ticks per second is the 15 seconds above; amplifier 1 from madness 4
        // gives the second strength level.
        player.method_6092(new class_1293(class_1294.field_5909, 300, slownessAmp, false, true, true));

        // Nausea screen effect
        if (MoustacheConfig.get().enableNausea) {
            player.method_6092(new class_1293(class_1294.field_5916, 300, 0, false, true, true));
        }

        // Ultra madness (4+): Teleportation Punishment
        if (madness >= 4) {
            // Random x and z offsets of up to ±8 blocks each, as (random − 0.5) × 16; the y
            // coordinate is kept unchanged.
            double rx = player.method_23317() + (player.method_59922().method_43058() - 0.5) * 16.0;
            double rz = player.method_23321() + (player.method_59922().method_43058() - 0.5) * 16.0;
            double ry = player.method_23318();

            // The sound is played at the new position so it is heard where the player lands.
            player.method_5859(rx, ry, rz);
            world.method_43128(null, rx, ry, rz, ModSounds.MOUSTACHE_TELEPORT, class_3419.field_15248, 1.0f, 1.0f);
            player.method_64398(class_2561.method_43470("§5[Moustache] §d\"TELEPORT PUNISHMENT! Haha, good luck now!\""));
        }
    }

    /**
     * Spawns minion mobs targeting the player.
     */
    public static void spawnMinionMob(class_3222 player, class_3218 world) {
        // Returns early, spawning nothing, when world.method_8407() equals class_1267.field_5801.
        if (world.method_8407() == class_1267.field_5801) return;

        // Minion spot is a random offset of up to ±4 blocks on x and z around the player, 0.2 up.
        class_243 pos = player.method_73189().method_1031((player.method_59922().method_43058() - 0.5) * 8.0, 0.2, (player.method_59922().method_43058() - 0.5) * 8.0);

        class_1588 minion;
        // The result of method_43056 chooses between the two mob types.
        if (player.method_59922().method_43056()) {
            minion = new class_1614(class_1299.field_6125, world);
        } else {
            minion = new class_1549(class_1299.field_6084, world);
        }

        minion.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
        minion.method_5665(class_2561.method_43470("§6Moustache Minion"));
        minion.method_5880(true);
        minion.method_5980(player);
        world.method_8649(minion);

        world.method_65096(class_2398.field_11249, pos.field_1352, pos.field_1351 + 0.3, pos.field_1350, 8, 0.2, 0.2, 0.2, 0.05);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_19153, class_3419.field_15251, 0.8f, 1.4f);

        player.method_64398(class_2561.method_43470("§c[Moustache] \"Minions, ATTACK! Keep that bald face away from me!\""));
    }

    /**
     * MLG Clutch Challenge falling trigger.
     */
    public static void triggerMlgChallenge(class_3222 player, class_3218 world) {
        // Only with open sky above the player
        if (!world.method_8311(player.method_24515().method_10086(3))) return;

        // Four equally indexed outcomes, 0 to 3, each mapping to one clutch item and its display
        // name.
        int roll = player.method_59922().method_43048(4);
        class_1799 clutchItem;
        String itemName;
        if (roll == 0) {
            clutchItem = new class_1799(class_1802.field_8705);
            itemName = "WATER BUCKET";
        } else if (roll == 1) {
            clutchItem = new class_1799(class_1802.field_8828);
            itemName = "SLIME BLOCK";
        } else if (roll == 2) {
            clutchItem = new class_1799(class_1802.field_8786);
            itemName = "COBWEB";
        } else {
            clutchItem = new class_1799(class_1802.field_17528);
            itemName = "HAY BALE";
        }

        // Put the clutch item in the main hand; the held stack is stored, or dropped if it does
        // not fit.
        class_1799 heldItem = player.method_6047();
        // The held stack is read before it is replaced, so the original item can still be stored
        // or dropped instead of being overwritten.
        player.method_6122(class_1268.field_5808, clutchItem);
        MoustacheEventSystem.safelyStoreOrDrop(player, heldItem);

        // Yeet player up
        double newY = player.method_23318() + 24.0;
        // Moves the player straight up 24 blocks from the current height, keeping x and z.
        player.method_5859(player.method_23317(), newY, player.method_23321());
        player.method_38785();

        // The sound is played at the raised height, where the player now is.
        world.method_43128(null, player.method_23317(), newY, player.method_23321(), class_3417.field_17266.comp_349(), class_3419.field_15248, 1.0f, 1.0f);
        player.method_64398(class_2561.method_43470("§b§l[MLG CLUTCH CHALLENGE!] §eUse your §6" + itemName + " §eto survive the fall!"));
        player.method_7353(class_2561.method_43470("§b§l[!] MLG CLUTCH! DON'T MISS!"), true);
    }

    /**
     * Ensures the active moustache or boss entity exists, respawning it if needed.
     */
    private static void ensureMoustacheEntityExists(class_3222 player, PlayerMoustacheData data, class_3218 world, int madness) {
        // Spawning is the default; it is cancelled only when the tracked id resolves to a living
        // moustache or boss.
        UUID activeUuid = data.getActiveEntityUuid();
        boolean spawn = true;
        if (activeUuid != null) {
            class_1297 entity = world.method_66347(activeUuid);
            // Any other entity type, or a dead one, under the tracked id counts as missing and
            // leads to a respawn.
            if (entity instanceof MoustacheEntity moustache && moustache.method_5805()) {
                spawn = false;
                // Pull the moustache back if it drifted too far away
                if (moustache.method_5858(player) > 400.0) { // Over 20 blocks distance
                    // The distance value is squared, so 400 means 20 blocks; the moustache is
                    // pulled to within ±2 blocks of the player on x and z.
                    class_243 pos = player.method_73189().method_1031((player.method_59922().method_43058() - 0.5) * 4.0, 0.2, (player.method_59922().method_43058() - 0.5) * 4.0);
                    moustache.method_5859(pos.field_1352, pos.field_1351, pos.field_1350);
                }
            } else if (entity instanceof EvolvedMoustacheBossEntity boss && boss.method_5805()) {
                spawn = false;
            }
        }

        // Respawn spot is within ±2 blocks on x and z, 0.2 up.
        if (spawn) {
            class_243 pos = player.method_73189().method_1031((player.method_59922().method_43058() - 0.5) * 4.0, 0.2, (player.method_59922().method_43058() - 0.5) * 4.0);
            // At madness 15 or more a missing entity comes back as the boss, raised 0.5 as in
            // startEscape.
            if (madness >= 15) {
                EvolvedMoustacheBossEntity boss = new EvolvedMoustacheBossEntity(MoustacheEntityType.EVOLVED_BOSS, world);
                boss.method_5814(pos.field_1352, pos.field_1351 + 0.5, pos.field_1350);
                boss.setOwnerUuid(player.method_5667());
                world.method_8649(boss);
                data.setActiveEntityUuid(boss.method_5667());
            } else {
                // A respawned moustache gets no speed change, no launch velocity and no decoys,
                // unlike one spawned in startEscape.
                MoustacheEntity newEntity = new MoustacheEntity(MoustacheEntityType.MOUSTACHE, world);
                newEntity.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
                newEntity.setOwnerUuid(player.method_5667());
                newEntity.setMadnessLevel(madness);
                newEntity.setFake(false);
                newEntity.setStyle(data.getCosmeticStyle());
                world.method_8649(newEntity);
                data.setActiveEntityUuid(newEntity.method_5667());
            }
        }
    }

    private static void teleportMoustacheEntity(class_3222 player, PlayerMoustacheData data, class_3218 world) {
        UUID activeUuid = data.getActiveEntityUuid();
        // With no tracked entity there is nothing to move.
        if (activeUuid == null) return;

        class_1297 entity = world.method_66347(activeUuid);
        // Bosses fail this type check and stay where they are.
        if (entity instanceof MoustacheEntity moustache) {
            // New spot is up to ±6 blocks from the player on x and z, 0.5 above the player's feet.
            double rx = player.method_23317() + (player.method_59922().method_43058() - 0.5) * 12.0;
            double rz = player.method_23321() + (player.method_59922().method_43058() - 0.5) * 12.0;
            moustache.method_5859(rx, player.method_23318() + 0.5, rz);
            world.method_43128(null, rx, player.method_23318(), rz, ModSounds.MOUSTACHE_TELEPORT, class_3419.field_15248, 0.6f, 1.4f);
        }
    }

    public static void scheduleNextEscape(class_3222 player, PlayerMoustacheData data) {
        MoustacheConfig config = MoustacheConfig.get();
        // Config intervals are given in seconds and are turned into ticks here by multiplying by
        // 20.
        int min = config.escapeIntervalMin * 20;
        int max = config.escapeIntervalMax * 20;
        // Example: min 60 and max 120 give 1200 plus method_43048(1200) ticks; Math.max keeps the
        // bound at least 1 when max is not above min, so the result then stays at min plus
        // whatever method_43048(1) returns.
        data.setNextEscapeTicks(min + player.method_59922().method_43048(Math.max(1, max - min)));
    }

    private static void sync(class_3222 player, PlayerMoustacheData data, MoustacheState state, String event) {
        // Only the player and event label are passed on; the data and state parameters are not
        // used here.
        MoustacheManager.getInstance().syncPlayer(player, event);
    }
}
