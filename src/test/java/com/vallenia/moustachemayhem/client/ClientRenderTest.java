/*
 * Checks that each mod entity gets the mod's renderer. It also checks that one render at partial
 * tick 0.5 poses the model by fixed formulas. For the moustache, that means the style texture and
 * body part, an idle bob and a panic sway, with the decoy drawn with the fake texture. For the
 * boss, it means a 1.25 scale, a sunk body while spawning, leg swing while walking, arm angles for
 * attack and throw, and spin while dancing. Projectiles are checked to be drawn by class_953 as a
 * single item.
 */
package com.vallenia.moustachemayhem.client;

import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.item.ModItems;
import java.util.List;
import java.util.Map;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Job 5: the registered renderers draw the mod's entities with models baked from the registered layers. */
class ClientRenderTest extends ClientTestBase {
    private static final String TEX = "moustachemayhem:textures/entity/";

    @Test
    void moustacheDrawnWithStyleTextureDecoyTextureAndPose() throws Exception {
        class_3222 hugo = start("RendHugo");
        host.runCommand(hugo, "moustache madness 5");
        use(hugo, ModItems.GOLDEN_MOUSTACHE);
        host.runCommand(hugo, "moustache escape");
        // Madness 5 plus an escape leaves one real moustache and at least one decoy, told apart by
        // isFake.
        MoustacheEntity real = entities(MoustacheEntity.class).stream().filter(m -> !m.isFake()).findFirst().orElseThrow();
        MoustacheEntity decoy = entities(MoustacheEntity.class).stream().filter(MoustacheEntity::isFake).findFirst().orElseThrow();
        assertInstanceOf(MoustacheRenderer.class, host.client.getEntityRenderer(real));

        class_11659.Submission idle = one(real, MoustacheEntityModel.class);
        assertEquals(TEX + "moustache_golden.png", idle.texture().toString());
        // The golden style shows only bodyGolden and the legs; the other body variants stay
        // hidden.
        assertEquals(List.of("bodyGolden", "leftLeg", "rightLeg"), idle.visibleParts());
        class_630 body = idle.model().method_63512().method_32086("bodyGolden");
        // The animation age is the entity's age plus the 0.5 partial tick; an age of 100 gives
        // 100.5.
        float age = real.field_6012 + 0.5F;
        assertEquals(0.0F, body.field_3674);
        // When idle, field_3674 stays 0 and field_3656 bobs around 23 by ±0.3 at sin(age·0.12).
        // When panicking, field_3674 swings by ±0.25 at sin(age·1.4).
        assertEquals(23.0F + (float) Math.sin(age * 0.12F) * 0.3F, body.field_3656, 1e-4);
        real.setPanicking(true);
        // The body part fetched before this render shows the new value afterwards, so the same
        // model instance is posed again on every render.
        one(real, MoustacheEntityModel.class);
        assertEquals((float) Math.sin(age * 1.4F) * 0.25F, body.field_3674, 1e-4);

        class_11659.Submission fake = one(decoy, MoustacheEntityModel.class);
        assertEquals(TEX + "moustache_fake.png", fake.texture().toString());
        assertEquals(List.of("bodyNatural", "leftLeg", "rightLeg"), fake.visibleParts());
    }

    @Test
    void bossScaledAndPosedForSpawnWalkAttackThrowAndDance() throws Exception {
        class_3222 ivan = start("RendIvan");
        ivan.method_31549().field_7477 = true; // creative: the boss does not hunt it
        EvolvedMoustacheBossEntity boss = summonBoss(ivan.method_51469(), 6.0);
        assertInstanceOf(EvolvedMoustacheBossRenderer.class, host.client.getEntityRenderer(boss));
        class_11659.Submission s = one(boss, EvolvedMoustacheBossModel.class);
        assertEquals(TEX + "evolved_moustache_boss.png", s.texture().toString());
        float[] m = s.pose();
        // The length of the pose matrix's first column (indices 0, 4, 8) is the render scale, 1.25
        // here.
        assertEquals(1.25, Math.sqrt(m[0] * m[0] + m[4] * m[4] + m[8] * m[8]), 1e-4);
        class_630 body = s.model().method_63512().method_32086("body"), armRight = body.method_32086("arm_right");
        // While spawning, the body's y offset of 18 shrinks in proportion to progress over 70
        // ticks: 0.5/70 of 18 gives about 17.871.
        assertEquals(18.0F - 18.0F * 0.5F / 70.0F, body.field_3656, 1e-4, "sunk while spawning");

        // Seventy ticks end the spawn. The boss then walks toward x=20 for three ticks so that the
        // limb animation builds up speed.
        tick(host, 70);
        boss.method_5942().method_6337(20.0, 0.0, 0.0, 1.0);
        tick(host, 3);
        one(boss, EvolvedMoustacheBossModel.class);
        // The expected leg angle is sin(limb position·0.9)·0.65, scaled by the limb speed times
        // 1.2 and capped at 1. The check above makes sure that speed is not near zero.
        float pos = boss.field_42108.method_48572(0.5F) * 0.9F, amount = Math.min(1.0F, boss.field_42108.method_48570(0.5F) * 1.2F);
        assertTrue(amount > 0.1F);
        assertEquals((float) Math.sin(pos) * 0.65F * amount, body.method_32086("leg_left").field_3654, 1e-4);

        boss.setAttacking(true);
        one(boss, EvolvedMoustacheBossModel.class);
        // An attacking boss gives the right arm a negative field_3654.
        assertTrue(armRight.field_3654 < 0.0F);
        boss.launchMoustacheThrow(ivan);
        // While throwing, the head's moustache part is hidden and the right arm's field_3654 is
        // fixed at -1.7.
        assertFalse(one(boss, EvolvedMoustacheBossModel.class).visibleParts().contains("body/head/moustache"));
        assertEquals(-1.7F, armRight.field_3654);
        boss.startGarbaDance();
        one(boss, EvolvedMoustacheBossModel.class);
        // The dance turns the body by 0.15 per tick of age, counting the partial tick.
        assertEquals((boss.field_6012 + 0.5F) * 0.15F, body.field_3675, 1e-4);
    }

    @Test
    void projectilesDrawnAsTheirItems() throws Exception {
        class_3222 jana = start("RendJana");
        // Maps each item used to the item the projectile's render should show. Three items draw as
        // themselves; the wax strip launcher's projectile draws as class_1802.field_20414.
        Map<class_1792, class_1792> drawnAs = Map.of(ModItems.COMB_BOOMERANG, ModItems.COMB_BOOMERANG, ModItems.SHAVING_FOAM_BOMB,
                ModItems.SHAVING_FOAM_BOMB, ModItems.BARBER_POLE_SPEAR, ModItems.BARBER_POLE_SPEAR, ModItems.WAX_STRIP_LAUNCHER, class_1802.field_20414);
        drawnAs.forEach((item, drawn) -> {
            use(jana, item);
            // The search takes the first class_3856 entity it finds, so each projectile is
            // discarded at the end of the loop; otherwise the next item's search would find it
            // again.
            class_1297 projectile = entities(class_1297.class).stream().filter(e -> e instanceof class_3856).findFirst().orElseThrow();
            assertInstanceOf(class_953.class, host.client.getEntityRenderer(projectile));
            List<class_11659.ItemSubmission> items = host.client.renderEntity(projectile, 0.5F).getSubmittedItems();
            assertEquals(1, items.size());
            assertEquals(drawn, items.get(0).stack().method_7909());
            projectile.method_31472();
        });
    }
}
