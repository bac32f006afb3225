/*
 * Equips a cosmetic moustache style on right-click and manages the potion perks tied to each
 * style. Each item instance carries one fixed Style. On the server only, method_7836 compares that
 * style's enum name with the style string in the player's PlayerMoustacheData from
 * MoustacheManager. It then either toggles back to NATURAL, or switches style by granting the new
 * effects, spawning face particles and restyling the active MoustacheEntity and nearby runaways.
 * Every state change ends with syncPlayer tagged STYLE_CHANGE. clearStylePerks removes the five
 * effect types the styles grant, and applyContinuousPerks re-grants them by style name with short
 * durations.
 */
package com.vallenia.moustachemayhem.item;

import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.player.MoustacheManager;
import com.vallenia.moustachemayhem.player.MoustacheState;
import com.vallenia.moustachemayhem.player.PlayerMoustacheData;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class DecorationMoustacheItem extends class_1792 {
    /**
     * Fixed at construction. Its name() is stored as text and matched against string literals,
     * including in applyContinuousPerks, so renaming a constant breaks those matches.
     */
    private final Style style;

    public enum Style {
        NATURAL,
        GENTLEMAN,
        GOLDEN,
        MAGICAL
    }

    public DecorationMoustacheItem(class_1792.class_1793 properties, Style style) {
        super(properties);
        this.style = style;
    }

    public Style getStyle() {
        return style;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltipAppender, class_1836 flag) {
        super.method_67187(stack, context, display, tooltipAppender, flag);
        
        // Each constant has its own block of text. There is no default, so a new constant would
        // show only the base tooltip lines.
        switch (style) {
            case NATURAL -> {
                tooltipAppender.accept(class_2561.method_43470("§6§lSTYLE: NATURAL CHEVRON"));
                tooltipAppender.accept(class_2561.method_43470("§7[Right-Click] to equip on your face."));
                tooltipAppender.accept(class_2561.method_43470("§a✦ Default Look: §7Clean, thick & dignified"));
                tooltipAppender.accept(class_2561.method_43470("§d✦ Curious Lure: §7Runaways get curious when disguised"));
            }
            case GENTLEMAN -> {
                tooltipAppender.accept(class_2561.method_43470("§6§lSTYLE: GENTLEMAN'S HANDLEBAR"));
                tooltipAppender.accept(class_2561.method_43470("§7[Right-Click] to equip on your face."));
                tooltipAppender.accept(class_2561.method_43470("§a✦ Perks: §eHero of the Village I §7(10m) & §aLuck I §7(10m)"));
                tooltipAppender.accept(class_2561.method_43470("§e✦ Villagers grant generous trading discounts!"));
                tooltipAppender.accept(class_2561.method_43470("§d✦ Curious Lure: §7Runaways get curious when disguised"));
            }
            case GOLDEN -> {
                tooltipAppender.accept(class_2561.method_43470("§6§lSTYLE: ROYAL WALRUS IMPERIAL"));
                tooltipAppender.accept(class_2561.method_43470("§7[Right-Click] to equip on your face."));
                tooltipAppender.accept(class_2561.method_43470("§6✦ Royal Perk: §6Absorption (+2 Bonus Hearts) §7(20m)"));
                tooltipAppender.accept(class_2561.method_43470("§e✦ Gleams with golden sparkles & royal wax"));
                tooltipAppender.accept(class_2561.method_43470("§d✦ Curious Lure: §7Runaways get curious when disguised"));
            }
            case MAGICAL -> {
                tooltipAppender.accept(class_2561.method_43470("§6§lSTYLE: MYSTIC WIZARD"));
                tooltipAppender.accept(class_2561.method_43470("§7[Right-Click] to equip on your face."));
                tooltipAppender.accept(class_2561.method_43470("§d✦ Arcane Perks: §bNight Vision §7(20m) & §aJump Boost §7(10m)"));
                tooltipAppender.accept(class_2561.method_43470("§b✦ Radiates cosmic portal sparkles & glyph runes"));
                tooltipAppender.accept(class_2561.method_43470("§d✦ Curious Lure: §7Runaways get curious when disguised"));
            }
        }
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // The client side returns field_21466 at once; every state change happens on the server.
        if (level.method_8608()) return class_1269.field_21466;

        // If either cast check fails, the method falls through to field_21466 without changing any
        // state.
        if (player instanceof class_3222 serverPlayer && level instanceof class_3218 serverLevel) {
            // Data is keyed by the player's method_5667 value, the same value compared below with
            // each nearby moustache's owner.
            PlayerMoustacheData data = MoustacheManager.getInstance().getOrCreateData(player.method_5667());
            String newStyle = style.name();

            // 1. Toggle unequip/reset logic if matching is already equipped
            if (newStyle.equals(data.getCosmeticStyle())) {
                // Using the NATURAL item while already natural only shows a message: no cooldown,
                // no perk clearing and no sync.
                if (style == Style.NATURAL) {
                    player.method_7353(class_2561.method_43470("§a[Normal Moustache] You are already rocking the classic moustache!"), true);
                    return class_1269.field_5812;
                } else {
                    // Reset back to natural normal moustache classic
                    data.setCosmeticStyle("NATURAL");
                    // Toggling off removes all five perks and sets a cooldown of 60 on the held
                    // item, the same cooldown equipping uses.
                    clearStylePerks(serverPlayer);
                    player.method_7357().method_62835(player.method_5998(hand), 60);
                    player.method_7353(class_2561.method_43470("§7[Moustache] Unequipped cosmetic style. Back to natural!"), true);

                    // Play unequip sound
                    serverLevel.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_34377, class_3419.field_15248, 1.0f, 1.2f);

                    // Reset the active floating entity's style if it is spawned
                    if (data.getActiveEntityUuid() != null) {
                        // Looked up by the stored id. If nothing is found, or the entity is not a
                        // MoustacheEntity, only the player data changes.
                        class_1297 activeEnt = serverLevel.method_66347(data.getActiveEntityUuid());
                        if (activeEnt instanceof MoustacheEntity me) {
                            me.setStyle("NATURAL");
                        }
                    }

                    MoustacheManager.getInstance().syncPlayer(serverPlayer, "STYLE_CHANGE");
                    return class_1269.field_5812;
                }
            }

            // 2. Clear previous style potions if equipping a different style
            clearStylePerks(serverPlayer);

            // 3. Set cooldown in item
            player.method_7357().method_62835(player.method_5998(hand), 60);

            // 4. Update player data state
            data.setCosmeticStyle(newStyle);

            // 5. Calculate visual particle spawn location on face
            double lookX = player.method_5720().field_1352;
            // Face point: the horizontal look components are scaled by 0.35, and 1.4 is added to
            // the foot height. Looking level along +x from (10, 64, 5) gives (10.35, 65.4, 5).
            // Vertical look is ignored.
            double lookZ = player.method_5720().field_1350;
            double faceX = player.method_23317() + lookX * 0.35;
            double faceY = player.method_23318() + 1.4;
            double faceZ = player.method_23321() + lookZ * 0.35;

            // The old style's perks were already cleared above, so switching to NATURAL leaves the
            // player with none. The other cases grant their effects for 200, which is 10 seconds
            // at 20 per second.
            switch (style) {
                case GENTLEMAN -> {
                    player.method_7353(class_2561.method_43470("§6[Gentleman] Classy moustache equipped! Villagers are impressed!"), true);
                    player.method_6092(new class_1293(class_1294.field_18980, 200, 0, false, false, true));
                    player.method_6092(new class_1293(class_1294.field_5926, 200, 0, false, false, true));

                    serverLevel.method_65096(
                            class_2398.field_11211,
                            faceX, faceY, faceZ,
                            12, 0.15, 0.15, 0.15, 0.02
                    );
                }
                case GOLDEN -> {
                    player.method_7353(class_2561.method_43470("§e[Golden] Shiny Golden Moustache equipped! +2 Golden Absorption Hearts!"), true);
                    player.method_6092(new class_1293(class_1294.field_5898, 200, 0, false, false, true));

                    serverLevel.method_65096(
                            class_2398.field_29642,
                            faceX, faceY, faceZ,
                            15, 0.2, 0.2, 0.2, 0.05
                    );
                }
                case MAGICAL -> {
                    player.method_7353(class_2561.method_43470("§d[Magical] Mystic Moustache equipped! Night Vision & Jump Boost active!"), true);
                    player.method_6092(new class_1293(class_1294.field_5925, 200, 0, false, false, true));
                    player.method_6092(new class_1293(class_1294.field_5913, 200, 0, false, false, true));

                    serverLevel.method_65096(
                            class_2398.field_11215,
                            faceX, faceY, faceZ,
                            20, 0.2, 0.2, 0.2, 0.1
                    );
                }
                case NATURAL -> {
                    player.method_7353(class_2561.method_43470("§a[Normal Moustache] Classic natural moustache equipped! Back to basics!"), true);
                    serverLevel.method_65096(
                            class_2398.field_11211,
                            faceX, faceY, faceZ,
                            10, 0.15, 0.15, 0.15, 0.02
                    );
                }
            }

            serverLevel.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14581.comp_349(), class_3419.field_15248, 1.0f, 1.2f);

            // 6. Curious & Safe Logic for floating runaway mooch moustaches approaching!
            if (data.getState() == MoustacheState.ESCAPED && data.getMadnessLevel() <= 5) {
                // Runs only for an ESCAPED player whose madness is at most 5, within
                // method_1014(24.0) of the player's method_5829. Candidates must pass method_5805,
                // must not be fake, and must be unowned or owned by this player, so other players'
                // moustaches are left alone.
                class_238 searchBox = player.method_5829().method_1014(24.0);
                List<MoustacheEntity> nearby = serverLevel.method_8390(MoustacheEntity.class, searchBox, candidate ->
                        candidate.method_5805()
                                && !candidate.isFake()
                                && (candidate.getOwnerUuid() == null || candidate.getOwnerUuid().equals(player.method_5667()))
                );

                // Each match is sent toward the player's current position at 0.75 and given the
                // new style string. With no matches the loop does nothing, but the message below
                // is still sent.
                for (MoustacheEntity m : nearby) {
                    // Coax them via pathfinding to approach the player
                    m.method_5942().method_6337(player.method_23317(), player.method_23318(), player.method_23321(), 0.75);
                    // Update their visual style to match the newly equipped style!
                    m.setStyle(newStyle);
                }

                serverPlayer.method_64398(class_2561.method_43470("§d[Disguise] The runaway moustache was curious and approached cautiously!"));
            }

            // Sync active floating entity if it exists!
            if (data.getActiveEntityUuid() != null) {
                // Done after the runaway loop, so the player's own active moustache gets the new
                // style even when the ESCAPED branch did not run.
                class_1297 activeEnt = serverLevel.method_66347(data.getActiveEntityUuid());
                if (activeEnt instanceof MoustacheEntity me) {
                    me.setStyle(newStyle);
                }
            }

            // The sync comes after the data and entity updates, so it follows the new style.
            MoustacheManager.getInstance().syncPlayer(serverPlayer, "STYLE_CHANGE");

            return class_1269.field_5812;
        }

        return class_1269.field_21466;
    }

    /**
     * Removes each of the five effect types the style cases grant, whatever granted them. Called
     * before every style change so perks from different styles never stack.
     */
    public static void clearStylePerks(class_3222 player) {
        player.method_6016(class_1294.field_18980);
        player.method_6016(class_1294.field_5926);
        player.method_6016(class_1294.field_5898);
        player.method_6016(class_1294.field_5925);
        player.method_6016(class_1294.field_5913);
    }

    // Sustains active style perks over time
    public static void applyContinuousPerks(class_3222 player, String styleName) {
        // A null name, or any name but the three handled ones (NATURAL included), grants nothing.
        // The durations are only 140 or 260, so effects lapse within 13 seconds unless this method
        // runs again.
        if (styleName == null) return;
        switch (styleName) {
            case "GOLDEN" -> {
                // Maintain absorption while golden style is equipped (7 second duration so it expires if unequipped)
                if (!player.method_6059(class_1294.field_5898)) {
                    player.method_6092(new class_1293(class_1294.field_5898, 140, 0, false, false, true));
                }
            }
            // Unlike GOLDEN, both effects are reapplied on every call, whether or not they are
            // already present.
            case "GENTLEMAN" -> {
                // Sustain both perks with a refresh duration of 7 seconds
                player.method_6092(new class_1293(class_1294.field_18980, 140, 0, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5926, 140, 0, false, false, true));
            }
            case "MAGICAL" -> {
                // Sustain both perks: 13 seconds for the first, 7 seconds for the second
                player.method_6092(new class_1293(class_1294.field_5925, 260, 0, false, false, true));
                player.method_6092(new class_1293(class_1294.field_5913, 140, 0, false, false, true));
            }
        }
    }
}
