/*
 * Defines a hostile boss mob that first plays a 70-step intro and then, in the branch where
 * method_8608() is false, runs a set of timed moves: a teleport next to a far target, a 90-step
 * dance whose spawned clone is thrown and explodes, a 40-step thrown moustache that arcs out and
 * back, a whisker volley, a three-clone swarm below 65% health, and a leap-and-slam goal. Each
 * move starts from the selection block at the end of method_5773 once its cooldown field is zero
 * and the squared distance to method_5968() falls in its band, and each move sets its own cooldown
 * again. The intro count, dance count, attack, throw and dance flags and the owner live in tracked
 * entries that both branches read, while the cooldowns and the dance and throw timers are plain
 * fields advanced only in the server branch. A player holding a MoustacheCatcherItem can catch the
 * boss through CatchManager once health is at or below 10%, and its death is reported to
 * CatchManager.
 */
package com.vallenia.moustachemayhem.entity;

import com.vallenia.moustachemayhem.gameplay.CatchManager;
import com.vallenia.moustachemayhem.item.MoustacheCatcherItem;
import com.vallenia.moustachemayhem.sound.ModSounds;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1259;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class EvolvedMoustacheBossEntity extends class_1588 {

    /**
     * Six tracked entries registered on this class. method_5693 gives their starting values and
     * the getters and setters below read and write them. The owner is kept as a string, and an
     * empty string means no owner.
     */
    private static final class_2940<String> DATA_OWNER_UUID =
            class_2945.method_12791(EvolvedMoustacheBossEntity.class, class_2943.field_13326);
    private static final class_2940<Boolean> DATA_IS_ATTACKING =
            class_2945.method_12791(EvolvedMoustacheBossEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> DATA_SPAWN_TICKS =
            class_2945.method_12791(EvolvedMoustacheBossEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> DATA_IS_MOUSTACHE_THROWN =
            class_2945.method_12791(EvolvedMoustacheBossEntity.class, class_2943.field_13323);
    private static final class_2940<Boolean> DATA_IS_GARBA_DANCING =
            class_2945.method_12791(EvolvedMoustacheBossEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> DATA_GARBA_TICKS =
            class_2945.method_12791(EvolvedMoustacheBossEntity.class, class_2943.field_13327);

    /**
     * A bar whose fill is set to the health ratio on each server-branch update. Players are added
     * and removed only through method_5837 and method_5742 below.
     */
    private final class_3213 bossEvent = (class_3213) new class_3213(
            class_2561.method_43470("§6§l☠ EVOLVED MOUSTACHE MONSTROSITY ☠"), class_1259.class_1260.field_5783, class_1259.class_1261.field_5791)
            .method_5406(false);

    /**
     * Cooldowns fall by one per server-branch update once the intro is over, and they keep falling
     * during the dance. A move may start only at zero, and it then sets its own reset value, which
     * can differ from these starting values: the dance starts at 180 but resets to 220.
     */
    private int specialAttackCooldown = 100;
    private int teleportCooldown = 160;
    private int summonCooldown = 240;
    private int whiskerVolleyCooldown = 120;
    private int moustacheThrowCooldown = 80;
    /**
     * Remaining steps of a thrown moustache's flight. launchMoustacheThrow sets it to 40 and
     * method_5773 counts it down; zero means nothing is in flight.
     */
    private int moustacheReturnTimer = 0;
    private int garbaCooldown = 180;
    /**
     * Remaining dance steps. startGarbaDance sets it to 90 and each step mirrors it into
     * DATA_GARBA_TICKS; while it is above zero the update returns early.
     */
    private int garbaTimer = 0;
    /**
     * setAttacking(true) sets this to 20 and it is counted down after the intro; reaching zero
     * clears the attacking flag.
     */
    private int attackAnimationTicks = 0;
    /**
     * The one clone spawned for the current dance. It is discarded and nulled on the blast, at
     * dance end, in method_6078 and in method_5650.
     */
    private MoustacheEntity dancingClone = null;

    public EvolvedMoustacheBossEntity(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 100;
    }

    /**
     * Starts from class_1588.method_26918() and overrides six base values. It returns the builder
     * rather than a built set, so callers can still add to it or build it.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 100.0)
                .method_26868(class_5134.field_23719, 0.32)
                .method_26868(class_5134.field_23721, 7.0)
                .method_26868(class_5134.field_23718, 0.7)
                .method_26868(class_5134.field_47761, 1.5)
                .method_26868(class_5134.field_23717, 40.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // The intro count begins at 70, so every new instance plays the intro. Owner empty, all
        // flags false and the dance count zero mean an idle boss.
        builder.method_56912(DATA_OWNER_UUID, "");
        builder.method_56912(DATA_IS_ATTACKING, false);
        builder.method_56912(DATA_SPAWN_TICKS, 70);
        builder.method_56912(DATA_IS_MOUSTACHE_THROWN, false);
        builder.method_56912(DATA_IS_GARBA_DANCING, false);
        builder.method_56912(DATA_GARBA_TICKS, 0);
    }

    public boolean isMoustacheThrown() {
        return this.field_6011.method_12789(DATA_IS_MOUSTACHE_THROWN);
    }

    public void setMoustacheThrown(boolean thrown) {
        this.field_6011.method_12778(DATA_IS_MOUSTACHE_THROWN, thrown);
    }

    public boolean isGarbaDancing() {
        return this.field_6011.method_12789(DATA_IS_GARBA_DANCING);
    }

    public void setGarbaDancing(boolean dancing) {
        this.field_6011.method_12778(DATA_IS_GARBA_DANCING, dancing);
    }

    /**
     * Maps the remaining dance steps to 0..1 over a 90-step dance, with partialTicks smoothing
     * between steps. 90 remaining with partialTicks 0 gives 0, 45 gives 0.5, and 1 gives about
     * 0.99. Zero or less returns 0.
     */
    public float getGarbaProgress(float partialTicks) {
        int ticks = this.field_6011.method_12789(DATA_GARBA_TICKS);
        if (ticks <= 0) return 0.0F;
        float maxTicks = 90.0F;
        return (maxTicks - (ticks - partialTicks)) / maxTicks;
    }

    @Override
    protected void method_5959() {
        // Entries in field_6201 are numbered 0 to 5, with BossSlamAttackGoal at 1, ahead of the
        // entry built with (this, 1.25D, false). The single entry in field_6185 is built for
        // class_1657.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new BossSlamAttackGoal(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(3, new class_1394(this, 1.0D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * Parses the stored string on every call. Both an empty string and one that UUID.fromString
     * rejects give null, so callers must handle null.
     */
    public UUID getOwnerUuid() {
        String uuidStr = this.field_6011.method_12789(DATA_OWNER_UUID);
        if (uuidStr.isEmpty()) return null;
        try {
            return UUID.fromString(uuidStr);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Null is stored as the empty string, which getOwnerUuid reads back as null.
     */
    public void setOwnerUuid(UUID uuid) {
        this.field_6011.method_12778(DATA_OWNER_UUID, uuid != null ? uuid.toString() : "");
    }

    public boolean isAttacking() {
        return this.field_6011.method_12789(DATA_IS_ATTACKING);
    }

    /**
     * Only true restarts the 20-step animation count; false clears the flag without touching the
     * count.
     */
    public void setAttacking(boolean attacking) {
        this.field_6011.method_12778(DATA_IS_ATTACKING, attacking);
        if (attacking) {
            this.attackAnimationTicks = 20;
        }
    }

    /**
     * Fraction of the 20-step animation already played. 20 remaining with partialTicks 0 gives 0,
     * and 10 remaining with partialTicks 0.5 gives 0.525. Zero or less returns 0.
     */
    public float getAttackProgress(float partialTicks) {
        if (this.attackAnimationTicks <= 0) return 0.0F;
        float total = 20.0F;
        return (total - (this.attackAnimationTicks - partialTicks)) / total;
    }

    /**
     * Intro fraction over 70 steps, capped at 1. 70 remaining gives 0 and 35 gives 0.5; zero or
     * less returns 1, so a finished intro reads as complete.
     */
    public float getSpawnProgress(float partialTicks) {
        int ticks = this.field_6011.method_12789(DATA_SPAWN_TICKS);
        if (ticks <= 0) return 1.0F;
        float total = 70.0F;
        return Math.min(1.0F, (total - (ticks - partialTicks)) / total);
    }

    /**
     * True while the tracked intro count is above zero; method_6121 uses it to hold back melee
     * hits.
     */
    public boolean isSpawning() {
        return this.field_6011.method_12789(DATA_SPAWN_TICKS) > 0;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // 1. CINEMATIC EXPLOSION SPAWN SEQUENCE!
        int spawnTicks = this.field_6011.method_12789(DATA_SPAWN_TICKS);
        // While the count is above zero, all of the update after the parent call is the intro.
        // Velocity is zeroed; the method_8608() branch only draws particles from the count it
        // read, and the other branch decrements the count and plays sounds and particles. The
        // return at the end skips the animation timer, the bar, the cooldowns and every move until
        // the count reaches zero.
        if (spawnTicks > 0) {
            this.method_18800(0, 0, 0);

            if (this.method_73183().method_8608()) {
                // A spiral in which the angle grows 0.45 radians per step and the radius shrinks
                // from 2.5 toward zero. At 35 remaining the angle is 15.75 radians and the radius
                // is 1.25.
                double spawnAngle = (70 - spawnTicks) * 0.45;
                double particleDist = spawnTicks / 70.0 * 2.5;
                this.method_73183().method_8406(class_2398.field_29644,
                        this.method_23317() + Math.cos(spawnAngle) * particleDist,
                        this.method_23318() + 0.1,
                        this.method_23321() + Math.sin(spawnAngle) * particleDist,
                        0, 0.08, 0);

                this.method_73183().method_8406(class_2398.field_11214,
                        this.method_23317() + (this.field_5974.method_43058() - 0.5) * 1.5,
                        this.method_23318() + 0.2 + (70 - spawnTicks) * 0.03,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5) * 1.5,
                        0, 0.04, 0);
            } else {
                // The count was read before this write, so the checks below see the value before
                // the decrement. The first server call sees 70 and stores 69. The call that sees 1
                // plays the bang and stores 0, and the intro is over on the next call.
                this.field_6011.method_12778(DATA_SPAWN_TICKS, spawnTicks - 1);
                if (this.method_73183() instanceof class_3218 serverLevel) {
                    // One-off cues keyed to the count before the decrement: 68 for the opening, 40
                    // and 20 midway, and 1 for the final bang. Each fires on exactly one call.
                    if (spawnTicks == 68) {
                        serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_38067, class_3419.field_15251, 1.8F, 0.6F);
                        serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14865, class_3419.field_15251, 1.5F, 0.8F);
                    } else if (spawnTicks == 40) {
                        serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14956, class_3419.field_15251, 1.5F, 1.2F);
                        serverLevel.method_65096(class_2398.field_11236, this.method_23317(), this.method_23318() + 1.5, this.method_23321(), 2, 0.1, 0.1, 0.1, 0.0);
                    } else if (spawnTicks == 20) {
                        serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_38075, class_3419.field_15251, 1.6F, 0.8F);
                    } else if (spawnTicks == 1) {
                        // GRAND BANG!
                        serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14792, class_3419.field_15251, 1.8F, 0.9F);
                        serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15152.comp_349(), class_3419.field_15251, 1.6F, 0.7F);
                        serverLevel.method_65096(class_2398.field_11221, this.method_23317(), this.method_23318() + 1.2, this.method_23321(), 3, 0.0, 0.0, 0.0, 0.0);
                        serverLevel.method_65096(class_2398.field_11220, this.method_23317(), this.method_23318() + 1.2, this.method_23321(), 60, 0.8, 1.2, 0.8, 0.35);
                    }

                    // The same spiral as the other branch, but the height rises 0.03 per step,
                    // reaching about 2.07 above the feet when 1 step remains.
                    double spawnAngle = (70 - spawnTicks) * 0.45;
                    double particleDist = spawnTicks / 70.0 * 2.5;
                    serverLevel.method_65096(class_2398.field_11214,
                            this.method_23317() + Math.cos(spawnAngle) * particleDist,
                            this.method_23318() + (70 - spawnTicks) * 0.03,
                            this.method_23321() + Math.sin(spawnAngle) * particleDist,
                            6, 0.1, 0.1, 0.1, 0.08);

                    serverLevel.method_65096(class_2398.field_22246,
                            this.method_23317() + (this.field_5974.method_43058() - 0.5) * 1.5,
                            this.method_23318() + 0.2 + this.field_5974.method_43058() * 1.5,
                            this.method_23321() + (this.field_5974.method_43058() - 0.5) * 1.5,
                            3, 0.05, 0.05, 0.05, 0.02);
                }
            }
            return;
        }

        // 2. ATTACK ANIMATION TIMER
        if (this.attackAnimationTicks > 0) {
            // This runs on both branches, but only the volley and the slam call
            // setAttacking(true), and both do so inside their serverLevel checks.
            this.attackAnimationTicks--;
            if (this.attackAnimationTicks == 0) {
                this.setAttacking(false);
            }
        }

        // Everything from here to the end of the method runs only when method_8608() is false.
        if (!this.method_73183().method_8608()) {
            // Health over maximum health: 50 of 100 shows a half-full bar.
            this.bossEvent.method_5408(this.method_6032() / this.method_6063());

            // BOSS AURA
            if (this.field_6012 % 4 == 0 && this.method_73183() instanceof class_3218 serverLevel) {
                // Runs when field_6012 is a multiple of 4. It adds two particles around the body
                // and one 1.8 above the feet.
                serverLevel.method_65096(class_2398.field_11214,
                        this.method_23317() + (this.field_5974.method_43058() - 0.5) * 2.0,
                        this.method_23318() + this.field_5974.method_43058() * 2.5,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5) * 2.0,
                        2, 0.1, 0.1, 0.1, 0.05);
                serverLevel.method_65096(class_2398.field_29642,
                        this.method_23317() + (this.field_5974.method_43058() - 0.5) * 1.5,
                        this.method_23318() + 1.8,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5) * 1.5,
                        1, 0.1, 0.1, 0.1, 0.02);
            }

            // All six cooldowns fall here, before the dance check, so they keep running while the
            // dance returns early. The throw's flight timer sits after that return, so it pauses
            // during a dance instead.
            if (this.specialAttackCooldown > 0) this.specialAttackCooldown--;
            if (this.teleportCooldown > 0) this.teleportCooldown--;
            if (this.summonCooldown > 0) this.summonCooldown--;
            if (this.whiskerVolleyCooldown > 0) this.whiskerVolleyCooldown--;
            if (this.garbaCooldown > 0) this.garbaCooldown--;
            if (this.moustacheThrowCooldown > 0) this.moustacheThrowCooldown--;

            // ☠️✨ BOSS GARBA GRAND FINALE DANCE MECHANIC! ✨☠️
            if (this.garbaTimer > 0) {
                // Decrement first, then mirror to the tracked entry so getGarbaProgress sees the
                // new value. A dance therefore lasts 90 calls, with the timer going from 89 down
                // to 0.
                this.garbaTimer--;
                this.field_6011.method_12778(DATA_GARBA_TICKS, this.garbaTimer);
                this.method_18800(0, this.method_18798().field_1351, 0); // Stand still on the dance floor!

                if (this.method_73183() instanceof class_3218 serverLevel) {
                    // Play a looping beat every 4 ticks
                    if (this.garbaTimer % 4 == 0) {
                        // The index (garbaTimer / 4) % 5 falls as the timer falls: 88 picks 1.25,
                        // 84 picks 1.0, 80 picks 0.8, and 76 wraps to 1.8, cycling downward
                        // through the array.
                        float[] garbaPitches = {0.8F, 1.0F, 1.25F, 1.5F, 1.8F};
                        float pitch = garbaPitches[(this.garbaTimer / 4) % garbaPitches.length];
                        serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14793.comp_349(), class_3419.field_15251, 1.4F, pitch);
                        serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14622.comp_349(), class_3419.field_15251, 1.2F, pitch * 0.85F);

                        // Dance particles
                        serverLevel.method_65096(class_2398.field_11224,
                                this.method_23317() + (this.field_5974.method_43058() - 0.5) * 2.2,
                                this.method_23318() + 2.0 + this.field_5974.method_43058(),
                                this.method_23321() + (this.field_5974.method_43058() - 0.5) * 2.2,
                                3, 0.2, 0.2, 0.2, 0.1);
                        
                        serverLevel.method_65096(class_2398.field_11211,
                                this.method_23317() + (this.field_5974.method_43058() - 0.5) * 2.5,
                                this.method_23318() + 1.2,
                                this.method_23321() + (this.field_5974.method_43058() - 0.5) * 2.5,
                                3, 0.3, 0.3, 0.3, 0.02);
                    }

                    // Spawn a moustache clone dancing around him in a circle!
                    double cloneOffsetAngle = this.field_6012 * 0.35;
                    // The angle grows by 0.35 radians per unit of field_6012, and the circle has a
                    // radius of 2.2 around the boss's current position.
                    double offsetDist = 2.2;
                    double cloneX = this.method_23317() + Math.cos(cloneOffsetAngle) * offsetDist;
                    double cloneZ = this.method_23321() + Math.sin(cloneOffsetAngle) * offsetDist;

                    // If the clone was never made, or was killed, a new one is spawned, so a dead
                    // clone is replaced on the next tick, up to the launch.
                    if (this.dancingClone != null && this.dancingClone.method_5805()) {
                        // Above 15 the live clone is placed on the circle with a bounce of up to
                        // 0.4 blocks, and method_36456 receives the angle in degrees plus 90. At
                        // exactly 15 neither branch moves it, so it stays where the launch finds
                        // it.
                        if (this.garbaTimer > 15) {
                            // Dance the clone bouncingly in circles
                            this.dancingClone.method_5859(cloneX, this.method_23318() + 0.3 + Math.abs(Math.sin(this.field_6012 * 0.45)) * 0.4, cloneZ);
                            this.dancingClone.method_36456((float) (cloneOffsetAngle * (180.0 / Math.PI) + 90.0));
                            serverLevel.method_65096(class_2398.field_29642, cloneX, this.method_23318() + 0.8, cloneZ, 2, 0.1, 0.1, 0.1, 0.01);
                        }
                    } else if (this.garbaTimer >= 15) {
                        // Spawn the dancing moustache clone!
                        this.dancingClone = new MoustacheEntity(MoustacheEntityType.MOUSTACHE, serverLevel);
                        this.dancingClone.method_5814(cloneX, this.method_23318() + 0.3, cloneZ);
                        // The fake flag, the name and method_5880(true) are applied before
                        // method_8649 adds the clone to the level.
                        this.dancingClone.setFake(true);
                        this.dancingClone.method_5665(class_2561.method_43470("§6Garba Clone 🪕"));
                        this.dancingClone.method_5880(true);
                        serverLevel.method_8649(this.dancingClone);
                    }

                    // Launch the clone at the target right before the finale!
                    if (this.garbaTimer == 15) {
                        // Runs once, on the call where the timer reaches 15. The sound plays even
                        // with no target, but without a target the clone is not pushed; it stays
                        // where it stood and still blasts at 1.
                        serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_17266.comp_349(), class_3419.field_15251, 1.8F, 1.2F);

                        class_1309 target = this.method_5968();
                        if (target != null) {
                            if (target instanceof class_1657 player) {
                                player.method_7353(class_2561.method_43470("§6§l[BOSS] §e\"DHOLIDA DHOL RE VAGAD! HEYYYYY HALO!\" 🪕💥"), true);
                            }

                            // The aim point is 0.8 above the target's position. The normalized
                            // difference is scaled to 1.9 and only its horizontal parts are used,
                            // with a fixed 0.45 upward. A target 10 blocks due east gives an x
                            // speed of about 1.9 and a z speed near 0.
                            class_243 targetPos = target.method_73189().method_1031(0, 0.8, 0);
                            class_243 launchVec = targetPos.method_1020(this.dancingClone.method_73189()).method_1029().method_1021(1.9);
                            this.dancingClone.method_18800(launchVec.field_1352, 0.45, launchVec.field_1350);
                            this.dancingClone.field_6037 = true;
                            
                            serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_49044.comp_349(), class_3419.field_15251, 1.6F, 0.8F);
                        }
                    }

                    // Clone in flight: trail particles, then blast on the last tick
                    if (this.garbaTimer < 15 && this.dancingClone != null && this.dancingClone.method_5805()) {
                        // Runs on calls 14 down to 1 while the clone is alive, whether or not it
                        // was launched. A clone killed in flight ends both the trail and the
                        // blast.
                        serverLevel.method_65096(class_2398.field_11248, this.dancingClone.method_23317(), this.dancingClone.method_23318() + 0.4, this.dancingClone.method_23321(), 4, 0.1, 0.1, 0.1, 0.05);
                        serverLevel.method_65096(class_2398.field_22246, this.dancingClone.method_23317(), this.dancingClone.method_23318() + 0.3, this.dancingClone.method_23321(), 3, 0.05, 0.05, 0.05, 0.02);

                        // The blast happens on the call that leaves the timer at 1, one call
                        // before the dance ends.
                        if (this.garbaTimer == 1) {
                            double blastX = this.dancingClone.method_23317();
                            double blastY = this.dancingClone.method_23318();
                            double blastZ = this.dancingClone.method_23321();

                            serverLevel.method_65096(class_2398.field_11221, blastX, blastY + 0.5, blastZ, 2, 0.0, 0.0, 0.0, 0.0);
                            serverLevel.method_43128(null, blastX, blastY, blastZ, class_3417.field_15152.comp_349(), class_3419.field_15251, 1.6F, 0.9F);

                            // Deal 9.0 damage to everyone around the clone
                            class_238 badassAOE = new class_238(blastX - 4.5, blastY - 2.0, blastZ - 4.5, blastX + 4.5, blastY + 3.0, blastZ + 4.5);
                            // The box is 9 wide and 9 deep and runs from 2 below to 3 above the
                            // clone's feet. The boss and the clone are excluded, so every other
                            // class_1309 inside it that passes method_5805() is hit.
                            List<class_1309> hitVictims = serverLevel.method_8390(class_1309.class, badassAOE,
                                    e -> e != this && e != this.dancingClone && e.method_5805());

                            for (class_1309 victim : hitVictims) {
                                // The damage source is built from the boss, not the clone, and
                                // each victim takes 9.
                                victim.method_64397(serverLevel, this.method_48923().method_48812(this), 9.0F);
                                // Knock victims away from the blast
                                class_243 baseDir = victim.method_73189().method_1023(blastX, blastY, blastZ).method_1029().method_1021(1.5);
                                // The push is the normalized 3D direction from the blast centre
                                // scaled to 1.5, of which only the horizontal parts are kept, plus
                                // 0.5 up. A victim straight above the centre gets almost no
                                // sideways push.
                                victim.method_18800(baseDir.field_1352, 0.5, baseDir.field_1350);
                                victim.field_6037 = true;
                            }

                            // Poof the clone out of existence
                            this.dancingClone.method_31472();
                            // Cleared so the end-of-dance check on the next call has nothing to
                            // discard.
                            this.dancingClone = null;
                        }
                    }

                    // Ends the dance on the call that reaches zero. A clone still referenced here,
                    // such as one that died before the blast, is discarded as well.
                    if (this.garbaTimer == 0) {
                        this.setGarbaDancing(false);
                        if (this.dancingClone != null) {
                            this.dancingClone.method_31472();
                            this.dancingClone = null;
                        }
                    }
                }
                // The return also skips the throw flight and the move selection, so no new move
                // starts until the call after the timer reaches zero.
                return; // Freeze completely inside dance state
            }

            // PROJECTILE MOUSTACHE THROW TICK LOGIC!
            if (this.moustacheReturnTimer > 0) {
                // Decrement first. The first call after launch sees 39 and a progress of 0.025,
                // and the last sees 0 and a progress of 1.0.
                this.moustacheReturnTimer--;
                
                if (this.method_73183() instanceof class_3218 serverLevel) {
                    class_1309 target = this.method_5968();
                    double progress = (40 - this.moustacheReturnTimer) / 40.0; // 0.0 to 1.0 over the flight
                    
                    // The mouth and the aim point are recomputed on each call, so the path follows
                    // both the boss and a moving target.
                    class_243 bossMouth = this.method_73189().method_1031(0, 2.4, 0);
                    class_243 targetPos;
                    
                    if (target != null && target.method_5805()) {
                        targetPos = target.method_73189().method_1031(0, 1.2, 0);
                    } else {
                        // No live target: use a fallback spot 8 blocks ahead of the boss
                        targetPos = bossMouth.method_1019(this.method_5720().method_1021(8.0));
                    }

                    // The outbound leg covers timer values 39 down to 20 and the inbound leg
                    // covers 19 down to 0.
                    if (progress <= 0.5) {
                        // TRAJECTORY 1: Moustache flying towards target
                        double outboundProgress = progress * 2.0;
                        // A linear blend from the mouth to the aim point, lifted by sin(pi *
                        // outbound) * 1.5. At timer 30 the outbound fraction is 0.5, so the marker
                        // is halfway there and 1.5 above the line.
                        class_243 currentPos = bossMouth.method_35590(targetPos, outboundProgress);
                        // Arc the flight path
                        currentPos = currentPos.method_1031(0.0, Math.sin(outboundProgress * Math.PI) * 1.5, 0.0);

                        // These particles and the sound only mark the moving point. The only hit
                        // of the throw comes at timer 20, when the outbound fraction is 1, and
                        // only if the squared distance is below 400 (20 blocks); its effect lasts
                        // 60 steps at amplifier 2.
                        serverLevel.method_65096(class_2398.field_11205, currentPos.field_1352, currentPos.field_1351, currentPos.field_1350, 5, 0.1, 0.1, 0.1, 0.05);
                        serverLevel.method_65096(class_2398.field_11227, currentPos.field_1352, currentPos.field_1351, currentPos.field_1350, 1, 0.0, 0.0, 0.0, 0.0);
                        serverLevel.method_43128(null, currentPos.field_1352, currentPos.field_1351, currentPos.field_1350, class_3417.field_14706, class_3419.field_15251, 0.8F, 1.4F);

                        // Hit at the midpoint of the flight
                        if (this.moustacheReturnTimer == 20 && target != null && this.method_5858(target) < 400.0) {
                            // Deal 8.0 damage (4 Hearts)
                            target.method_64397(serverLevel, this.method_48923().method_48812(this), 8.0F);
                            // Apply slowness
                            target.method_6092(new class_1293(class_1294.field_5909, 60, 2));
                            serverLevel.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_15239.comp_349(), class_3419.field_15251, 1.3F, 1.2F);
                            serverLevel.method_65096(class_2398.field_11236, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 4, 0.2, 0.2, 0.2, 0.05);
                        }
                    } else {
                        // TRAJECTORY 2: RETURNING BOOMERANG-STYLE
                        double inboundProgress = (progress - 0.5) * 2.0;
                        // The path runs back from the aim point to the mouth with a smaller arc of
                        // 1.0. At timer 10 the inbound fraction is 0.5, so the marker is halfway
                        // back and 1.0 up.
                        class_243 currentPos = targetPos.method_35590(bossMouth, inboundProgress);
                        currentPos = currentPos.method_1031(0.0, Math.sin(inboundProgress * Math.PI) * 1.0, 0.0);

                        serverLevel.method_65096(class_2398.field_29642, currentPos.field_1352, currentPos.field_1351, currentPos.field_1350, 3, 0.1, 0.1, 0.1, 0.02);
                    }

                    // Moustache is back
                    if (this.moustacheReturnTimer == 0) {
                        // Clearing the flag is what lets the move selection start another throw
                        // once its cooldown allows.
                        this.setMoustacheThrown(false);
                        serverLevel.method_43128(null, this.method_23317(), this.method_23318() + 2.4, this.method_23321(), class_3417.field_14581.comp_349(), class_3419.field_15251, 1.4F, 1.2F);
                        serverLevel.method_43128(null, this.method_23317(), this.method_23318() + 2.4, this.method_23321(), class_3417.field_14725.comp_349(), class_3419.field_15251, 1.2F, 1.5F);
                        serverLevel.method_65096(class_2398.field_11211, this.method_23317(), this.method_23318() + 2.4, this.method_23321(), 10, 0.3, 0.2, 0.3, 0.05);
                    }
                }
            }

            // MOVE SELECTION
            class_1309 target = this.method_5968();
            
            // Above 100 squared means beyond 10 blocks. The boss lands 4 to 7 blocks from the
            // target (squared 16 to 49), so the dance check on the same call can then pass.
            if (target != null && this.teleportCooldown <= 0 && this.method_5858(target) > 100.0) {
                this.teleportNearTarget(target);
                this.teleportCooldown = 160;
            }

            // Start the Garba dance when the target is within 12 blocks
            if (target != null && this.garbaCooldown <= 0 && this.method_5858(target) < 144.0 && !this.isGarbaDancing()) {
                // This is checked after the teleport and before the throw, so a dance started here
                // blocks the throw on the same call through isGarbaDancing(). A throw already in
                // flight pauses until the dance ends.
                this.startGarbaDance();
                this.garbaCooldown = 220; // 11 seconds cooldown for garba!
            }

            // Execute projectile Moustache Throw if cooldowns match!
            if (target != null && this.moustacheThrowCooldown <= 0 && !this.isMoustacheThrown() && !this.isGarbaDancing()) {
                double distSqr = this.method_5858(target);
                // The throw band is 4 to 16 blocks (squared 16 to 256). Outside it the cooldown
                // stays at zero and the throw is tried again on later calls.
                if (distSqr > 16.0 && distSqr < 256.0) {
                    this.launchMoustacheThrow(target);
                    this.moustacheThrowCooldown = 140; // 7 seconds cooldown!
                }
            }

            // The volley band is 5 to 18 blocks (squared 25 to 324).
            if (target != null && this.whiskerVolleyCooldown <= 0 && this.method_5858(target) > 25.0 && this.method_5858(target) < 324.0) {
                this.launchWhiskerVolley(target);
                this.whiskerVolleyCooldown = 130;
            }

            // Triggers below 65% of maximum health, for example under 65 of 100. It has no target
            // or distance requirement.
            if (this.method_6032() < this.method_6063() * 0.65 && this.summonCooldown <= 0) {
                this.summonMoustacheSwarm();
                this.summonCooldown = 300;
            }
        }
    }

    /**
     * Sets the flag and the 90-step timer together and mirrors the timer at once, so
     * getGarbaProgress is correct from the first call. The dance itself runs in method_5773.
     */
    public void startGarbaDance() {
        this.setGarbaDancing(true);
        this.garbaTimer = 90; // 4.5 continuous seconds of epic dance!
        this.field_6011.method_12778(DATA_GARBA_TICKS, this.garbaTimer);
        this.method_73183().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_17266.comp_349(), class_3419.field_15251, 1.5F, 1.0F);
    }

    /**
     * Only arms the flag and the 40-step timer and plays a sound. The flight, the hit and the
     * return are all driven by method_5773, which reads method_5968() again on each call.
     */
    public void launchMoustacheThrow(class_1309 target) {
        this.setMoustacheThrown(true);
        this.moustacheReturnTimer = 40;
        this.method_73183().method_43128(null, this.method_23317(), this.method_23318() + 2.0, this.method_23321(), class_3417.field_15001.comp_349(), class_3419.field_15251, 1.5F, 0.9F);
    }

    /**
     * The damage is immediate and needs only method_6057(target). The five particle bursts are
     * drawn at fixed offsets and neither travel nor hit.
     */
    private void launchWhiskerVolley(class_1309 target) {
        if (this.method_73183() instanceof class_3218 serverLevel) {
            this.setAttacking(true);
            serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14858, class_3419.field_15251, 1.2F, 1.2F);
            class_243 start = this.method_73189().method_1031(0, 2.0, 0);
            class_243 targetPos = target.method_73189().method_1031(0, target.method_17682() * 0.5, 0);
            class_243 forward = targetPos.method_1020(start).method_1029();

            // Each i from -2 to 2 adds i*0.12 to x and its negative to z, plus 0.05 to y, before
            // normalizing again. For i=2 that is +0.24 and -0.24, so the five bursts fan out
            // sideways around the forward direction.
            for (int i = -2; i <= 2; i++) {
                double spread = i * 0.12;
                class_243 shootDir = forward.method_1031(spread, 0.05, -spread).method_1029().method_1021(1.2);
                serverLevel.method_65096(class_2398.field_11205, this.method_23317() + shootDir.field_1352, this.method_23318() + 2.0, this.method_23321() + shootDir.field_1350, 6, 0.1, 0.1, 0.1, 0.1);
                serverLevel.method_65096(class_2398.field_22246, this.method_23317() + shootDir.field_1352, this.method_23318() + 2.0, this.method_23321() + shootDir.field_1350, 4, 0.05, 0.05, 0.05, 0.05);
            }

            // Only hits when the boss can see the target
            if (this.method_6057(target)) {
                target.method_64397(serverLevel, this.method_48923().method_48812(this), 6.0F);
                serverLevel.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_17614, class_3419.field_15251, 1.0F, 0.8F);
                // The effect lasts 40 steps at amplifier 1, weaker than the throw's 60 steps at
                // amplifier 2.
                target.method_6092(new class_1293(class_1294.field_5909, 40, 1));
            }
        }
    }

    /**
     * Picks a random angle in 0..2pi and a radius of 4 to 7 around the target at the target's Y,
     * then method_5859 moves the boss there. Sound and particles mark both the old spot and the
     * new one.
     */
    private void teleportNearTarget(class_1309 target) {
        if (this.method_73183() instanceof class_3218 serverLevel) {
            double angle = this.field_5974.method_43058() * Math.PI * 2.0;
            double distance = 4.0 + this.field_5974.method_43058() * 3.0;
            double newX = target.method_23317() + Math.cos(angle) * distance;
            double newZ = target.method_23321() + Math.sin(angle) * distance;
            double newY = target.method_23318();

            // Departure particles! 🌑
            serverLevel.method_65096(class_2398.field_11236, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 3, 0.3, 0.3, 0.3, 0.0);
            serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), ModSounds.MOUSTACHE_TELEPORT, class_3419.field_15251, 1.2F, 0.8F);

            this.method_5859(newX, newY, newZ);

            // Arrival particles! ✨
            serverLevel.method_65096(class_2398.field_11214, newX, newY + 1.0, newZ, 25, 0.8, 1.0, 0.8, 0.1);
            serverLevel.method_43128(null, newX, newY, newZ, ModSounds.MOUSTACHE_TELEPORT, class_3419.field_15251, 1.2F, 1.2F);
        }
    }

    /**
     * Spawns three clones at 0, 120 and 240 degrees on a 2.5-block ring. Each gets the owner,
     * madness 10, the fake flag and a push of 0.3 outward and 0.3 up before method_8649 adds it.
     * The clone at 120 degrees gets x -0.15 and z about 0.26.
     */
    private void summonMoustacheSwarm() {
        if (this.method_73183() instanceof class_3218 serverLevel) {
            for (int i = 0; i < 3; i++) {
                MoustacheEntity clone = new MoustacheEntity(MoustacheEntityType.MOUSTACHE, serverLevel);
                double angle = (Math.PI * 2.0 / 3.0) * i;
                clone.method_5814(this.method_23317() + Math.cos(angle) * 2.5, this.method_23318() + 0.2, this.method_23321() + Math.sin(angle) * 2.5);
                clone.setOwnerUuid(this.getOwnerUuid());
                clone.setMadnessLevel(10);
                clone.setFake(true);
                clone.method_18800(Math.cos(angle) * 0.3, 0.3, Math.sin(angle) * 0.3);
                serverLevel.method_8649(clone);
            }
            serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14792, class_3419.field_15251, 1.0F, 1.5F);
            // The owner is looked up by UUID through method_18470. With no owner or no match, the
            // message is skipped.
            UUID ownerId = this.getOwnerUuid();
            if (ownerId != null) {
                class_1657 owner = this.method_73183().method_18470(ownerId);
                if (owner != null) {
                    owner.method_7353(class_2561.method_43470("§4[BOSS] \"RISE, MY MOUSTACHE CLONES! DESTROY THEM!\""), true);
                }
            }
        }
    }

    /**
     * BossSlamAttackGoal calls this when its leap timer reaches 5.
     */
    public void executeShockwaveSlam() {
        if (this.method_73183() instanceof class_3218 serverLevel) {
            this.setAttacking(true);
            serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_15152.comp_349(), class_3419.field_15251, 1.2F, 0.8F);
            serverLevel.method_65096(class_2398.field_11221, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
            serverLevel.method_65096(class_2398.field_11204, this.method_23317(), this.method_23318() + 0.2, this.method_23321(), 30, 2.0, 0.2, 2.0, 0.1);

            class_238 blastBox = this.method_5829().method_1009(6.0, 3.0, 6.0);
            List<class_1309> targets = serverLevel.method_8390(class_1309.class, blastBox, e -> e != this && e.method_5805());

            for (class_1309 target : targets) {
                target.method_64397(serverLevel, this.method_48923().method_48812(this), 8.0F);
                // The push uses the normalized 3D direction, so a height difference shrinks the
                // sideways part. A target 3 blocks east and 4 above gives (0.6, 0.8, 0) and an x
                // push of 0.9, while y is always 0.6. Each hit entity first takes 8 damage.
                class_243 dir = target.method_73189().method_1020(this.method_73189()).method_1029();
                target.method_18800(dir.field_1352 * 1.5, 0.6, dir.field_1350 * 1.5);
                target.field_6037 = true;
            }
        }
    }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Only the branch where method_8608() is false and the player is a class_3222 does
        // anything. Every other case returns field_5812 at the end with no effect.
        if (!this.method_73183().method_8608() && player instanceof class_3222 serverPlayer) {
            boolean hasCatcher = player.method_5998(hand).method_7909() instanceof MoustacheCatcherItem;
            if (hasCatcher) {
                // Must have 10% HP or less left to catch!
                float healthPercent = this.method_6032() / this.method_6063();
                if (healthPercent > 0.10F) {
                    this.method_73183().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), 
                            ModSounds.MOUSTACHE_TAUNT, class_3419.field_15251, 1.2F, 0.7F);
                    
                    // After this message the player is pushed by the horizontal parts of their
                    // negated look vector times 0.8, plus 0.3 up.
                    serverPlayer.method_7353(class_2561.method_43470("§c§l[BOSS DEFLECTION!] §eThe boss is too strong! Weaken it below 10% HP first! (" 
                            + String.format("%.1f", this.method_6032()) + "/" + (int) this.method_6063() + " HP)"), true);
                    
                    // Push the player back
                    player.method_5762(-player.method_5720().field_1352 * 0.8, 0.3, -player.method_5720().field_1350 * 0.8);
                    player.field_6037 = true;
                    return class_1269.field_5812;
                }

                // Success! Boss is weak enough, capture it
                player.method_7353(class_2561.method_43470("§a§l[CRITICAL CATCH!] §6You captured the EVOLVED MOUSTACHE BOSS!"), true);
                // This method does not remove the boss itself; after the message it only calls
                // CatchManager.catchBoss.
                CatchManager.catchBoss(serverPlayer, this);
                return class_1269.field_5812;
            } else {
                // Without a catcher the hint is shown and field_5811 is returned, unlike the other
                // branches.
                player.method_7353(class_2561.method_43470("§eUse a §6Moustache Catcher §eto capture the boss when HP is below 10%!"), true);
                return class_1269.field_5811;
            }
        }
        return class_1269.field_5812;
    }

    /**
     * Damage applied directly through method_64397, as the throw, volley, slam and blast do, does
     * not pass through this check.
     */
    @Override
    public boolean method_6121(class_3218 serverLevel, class_1297 target) {
        // The melee goal runs in the parent tick, so its hits are held back here during the
        // spawn intro and the dance.
        return !this.isSpawning() && !this.isGarbaDancing() && super.method_6121(serverLevel, target);
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // The parent handling runs first. The clone is then discarded on both branches so it is
        // not left in the level.
        super.method_6078(damageSource);
        if (this.dancingClone != null) {
            this.dancingClone.method_31472();
            this.dancingClone = null;
        }
        if (!this.method_73183().method_8608()) {
            // Credit goes to the entity from method_5529() when that is a class_3222, otherwise to
            // the owner if method_18470 finds it as a class_3222. With neither, CatchManager is
            // not called.
            if (damageSource.method_5529() instanceof class_3222 killer) {
                CatchManager.killBoss(killer, this);
            } else {
                UUID ownerId = this.getOwnerUuid();
                if (ownerId != null) {
                    class_1657 owner = this.method_73183().method_18470(ownerId);
                    if (owner instanceof class_3222 serverOwner) {
                        CatchManager.killBoss(serverOwner, this);
                    }
                }
            }
        }
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // The parent runs first, then the clone is discarded whatever reason is given.
        super.method_5650(reason);
        if (this.dancingClone != null) {
            this.dancingClone.method_31472();
            this.dancingClone = null;
        }
    }

    @Override
    public void method_5837(class_3222 player) {
        super.method_5837(player);
        // Pairs with method_5742 below, which removes the same player from the bar.
        this.bossEvent.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        this.bossEvent.method_14089(player);
    }

    @Override
    protected void method_5652(class_11372 output) {
        super.method_5652(output);
        // Only the owner string is written, under OwnerUuid, and it is empty when there is no
        // owner. Timers, cooldowns and the other tracked entries are not saved by this method.
        output.method_71469("OwnerUuid", this.field_6011.method_12789(DATA_OWNER_UUID));
    }

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
        // A missing key yields the empty default and is skipped. A malformed string is swallowed,
        // so the entity keeps the owner it already had.
        String ownerStr = input.method_71428("OwnerUuid", "");
        if (!ownerStr.isEmpty()) {
            try {
                this.setOwnerUuid(UUID.fromString(ownerStr));
            } catch (IllegalArgumentException ignored) {}
        }
    }

    /**
     * A leap-and-slam goal. It starts on a close target when the boss's shared
     * specialAttackCooldown is zero, lifts the boss, calls executeShockwaveSlam partway through a
     * 25-step timer, and on stop sets the cooldown to 120, which the boss's update then counts
     * down.
     */
    static class BossSlamAttackGoal extends class_1352 {
        private final EvolvedMoustacheBossEntity boss;
        private int leapTimer = 0;

        public BossSlamAttackGoal(EvolvedMoustacheBossEntity boss) {
            this.boss = boss;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            class_1309 target = this.boss.method_5968();
            // It starts within 8 blocks (squared 64), once the shared special cooldown has run
            // out, and not during the dance.
            return target != null && target.method_5805() && this.boss.specialAttackCooldown <= 0 && this.boss.method_5858(target) < 64.0 && !this.boss.isGarbaDancing();
        }

        @Override
        public void method_6269() {
            // The velocity is set to 0.75 on y only, so any horizontal speed is dropped at the
            // start of the leap.
            this.leapTimer = 25;
            this.boss.method_18800(0, 0.75, 0); // Mid-air lift force
            this.boss.method_73183().method_43128(null, boss.method_23317(), boss.method_23318(), boss.method_23321(), class_3417.field_17266.comp_349(), class_3419.field_15251, 1.0F, 1.3F);
        }

        @Override
        public boolean method_38846() {
            return true;
        }

        @Override
        public void method_6268() {
            // After the slam, method_6266 keeps the goal running for five more calls, until the
            // count reaches zero.
            this.leapTimer--;
            if (this.leapTimer == 5) { // Slam 20 ticks into the leap
                this.boss.executeShockwaveSlam();
            }
        }

        @Override
        public boolean method_6266() {
            return this.leapTimer > 0;
        }

        @Override
        public void method_6270() {
            // Set on every stop, so another leap is possible only after the boss's server-branch
            // update has counted this back to zero.
            this.boss.specialAttackCooldown = 120;
        }
    }
}
