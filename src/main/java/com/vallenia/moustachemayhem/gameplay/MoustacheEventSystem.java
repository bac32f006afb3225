/*
 * Picks and runs random prank events for a server player. triggerRandomEvent turns the player's
 * madness level into category weights and rolls a category. executeCategoryEvent draws an event
 * name from that category's pool while avoiding the player's recent picks, and runEvent dispatches
 * on the name to apply effects, spawn mobs, move items or launch the player. Helpers handle clutch
 * launches, inventory edits, decoy clones and lookup of the player's live moustache entity. Two
 * static collections are shared by all players: per-player event history, and a list of delayed
 * actions that count down only when serverTick is called once per server tick.
 */
package com.vallenia.moustachemayhem.gameplay;

import com.vallenia.moustachemayhem.config.MoustacheConfig;
import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntityType;
import com.vallenia.moustachemayhem.player.MoustacheManager;
import com.vallenia.moustachemayhem.player.PlayerMoustacheData;
import com.vallenia.moustachemayhem.sound.ModSounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_10730;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1324;
import net.minecraft.class_1428;
import net.minecraft.class_1538;
import net.minecraft.class_1548;
import net.minecraft.class_1549;
import net.minecraft.class_1642;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public class MoustacheEventSystem {
    
    /**
     * Keyed by player UUID. Each list holds event names in pick order, oldest first, trimmed to
     * MAX_RECENT entries in executeCategoryEvent. The history spans all categories, so a rare pick
     * also counts against later common picks.
     */
    private static final Map<UUID, LinkedList<String>> RECENT_EVENTS = new HashMap<>();
    /**
     * A chosen event stays in the history for four picks, including its own, so it is filtered out
     * of the next four draws unless that would leave no candidates.
     */
    private static final int MAX_RECENT = 4;

    /**
     * Base weights for the category roll. Only their ratios matter, because triggerRandomEvent
     * divides the roll by their sum after adjusting them for madness.
     */
    public enum EventCategory {
        COMMON(40),
        UNCOMMON(25),
        RARE(15),
        VERY_RARE(5);

        public final int weight;
        EventCategory(int weight) {
            this.weight = weight;
        }
    }

    /**
     * Returns at once when events are disabled in config. Otherwise it fetches or creates the
     * player's data, builds madness-adjusted weights, rolls one category and hands off to
     * executeCategoryEvent.
     */
    public static void triggerRandomEvent(class_3222 player, class_3218 level) {
        if (!MoustacheConfig.get().enableEvents) return;
        
        class_5819 rand = player.method_59922();
        PlayerMoustacheData data = MoustacheManager.getInstance().getOrCreateData(player.method_5667());
        int madness = data.getMadnessLevel();

        // Madness scaling logic:
        // Higher madness decreases common event weight, increases uncommon/rare/very_rare chances
        int commonWeight = Math.max(10, EventCategory.COMMON.weight - (madness * 2));
        // Worked example at madness 5: common max(10, 40-10)=30, uncommon 30, rare 20, very rare
        // 5+5=10, total 90. A roll of 0-29 is common, 30-59 uncommon, 60-79 rare and 80-89 very
        // rare. At madness 0 the weights are 40, 25, 15 and 0. Common reaches its floor of 10 at
        // madness 15.
        int uncommonWeight = EventCategory.UNCOMMON.weight + madness;
        int rareWeight = EventCategory.RARE.weight + madness;
        // Below madness 4 this weight is zero, so the roll can never reach the VERY_RARE branch.
        int veryRareWeight = madness >= 4 ? EventCategory.VERY_RARE.weight + madness : 0;

        int totalWeight = commonWeight + uncommonWeight + rareWeight + veryRareWeight;
        // The roll falls from 0 to totalWeight minus one, which the strict less-than checks below
        // split into consecutive bands of each category's width.
        int roll = rand.method_43048(totalWeight);

        EventCategory category;
        if (roll < commonWeight) {
            category = EventCategory.COMMON;
        } else if (roll < commonWeight + uncommonWeight) {
            category = EventCategory.UNCOMMON;
        } else if (roll < commonWeight + uncommonWeight + rareWeight) {
            category = EventCategory.RARE;
        } else {
            category = EventCategory.VERY_RARE;
        }

        executeCategoryEvent(player, level, category, data);
    }

    /**
     * Public, so callers can force a category and skip the madness roll. It picks one name
     * uniformly from the non-recent part of the category pool, records it in the player's history
     * and runs it.
     */
    public static void executeCategoryEvent(class_3222 player, class_3218 level, EventCategory category, PlayerMoustacheData data) {
        List<String> pool = getEventPoolForCategory(category, data.getMadnessLevel());
        // The player's history list is created on their first event and then updated in place
        // through this reference.
        LinkedList<String> recent = RECENT_EVENTS.computeIfAbsent(player.method_5667(), k -> new LinkedList<>());

        // Filter out recent events to avoid repetition
        List<String> candidates = new ArrayList<>();
        for (String ev : pool) {
            if (!recent.contains(ev)) {
                candidates.add(ev);
            }
        }

        // If we filtered all of them out, just use pool
        if (candidates.isEmpty()) {
            // Example: VERY_RARE has only three names. If all three are among the last four picks,
            // every candidate is filtered out and the full pool is used, so a repeat is allowed.
            // Each category adds names, so the pool itself is never empty.
            candidates = pool;
        }

        String chosen = candidates.get(player.method_59922().method_43048(candidates.size()));
        
        // The name is recorded before runEvent runs. Events that return early because a config
        // switch is off still take a history slot.
        recent.addLast(chosen);
        if (recent.size() > MAX_RECENT) {
            recent.removeFirst();
        }

        runEvent(chosen, player, level, data);
    }

    /**
     * Builds a fresh list on each call, so executeCategoryEvent can use it as its fallback
     * candidate list without touching shared state. The pools hold 12 common, 21 uncommon, 10 rare
     * and 3 very rare names. Each name must match a case label in runEvent exactly, because an
     * unmatched name falls through the switch and does nothing.
     */
    private static List<String> getEventPoolForCategory(EventCategory category, int madness) {
        List<String> list = new ArrayList<>();
        switch (category) {
            case COMMON:
                list.add("SPEED_BOOST");
                list.add("JUMP_BOOST");
                list.add("LOW_GRAVITY");
                list.add("RANDOM_ROTATION");
                list.add("GLOWING");
                list.add("TINY_PLAYER");
                list.add("GIANT_PLAYER");
                list.add("CHICKEN_RAIN");
                list.add("COW_SURPRISE");
                list.add("VILLAGER_NOISE");
                list.add("MOUSTACHE_TAUNT");
                list.add("MOUSTACHE_SIZE_CHANGE");
                break;

            case UNCOMMON:
                list.add("SPOOKY_CHILL");
                list.add("NAUSEA");
                list.add("CHAOTIC_SPEED");
                list.add("LEVITATION");
                list.add("HIGH_GRAVITY");
                list.add("HOTBAR_SHUFFLE");
                list.add("HELD_ITEM_SWAP");
                list.add("DROP_ONE_ITEM");
                list.add("RANDOM_FUNNY_ITEM");
                list.add("ZOMBIE_AMBUSH");
                list.add("CREEPER_SURPRISE");
                list.add("SPIDER_ATTACK");
                list.add("BABY_ZOMBIE");
                list.add("FAKE_EXPLOSION");
                list.add("LIGHTNING_STRIKE");
                list.add("TIME_CHANGE");
                list.add("THUNDERSTORM");
                list.add("RANDOM_BLOCK_WALL");
                list.add("MOUSTACHE_CLONES");
                list.add("MOUSTACHE_INVISIBLE");
                list.add("MOUSTACHE_TELEPORT");
                break;

            case RARE:
                // Advanced clutches
                list.add("WATER_BUCKET_CLUTCH");
                list.add("BOAT_CLUTCH");
                list.add("HAY_BALE_CLUTCH");
                list.add("COBWEB_CLUTCH");
                list.add("SLIME_CLUTCH");
                list.add("POWDER_SNOW_CLUTCH");
                list.add("ENDER_PEARL_CLUTCH");
                
                // Specials
                list.add("HALF_HEART_CHALLENGE");
                list.add("MOUSTACHE_KNOCKBACK");
                list.add("MOUSTACHE_FAKE_DEATH");
                break;

            case VERY_RARE:
                list.add("MOUSTACHE_APOCALYPSE");
                list.add("MOUSTACHE_BOSS");
                list.add("EVERYTHING_GOES_WRONG");
                break;
        }
        return list;
    }

    /**
     * Dispatches on the event name. Durations are in ticks, written as 20 times a number of
     * seconds. Cases gated by a config switch return before sending any message or sound.
     * MOUSTACHE_TAUNT does nothing without a live moustache, and the moustache cases below it send
     * no message when there isn't one.
     */
    private static void runEvent(String eventName, class_3222 player, class_3218 level, PlayerMoustacheData data) {
        class_5819 rand = player.method_59922();

        switch (eventName) {
            // --- Player Status Effects ---
            case "SPEED_BOOST":
                // 20 * 12 = 240 ticks, which is 12 seconds. The effect constructors in this method
                // take a duration, then an amplifier, then three flags.
                player.method_6092(new class_1293(class_1294.field_5904, 20 * 12, 2, false, false, true));
                player.method_7353(class_2561.method_43470("§a[EVENT] Speed Surge! Gotta go fast!"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15013, class_3419.field_15248, 0.8F, 1.4F);
                break;

            case "JUMP_BOOST":
                player.method_6092(new class_1293(class_1294.field_5913, 20 * 12, 3, false, false, true));
                player.method_7353(class_2561.method_43470("§a[EVENT] Super Spring Jump!"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14919, class_3419.field_15248, 1.0F, 1.5F);
                break;

            case "LOW_GRAVITY":
                player.method_6092(new class_1293(class_1294.field_5906, 20 * 15, 0, false, false, true));
                player.method_7353(class_2561.method_43470("§b[EVENT] Moon Gravity Activated!"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14700, class_3419.field_15248, 0.8F, 1.6F);
                break;

            case "RANDOM_ROTATION":
                // Unlike the other cases, this one returns rather than breaks when spinning is
                // disabled, so no message or sound is sent.
                if (!MoustacheConfig.get().enableWorldSpin) return;
                // The yaw moves by -90 to +90 degrees from the current facing. The pitch is set
                // outright to -20 to +20. Example: a draw of 0.75 turns the player 45 degrees.
                float newYaw = player.method_36454() + (rand.method_43057() - 0.5f) * 180f;
                float newPitch = (rand.method_43057() - 0.5f) * 40f;
                // Sends the unchanged position with the new angles through the player's
                // connection, so the player's own view turns and not just the server-side value.
                player.field_13987.method_14363(player.method_23317(), player.method_23318(), player.method_23321(), 
                        newYaw, newPitch);
                player.method_7353(class_2561.method_43470("§e[EVENT] Woah! Who spun the world?!"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14706, class_3419.field_15248, 1.0F, 1.8F);
                break;

            case "GLOWING":
                player.method_6092(new class_1293(class_1294.field_5912, 20 * 15, 0, false, false, true));
                player.method_7353(class_2561.method_43470("§e[EVENT] You are glowing! Mobs can spot you easily!"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_26980, class_3419.field_15248, 1.0F, 1.2F);
                break;

            case "TINY_PLAYER":
                class_1324 scaleAttr = player.method_5996(class_5134.field_47760);
                if (scaleAttr != null) {
                    // Sets the base value outright, not as a multiple of the current scale. If the
                    // attribute is missing, no reset is scheduled but the message still shows.
                    scaleAttr.method_6192(0.45); // shrink by 55%
                    // Schedule scale back to 1.0 in 12 seconds
                    scheduleResetPlayerScale(player, 20 * 12);
                }
                player.method_7353(class_2561.method_43470("§d[EVENT] Miniature Player! You shrank!"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15133, class_3419.field_15248, 1.0F, 1.8F);
                break;

            case "GIANT_PLAYER":
                class_1324 giantAttr = player.method_5996(class_5134.field_47760);
                if (giantAttr != null) {
                    // The scheduled reset writes an absolute 1.0, so whatever base scale the
                    // player had before this event is not restored.
                    giantAttr.method_6192(1.65); // grow by 65%
                    // Schedule scale back to 1.0 in 12 seconds
                    scheduleResetPlayerScale(player, 20 * 12);
                }
                player.method_7353(class_2561.method_43470("§6[EVENT] Giant Player! You are huge!"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15233, class_3419.field_15248, 1.0F, 0.6F);
                break;

            // --- Mob spawns & Entity utilities ---
            case "CHICKEN_RAIN":
                // Six chickens start 8 to 13 blocks above the player, one block higher per index,
                // scattered up to 3 blocks on x and z. Each gets the same effect as LOW_GRAVITY
                // for 10 seconds.
                for (int i = 0; i < 6; i++) {
                    class_1428 chicken = class_1299.field_6132.method_5883(level, class_3730.field_16467);
                    if (chicken != null) {
                        chicken.method_5814(
                                player.method_23317() + (rand.method_43058() - 0.5) * 6.0,
                                player.method_23318() + 8.0 + i,
                                player.method_23321() + (rand.method_43058() - 0.5) * 6.0
                        );
                        chicken.method_6092(new class_1293(class_1294.field_5906, 20 * 10, 0, false, false, false));
                        level.method_8649(chicken);
                    }
                }
                player.method_7353(class_2561.method_43470("§e[EVENT] Chicken Rain! *cluck cluck*"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14601, class_3419.field_15254, 1.0F, 1.2F);
                break;

            case "COW_SURPRISE":
                // The look vector is read before spawning. Only its x and z parts are used, so the
                // cow lands 2.5 blocks ahead at the player's foot height even when the player
                // looks up or down.
                class_243 look = player.method_5720();
                class_10730 cow = class_1299.field_6085.method_5883(level, class_3730.field_16467);
                if (cow != null) {
                    cow.method_5814(
                            player.method_23317() + look.field_1352 * 2.5,
                            player.method_23318(),
                            player.method_23321() + look.field_1350 * 2.5
                    );
                    cow.method_5665(class_2561.method_43470("§eSuspicious Cow"));
                    cow.method_5880(true);
                    level.method_8649(cow);
                    level.method_43128(null, cow.method_23317(), cow.method_23318(), cow.method_23321(),
                            class_3417.field_14780, class_3419.field_15254, 1.2F, 0.8F);
                }
                player.method_7353(class_2561.method_43470("§f[EVENT] A cow stares deeply into your soul..."), true);
                break;

            case "VILLAGER_NOISE":
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15008, class_3419.field_15248, 1.4F, 0.9F);
                player.method_7353(class_2561.method_43470("§e[EVENT] *HRRRNNNGH!*"), true);
                break;

            case "MOUSTACHE_TAUNT":
                // Does nothing, and sends no message, unless the player's recorded moustache is
                // loaded in this level and alive.
                MoustacheEntity moustache = getActiveMoustache(player, data, level);
                if (moustache != null) {
                    moustache.dodge(player);
                }
                break;

            case "MOUSTACHE_SIZE_CHANGE":
                MoustacheEntity mous = getActiveMoustache(player, data, level);
                if (mous != null) {
                    class_1324 scale = mous.method_5996(class_5134.field_47760);
                    if (scale != null) {
                        // Fair coin. The moustache's base scale becomes 2.2 or 0.4, and nothing
                        // here schedules a reset for it as the player-size events do.
                        boolean makeGiant = rand.method_43056();
                        scale.method_6192(makeGiant ? 2.2 : 0.4);
                        player.method_7353(class_2561.method_43470(makeGiant ? "§6[EVENT] Your moustache grew GIANT!" : "§d[EVENT] Your moustache shrunk to TINY!"), true);
                        level.method_43128(null, mous.method_23317(), mous.method_23318(), mous.method_23321(),
                                class_3417.field_15095, class_3419.field_15254, 1.0F, makeGiant ? 0.7F : 1.7F);
                    }
                }
                break;

            // --- Atmospheric/Environment ---
            case "SPOOKY_CHILL":
                player.method_7353(class_2561.method_43470("§8[EVENT] Spooky Chill! The moustache lurks near!"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_38068, class_3419.field_15248, 1.0F, 1.0F);
                break;

            case "NAUSEA":
                player.method_6092(new class_1293(class_1294.field_5916, 20 * 8, 0, false, false, true));
                player.method_7353(class_2561.method_43470("§2[EVENT] Dizzy Wobble!"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14669, class_3419.field_15248, 0.8F, 1.3F);
                break;

            case "CHAOTIC_SPEED":
                player.method_6092(new class_1293(class_1294.field_5904, 20 * 7, 2, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5913, 20 * 7, 1, false, false, true));
                player.method_7353(class_2561.method_43470("§c[EVENT] Chaotic Sprint! Hold on tight!"), true);
                break;

            case "LEVITATION":
                // 70 ticks is 3.5 seconds, shorter than the other timed effects here.
                player.method_6092(new class_1293(class_1294.field_5902, 70, 0, false, false, true));
                player.method_7353(class_2561.method_43470("§d[EVENT] Zero Gravity! Floating up!"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14895, class_3419.field_15248, 1.0F, 1.2F);
                break;

            case "HIGH_GRAVITY":
                player.method_6092(new class_1293(class_1294.field_5909, 20 * 8, 2, false, false, true));
                player.method_7353(class_2561.method_43470("§4[EVENT] Heavy Gravity! You feel weighed down!"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14833, class_3419.field_15248, 0.6F, 0.7F);
                break;

            // --- Inventory Interactions ---
            case "HOTBAR_SHUFFLE":
                shuffleHotbar(player);
                player.method_7353(class_2561.method_43470("§e[EVENT] Inventory Chaos! Hotbar shuffled!"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_34375, class_3419.field_15248, 1.0F, 1.3F);
                break;

            case "HELD_ITEM_SWAP":
                // Both stacks are read before either hand is written, so each reference still
                // holds the original stack when it is placed in the other hand.
                class_1799 main = player.method_6047();
                class_1799 off = player.method_6079();
                player.method_6122(class_1268.field_5808, off);
                player.method_6122(class_1268.field_5810, main);
                player.method_7353(class_2561.method_43470("§e[EVENT] Hand Swap! Swapped main and off-hand!"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14883.comp_349(), class_3419.field_15248, 1.0F, 1.2F);
                break;

            case "DROP_ONE_ITEM":
                dropRandomItemSafely(player);
                break;

            case "RANDOM_FUNNY_ITEM":
                giveFunnyItem(player);
                break;

            // --- Mobs & Combat ---
            case "ZOMBIE_AMBUSH":
                // Three zombies spawn within 4 blocks on x and z at the player's foot height, with
                // no ground check. Each gets a head-slot item and is aimed at the player before it
                // is added to the level.
                for (int i = 0; i < 3; i++) {
                    class_1642 zombie = class_1299.field_6051.method_5883(level, class_3730.field_16467);
                    if (zombie != null) {
                        zombie.method_5814(
                                player.method_23317() + (rand.method_43058() - 0.5) * 8.0,
                                player.method_23318(),
                                player.method_23321() + (rand.method_43058() - 0.5) * 8.0
                        );
                        zombie.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8862));
                        zombie.method_5980(player); // Target player
                        level.method_8649(zombie);
                    }
                }
                player.method_7353(class_2561.method_43470("§c[EVENT] Zombie Ambush! Defend yourself!"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15174, class_3419.field_15251, 1.0F, 1.0F);
                break;

            case "CREEPER_SURPRISE":
                class_1548 creeper = class_1299.field_6046.method_5883(level, class_3730.field_16467);
                if (creeper != null) {
                    class_243 playerLook = player.method_5720();
                    // Subtracting the look vector puts the creeper 6 blocks behind the player's
                    // horizontal facing.
                    creeper.method_5814(
                            player.method_23317() - playerLook.field_1352 * 6.0,
                            player.method_23318(),
                            player.method_23321() - playerLook.field_1350 * 6.0
                    );
                    creeper.method_5980(player); // Target
                    level.method_8649(creeper);
                    level.method_43128(null, creeper.method_23317(), creeper.method_23318(), creeper.method_23321(),
                            class_3417.field_15057, class_3419.field_15251, 1.0F, 1.0F);
                }
                player.method_7353(class_2561.method_43470("§2[EVENT] *Tsssss...* Creeper behind you!"), true);
                break;

            case "SPIDER_ATTACK":
                for (int i = 0; i < 2; i++) {
                    class_1549 spider = class_1299.field_6084.method_5883(level, class_3730.field_16467);
                    if (spider != null) {
                        spider.method_5814(
                                player.method_23317() + (rand.method_43058() - 0.5) * 6.0,
                                player.method_23318(),
                                player.method_23321() + (rand.method_43058() - 0.5) * 6.0
                        );
                        spider.method_5980(player);
                        level.method_8649(spider);
                    }
                }
                player.method_7353(class_2561.method_43470("§4[EVENT] Cave Spider Ambush!"), true);
                break;

            case "BABY_ZOMBIE":
                class_1642 baby = class_1299.field_6051.method_5883(level, class_3730.field_16467);
                if (baby != null) {
                    // The baby flag is set before the zombie is positioned, equipped, named and
                    // targeted.
                    baby.method_7217(true); // Set baby
                    baby.method_5814(
                            player.method_23317() + (rand.method_43058() - 0.5) * 6.0,
                            player.method_23318(),
                            player.method_23321() + (rand.method_43058() - 0.5) * 6.0
                    );
                    baby.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8091));
                    baby.method_5665(class_2561.method_43470("§cMoustache Enforcer"));
                    baby.method_5880(true);
                    baby.method_5980(player);
                    level.method_8649(baby);
                }
                player.method_7353(class_2561.method_43470("§c[EVENT] Speedy Baby Zombie chasing you!"), true);
                break;

            case "FAKE_EXPLOSION":
                // One particle with zero spread and speed plus a sound. No explosion is created,
                // so blocks and health are untouched.
                level.method_65096(class_2398.field_11221, player.method_23317(), player.method_23318() + 0.5, player.method_23321(), 1, 0, 0, 0, 0);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_15152.comp_349(), class_3419.field_15248, 1.0F, 1.0F);
                player.method_7353(class_2561.method_43470("§c[EVENT] BOOM! (Fake explosion prank!)"), true);
                break;

            case "LIGHTNING_STRIKE":
                if (!MoustacheConfig.get().enableLightning) return;
                class_1538 bolt = new class_1538(class_1299.field_6112, level);
                // Strike near player
                bolt.method_5814(player.method_23317() + 10.0, player.method_23318(), player.method_23321() + 10.0);
                bolt.method_29498(true); // cosmetic only
                level.method_8649(bolt);
                player.method_7353(class_2561.method_43470("§b[EVENT] Thunder & Lightning nearby!"), true);
                break;

            case "TIME_CHANGE":
                long current = level.method_8532();
                // 12000 ticks is half of the 24000-tick day. The time value keeps growing, and it
                // is set on the whole level, so every player in it sees the jump.
                long targetTime = current + 12000; // Shift by half day
                level.method_29199(targetTime);
                player.method_7353(class_2561.method_43470("§6[EVENT] Time Warped! Day and Night inverted!"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_17265, class_3419.field_15248, 1.0F, 0.7F);
                break;

            case "THUNDERSTORM":
                if (!MoustacheConfig.get().enableLightning) return;
                // Level-wide weather change lasting 20 * 300 = 6000 ticks, which is five minutes.
                // MOUSTACHE_APOCALYPSE makes the same call.
                level.method_27910(0, 20 * 300, true, true);
                player.method_7353(class_2561.method_43470("§9[EVENT] Sudden Thunderstorm rolled in!"), true);
                break;

            case "RANDOM_BLOCK_WALL":
                spawnTemporaryWall(player, level);
                break;

            // --- Advanced & Special Events ---
            case "MOUSTACHE_CLONES":
                spawnClones(player, level, data, 3);
                break;

            case "MOUSTACHE_INVISIBLE":
                MoustacheEntity mousInv = getActiveMoustache(player, data, level);
                if (mousInv != null) {
                    // Only the invisible flag is set. Nothing in this class clears it later.
                    mousInv.method_5648(true);
                    player.method_7353(class_2561.method_43470("§7[EVENT] Moustache became INVISIBLE! Listen for sound pings!"), true);
                    level.method_43128(null, mousInv.method_23317(), mousInv.method_23318(), mousInv.method_23321(),
                            class_3417.field_14941, class_3419.field_15254, 1.0F, 1.0F);
                }
                break;

            case "MOUSTACHE_TELEPORT":
                MoustacheEntity mousTp = getActiveMoustache(player, data, level);
                if (mousTp != null) {
                    // The target is up to 12 blocks from the player on x and z and 0.2 above the
                    // player's height, with no check for solid ground or open space.
                    class_243 randomTp = player.method_73189().method_1031(
                            (rand.method_43058() - 0.5) * 24.0, 
                            0.2, 
                            (rand.method_43058() - 0.5) * 24.0
                    );
                    mousTp.method_5859(randomTp.field_1352, randomTp.field_1351, randomTp.field_1350);
                    level.method_65096(class_2398.field_11214, randomTp.field_1352, randomTp.field_1351 + 0.5, randomTp.field_1350, 20, 0.5, 0.5, 0.5, 0.1);
                    level.method_43128(null, randomTp.field_1352, randomTp.field_1351, randomTp.field_1350,
                            ModSounds.MOUSTACHE_TELEPORT, class_3419.field_15254, 1.0F, 1.2F);
                    player.method_7353(class_2561.method_43470("§5[EVENT] Moustache teleported far away! Use your Detector!"), true);
                }
                break;

            case "WATER_BUCKET_CLUTCH":
                triggerClutch(player, level, new class_1799(class_1802.field_8705), "WATER BUCKET");
                break;

            case "BOAT_CLUTCH":
                triggerClutch(player, level, new class_1799(class_1802.field_8533), "BOAT");
                break;

            case "HAY_BALE_CLUTCH":
                triggerClutch(player, level, new class_1799(class_1802.field_17528), "HAY BALE");
                break;

            case "COBWEB_CLUTCH":
                triggerClutch(player, level, new class_1799(class_1802.field_8786), "COBWEB");
                break;

            case "SLIME_CLUTCH":
                triggerClutch(player, level, new class_1799(class_1802.field_8828), "SLIME BLOCK");
                break;

            case "POWDER_SNOW_CLUTCH":
                // If the player already wears the boot item in the feet slot, nothing is moved.
                // Otherwise the worn boots go to storage first, because the next line overwrites
                // the slot and would lose them.
                if (!player.method_6118(class_1304.field_6166).method_31574(class_1802.field_8370)) {
                    // Equip leather boots, storing the current ones
                    safelyStoreOrDrop(player, player.method_6118(class_1304.field_6166));
                    player.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8370));
                }
                triggerClutch(player, level, new class_1799(class_1802.field_27876), "POWDER SNOW");
                break;

            case "ENDER_PEARL_CLUTCH":
                triggerClutch(player, level, new class_1799(class_1802.field_8634, 2), "ENDER PEARL");
                break;

            case "HALF_HEART_CHALLENGE":
                // Health is set directly, not dealt as damage. The three-heart value is used only
                // when both the level check and the config switch hold, and the half-heart value
                // in every other case.
                if (level.method_8401().method_152() && MoustacheConfig.get().hardcoreSafeMode) {
                    player.method_6033(6.0f); // 3 hearts
                } else {
                    player.method_6033(1.0f); // half-heart
                }
                player.method_6092(new class_1293(class_1294.field_5924, 20 * 8, 0, false, false, true));
                player.method_7353(class_2561.method_43470("§4§l[EVENT] HALF-HEART CHALLENGE! SURVIVE CAREFULLY!"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14792, class_3419.field_15248, 0.7F, 1.5F);
                break;

            case "MOUSTACHE_KNOCKBACK":
                class_243 dir = player.method_5720();
                // The push is opposite the horizontal look direction, times 1.5, with a fixed 0.4
                // upward. Example: looking straight along +x gives a velocity change of (-1.5,
                // 0.4, 0).
                player.method_5762(-dir.field_1352 * 1.5, 0.4, -dir.field_1350 * 1.5);
                player.field_6037 = true;
                player.method_7353(class_2561.method_43470("§c[Moustache] \"GET OFF ME!\" *KNOCKBACK*"), true);
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14999, class_3419.field_15248, 1.0F, 1.2F);
                break;

            case "MOUSTACHE_FAKE_DEATH":
                MoustacheEntity mousFake = getActiveMoustache(player, data, level);
                if (mousFake != null) {
                    level.method_65096(class_2398.field_11203, mousFake.method_23317(), mousFake.method_23318() + 0.2, mousFake.method_23321(), 10, 0.2, 0.2, 0.2, 0.05);
                    level.method_43128(null, mousFake.method_23317(), mousFake.method_23318(), mousFake.method_23321(),
                            class_3417.field_14732, class_3419.field_15254, 1.0F, 1.4F);
                    player.method_7353(class_2561.method_43470("§e[Moustache] \"Oh no, I'm dying... JUST KIDDING! ZOOM!\""), true);
                    
                    // Send moustache quickly away from player
                    class_243 away = mousFake.method_73189().method_1020(player.method_73189()).method_1029();
                    // away is the unit vector from the player to the moustache, so the launch
                    // speed on x and z is 1.4 times its direction, plus a fixed 0.4 upward.
                    mousFake.method_18800(away.field_1352 * 1.4, 0.4, away.field_1350 * 1.4);
                }
                break;

            case "MOUSTACHE_APOCALYPSE":
                // Combines a five-minute level storm, four decoy clones and a minion spawn
                // delegated to EscapeManager. The message goes out twice: once through the
                // one-argument send and once through the flagged send used elsewhere.
                level.method_27910(0, 20 * 300, true, true); // Storm
                spawnClones(player, level, data, 4); // Trigger 4 clones
                EscapeManager.spawnMinionMob(player, level); // Spawn a minion mob
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_17266.comp_349(), class_3419.field_15251, 1.2F, 0.8F);
                player.method_64398(class_2561.method_43470("§4§l[!] MOUSTACHE APOCALYPSE! SURVIVE THE CHAOS!"));
                player.method_7353(class_2561.method_43470("§4§l[!] MOUSTACHE APOCALYPSE!"), true);
                break;

            case "MOUSTACHE_BOSS":
                // Spawn boss near player if boss enabled
                if (!MoustacheConfig.get().bossEnabled) return;
                // Only placement reaches this line when the boss switch is on. The boss spawns 3
                // blocks along +x and +z from the player and half a block up.
                EvolvedMoustacheBossEntity boss = new EvolvedMoustacheBossEntity(MoustacheEntityType.EVOLVED_BOSS, level);
                boss.method_5814(player.method_23317() + 3.0, player.method_23318() + 0.5, player.method_23321() + 3.0);
                boss.setOwnerUuid(player.method_5667());
                level.method_8649(boss);
                
                // Update PlayerData active entity
                data.setActiveEntityUuid(boss.method_5667());
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14792, class_3419.field_15251, 1.2F, 0.8F);
                player.method_64398(class_2561.method_43470("§6§l[BOSS EVENT] The Awakened Evolved Moustache Monstrosity has spawned!"));
                MoustacheManager.getInstance().syncPlayer(player, "BOSS_SUMMON");
                break;

            case "EVERYTHING_GOES_WRONG":
                shuffleHotbar(player);
                // Two effects of 100 ticks each at amplifier 1, applied after the hotbar shuffle,
                // followed by a minion spawn.
                player.method_6092(new class_1293(class_1294.field_5911, 20 * 5, 1, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5909, 20 * 5, 1, false, false, true));
                EscapeManager.spawnMinionMob(player, level);
                player.method_64398(class_2561.method_43470("§c§l[!] EVERYTHING GOES WRONG! Scrambled Hotbar + Slowness + Weakness!"));
                level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14958, class_3419.field_15251, 0.9F, 1.2F);
                break;
        }
    }

    // --- Helper Methods ---

    private static void triggerClutch(class_3222 player, class_3218 level, class_1799 clutchItem, String itemName) {
        // Launches the player straight up to a clearance-limited height with a clutch item in
        // hand. Before that it picks a fallback in several cases, each of which gives an effect
        // and returns: in the End it gives a short float, and when the first block below is lava
        // or no block is found it gives Slow Falling. With less than 12 blocks of headroom it also
        // floats instead. In the Nether a water bucket is replaced with a hay bale before any
        // checks.
        if (level.method_27983() == class_1937.field_25181) {
            // In the End, float upward instead of launching
            player.method_6092(new class_1293(class_1294.field_5902, 20 * 3, 1, false, false, true));
            player.method_7353(class_2561.method_43470("§b[CLUTCH] End dimension detected! Floating upward safely!"), true);
            return;
        }

        if (level.method_27983() == class_1937.field_25180 && clutchItem.method_31574(class_1802.field_8705)) {
            // Nether water bucket evaporates instantly. Use hay bale in Nether.
            clutchItem = new class_1799(class_1802.field_17528);
            itemName = "HAY BALE";
        }

        // Calculate safe landing position below
        class_2338 currentPos = player.method_24515();
        boolean safeLandingFound = false;
        // The scan starts at the block the player occupies and moves down until it finds a non-air
        // block. Example: a player at y 64 standing on stone finds it at y 63. The loop stops
        // above the level's minimum height, so that bottom layer is never checked.
        int y = currentPos.method_10264();
        
        // Scan down to the first solid block; lava counts as unsafe
        while (y > level.method_31607()) {
            class_2338 check = new class_2338(currentPos.method_10263(), y, currentPos.method_10260());
            class_2680 state = level.method_8320(check);
            if (!state.method_26215()) {
                // Only the first non-air block below decides the outcome. It counts as safe unless
                // it is lava, and either way the scan stops there.
                if (!state.method_27852(class_2246.field_10164)) {
                    safeLandingFound = true;
                }
                break;
            }
            y--;
        }

        if (!safeLandingFound) {
            player.method_6092(new class_1293(class_1294.field_5906, 20 * 5, 0, false, false, true));
            player.method_7353(class_2561.method_43470("§b[CLUTCH] Unsafe ground below! Given Slow Falling!"), true);
            return;
        }

        // Calculate target placement height (Launch up to ~35 blocks, checking clearance)
        int ceilingY = level.method_31605(); // default high build height
        // Checks from one block above the player up to 44 blocks above, never at y 315 or more.
        // The first solid block sets the ceiling two blocks below it. Example: at y 64 with a
        // block at y 80, the ceiling is 78, the target is min(78, 99) = 78, and 78 > 76 so the
        // launch goes ahead.
        for (int y1 = currentPos.method_10264() + 1; y1 < currentPos.method_10264() + 45 && y1 < 315; y1++) {
            class_2338 upperCheck = new class_2338(currentPos.method_10263(), y1, currentPos.method_10260());
            if (!level.method_8320(upperCheck).method_26215()) {
                ceilingY = y1 - 2;
                break;
            }
        }

        // Max height boost 35 blocks or clearance to ceiling
        double targetY = Math.min(ceilingY, player.method_23318() + 35.0);

        // If we don't have enough space, don't clutch
        if (targetY <= player.method_23318() + 12.0) {
            player.method_6092(new class_1293(class_1294.field_5902, 20 * 3, 1, false, false, true));
            player.method_7353(class_2561.method_43470("§b[CLUTCH] Low ceiling! Floating upward instead!"), true);
            return;
        }

        // Safety buffer in Hardcore
        if (level.method_8401().method_152() && MoustacheConfig.get().hardcoreSafeMode) {
            // This Slow Falling buffer stacks with the launch; it is not a replacement for it.
            player.method_6092(new class_1293(class_1294.field_5906, 20 * 10, 0, false, false, true));
            player.method_64398(class_2561.method_43470("§6[Hardcore Safe Mode] Slow Falling granted as safety buffer!"));
        }

        // Give player the item in main hand safely (saving current held item)
        class_1799 currentItem = player.method_6047();
        // The clutch item goes in the hand first, so the stored copy of the held stack cannot
        // merge back into the hand slot that is then overwritten.
        player.method_6122(class_1268.field_5808, clutchItem);
        // A held empty stack stores nothing. Otherwise a copy of the old stack is stored or
        // dropped, after the clutch item has taken the hand.
        if (!currentItem.method_7960()) {
            safelyStoreOrDrop(player, currentItem.method_7972());
        }

        // Launch player vertically upward
        player.method_5859(player.method_23317(), targetY, player.method_23321());
        player.method_38785();

        level.method_43128(null, player.method_23317(), targetY, player.method_23321(),
                ModSounds.MOUSTACHE_VIOLIN, class_3419.field_15248, 1.0F, 1.0F);
                
        player.method_64398(class_2561.method_43470(String.format("§b§l[%s CLUTCH!] §eYou were launched into the sky! Clutch to survive!", itemName)));
        player.method_7353(class_2561.method_43470("§b§l[!] " + itemName + " CLUTCH! DON'T MISS!"), true);
    }

    /**
     * Covers the first nine inventory slots. Each stack is copied before the shuffle, so empty
     * slots are shuffled too, and every slot is written back with a copy. Collections.shuffle uses
     * its own randomness, not the player's random source.
     */
    private static void shuffleHotbar(class_3222 player) {
        class_1661 inv = player.method_31548();
        List<class_1799> hotbarItems = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            hotbarItems.add(inv.method_5438(i).method_7972());
        }

        // Shuffle and put back
        Collections.shuffle(hotbarItems);
        for (int i = 0; i < 9; i++) {
            inv.method_5447(i, hotbarItems.get(i));
        }
        player.field_7512.method_7623(); // Send sync packet to client
    }

    private static void dropRandomItemSafely(class_3222 player) {
        class_1661 inv = player.method_31548();
        List<Integer> validSlots = new ArrayList<>();
        
        // ONLY count main inventory slots (0 to 35)
        for (int i = 0; i < 36; i++) {
            class_1799 stack = inv.method_5438(i);
            if (!stack.method_7960()) {
                validSlots.add(i);
            }
        }

        // Picks uniformly among non-empty main-inventory slots. With no items, nothing is dropped
        // and no message or sound is sent.
        if (!validSlots.isEmpty()) {
            int slot = validSlots.get(player.method_59922().method_43048(validSlots.size()));
            class_1799 stack = inv.method_5438(slot);
            
            // Splitting shrinks the source stack in place. Example: a stack of 16 leaves 15 in the
            // slot and drops 1, while a stack of 1 leaves the slot empty.
            class_1799 dropStack = stack.method_7971(1); // Split 1 item
            player.method_7329(dropStack, false, false); 

            player.method_7353(class_2561.method_43470("§e[EVENT] Butterfingers! You dropped 1 item!"), true);
            player.method_51469().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15197, class_3419.field_15248, 0.8F, 0.6F);
        }
    }

    private static void giveFunnyItem(class_3222 player) {
        String[] funnyNames = {
                "Emergency Moustache Ration",
                "Defective Moustache",
                "Plastic Moustache Prop",
                "Fake Moustache Residue"
        };
        // The name and the item type are drawn separately, giving four names times two items. The
        // name is shown through the stack's custom-name data component.
        String name = funnyNames[player.method_59922().method_43048(funnyNames.length)];
        class_1799 funny = new class_1799(player.method_59922().method_43056() ? class_1802.field_8229 : class_1802.field_8600);
        funny.method_57379(class_9334.field_49631, class_2561.method_43470("§e" + name));
        
        safelyStoreOrDrop(player, funny);
        player.method_7353(class_2561.method_43470("§e[EVENT] You received a funny item: §f" + name), true);
    }

    /**
     * Package-private, so other classes in this package can use it. An empty stack returns early
     * with no sync. If the inventory insert reports failure, the stack is dropped into the world.
     * The inventory screen is synced after either outcome.
     */
    static void safelyStoreOrDrop(class_3222 player, class_1799 stack) {
        if (stack.method_7960()) return;
        if (!player.method_31548().method_7394(stack)) {
            player.method_7329(stack, false, false);
        }
        player.field_7512.method_7623();
    }

    private static void spawnTemporaryWall(class_3222 player, class_3218 level) {
        class_243 look = player.method_5720();
        // The base is three blocks along the look direction, and the int casts truncate toward
        // zero. Example: a look of (0.6, 0, -0.8) gives offsets (1, 0, -2). The wall then spans
        // three blocks along x and two up from there, whatever the facing.
        class_2338 base = player.method_24515().method_10069((int)(look.field_1352 * 3.0), 0, (int)(look.field_1350 * 3.0));
        
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = 0; dy <= 1; dy++) {
                class_2338 target = base.method_10069(dx, dy, 0);
                // Only air blocks are replaced, so existing blocks in the 3-by-2 area are left
                // alone.
                if (level.method_8320(target).method_26215()) {
                    level.method_8501(target, class_2246.field_10343.method_9564()); // Cobwebs as a soft, breakable wall
                }
            }
        }
        player.method_7353(class_2561.method_43470("§e[EVENT] Cobweb Wall appeared in front of you!"), true);
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14611, class_3419.field_15248, 1.0F, 1.0F);
    }

    /**
     * Spaces count decoys evenly on a circle of radius 2 around the player. For count 4 the angles
     * are 0, 90, 180 and 270 degrees. Each clone is pushed outward at 0.4 with 0.3 upward, and
     * copies the owner and madness level. With count 0 the loop never divides by it, but the sound
     * and message still go out.
     */
    private static void spawnClones(class_3222 player, class_3218 level, PlayerMoustacheData data, int count) {
        for (int i = 0; i < count; i++) {
            MoustacheEntity clone = new MoustacheEntity(MoustacheEntityType.MOUSTACHE, level);
            double angle = (Math.PI * 2.0 / count) * i;
            clone.method_5814(
                    player.method_23317() + Math.cos(angle) * 2.0,
                    player.method_23318() + 0.2,
                    player.method_23321() + Math.sin(angle) * 2.0
            );
            clone.setOwnerUuid(player.method_5667());
            clone.setMadnessLevel(data.getMadnessLevel());
            clone.setFake(true);
            clone.method_18800(Math.cos(angle) * 0.4, 0.3, Math.sin(angle) * 0.4);
            level.method_8649(clone);
        }
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14738, class_3419.field_15248, 1.0F, 1.2F);
        player.method_7353(class_2561.method_43470("§e[EVENT] Decoy Clones spawned! Which one is real?!"), true);
    }

    /**
     * Returns null when no UUID is recorded, when this level has no entity with that UUID, when
     * the entity is not a MoustacheEntity, or when it fails the liveness check. Callers treat null
     * as a reason to skip the event.
     */
    private static MoustacheEntity getActiveMoustache(class_3222 player, PlayerMoustacheData data, class_3218 level) {
        UUID activeUuid = data.getActiveEntityUuid();
        if (activeUuid != null) {
            class_1297 ent = level.method_66347(activeUuid);
            if (ent instanceof MoustacheEntity m && m.method_5805()) {
                return m;
            }
        }
        return null;
    }

    // --- Pending Task Scheduler ---
    private static final List<PendingAction> PENDING_ACTIONS = new ArrayList<>();

    /**
     * One delayed task, holding a tick countdown and the code to run when it reaches zero.
     */
    private static class PendingAction {
        int ticksRemaining;
        Runnable action;

        PendingAction(int ticks, Runnable action) {
            this.ticksRemaining = ticks;
            this.action = action;
        }
    }

    /**
     * Must be called once per server tick, since each call takes one tick off every action. An
     * action scheduled with 240 ticks runs and is removed on the 240th call, and a delay of 0 or
     * less runs on the next call. Actions must not schedule new ones while they run, because
     * adding to the list during this iteration would break the iterator.
     */
    public static void serverTick() {
        if (PENDING_ACTIONS.isEmpty()) return;
        Iterator<PendingAction> it = PENDING_ACTIONS.iterator();
        while (it.hasNext()) {
            PendingAction pa = it.next();
            pa.ticksRemaining--;
            if (pa.ticksRemaining <= 0) {
                pa.action.run();
                it.remove();
            }
        }
    }

    /**
     * Captures the UUID and looks the player up again when the action runs, so a player who has
     * left by then is skipped. The captured player object is only used to reach the server.
     */
    private static void scheduleResetPlayerScale(class_3222 player, int delayTicks) {
        UUID uuid = player.method_5667();
        PENDING_ACTIONS.add(new PendingAction(delayTicks, () -> {
            MinecraftServer server = player.method_51469().method_8503();
            if (server != null) {
                class_3222 p = server.method_3760().method_14602(uuid);
                if (p != null) {
                    class_1324 scale = p.method_5996(class_5134.field_47760);
                    if (scale != null) {
                        scale.method_6192(1.0);
                    }
                }
            }
        }));
    }
}
