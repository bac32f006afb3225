/*
 * Applies the outcome of a player catching their runaway moustache, capturing the evolved boss, or
 * killing the boss. Each path first rewrites the player's PlayerMoustacheData and clears chase
 * penalties through EffectManager. It then plays sounds, spawns particles, shows messages and
 * drops loot. Finally it removes the caught entity and any nearby fake moustaches owned by the
 * same player. The last step of each path is a MoustacheManager sync, so clients receive the
 * finished state. Catching ends in ATTACHED with a new escape timer, while killing ends in LOST
 * with no escape scheduled.
 */
package com.vallenia.moustachemayhem.gameplay;

import com.vallenia.moustachemayhem.config.MoustacheConfig;
import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.item.ModItems;
import com.vallenia.moustachemayhem.player.MoustacheManager;
import com.vallenia.moustachemayhem.player.MoustacheState;
import com.vallenia.moustachemayhem.player.PlayerMoustacheData;
import com.vallenia.moustachemayhem.sound.ModSounds;

import java.util.List;

import net.minecraft.class_1303;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_7924;

public class CatchManager {

    /**
     * Handles a normal catch: madness goes down by one step instead of being reset, and only fake
     * clones within 32 blocks are cleaned up.
     */
    public static void catchMoustache(class_3222 player, MoustacheEntity entity) {
        PlayerMoustacheData data = MoustacheManager.getInstance().getOrCreateData(player.method_5667());

        // Resets the chase bookkeeping: no active entity, no escape countdown and no failure
        // streak, so the next escape starts from a clean record.
        data.setState(MoustacheState.ATTACHED);
        data.decreaseMadness();
        data.incrementSuccessfulCatchCount();
        data.setActiveEntityUuid(null);
        data.setRemainingEscapeSeconds(0);
        data.resetConsecutiveFailures();
        EffectManager.clearChasePenalties(player);

        MoustacheConfig config = MoustacheConfig.get();
        // Config intervals are in seconds and are turned into ticks at 20 per second; for example,
        // min 60 and max 180 give 1200 + a random int in [0, 2400), so 1200 to 3599 ticks.
        int minTicks = config.escapeIntervalMin * 20;
        int maxTicks = config.escapeIntervalMax * 20;
        // Math.max keeps the random bound at least 1; if max is not above min, the bound is 1, the
        // random value is 0 and the delay is exactly minTicks.
        int nextTicks = minTicks + player.method_59922().method_43048(Math.max(1, maxTicks - minTicks));
        data.setNextEscapeTicks(nextTicks);

        class_3218 level = player.method_51469();

        // One sound plays where the moustache was caught and a second, higher-pitched one plays at
        // the player.
        level.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(),
                ModSounds.MOUSTACHE_CATCH, class_3419.field_15248, 1.0f, 1.0f);
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15195, class_3419.field_15248, 0.8f, 1.4f);

        // Particle bursts are centred about head height above the player's feet, with one small
        // burst at the caught entity.
        level.method_65096(class_2398.field_11220, player.method_23317(), player.method_23318() + 1.2, player.method_23321(), 20, 0.35, 0.35, 0.35, 0.25);
        level.method_65096(class_2398.field_11208, player.method_23317(), player.method_23318() + 1.2, player.method_23321(), 30, 0.35, 0.35, 0.35, 0.2);
        level.method_65096(class_2398.field_29642, player.method_23317(), player.method_23318() + 1.2, player.method_23321(), 15, 0.25, 0.25, 0.25, 0.05);
        level.method_65096(class_2398.field_11248, player.method_23317(), player.method_23318() + 1.3, player.method_23321(), 10, 0.2, 0.2, 0.2, 0.08);
        level.method_65096(class_2398.field_11201, entity.method_23317(), entity.method_23318() + 0.3, entity.method_23321(), 8, 0.2, 0.2, 0.2, 0.1);

        // Madness is read after decreaseMadness, so both messages show the lowered level.
        player.method_7353(class_2561.method_43470("§6§l★ N-NANI?! MOUSTACHE SECURED! ★ §7(Madness: " + data.getMadnessLevel() + ")"), true);
        player.method_64398(class_2561.method_43470("§a§l[MOUSTACHE RECOVERED!] §r§7The runaway mooch has been snapped back to your face! (Madness: " + data.getMadnessLevel() + ")"));

        // The caught entity is removed before the clone search; because the filter also requires
        // isFake, a real caught entity would not be matched anyway.
        entity.method_31472();

        // The search box is the player's bounding box grown by 32 in every direction; a clone
        // counts only if it is alive, fake and has this player's UUID as owner.
        class_238 cleanupBox = player.method_5829().method_1014(32.0);
        List<MoustacheEntity> clones = level.method_8390(MoustacheEntity.class, cleanupBox, m -> 
                m.method_5805() && m.isFake() && player.method_5667().equals(m.getOwnerUuid())
        );
        for (MoustacheEntity clone : clones) {
            level.method_65096(class_2398.field_11203, clone.method_23317(), clone.method_23318() + 0.2, clone.method_23321(), 5, 0.1, 0.1, 0.1, 0.05);
            clone.method_31472();
        }

        // Syncing runs after all data changes, so the client sees the final ATTACHED state under
        // the "CATCH" reason.
        MoustacheManager.getInstance().syncPlayer(player, "CATCH");
    }

    /**
     * Looks up the enchantment key in the level's enchantment registry and applies it at level
     * lvl; if the registry or key is absent, the Optional is empty and the stack is left
     * unchanged.
     */
    private static void addEnchant(class_3218 level, class_1799 stack, class_5321<class_1887> key, int lvl) {
        level.method_30349().method_46759(class_7924.field_41265).flatMap(reg -> reg.method_46746(key))
                .ifPresent(holder -> stack.method_7978(holder, lvl));
    }

    /**
     * Handles a boss capture: like a normal catch, but madness is set straight to 1, the cosmetic
     * style goes back to "NATURAL", loot drops, and clones are cleared within 48 blocks.
     */
    public static void catchBoss(class_3222 player, EvolvedMoustacheBossEntity boss) {
        PlayerMoustacheData data = MoustacheManager.getInstance().getOrCreateData(player.method_5667());

        data.setState(MoustacheState.ATTACHED);
        data.setMadnessLevel(1); // Resets to level 1
        data.setCosmeticStyle("NATURAL"); // Reset cosmetic style
        data.incrementSuccessfulCatchCount();
        data.setActiveEntityUuid(null);
        data.setRemainingEscapeSeconds(0);
        data.resetConsecutiveFailures();
        EffectManager.clearChasePenalties(player);

        MoustacheConfig config = MoustacheConfig.get();
        int minTicks = config.escapeIntervalMin * 20;
        int maxTicks = config.escapeIntervalMax * 20;
        // Uses the same seconds-to-ticks escape formula as catchMoustache, so a reclaimed
        // moustache can escape again on the same schedule.
        int nextTicks = minTicks + player.method_59922().method_43048(Math.max(1, maxTicks - minTicks));
        data.setNextEscapeTicks(nextTicks);

        class_3218 level = player.method_51469();

        level.method_43128(null, boss.method_23317(), boss.method_23318(), boss.method_23321(),
                class_3417.field_15195, class_3419.field_15248, 1.2f, 1.0f);
        level.method_43128(null, boss.method_23317(), boss.method_23318(), boss.method_23321(),
                ModSounds.MOUSTACHE_CATCH, class_3419.field_15248, 1.2f, 0.8f);

        level.method_65096(class_2398.field_11221, boss.method_23317(), boss.method_23318() + 1.5, boss.method_23321(), 2, 0.2, 0.2, 0.2, 0.0);
        level.method_65096(class_2398.field_11220, boss.method_23317(), boss.method_23318() + 1.5, boss.method_23321(), 60, 0.8, 1.0, 0.8, 0.3);

        // Two text packets go directly over the player's connection, followed by a framed block of
        // chat lines.
        player.field_13987.method_14364(new class_5904(class_2561.method_43470("§a§lMOUSTACHE RECLAIMED!")));
        player.field_13987.method_14364(new class_5903(class_2561.method_43470("§eMadness reset to Level 1 — Take good care of it!")));

        player.method_64398(class_2561.method_43470("§6§l========================================"));
        player.method_64398(class_2561.method_43470("§a§l🏆 EVOLVED MOUSTACHE MONSTROSITY CAPTURED! 🏆"));
        player.method_64398(class_2561.method_43470("§eYour facial hair has been safely secured and reattached!"));
        player.method_64398(class_2561.method_43470("§bCycle begins anew from Madness Level 1!"));
        player.method_64398(class_2561.method_43470("§6§l========================================"));

        // Boss drops the Golden Moustache item
        boss.method_5775(level, new class_1799(ModItems.GOLDEN_MOUSTACHE));
        // Extra loot drops
        boss.method_5775(level, new class_1799(class_1802.field_8477, 8));
        boss.method_5775(level, new class_1799(class_1802.field_8463, 4));

        // The boss is removed only after every drop, since each drop is spawned from the boss
        // entity.
        boss.method_31472();

        // Clean up any clone moustaches
        class_238 cleanupBox = player.method_5829().method_1014(48.0);
        // Clone cleanup uses a 48-block reach here, wider than the 32 used for a normal catch.
        List<MoustacheEntity> clones = level.method_8390(MoustacheEntity.class, cleanupBox, m ->
                m.method_5805() && m.isFake() && player.method_5667().equals(m.getOwnerUuid())
        );
        for (MoustacheEntity clone : clones) {
            level.method_65096(class_2398.field_11203, clone.method_23317(), clone.method_23318() + 0.2, clone.method_23321(), 5, 0.1, 0.1, 0.1, 0.05);
            clone.method_31472();
        }

        MoustacheManager.getInstance().syncPlayer(player, "CATCH");
    }

    /**
     * Handles killing the boss: the moustache ends as LOST with style "NONE" and madness 0, and
     * the player gets enchanted gear, supplies and experience instead of a reattached moustache.
     */
    public static void killBoss(class_3222 player, EvolvedMoustacheBossEntity boss) {
        PlayerMoustacheData data = MoustacheManager.getInstance().getOrCreateData(player.method_5667());
        class_3218 level = player.method_51469();

        // No escape interval is rolled here; the LOST state gets none.
        data.setState(MoustacheState.LOST);
        data.setCosmeticStyle("NONE");
        data.setMadnessLevel(0);
        data.setActiveEntityUuid(null);
        data.setRemainingEscapeSeconds(0);
        data.resetConsecutiveFailures();
        // Integer.MAX_VALUE pushes the next escape as far away as an int allows, instead of
        // rolling a random delay.
        data.setNextEscapeTicks(Integer.MAX_VALUE);
        EffectManager.clearChasePenalties(player);

        level.method_43128(null, boss.method_23317(), boss.method_23318(), boss.method_23321(),
                class_3417.field_15195, class_3419.field_15248, 1.4f, 0.9f);
        level.method_43128(null, boss.method_23317(), boss.method_23318(), boss.method_23321(),
                class_3417.field_14773, class_3419.field_15251, 0.8f, 1.1f);

        level.method_65096(class_2398.field_11221, boss.method_23317(), boss.method_23318() + 1.5, boss.method_23321(), 4, 0.4, 0.4, 0.4, 0.0);
        level.method_65096(class_2398.field_11248, boss.method_23317(), boss.method_23318() + 2.0, boss.method_23321(), 50, 1.0, 1.0, 1.0, 0.2);
        level.method_65096(class_2398.field_11220, boss.method_23317(), boss.method_23318() + 1.5, boss.method_23321(), 80, 1.0, 1.2, 1.0, 0.35);

        // Two text packets announce the kill before the framed chat block.
        player.field_13987.method_14364(new class_5904(class_2561.method_43470("§6§l☠ MONSTROSITY SLAIN! ☠")));
        player.field_13987.method_14364(new class_5903(class_2561.method_43470("§eThe Moustache Nightmare is over! Clean shaven & victorious!")));

        player.method_64398(class_2561.method_43470("§6§l========================================"));
        player.method_64398(class_2561.method_43470("§4§l☠ EVOLVED MOUSTACHE MONSTROSITY DESTROYED! ☠"));
        player.method_64398(class_2561.method_43470("§aThe monstrosity has been vanquished! Your face is now clean shaven and free from madness!"));
        player.method_64398(class_2561.method_43470("§eYou have triumphed and unlocked the legendary treasures!"));
        player.method_64398(class_2561.method_43470("§6§l========================================"));

        // Boss drops legendary Helmet
        class_1799 helm = new class_1799(class_1802.field_8805);
        // Each gear piece gets two enchantments through addEnchant; any key missing from the
        // registry is skipped, and the item still drops with whatever did apply.
        addEnchant(level, helm, class_1893.field_9111, 4); 
        addEnchant(level, helm, class_1893.field_9119, 3); 
        boss.method_5775(level, helm);

        // Boss drops legendary chestplate
        class_1799 chest = new class_1799(class_1802.field_8058);
        addEnchant(level, chest, class_1893.field_9111, 4); 
        addEnchant(level, chest, class_1893.field_9119, 3); 
        boss.method_5775(level, chest);

        // Boss drops legendary leggings
        class_1799 legs = new class_1799(class_1802.field_8348);
        addEnchant(level, legs, class_1893.field_9111, 4); 
        addEnchant(level, legs, class_1893.field_9119, 3); 
        boss.method_5775(level, legs);

        // Boss drops legendary boots
        class_1799 boots = new class_1799(class_1802.field_8285);
        addEnchant(level, boots, class_1893.field_9111, 4); 
        // The boots take a different second enchantment at level 4 instead of the level-3 one used
        // on the other armour pieces.
        addEnchant(level, boots, class_1893.field_9129, 4); 
        boss.method_5775(level, boots);

        // Boss drops legendary sword
        class_1799 sword = new class_1799(class_1802.field_8802);
        addEnchant(level, sword, class_1893.field_9118, 5); 
        addEnchant(level, sword, class_1893.field_9110, 3); 
        boss.method_5775(level, sword);

        // Boss drops legendary pickaxe
        class_1799 pick = new class_1799(class_1802.field_8377);
        addEnchant(level, pick, class_1893.field_9131, 5); 
        addEnchant(level, pick, class_1893.field_9130, 3); 
        boss.method_5775(level, pick);

        // Boss drops legendary axe
        class_1799 axe = new class_1799(class_1802.field_8556);
        addEnchant(level, axe, class_1893.field_9118, 5); 
        addEnchant(level, axe, class_1893.field_9131, 5); 
        boss.method_5775(level, axe);

        // Boss drops high quality support items
        boss.method_5775(level, new class_1799(class_1802.field_8367, 2));
        boss.method_5775(level, new class_1799(class_1802.field_8463, 8));
        boss.method_5775(level, new class_1799(class_1802.field_8477, 16));
        boss.method_5775(level, new class_1799(class_1802.field_22020, 2));
        boss.method_5775(level, new class_1799(ModItems.BARBERS_RAZOR));
        boss.method_5775(level, new class_1799(ModItems.MOUSTACHE_WAX_POLISH, 2));

        // Drop experience orbs
        class_1303.method_31493(level, boss.method_73189(), 500);

        // Removal follows the 500-experience drop, which is placed at the boss's position.
        boss.method_31472();

        // Clean up any clone moustaches
        class_238 cleanupBox = player.method_5829().method_1014(48.0);
        // Same 48-block fake-clone cleanup as catchBoss.
        List<MoustacheEntity> clones = level.method_8390(MoustacheEntity.class, cleanupBox, m ->
                m.method_5805() && m.isFake() && player.method_5667().equals(m.getOwnerUuid())
        );
        for (MoustacheEntity clone : clones) {
            level.method_65096(class_2398.field_11203, clone.method_23317(), clone.method_23318() + 0.2, clone.method_23321(), 5, 0.1, 0.1, 0.1, 0.05);
            clone.method_31472();
        }

        // Syncs with the "LOST" reason, matching the state set above.
        MoustacheManager.getInstance().syncPlayer(player, "LOST");
    }
}
