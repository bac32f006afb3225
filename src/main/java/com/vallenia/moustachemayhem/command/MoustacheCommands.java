/*
 * Builds one /moustache command tree with Brigadier, but only once the command registration event
 * fires, since initialize just subscribes to it. Most branches look up a player's
 * PlayerMoustacheData through the MoustacheManager singleton and edit it, call
 * EscapeManager.startEscape, or both, then send coloured feedback text to the command source.
 * Single-player branches act on the executing player from method_9207, while forceEscape and
 * setMadness take a player selector and loop over every match. Access comes in three tiers: status
 * has no requirement, cheat branches go through canUseCheat, and reload, forceEscape and
 * setMadness always need the class_2170.method_71774(field_31840) check.
 */
package com.vallenia.moustachemayhem.command;

import com.vallenia.moustachemayhem.config.MoustacheConfig;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntityType;
import com.vallenia.moustachemayhem.gameplay.EscapeManager;
import com.vallenia.moustachemayhem.player.MoustacheManager;
import com.vallenia.moustachemayhem.player.PlayerMoustacheData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.Collection;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class MoustacheCommands {

    /**
     * Nothing is added to the dispatcher here; register runs later, when
     * CommandRegistrationCallback.EVENT fires.
     */
    public static void initialize() {
        CommandRegistrationCallback.EVENT.register(MoustacheCommands::register);
    }

    /**
     * Each .then adds a subcommand under the "moustache" literal, and each executes lambda returns
     * a result count: 1 for single-player actions, the number of matched players for selector
     * branches.
     */
    private static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        dispatcher.register(class_2170.method_9247("moustache")

                // /moustache status
                .then(class_2170.method_9247("status")
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_9207();
                            // Every branch keys its PlayerMoustacheData lookup on the player's
                            // method_5667 value, so status, the cheat branches and the selector
                            // branches all read and write the same record.
                            PlayerMoustacheData data = MoustacheManager.getInstance().getOrCreateData(player.method_5667());

                            // The § pairs are Minecraft formatting codes for colour and bold; "/
                            // 15" is written by hand to match the 0..15 bounds on the madness
                            // arguments below. The second argument to method_9226 is false here
                            // and true only on reload, forceEscape and setMadness.
                            ctx.getSource().method_9226(() -> class_2561.method_43470(
                                    "§6§l=== MOUSTACHE STATUS ===§r\n" +
                                    "§eState: §f" + data.getState() + "\n" +
                                    "§eMadness Level: §f" + data.getMadnessLevel() + " / 15\n" +
                                    "§eTotal Escapes: §f" + data.getEscapeCount() + "\n" +
                                    "§eSuccessful Catches: §f" + data.getSuccessfulCatchCount() + "\n" +
                                    "§eRemaining Seconds: §f" + data.getRemainingEscapeSeconds()
                            ), false);
                            return 1;
                        })
                )

                // /moustache reload
                .then(class_2170.method_9247("reload")
                        .requires(class_2170.method_71774(class_2170.field_31840))
                        .executes(ctx -> {
                            // canUseCheat calls MoustacheConfig.get() on every check instead of
                            // keeping a copy, so whatever load puts in place is what the cheat
                            // branches see next.
                            MoustacheConfig.load();
                            ctx.getSource().method_9226(() -> class_2561.method_43470(
                                    "§a[Moustache Madness] Configuration reloaded successfully!"
                            ), true);
                            return 1;
                        })
                )

                // /moustache escape
                .then(class_2170.method_9247("escape")
                        .requires(MoustacheCommands::canUseCheat)
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_9207();
                            // The feedback below is sent whatever startEscape did, since nothing
                            // here checks its outcome.
                            EscapeManager.startEscape(player);
                            ctx.getSource().method_9226(() -> class_2561.method_43470("§cTriggered moustache escape!"), false);
                            return 1;
                        })
                )

                // /moustache catch
                .then(class_2170.method_9247("catch")
                        .requires(MoustacheCommands::canUseCheat)
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_9207();
                            PlayerMoustacheData data = MoustacheManager.getInstance().getOrCreateData(player.method_5667());
                            // Performs the catch steps in a fixed order: decreaseMadness, then
                            // incrementSuccessfulCatchCount, and only after both data edits does
                            // restoreMoustache run for the player.
                            data.decreaseMadness();
                            data.incrementSuccessfulCatchCount();
                            MoustacheManager.getInstance().restoreMoustache(player);

                            ctx.getSource().method_9226(() -> class_2561.method_43470(
                                    "§aMoustache successfully recovered and reattached to your face!"
                            ), false);
                            return 1;
                        })
                )

                // /moustache reset
                .then(class_2170.method_9247("reset")
                        .requires(MoustacheCommands::canUseCheat)
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_9207();
                            PlayerMoustacheData data = MoustacheManager.getInstance().getOrCreateData(player.method_5667());
                            // setMadnessLevel(0) is the only data edit here; the escape and catch
                            // counts that status shows stay as they were.
                            data.setMadnessLevel(0);
                            MoustacheManager.getInstance().restoreMoustache(player);

                            ctx.getSource().method_9226(() -> class_2561.method_43470(
                                    "§aMoustache state and madness level reset to 0!"
                            ), false);
                            return 1;
                        })
                )

                // /moustache madness <level>
                .then(class_2170.method_9247("madness")
                        .requires(MoustacheCommands::canUseCheat)
                        .then(class_2170.method_9244("level", IntegerArgumentType.integer(0, 15))
                                .executes(ctx -> {
                                    class_3222 player = ctx.getSource().method_9207();
                                    int level = IntegerArgumentType.getInteger(ctx, "level");
                                    PlayerMoustacheData data = MoustacheManager.getInstance().getOrCreateData(player.method_5667());
                                    data.setMadnessLevel(level);
                                    // The new level is pushed with syncPlayer and the literal
                                    // "NONE", the same call setMadness makes per target; unlike
                                    // reset and catch, no restoreMoustache call follows.
                                    MoustacheManager.getInstance().syncPlayer(player, "NONE");

                                    ctx.getSource().method_9226(() -> class_2561.method_43470(
                                            "§6Moustache Madness set to level " + level + " / 15!"
                                    ), false);
                                    return 1;
                                })
                        )
                )

                // /moustache boss
                .then(class_2170.method_9247("boss")
                        .requires(MoustacheCommands::canUseCheat)
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_9207();
                            PlayerMoustacheData data = MoustacheManager.getInstance().getOrCreateData(player.method_5667());
                            // Order matters: madness is set to 15, the top of the 0..15 range,
                            // before startEscape runs, so that escape begins with the data already
                            // at the maximum level.
                            data.setMadnessLevel(15);
                            EscapeManager.startEscape(player);

                            ctx.getSource().method_9226(() -> class_2561.method_43470(
                                    "§4§l[BOSS SUMMON] §cAwakened the Evolved Moustache Boss!"
                            ), false);
                            return 1;
                        })
                )

                // /moustache summon
                .then(class_2170.method_9247("summon")
                        .requires(MoustacheCommands::canUseCheat)
                        .executes(ctx -> {
                            class_3222 player = ctx.getSource().method_9207();
                            // The entity is created in the player's method_51469 world, positioned
                            // 0.2 above the player's y, and given the player's method_5667 value
                            // as owner, all before method_8649 adds it, so it enters the world
                            // fully configured.
                            MoustacheEntity moustache = new MoustacheEntity(MoustacheEntityType.MOUSTACHE, player.method_51469());
                            moustache.method_5814(player.method_23317(), player.method_23318() + 0.2, player.method_23321());
                            moustache.setOwnerUuid(player.method_5667());
                            player.method_51469().method_8649(moustache);

                            ctx.getSource().method_9226(() -> class_2561.method_43470("§aSummoned a wild moustache!"), false);
                            return 1;
                        })
                )

                // /moustache forceEscape <targets>
                .then(class_2170.method_9247("forceEscape")
                        .requires(class_2170.method_71774(class_2170.field_31840))
                        .then(class_2170.method_9244("targets", class_2186.method_9308())
                                .executes(ctx -> {
                                    // The selector resolves to a collection; each match gets its
                                    // own startEscape, and the size is both reported and returned,
                                    // so @a with 3 players online yields 3.
                                    Collection<class_3222> players = class_2186.method_9312(ctx, "targets");
                                    for (class_3222 p : players) {
                                        EscapeManager.startEscape(p);
                                    }
                                    ctx.getSource().method_9226(() -> class_2561.method_43470(
                                            "§cForced escape on " + players.size() + " players!"
                                    ), true);
                                    return players.size();
                                })
                        )
                )

                // /moustache setMadness <targets> <level>
                .then(class_2170.method_9247("setMadness")
                        .requires(class_2170.method_71774(class_2170.field_31840))
                        .then(class_2170.method_9244("targets", class_2186.method_9308())
                                .then(class_2170.method_9244("level", IntegerArgumentType.integer(0, 15))
                                        .executes(ctx -> {
                                            // Every match gets the same level, each followed by
                                            // its own syncPlayer call with "NONE"; two targets at
                                            // level 7 return 2.
                                            Collection<class_3222> players = class_2186.method_9312(ctx, "targets");
                                            int level = IntegerArgumentType.getInteger(ctx, "level");
                                            for (class_3222 p : players) {
                                                PlayerMoustacheData data = MoustacheManager.getInstance().getOrCreateData(p.method_5667());
                                                data.setMadnessLevel(level);
                                                MoustacheManager.getInstance().syncPlayer(p, "NONE");
                                            }
                                            ctx.getSource().method_9226(() -> class_2561.method_43470(
                                                    "§6Set madness to " + level + " / 15 for " + players.size() + " players!"
                                            ), true);
                                            return players.size();
                                        })
                                )
                        )
                )
        );
    }

    private static boolean canUseCheat(class_2168 source) {
        // Short-circuits: when allowCheatCommands is on, any source passes and the fixed check is
        // not evaluated; otherwise it falls back to the same check that reload uses.
        return MoustacheConfig.get().allowCheatCommands || class_2170.method_71774(class_2170.field_31840).method_75032(source);
    }
}
