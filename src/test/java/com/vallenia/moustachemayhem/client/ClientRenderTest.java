package com.vallenia.moustachemayhem.client;

import static com.vallenia.moustachemayhem.client.ClientTestKit.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntityType;
import com.vallenia.moustachemayhem.item.ModItems;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3856;
import net.minecraft.class_630;
import net.minecraft.class_953;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ExampleHost;

/** Job 5: the registered renderers draw the mod's entities from their registered layers. */
class ClientRenderTest {
    private static final String TEX = "moustachemayhem:textures/entity/";
    @TempDir
    Path run;
    private ExampleHost host;

    @AfterEach
    void restoreConfig() throws Exception {
        restore(host);
    }

    private static class_11659.Submission one(List<class_11659.Submission> list) {
        assertEquals(1, list.size());
        return list.get(0);
    }

    @Test
    void moustacheDrawnWithStyleTextureDecoyTextureAndPose() throws Exception {
        host = new ExampleHost(run);
        config(host, "");
        class_3222 hugo = start(host, "RendHugo");
        host.runCommand(hugo, "moustache madness 5");
        hold(hugo, ModItems.GOLDEN_MOUSTACHE);
        hugo.useItem(class_1268.field_5808);
        host.runCommand(hugo, "moustache escape");
        MoustacheEntity real = entities(host, MoustacheEntity.class).stream().filter(m -> !m.isFake()).findFirst().orElseThrow();
        MoustacheEntity decoy = entities(host, MoustacheEntity.class).stream().filter(MoustacheEntity::isFake).findFirst().orElseThrow();
        assertInstanceOf(MoustacheRenderer.class, host.client.getEntityRenderer(real));

        class_11659.Submission idle = one(submitted(host, real, MoustacheEntityModel.class));
        assertEquals(TEX + "moustache_golden.png", idle.texture().toString());
        assertEquals(List.of("bodyGolden", "leftLeg", "rightLeg"), idle.visibleParts());
        class_630 body = idle.model().method_63512().method_32086("bodyGolden");
        float age = real.field_6012 + 0.5F;
        assertEquals(0.0F, body.field_3674);
        assertEquals(23.0F + (float) Math.sin(age * 0.12F) * 0.3F, body.field_3656, 1e-4);

        real.setPanicking(true);
        submitted(host, real, MoustacheEntityModel.class);
        assertEquals((float) Math.sin(age * 1.4F) * 0.25F, body.field_3674, 1e-4);

        class_11659.Submission fake = one(submitted(host, decoy, MoustacheEntityModel.class));
        assertEquals(TEX + "moustache_fake.png", fake.texture().toString());
        assertEquals(List.of("bodyNatural", "leftLeg", "rightLeg"), fake.visibleParts());
    }

    @Test
    void bossScaledAndPosedForSpawnAttackThrowAndDance() throws Exception {
        host = new ExampleHost(run);
        config(host, "");
        class_3222 ivan = start(host, "RendIvan");
        class_3218 world = ivan.method_51469();
        ivan.method_31549().field_7477 = true; // creative: the boss does not hunt it
        EvolvedMoustacheBossEntity boss = new EvolvedMoustacheBossEntity(MoustacheEntityType.EVOLVED_BOSS, world);
        boss.method_5814(6.0, 0.0, 0.0);
        world.method_8649(boss);
        assertInstanceOf(EvolvedMoustacheBossRenderer.class, host.client.getEntityRenderer(boss));

        class_11659.Submission s = one(submitted(host, boss, EvolvedMoustacheBossModel.class));
        assertEquals(TEX + "evolved_moustache_boss.png", s.texture().toString());
        float[] m = s.pose();
        assertEquals(1.25, Math.sqrt(m[0] * m[0] + m[4] * m[4] + m[8] * m[8]), 1e-4);
        class_630 root = s.model().method_63512(), body = root.method_32086("body");
        class_630 armRight = body.method_32086("arm_right");
        assertEquals((1.0F - boss.getSpawnProgress(0.5F)) * 18.0F, body.field_3656, 1e-4, "sunk while spawning");
        assertTrue(body.field_3656 > 17.0F);

        for (int i = 0; i < 70; i++) host.tick();
        assertFalse(boss.isSpawning());
        boss.method_5942().method_6337(20.0, 0.0, 0.0, 1.0);
        for (int i = 0; i < 3; i++) host.tick();
        submitted(host, boss, EvolvedMoustacheBossModel.class);
        float pos = boss.field_42108.method_48572(0.5F) * 0.9F, amount = Math.min(1.0F, boss.field_42108.method_48570(0.5F) * 1.2F);
        assertTrue(amount > 0.1F);
        assertEquals((float) Math.sin(pos) * 0.65F * amount, body.method_32086("leg_left").field_3654, 1e-4);

        boss.setAttacking(true);
        submitted(host, boss, EvolvedMoustacheBossModel.class);
        assertTrue(armRight.field_3654 < 0.0F);

        boss.launchMoustacheThrow(ivan);
        s = one(submitted(host, boss, EvolvedMoustacheBossModel.class));
        assertEquals(-1.7F, armRight.field_3654);
        assertFalse(s.visibleParts().contains("body/head/moustache"));

        boss.startGarbaDance();
        submitted(host, boss, EvolvedMoustacheBossModel.class);
        assertEquals((boss.field_6012 + 0.5F) * 0.15F, body.field_3675, 1e-4);
    }

    @Test
    void projectilesDrawnAsTheirItems() throws Exception {
        host = new ExampleHost(run);
        config(host, "");
        class_3222 jana = start(host, "RendJana");
        Map<class_1792, class_1792> thrown = Map.of(ModItems.COMB_BOOMERANG, ModItems.COMB_BOOMERANG,
                ModItems.SHAVING_FOAM_BOMB, ModItems.SHAVING_FOAM_BOMB, ModItems.BARBER_POLE_SPEAR, ModItems.BARBER_POLE_SPEAR,
                ModItems.WAX_STRIP_LAUNCHER, class_1802.field_20414);
        thrown.forEach((item, drawn) -> {
            hold(jana, item);
            jana.useItem(class_1268.field_5808);
            class_1297 projectile = entities(host, class_1297.class).stream()
                    .filter(e -> e instanceof class_3856 && !e.method_31481()).reduce((a, b) -> b).orElseThrow();
            assertInstanceOf(class_953.class, host.client.getEntityRenderer(projectile));
            List<class_11659.ItemSubmission> items = host.client.renderEntity(projectile, 0.0F).getSubmittedItems();
            assertEquals(1, items.size());
            assertEquals(drawn, items.get(0).stack().method_7909());
            projectile.method_31472();
        });
    }
}
