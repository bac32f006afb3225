/*
 * Models a small creature tied to one owning player by a UUID, with five synced values (owner,
 * fake flag, panicking flag, madness level and style) that are given defaults in method_5693, read
 * and written through the accessors, and saved and loaded by method_5652 and method_5749. Player
 * contact in method_5992 and method_64397 runs the same catch roll. A fake copy is removed at
 * once; otherwise the owner, or anyone when no owner is set, either catches it through
 * CatchManager or watches it dash away through dodge. Each tick, method_5773 counts down the
 * anger, teleport and shockwave timers and scales speed and particle trails with the madness
 * level. When the real copy falls below Y -64 or dies, the owner's moustache is restored through
 * MoustacheManager.
 */
package com.vallenia.moustachemayhem.entity;

import com.vallenia.moustachemayhem.entity.ai.MoustacheEscapeGoal;
import com.vallenia.moustachemayhem.entity.ai.MoustacheHideGoal;
import com.vallenia.moustachemayhem.entity.ai.MoustachePanicGoal;
import com.vallenia.moustachemayhem.entity.ai.MoustacheRandomMoveGoal;
import com.vallenia.moustachemayhem.gameplay.CatchManager;
import com.vallenia.moustachemayhem.item.MoustacheCatcherItem;
import com.vallenia.moustachemayhem.player.MoustacheManager;
import com.vallenia.moustachemayhem.sound.ModSounds;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1324;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class MoustacheEntity extends class_1314 {

    /**
     * The owner is kept as text so that "no owner" can be stored as the empty string, which
     * getOwnerUuid turns into null.
     */
    private static final class_2940<String> DATA_OWNER_UUID = class_2945.method_12791(MoustacheEntity.class, class_2943.field_13326);
    private static final class_2940<Boolean> DATA_IS_FAKE = class_2945.method_12791(MoustacheEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> DATA_IS_PANICKING = class_2945.method_12791(MoustacheEntity.class, class_2943.field_13323);
    /**
     * Madness is read in three bands: 0 to 5, 6 to 10, and 11 and up. It picks the trail particles
     * and which of teleport or shockwave is active, and it lowers the bare-hand catch chance.
     */
    private static final class_2940<Integer> DATA_MADNESS_LEVEL = class_2945.method_12791(MoustacheEntity.class, class_2943.field_13327);
    private static final class_2940<String> DATA_STYLE = class_2945.method_12791(MoustacheEntity.class, class_2943.field_13326);

    /**
     * Set to 30 by a player hit in method_64397 and counted down in method_5773. While it is above
     * zero, the madness-based speed update is skipped.
     */
    private int angerTicks = 0;
    /**
     * Starting at 120 blocks any teleport during the first 120 server ticks. After each teleport
     * attempt it is reset to 140.
     */
    private int teleportCooldown = 120;
    /**
     * Starting at 160 blocks any shockwave during the first 160 server ticks. After each shockwave
     * it is reset to 180.
     */
    private int shockwaveCooldown = 160;

    public MoustacheEntity(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
    }

    /**
     * Registered for this type in MoustacheEntityType.initialize. The 0.23 here equals the
     * madness-0 speed that method_5773 later targets.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 3.0D)
                .method_26868(class_5134.field_23719, 0.23D)
                .method_26868(class_5134.field_23717, 24.0D)
                .method_26868(class_5134.field_47761, 1.0D);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // An empty owner string means unowned, and "NATURAL" matches the fallback used by setStyle
        // and by loading.
        builder.method_56912(DATA_OWNER_UUID, "");
        builder.method_56912(DATA_IS_FAKE, false);
        builder.method_56912(DATA_IS_PANICKING, false);
        builder.method_56912(DATA_MADNESS_LEVEL, 0);
        builder.method_56912(DATA_STYLE, "NATURAL");
    }

    @Override
    protected void method_5959() {
        // Seven goals at priorities 0 to 6. The three moustache-specific goals for panic, escape
        // and hiding sit ahead of MoustacheRandomMoveGoal.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new MoustachePanicGoal(this));
        this.field_6201.method_6277(2, new MoustacheEscapeGoal(this, 1.15D));
        this.field_6201.method_6277(3, new MoustacheHideGoal(this));
        this.field_6201.method_6277(4, new MoustacheRandomMoveGoal(this));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 6.0F));
        this.field_6201.method_6277(6, new class_1376(this));
    }

    // Accessors
    public UUID getOwnerUuid() {
        String uuidStr = this.field_6011.method_12789(DATA_OWNER_UUID);
        // An empty or malformed string gives null. method_5992 and method_64397 treat null as a
        // match for any player.
        if (uuidStr.isEmpty()) return null;
        try {
            return UUID.fromString(uuidStr);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public void setOwnerUuid(UUID uuid) {
        // Null is stored as the empty string, so it round-trips back to null through getOwnerUuid.
        this.field_6011.method_12778(DATA_OWNER_UUID, uuid != null ? uuid.toString() : "");
    }

    public class_1657 getOwnerPlayer() {
        // Returns null when no owner is set; otherwise it returns what method_18470 finds on this
        // entity's level for that UUID.
        UUID ownerUuid = this.getOwnerUuid();
        if (ownerUuid != null) {
            return this.method_73183().method_18470(ownerUuid);
        }
        return null;
    }

    public boolean isFake() {
        return this.field_6011.method_12789(DATA_IS_FAKE);
    }

    public void setFake(boolean fake) {
        this.field_6011.method_12778(DATA_IS_FAKE, fake);
    }

    public boolean method_52546() {
        return this.field_6011.method_12789(DATA_IS_PANICKING);
    }

    public void setPanicking(boolean panicking) {
        this.field_6011.method_12778(DATA_IS_PANICKING, panicking);
    }

    public int getMadnessLevel() {
        return this.field_6011.method_12789(DATA_MADNESS_LEVEL);
    }

    public void setMadnessLevel(int madnessLevel) {
        this.field_6011.method_12778(DATA_MADNESS_LEVEL, madnessLevel);
    }

    public String getStyle() {
        return this.field_6011.method_12789(DATA_STYLE);
    }

    public void setStyle(String style) {
        // Styles are compared case-insensitively in method_5773 against GOLDEN, MAGICAL and
        // GENTLEMAN. Any other value, including the "NATURAL" fallback, draws no style particles.
        this.field_6011.method_12778(DATA_STYLE, style != null ? style : "NATURAL");
    }

    // Dash Dodge logic
    public void dodge(class_1657 player) {
        // Acts only on a class_3218 level. The launch direction is the unit vector from the player
        // to this entity, with horizontal jitter added.
        if (this.method_73183() instanceof class_3218 serverLevel) {
            // Calculate direction away from player
            class_243 away = this.method_73189().method_1020(player.method_73189()).method_1029();
            
            // Add some randomness
            double rx = (this.field_5974.method_43058() - 0.5) * 0.8;
            // Each jitter value lies in [-0.4, 0.4). For example, with away = (1, 0, 0), rx = 0.1
            // and rz = -0.2, the launch below is ((1 + 0.1) * 0.8, 0.45, (0 - 0.2) * 0.8) = (0.88,
            // 0.45, -0.16).
            double rz = (this.field_5974.method_43058() - 0.5) * 0.8;
            
            // Launch dash!
            this.method_18800(
                (away.field_1352 + rx) * 0.8,
                0.45D, // small jump
                (away.field_1350 + rz) * 0.8
            );

            // Play cool jump sound
            serverLevel.method_43128(
                    null,
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    ModSounds.MOUSTACHE_JUMP,
                    class_3419.field_15254,
                    1.0F, 1.0F
            );

            // Smoke / small particles
            serverLevel.method_65096(
                    class_2398.field_11204,
                    this.method_23317(),
                    this.method_23318() + 0.2D,
                    this.method_23321(),
                    8, 0.2D, 0.1D, 0.2D, 0.05D
            );

            // Flavor text
            String[] quotes = {
                    "§e[Moustache] \"SIKE! Too slow!\"",
                    "§e[Moustache] \"Whoops! Slipped right through your fingers!\"",
                    "§e[Moustache] \"Nice try, butterfingers!\"",
                    "§e[Moustache] \"Can't touch this!\""
            };
            // method_43048(4) gives an index from 0 to 3, so each quote is equally likely.
            String msg = quotes[this.field_5974.method_43048(quotes.length)];
            player.method_7353(class_2561.method_43470(msg), true);
        }
    }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Runs only off the client and only for a class_3222 player; every other call returns
        // field_5812. The fake check comes first so a fake can never reach the catch roll.
        if (!this.method_73183().method_8608() && player instanceof class_3222 serverPlayer) {
            // A fake gives particles and a fail sound and is removed with method_31472. Nothing is
            // caught.
            if (this.isFake()) {
                // Poof and fail (fake)
                if (this.method_73183() instanceof class_3218 serverLevel) {
                    serverLevel.method_65096(class_2398.field_11203, this.method_23317(), this.method_23318() + 0.2D, this.method_23321(), 10, 0.2D, 0.2D, 0.2D, 0.05D);
                }
                this.method_73183().method_43128(null, method_23317(), method_23318(), method_23321(), ModSounds.MOUSTACHE_FAIL, class_3419.field_15254, 1.0F, 1.4F);
                this.method_31472();
                return class_1269.field_5812;
            }

            UUID ownerUuid = getOwnerUuid();
            // A null owner counts as a match, so an unowned moustache can be caught by any player.
            if (ownerUuid == null || ownerUuid.equals(player.method_5667())) {
                // Check if the player is holding a custom Moustache Catcher wand
                boolean hasCatcher = player.method_5998(hand).method_7909() instanceof MoustacheCatcherItem;
                if (hasCatcher) {
                    // Catch chance is 90% when using a custom Catcher wand
                    if (this.field_5974.method_43057() < 0.1F) {
                        // Missed the capture (10% slip rate)! Chaos!
                        dodge(player);
                        player.method_7353(class_2561.method_43470("§e[Moustache Catcher] §7Missed! The moustache slipped by! (90% catch rate)"), true);
                    } else {
                        CatchManager.catchMoustache(serverPlayer, this);
                    }
                    return class_1269.field_5812;
                }

                // Bare-handed
                int madness = this.getMadnessLevel();
                // The chance starts at 0.50, drops 0.05 per madness level, and is floored at 0.1
                // from level 8 on. For example, madness 3 gives 0.35 and madness 12 gives max(0.1,
                // -0.1) = 0.1.
                float catchChance = Math.max(0.1f, 0.50f - (madness * 0.05f));
                if (this.field_5974.method_43057() < catchChance) {
                    // Successful bare-hand catch!
                    player.method_7353(class_2561.method_43470("§a§l[!] LUCKY GRAB! §eYou snatched the moustache with your bare hands!"), true);
                    CatchManager.catchMoustache(serverPlayer, this);
                } else {
                    // Dodged! Trigger the Dash Dodge!
                    dodge(player);
                    // For example, a chance of 0.35 is shown as 35.
                    int percent = Math.round(catchChance * 100.0f);
                    player.method_7353(class_2561.method_43470(String.format("§e[!] Slipped through your fingers! (%d%% bare-hand chance. Try again!)", percent)), true);
                }
                return class_1269.field_5812;
            } else {
                // Not the owner
                this.method_73183().method_43128(null, method_23317(), method_23318(), method_23321(), ModSounds.MOUSTACHE_TAUNT, class_3419.field_15254, 0.8F, 1.2F);
                // Only this branch returns field_5811: a player who is not the owner gets a taunt
                // sound and nothing else.
                return class_1269.field_5811;
            }
        }
        return class_1269.field_5812;
    }

    @Override
    public boolean method_64397(class_3218 serverLevel, class_1282 damageSource, float amount) {
        // Only attacks whose source is a class_3222 player are handled here. Every branch in this
        // block returns without calling super, so player hits never reach the normal damage
        // handling.
        if (damageSource.method_5529() instanceof class_3222 player) {
            if (this.isFake()) {
                // Instantly get rid of the fake
                serverLevel.method_65096(class_2398.field_11203, this.method_23317(), this.method_23318() + 0.2D, this.method_23321(), 10, 0.2D, 0.2D, 0.2D, 0.05D);
                this.method_31472();
                // A fake reports true while a real moustache reports false.
                return true;
            }

            UUID ownerUuid = getOwnerUuid();
            if (ownerUuid == null || ownerUuid.equals(player.method_5667())) {
                // If it's the owner, act as if they right-clicked it
                // Check if wand
                boolean hasCatcher = player.method_6047().method_7909() instanceof MoustacheCatcherItem;
                if (hasCatcher) {
                    if (this.field_5974.method_43057() < 0.1F) {
                        dodge(player);
                    } else {
                        CatchManager.catchMoustache(player, this);
                    }
                    // A wand miss here only dodges; it sends none of the miss messages shown in
                    // method_5992.
                    return false;
                }

                // Bare-hand catch chance scales down with Madness
                int madness = this.getMadnessLevel();
                // Same formula as in method_5992, so the chance matches whether the owner clicks
                // or hits.
                float catchChance = Math.max(0.1f, 0.50f - (madness * 0.05f));
                if (this.field_5974.method_43057() < catchChance) {
                    player.method_7353(class_2561.method_43470("§a§l[!] CAUGHT! §eYou grabbed your runaway moustache!"), true);
                    CatchManager.catchMoustache(player, this);
                    return false;
                }
            }

            // Slides back! Anger triggered! Dash Dodge!
            this.angerTicks = 30;
            // Reached by players who are not the owner and by owners whose bare-hand roll failed.
            // Before dodge launches its dash, it sets 30 anger ticks and applies a push of length
            // 0.35 away from the player with 0.25 upward.
            class_243 away = this.method_73189().method_1020(player.method_73189()).method_1029().method_1021(0.35D);
            this.method_18800(away.field_1352, 0.25D, away.field_1350);

            dodge(player);
            return false;
        }
        return super.method_64397(serverLevel, damageSource, amount);
    }

    /**
     * Tries up to 16 random spots within 8 blocks on each horizontal axis and 2 blocks up or down.
     * It takes the first spot whose block passes method_26215 and whose block below passes
     * method_51367. If none of the 16 pass, the entity stays where it is.
     */
    public void tryTeleport() {
        if (this.method_73183() instanceof class_3218 serverLevel) {
            for (int i = 0; i < 16; i++) {
                double targetX = this.method_23317() + (this.field_5974.method_43058() - 0.5D) * 16.0D;
                // method_43048(5) - 2 gives a whole offset from -2 to 2.
                double targetY = this.method_23318() + (this.field_5974.method_43048(5) - 2);
                double targetZ = this.method_23321() + (this.field_5974.method_43058() - 0.5D) * 16.0D;
                
                // Only the validity check uses the block position. The move itself goes to the
                // exact random coordinates.
                class_2338 targetPos = class_2338.method_49637(targetX, targetY, targetZ);
                if (serverLevel.method_8320(targetPos).method_26215() && 
                    serverLevel.method_8320(targetPos.method_10074()).method_51367()) {
                    
                    // Emit particles at source
                    serverLevel.method_65096(class_2398.field_11214, this.method_23317(), this.method_23318() + 0.2D, this.method_23321(), 16, 0.3D, 0.3D, 0.3D, 0.2D);
                    // The first burst and the sound are emitted before method_5859 moves the
                    // entity, so they appear where it left from. The second burst marks where it
                    // arrived.
                    serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), ModSounds.MOUSTACHE_TELEPORT, class_3419.field_15254, 1.0F, 1.0F);
                    
                    this.method_5859(targetX, targetY, targetZ);
                    
                    // Emit particles at target
                    serverLevel.method_65096(class_2398.field_11214, targetX, targetY + 0.2D, targetZ, 16, 0.3D, 0.3D, 0.3D, 0.2D);
                    break;
                }
            }
        }
    }

    @Override
    public void method_5773() {
        // The anger countdown below sits outside the server check, so it runs on both sides.
        super.method_5773();
        
        if (this.angerTicks > 0) {
            this.angerTicks--;
            if (this.angerTicks == 0) {
                // When anger ends, the speed base is set to 0.3. On the server, the madness branch
                // below runs in the same tick with anger at zero and sets its own target.
                class_1324 speedAttr = this.method_5996(class_5134.field_23719);
                if (speedAttr != null) {
                    speedAttr.method_6192(0.3D);
                }
            }
        }

        // Everything from here on runs only on a server level.
        if (!this.method_73183().method_8608() && this.method_73183() instanceof class_3218 serverLevel) {
            int madness = this.getMadnessLevel();
            class_1657 owner = this.getOwnerPlayer();

            // Dynamic speed scaling based on Madness Level
            class_1324 speedAttr = this.method_5996(class_5134.field_23719);
            if (speedAttr != null) {
                if (this.angerTicks == 0) {
                    // Base speed: 0.23, scales up by 0.016 per madness level up to +0.23
                    double targetSpeed = 0.23D + Math.min(0.23D, madness * 0.016D);
                    // The target rises 0.016 per level and stops at +0.23 from madness 15 on. For
                    // example, madness 5 gives 0.31 and madness 20 gives 0.46. The 0.001 tolerance
                    // avoids rewriting an unchanged base value every tick.
                    if (Math.abs(speedAttr.method_6201() - targetSpeed) > 0.001D) {
                        speedAttr.method_6192(targetSpeed);
                    }
                }
            }

            // Particle trail scaling based on Madness Level
            if (this.field_6012 % 4 == 0) {
                // The trail is drawn on every fourth tick count, with one tier for each madness
                // band.
                if (madness >= 11) {
                    // Level 11+ trail
                    serverLevel.method_65096(class_2398.field_22246, this.method_23317(), this.method_23318() + 0.15D, this.method_23321(), 1, 0.08D, 0.08D, 0.08D, 0.02D);
                } else if (madness >= 6) {
                    // Level 6-10 trail
                    serverLevel.method_65096(class_2398.field_11214, this.method_23317(), this.method_23318() + 0.15D, this.method_23321(), 2, 0.1D, 0.1D, 0.1D, 0.05D);
                } else {
                    // Level 0-5 trail
                    serverLevel.method_65096(class_2398.field_11251, this.method_23317(), this.method_23318() + 0.1D, this.method_23321(), 1, 0.05D, 0.05D, 0.05D, 0.01D);
                }
            }

            // Teleport if too close (distance < 3.5 blocks) at Level 6-10
            if (this.teleportCooldown > 0) {
                // Both cooldowns count down on every server tick whatever the madness, so they may
                // already be at zero when the moustache enters the matching band.
                this.teleportCooldown--;
            }
            if (this.shockwaveCooldown > 0) {
                this.shockwaveCooldown--;
            }
            // Teleport runs only in the 6 to 10 band with the owner found. Because method_5858
            // returns a squared distance, 12.25 stands for 3.5 blocks. The cooldown and the
            // message are applied even when tryTeleport finds no spot.
            if (madness >= 6 && madness < 11 && owner != null && this.teleportCooldown <= 0) {
                if (this.method_5858(owner) < 12.25D) { // distance < 3.5
                    this.tryTeleport();
                    this.teleportCooldown = 140; // ~7 seconds cooldown
                    owner.method_7353(class_2561.method_43470("§d[Moustache] §e\"*POOF!* You'll have to be quicker than that!\""), true);
                }
            }

            // Shockwave at Level 11+ if player is close (distance < 2.5 blocks)
            if (madness >= 11 && owner != null && this.shockwaveCooldown <= 0) {
                // 6.25 is 2.5 squared. The owner is pushed along the direction from this entity
                // toward them, scaled to 1.4, with 0.4 added upward.
                if (this.method_5858(owner) < 6.25D) { // distance < 2.5
                    // Launch shockwave!
                    class_243 away = owner.method_73189().method_1020(this.method_73189()).method_1029().method_1021(1.4D);
                    owner.method_18799(away.method_1031(0.0D, 0.4D, 0.0D));
                    owner.field_6037 = true; // Sync motion
                    
                    serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_49049.comp_349(), class_3419.field_15251, 1.2F, 1.2F);
                    serverLevel.method_65096(class_2398.field_47494, this.method_23317(), this.method_23318() + 0.2D, this.method_23321(), 2, 0.1D, 0.1D, 0.1D, 0.05D);
                    serverLevel.method_65096(class_2398.field_11236, this.method_23317(), this.method_23318() + 0.2D, this.method_23321(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
                    
                    owner.method_7353(class_2561.method_43470("§c§l[MOUSTACHE SHOCKWAVE!] §e\"GET OFF ME! PERSONAL SPACE!\""), true);
                    this.shockwaveCooldown = 180; // 9 seconds cooldown
                }
            }

            // Clean up if fallen out of the world (Y < -64); only the real moustache is restored
            if (this.method_23318() < -64.0D) {
                // Restoring needs the owner found as a class_3222 player and a non-fake copy. The
                // entity is removed in every case. The return skips the style particles on that
                // tick.
                if (owner instanceof class_3222 serverPlayer && !this.isFake()) {
                    MoustacheManager.getInstance().restoreMoustache(serverPlayer);
                }
                this.method_31472();
                return;
            }

            // Add some stylish particles based on style every 0.6 seconds
            if (this.field_6012 % 12 == 0 && !this.isFake()) {
                // Style particles are drawn every 12th tick count for non-fake copies.
                String style = this.getStyle();
                if ("GOLDEN".equalsIgnoreCase(style)) {
                    serverLevel.method_65096(class_2398.field_29642, this.method_23317(), this.method_23318() + 0.2D, this.method_23321(), 1, 0.15D, 0.15D, 0.15D, 0.02D);
                } else if ("MAGICAL".equalsIgnoreCase(style)) {
                    serverLevel.method_65096(class_2398.field_11215, this.method_23317(), this.method_23318() + 0.3D, this.method_23321(), 2, 0.2D, 0.2D, 0.2D, 0.05D);
                } else if ("GENTLEMAN".equalsIgnoreCase(style)) {
                    // GENTLEMAN draws only every 24th tick count, which is every second pass
                    // through the outer check.
                    if (this.field_6012 % 24 == 0) {
                        serverLevel.method_65096(class_2398.field_11211, this.method_23317(), this.method_23318() + 0.2D, this.method_23321(), 1, 0.15D, 0.15D, 0.15D, 0.01D);
                    }
                }
            }
        }
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // super runs first. The restore then needs the server side, a non-fake copy and an owner
        // found as a class_3222 player.
        super.method_6078(damageSource);
        // A decoy's or clone's death gives nothing back; only the real moustache's restores it.
        if (!this.method_73183().method_8608() && !this.isFake()) {
            class_1657 owner = this.getOwnerPlayer();
            if (owner instanceof class_3222 serverPlayer) {
                MoustacheManager.getInstance().restoreMoustache(serverPlayer);
            }
        }
    }

    @Override
    protected void method_5652(class_11372 output) {
        super.method_5652(output);
        // Writes the raw owner string, which is empty when unowned. These four key names must
        // match the ones read in method_5749.
        output.method_71469("OwnerUuid", this.field_6011.method_12789(DATA_OWNER_UUID));
        output.method_71472("IsFake", this.isFake());
        output.method_71465("MadnessLevel", this.getMadnessLevel());
        output.method_71469("Style", this.getStyle());
    }

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
        // Clearing the owner first means a missing or malformed saved string leaves no earlier
        // owner in place. A parse failure is ignored. The read defaults match those in
        // method_5693.
        this.setOwnerUuid(null);
        String uuidStr = input.method_71428("OwnerUuid", "");
        if (!uuidStr.isEmpty()) {
            try {
                this.setOwnerUuid(UUID.fromString(uuidStr));
            } catch (IllegalArgumentException ignored) {}
        }
        this.setFake(input.method_71433("IsFake", false));
        this.setMadnessLevel(input.method_71424("MadnessLevel", 0));
        this.setStyle(input.method_71428("Style", "NATURAL"));
    }
}
