/*
 * Builds and animates the client-side mesh of the boss. getTexturedModelData lays out a body
 * carrying a head with a moustache, plus two arms and two legs of three nested segments each, on a
 * 128 by 128 texture sheet. The constructor fetches those parts by the same child names.
 * method_2819 poses them each frame from an EvolvedBossRenderState: it zeroes the joints it
 * drives, adds an idle bob, a head twitch and a moustache wobble, then runs one of five paths in
 * priority order (spawn, dance, throw, walk/idle, attack).
 */
package com.vallenia.moustachemayhem.client;

import com.vallenia.moustachemayhem.MoustacheMayhem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class EvolvedMoustacheBossModel extends class_583<EvolvedBossRenderState> {

    /**
     * The renderer bakes this model's root from this key, so the layer data behind it must contain
     * every child name the constructor asks for.
     */
    public static final class_5601 LAYER_LOCATION = new class_5601(class_2960.method_60655(MoustacheMayhem.MOD_ID, "evolved_moustache_boss"), "main");

    /**
     * Handles into the part tree, kept so method_2819 can pose parts without name lookups each
     * frame; each lower segment is a child of the one above, so it inherits that segment's
     * rotation.
     */
    private final class_630 body;
    private final class_630 head;
    private final class_630 moustache;
    private final class_630 leg_right;
    private final class_630 lower_leg_right;
    private final class_630 foot_right;
    private final class_630 leg_left;
    private final class_630 lower_leg_left;
    private final class_630 foot_left;
    private final class_630 arm_right;
    private final class_630 forearm_right;
    private final class_630 hand_right;
    private final class_630 arm_left;
    private final class_630 forearm_left;
    private final class_630 hand_left;

    /**
     * Each lookup runs on the parent's handle, so a parent must be fetched before its children and
     * the names must match those given in getTexturedModelData.
     */
    public EvolvedMoustacheBossModel(class_630 root) {
        super(root);
        this.body = root.method_32086("body");
        this.head = this.body.method_32086("head");
        this.moustache = this.head.method_32086("moustache");
        this.leg_right = this.body.method_32086("leg_right");
        this.lower_leg_right = this.leg_right.method_32086("lower_leg_right");
        this.foot_right = this.lower_leg_right.method_32086("foot_right");
        this.leg_left = this.body.method_32086("leg_left");
        this.lower_leg_left = this.leg_left.method_32086("lower_leg_left");
        this.foot_left = this.lower_leg_left.method_32086("foot_left");
        this.arm_right = this.body.method_32086("arm_right");
        this.forearm_right = this.arm_right.method_32086("forearm_right");
        this.hand_right = this.forearm_right.method_32086("hand_right");
        this.arm_left = this.body.method_32086("arm_left");
        this.forearm_left = this.arm_left.method_32086("forearm_left");
        this.hand_left = this.forearm_left.method_32086("hand_left");
    }

    /**
     * In each builder chain, a pair of integers picks the texture position for the box after it,
     * whose six floats give its corner then its size. The transform passed with each part places
     * its pivot relative to its parent.
     */
    public static class_5607 getTexturedModelData() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        class_5610 body = partdefinition.method_32117("body", class_5606.method_32108()
                .method_32101(27, 19).method_32097(-1.5F, -9.0F, -1.5F, 3.0F, 2.0F, 3.0F)
                .method_32101(0, 0).method_32097(-4.0F, -7.0F, -2.5F, 8.0F, 7.0F, 5.0F)
                .method_32101(81, 63).method_32097(-3.5F, -3.5F, -2.6F, 2.0F, 1.5F, 0.2F)
                .method_32101(0, 8).method_32097(-3.0F, 0.0F, -2.0F, 6.0F, 3.5F, 4.0F)
                .method_32101(0, 16).method_32097(-3.5F, 3.5F, -2.0F, 7.0F, 3.5F, 4.0F)
                .method_32101(113, 42).method_32097(4.0F, -5.5F, -1.25F, 2.5F, 2.5F, 2.5F)
                .method_32101(113, 42).method_32097(-6.5F, -5.5F, -1.25F, 2.5F, 2.5F, 2.5F)
                .method_32101(39, 50).method_32097(1.25F, 6.0F, -1.0F, 2.0F, 2.0F, 2.0F)
                .method_32101(39, 50).method_32097(-3.25F, 6.0F, -1.0F, 2.0F, 2.0F, 2.0F),
                class_5603.method_32090(0.0F, 0.0F, 0.0F));

        // Pivot y of -9 puts the head's base on the top of the body's neck box, which spans y -9
        // to -7. The head boxes then extend upward from there to y -11.
        class_5610 head = body.method_32117("head", class_5606.method_32108()
                .method_32101(0, 0).method_32097(-5.0F, -10.0F, -4.0F, 10.0F, 10.0F, 8.0F)
                .method_32101(55, 42).method_32097(-4.0F, -11.0F, -3.5F, 8.0F, 1.0F, 7.0F)
                .method_32101(66, 0).method_32097(5.0F, -8.5F, -3.5F, 0.8F, 7.0F, 7.0F)
                .method_32101(79, 0).method_32097(-5.8F, -8.5F, -3.5F, 0.8F, 7.0F, 7.0F)
                .method_32101(0, 19).method_32097(-4.5F, -9.0F, 4.0F, 9.0F, 8.0F, 0.8F)
                .method_32101(63, 57).method_32097(1.2F, -5.0F, -4.2F, 2.6F, 2.5F, 0.3F)
                .method_32101(74, 57).method_32097(-3.8F, -5.0F, -4.2F, 2.6F, 2.5F, 0.3F),
                class_5603.method_32090(0.0F, -9.0F, 0.0F));

        // The eyebrows are a mirrored pair, with pivots at x ±2.6 and opposite z tilts of ±0.21
        // radians.
        head.method_32117("eyebrow_right_r1", class_5606.method_32108().method_32101(81, 63).method_32097(-1.6F, -0.6F, 0.0F, 3.2F, 1.2F, 0.4F),
                class_5603.method_32091(2.6F, -6.5F, -4.3F, 0.0F, 0.0F, -0.21F));

        head.method_32117("eyebrow_left_r1", class_5606.method_32108().method_32101(92, 63).method_32097(-1.6F, -0.6F, 0.0F, 3.2F, 1.2F, 0.4F),
                class_5603.method_32091(-2.6F, -6.5F, -4.3F, 0.0F, 0.0F, 0.21F));

        // method_2819 rewrites this pivot every frame to the same 0, -1.6, -4.0 plus a bob, so
        // moving it here also needs the values there changed.
        class_5610 moustache = head.method_32117("moustache", class_5606.method_32108().method_32101(85, 57).method_32097(-1.5F, -0.6F, -0.8F, 3.0F, 1.4F, 0.8F),
                class_5603.method_32090(0.0F, -1.6F, -4.0F));

        // The inner right box spans x 1.5 to 4.2 and the inner left box spans -4.2 to -1.5. The
        // outer pieces pivot at ±4.0 and the tips at ±6.0 with ±0.61 tilt, so each side curls
        // outward symmetrically.
        moustache.method_32117("moustache_inner_r1", class_5606.method_32108().method_32101(91, 50).method_32097(1.5F, -0.8F, -0.8F, 2.7F, 1.4F, 0.8F),
                class_5603.field_27701);

        moustache.method_32117("moustache_outer_r_r1", class_5606.method_32108().method_32101(98, 57).method_32097(0.0F, -0.6F, -0.7F, 2.5F, 1.4F, 0.7F),
                class_5603.method_32091(4.0F, -0.4F, 0.0F, 0.0F, 0.0F, 0.26F));

        moustache.method_32117("moustache_tip_r_r1", class_5606.method_32108().method_32101(109, 57).method_32097(0.0F, -0.6F, -0.6F, 1.2F, 1.5F, 0.6F),
                class_5603.method_32091(6.0F, 0.5F, 0.0F, 0.0F, 0.0F, 0.61F));

        moustache.method_32117("moustache_inner_l1", class_5606.method_32108().method_32101(104, 50).method_32097(-4.2F, -0.8F, -0.8F, 2.7F, 1.4F, 0.8F),
                class_5603.field_27701);

        moustache.method_32117("moustache_outer_l_r1", class_5606.method_32108().method_32101(116, 57).method_32097(-2.5F, -0.6F, -0.7F, 2.5F, 1.4F, 0.7F),
                class_5603.method_32091(-4.0F, -0.4F, 0.0F, 0.0F, 0.0F, -0.26F));

        moustache.method_32117("moustache_tip_l_r1", class_5606.method_32108().method_32101(0, 63).method_32097(-1.2F, -0.6F, -0.6F, 1.2F, 1.5F, 0.6F),
                class_5603.method_32091(-6.0F, 0.5F, 0.0F, 0.0F, 0.0F, -0.61F));

        // A shoulder pivot of 5.5, -5.5 sits inside the body's shoulder box (x 4 to 6.5, y -5.5 to
        // -3). The forearm and hand each hang 8 units below their parent, just past the 7-long
        // segment and its joint box at 6.75.
        class_5610 arm_right = body.method_32117("arm_right", class_5606.method_32108()
                .method_32101(7, 63).method_32097(-0.5F, 0.0F, -0.75F, 1.5F, 7.0F, 1.5F)
                .method_32101(0, 50).method_32097(-0.75F, 6.75F, -1.0F, 2.0F, 2.0F, 2.0F),
                class_5603.method_32090(5.5F, -5.5F, 0.0F));

        class_5610 forearm_right = arm_right.method_32117("forearm_right", class_5606.method_32108()
                .method_32101(92, 0).method_32097(-0.75F, 0.0F, -0.75F, 1.5F, 7.0F, 1.5F)
                .method_32101(117, 50).method_32097(-1.0F, 6.75F, -1.0F, 2.0F, 1.5F, 2.0F),
                class_5603.method_32090(0.25F, 8.0F, 0.0F));

        forearm_right.method_32117("hand_right", class_5606.method_32108()
                .method_32101(0, 57).method_32097(-0.95F, 0.0F, -0.8F, 1.9F, 2.0F, 1.6F)
                .method_32101(27, 63).method_32097(-0.85F, 2.0F, -0.7F, 0.35F, 3.5F, 1.0F)
                .method_32101(31, 63).method_32097(-0.4F, 2.0F, -0.7F, 0.35F, 3.7F, 1.0F)
                .method_32101(35, 63).method_32097(0.05F, 2.0F, -0.7F, 0.35F, 3.7F, 1.0F)
                .method_32101(39, 63).method_32097(0.5F, 2.0F, -0.7F, 0.35F, 3.3F, 1.0F)
                .method_32101(43, 63).method_32097(0.65F, 0.5F, 0.3F, 0.3F, 2.5F, 0.4F),
                class_5603.method_32090(0.0F, 8.0F, 0.0F));

        // Mirrors the right arm: x values are negated, and the boxes are shifted so the left arm
        // spans -1.0 to 0.5 where the right spans -0.5 to 1.0.
        class_5610 arm_left = body.method_32117("arm_left", class_5606.method_32108()
                .method_32101(7, 63).method_32097(-1.0F, 0.0F, -0.75F, 1.5F, 7.0F, 1.5F)
                .method_32101(0, 50).method_32097(-1.25F, 6.75F, -1.0F, 2.0F, 2.0F, 2.0F),
                class_5603.method_32090(-5.5F, -5.5F, 0.0F));

        class_5610 forearm_left = arm_left.method_32117("forearm_left", class_5606.method_32108()
                .method_32101(92, 0).method_32097(-0.75F, 0.0F, -0.75F, 1.5F, 7.0F, 1.5F)
                .method_32101(117, 50).method_32097(-1.0F, 6.75F, -1.0F, 2.0F, 1.5F, 2.0F),
                class_5603.method_32090(-0.25F, 8.0F, 0.0F));

        // The fingers are listed in reverse x order with the same texture positions, so the
        // lengths 3.5, 3.7, 3.7, 3.3 mirror the right hand, and the thumb sits at x -0.95 to -0.65
        // instead.
        forearm_left.method_32117("hand_left", class_5606.method_32108()
                .method_32101(0, 57).method_32097(-0.95F, 0.0F, -0.8F, 1.9F, 2.0F, 1.6F)
                .method_32101(27, 63).method_32097(0.5F, 2.0F, -0.7F, 0.35F, 3.5F, 1.0F)
                .method_32101(31, 63).method_32097(0.05F, 2.0F, -0.7F, 0.35F, 3.7F, 1.0F)
                .method_32101(35, 63).method_32097(-0.4F, 2.0F, -0.7F, 0.35F, 3.7F, 1.0F)
                .method_32101(39, 63).method_32097(-0.85F, 2.0F, -0.7F, 0.35F, 3.3F, 1.0F)
                .method_32101(43, 63).method_32097(-0.95F, 0.5F, 0.3F, 0.3F, 2.5F, 0.4F),
                class_5603.method_32090(0.0F, 8.0F, 0.0F));

        // The hips pivot at x ±2.25, y 7, at the bottom of the body's lowest box (y 3.5 to 7). The
        // lower leg hangs 8.5 below and the foot 7.5 below that.
        class_5610 leg_right = body.method_32117("leg_right", class_5606.method_32108()
                .method_32101(27, 19).method_32097(-0.75F, 0.0F, -0.75F, 1.5F, 7.5F, 1.5F)
                .method_32101(52, 50).method_32097(-1.05F, 7.2F, -1.0F, 2.1F, 2.1F, 2.0F),
                class_5603.method_32090(2.25F, 7.0F, 0.0F));

        class_5610 lower_leg_right = leg_right.method_32117("lower_leg_right", class_5606.method_32108()
                .method_32101(53, 19).method_32097(-0.75F, 0.0F, -0.75F, 1.5F, 7.0F, 1.5F)
                .method_32101(37, 57).method_32097(-1.05F, 6.4F, -1.0F, 2.1F, 1.4F, 2.0F),
                class_5603.method_32090(0.0F, 8.5F, 0.0F));

        // The toes reach forward to z -4.2, the same side as the face boxes, and the middle toe is
        // the longest at 1.7.
        lower_leg_right.method_32117("foot_right", class_5606.method_32108()
                .method_32101(39, 50).method_32097(-1.15F, 0.0F, 0.5F, 2.3F, 2.2F, 2.0F)
                .method_32101(79, 19).method_32097(-1.05F, 0.0F, -2.5F, 2.1F, 1.5F, 3.5F)
                .method_32101(20, 33).method_32097(-1.05F, 0.0F, -4.0F, 0.6F, 1.2F, 1.5F)
                .method_32101(20, 33).method_32097(-0.3F, 0.0F, -4.2F, 0.6F, 1.2F, 1.7F)
                .method_32101(37, 33).method_32097(0.45F, 0.0F, -4.0F, 0.6F, 1.2F, 1.5F),
                class_5603.method_32090(0.0F, 7.5F, 0.0F));

        class_5610 leg_left = body.method_32117("leg_left", class_5606.method_32108()
                .method_32101(40, 19).method_32097(-0.75F, 0.0F, -0.75F, 1.5F, 7.5F, 1.5F)
                .method_32101(78, 50).method_32097(-1.05F, 7.2F, -1.0F, 2.1F, 2.1F, 2.0F),
                class_5603.method_32090(-2.25F, 7.0F, 0.0F));

        class_5610 lower_leg_left = leg_left.method_32117("lower_leg_left", class_5606.method_32108()
                .method_32101(66, 19).method_32097(-0.75F, 0.0F, -0.75F, 1.5F, 7.0F, 1.5F)
                .method_32101(50, 57).method_32097(-1.05F, 6.4F, -1.0F, 2.1F, 1.4F, 2.0F),
                class_5603.method_32090(0.0F, 8.5F, 0.0F));

        lower_leg_left.method_32117("foot_left", class_5606.method_32108()
                .method_32101(39, 50).method_32097(-1.15F, 0.0F, 0.5F, 2.3F, 2.2F, 2.0F)
                .method_32101(98, 19).method_32097(-1.05F, 0.0F, -2.5F, 2.1F, 1.5F, 3.5F)
                .method_32101(54, 33).method_32097(0.45F, 0.0F, -4.0F, 0.6F, 1.2F, 1.5F)
                .method_32101(54, 33).method_32097(-0.3F, 0.0F, -4.2F, 0.6F, 1.2F, 1.7F)
                .method_32101(71, 33).method_32097(-1.05F, 0.0F, -4.0F, 0.6F, 1.2F, 1.5F),
                class_5603.method_32090(0.0F, 7.5F, 0.0F));

        // All texture positions above assume this 128 by 128 sheet.
        return class_5607.method_32110(meshdefinition, 128, 128);
    }

    @Override
    public void method_2819(EvolvedBossRenderState state) {
        super.method_2819(state);

        // Zeroes these rotations so that a path which leaves one untouched shows it at rest, not
        // at the value from the previous frame.
        this.arm_left.field_3674 = 0.0F;
        this.arm_right.field_3674 = 0.0F;
        this.arm_left.field_3675 = 0.0F;
        this.arm_right.field_3675 = 0.0F;
        this.forearm_left.field_3654 = 0.0F;
        this.forearm_right.field_3654 = 0.0F;
        this.hand_left.field_3654 = 0.0F;
        this.hand_right.field_3654 = 0.0F;
        this.hand_left.field_3674 = 0.0F;
        this.hand_right.field_3674 = 0.0F;
        this.leg_left.field_3654 = 0.0F;
        this.leg_right.field_3654 = 0.0F;
        this.lower_leg_left.field_3654 = 0.0F;
        this.lower_leg_right.field_3654 = 0.0F;

        // Only the dance spins the body on field_3675 and only the throw and attack tilt it on
        // field_3654, so other paths rely on this reset.
        this.body.field_3675 = 0.0F;
        this.body.field_3654 = 0.0F;
        this.body.field_3674 = 0.0F;

        // Idle bob with a period of about 78.5 ticks (2π / 0.08) and an offset range of -0.6 to
        // 0.6. The spawn path overwrites this value, while the dance adds to it.
        float idle = class_3532.method_15374(state.ageInTicks * 0.08F);
        this.body.field_3656 = idle * 0.6F;

        // Random head "zip-zap" patterns (fast angular snapping)
        float twitchPhase = state.ageInTicks * 0.05F;
        // The gate is open while the sine of ageInTicks × 0.15 exceeds 0.88. That is about 16% of
        // each 42-tick cycle, so roughly 6.6 ticks of twitch.
        float isTwitching = class_3532.method_15374(twitchPhase * 3.0F) > 0.88F ? 1.0F : 0.0F;
        // During a twitch, the sign flips every ~10.5 ticks (π / 0.3), snapping the head between
        // +0.22 and -0.22 radians. Outside a twitch this value is 0.
        float snapAngle = isTwitching * (class_3532.method_15374(state.ageInTicks * 0.3F) > 0.0F ? 0.22F : -0.22F);
        
        // Base idle wiggle
        this.head.field_3674 = snapAngle;
        // Slow sway of ±0.12 with a period of about 157 ticks, plus half the snap, so a twitch
        // adds ±0.11 here.
        this.head.field_3675 = class_3532.method_15374(state.ageInTicks * 0.04F) * 0.12F + (snapAngle * 0.5F);
        // The head pitch stays between 0.04 and 0.16, so the head always tilts slightly forward.
        this.head.field_3654 = class_3532.method_15362(state.ageInTicks * 0.06F) * 0.06F + 0.10F;

        // The moustache is hidden while thrown. Its pivot is reset to the builder values with a
        // ±0.15 vertical bob, and its roll wobbles ±0.06.
        this.moustache.field_3665 = !state.isMoustacheThrown;
        this.moustache.field_3657 = 0.0F;
        this.moustache.field_3656 = -1.6F + class_3532.method_15374(state.ageInTicks * 0.2F) * 0.15F;
        this.moustache.field_3655 = -4.0F;
        this.moustache.field_3674 = class_3532.method_15374(state.ageInTicks * 0.35F) * 0.06F;

        // Spawning overrides every other state. At spawnProgress 0.5, unspawn is 0.5, so the body
        // sinks 9 units, the head pitches -0.375 and the arms spread ±0.425. It returns before the
        // dance, throw, walk and attack paths.
        if (state.spawnProgress < 1.0F) {
            float unspawn = 1.0F - state.spawnProgress;
            this.body.field_3656 = unspawn * 18.0F;
            this.head.field_3654 = unspawn * -0.75F;
            this.head.field_3674 = class_3532.method_15374(state.ageInTicks * 1.5F) * 0.10F * unspawn;
            this.arm_left.field_3674 = -0.85F * unspawn;
            this.arm_right.field_3674 = 0.85F * unspawn;
            this.arm_left.field_3654 = -0.45F * unspawn;
            this.arm_right.field_3654 = -0.45F * unspawn;
            this.forearm_left.field_3654 = -0.60F * unspawn;
            this.forearm_right.field_3654 = -0.60F * unspawn;
            return;
        }

        // Dance path. The step has a period of about 15 ticks (2π / 0.42), and the clap runs at
        // twice that rate.
        if (state.isGarbaDancing) {
            float garbaTime = state.ageInTicks * 0.42F;
            float step = class_3532.method_15374(garbaTime);
            float garbaClap = class_3532.method_15374(garbaTime * 2.0F);

            // The spin grows with age, one full turn every ~42 ticks.
            this.body.field_3675 = state.ageInTicks * 0.15F;
            // Lifts the body by up to 3 units, peaking every ~3.7 ticks since |sin| repeats each
            // half period of the clap.
            this.body.field_3656 += class_3532.method_15379(garbaClap) * -3.0F;

            // The arms stay raised near -1.35 and swing ±0.45 in opposite directions. Their z
            // spread of 0.45 widens by up to 0.2 with the clap.
            this.arm_left.field_3654 = -1.35F + (step * 0.45F);
            this.arm_right.field_3654 = -1.35F - (step * 0.45F);
            this.arm_left.field_3674 = 0.45F + (garbaClap * 0.20F);
            this.arm_right.field_3674 = -0.45F - (garbaClap * 0.20F);
            this.forearm_left.field_3654 = -0.6F;
            this.forearm_right.field_3654 = -0.6F;

            this.leg_left.field_3654 = step * 0.65F;
            this.leg_right.field_3654 = -step * 0.65F;
            // Each knee bends only while its thigh rotates negatively. For example, at step -1 the
            // left leg sits at -0.65 with its knee at 0.4, while the right leg sits at 0.65 with
            // its knee straight.
            float leftStep = Math.max(0.0F, -step);
            float rightStep = Math.max(0.0F, step);
            this.lower_leg_left.field_3654 = leftStep * 0.4F;
            this.lower_leg_right.field_3654 = rightStep * 0.4F;
            return;
        }

        // Fixed throwing pose: right arm raised and twisted, left arm back, body leaning 0.15.
        // Only the idle motions above still animate it.
        if (state.isMoustacheThrown) {
            this.arm_right.field_3654 = -1.7F;
            this.arm_right.field_3675 = -0.35F;
            this.arm_right.field_3674 = -0.2F;
            this.arm_left.field_3654 = 0.4F;
            this.body.field_3654 = 0.15F;
            return;
        }

        // Walk/idle path, taken when neither the attack flag nor a positive attackProgress is set;
        // either one sends control to the attack code at the end.
        if (!state.isAttacking && !(state.attackProgress > 0.0F)) {
            if (state.walkAnimationSpeed > 0.01F) {
                float walkPos = state.walkAnimationPos * 0.9F;
                // walkAmount saturates at 1 once speed reaches about 0.83. For example, a speed of
                // 0.5 gives 0.6, which caps leg swing at 0.39.
                float walkAmount = Math.min(1.0F, state.walkAnimationSpeed * 1.2F);
                
                float swing = class_3532.method_15374(walkPos) * 0.65F * walkAmount;
                this.leg_left.field_3654 = swing;
                // Adding π negates the sine, so the legs swing opposite each other. Each arm below
                // follows the opposite leg.
                this.leg_right.field_3654 = class_3532.method_15374(walkPos + (float)Math.PI) * 0.65F * walkAmount;
                
                // Clamped at zero so knees only bend one way. The left knee bends while the cosine
                // is negative and the right while it is positive, so they alternate.
                this.lower_leg_left.field_3654 = Math.max(0.0F, -class_3532.method_15362(walkPos) * 0.45F * walkAmount);
                this.lower_leg_right.field_3654 = Math.max(0.0F, class_3532.method_15362(walkPos) * 0.45F * walkAmount);
                
                this.arm_left.field_3654 = class_3532.method_15374(walkPos + (float)Math.PI) * 0.55F * walkAmount;
                this.arm_right.field_3654 = class_3532.method_15374(walkPos) * 0.55F * walkAmount;
                
                // Each forearm bends only during the half of the cycle when its arm's sine is
                // positive, and stays straight otherwise.
                this.forearm_left.field_3654 = Math.max(0.0F, class_3532.method_15374(walkPos + (float)Math.PI) * 0.3F * walkAmount);
                this.forearm_right.field_3654 = Math.max(0.0F, class_3532.method_15374(walkPos) * 0.3F * walkAmount);
            }
            
            // Gentle hand sway when idle/holding
            float handSway = class_3532.method_15374(state.ageInTicks * 0.3F) * 0.15F;
            this.hand_left.field_3654 = handSway;
            this.hand_right.field_3654 = -handSway;

            float unfold = state.spawnProgress;
            if (unfold < 1.0F) {
                float foldFactor = 1.0F - unfold;
                this.body.field_3656 += foldFactor * 10.0F;
                this.arm_left.field_3674 += foldFactor * 1.2F;
                this.arm_right.field_3674 -= foldFactor * 1.2F;
                this.leg_left.field_3654 -= foldFactor * 0.8F;
                this.leg_right.field_3654 -= foldFactor * 0.8F;
                float tremor = foldFactor * class_3532.method_15374(state.ageInTicks * 2.2F) * 0.15F;
                this.body.field_3674 = tremor;
                this.head.field_3654 += tremor;
            }
            return;
        }

        float progress = state.attackProgress;
        // sin(progress·π) rises from 0 to 1 at progress 0.5 and falls back to 0 at 1. The strike
        // peaks mid-swing and starts and ends at rest; with progress 0 and only the flag set, the
        // pose stays at rest.
        float lunge = class_3532.method_15374(progress * (float)Math.PI);
        this.arm_left.field_3654 = -1.5F * lunge;
        this.arm_right.field_3654 = -1.5F * lunge;
        
        this.forearm_left.field_3654 = -0.8F * lunge;
        this.forearm_right.field_3654 = -0.8F * lunge;
        // The hands rotate by +0.9 against the forearms' -0.8, so they fold back as the arms
        // thrust forward.
        this.hand_left.field_3654 = 0.9F * lunge;
        this.hand_right.field_3654 = 0.9F * lunge;
        
        this.body.field_3654 = 0.35F * lunge;
    }
}
