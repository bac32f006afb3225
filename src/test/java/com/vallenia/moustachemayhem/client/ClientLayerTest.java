/*
 * Renders players and mobs through the host client and inspects each submitted model's texture,
 * visible parts and pose matrix. The relative helper expresses a layer's pose in its parent
 * model's frame. With it, a test can show that the moustache sits at the head pivot and turns with
 * the head. The player test covers the natural and golden cosmetics, an escape without a cosmetic,
 * a catch and invisibility. The mob test covers naming by fake moustache and the villager's offset
 * below its nose.
 */
package com.vallenia.moustachemayhem.client;

import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.item.ModItems;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Job 6: the feature layers the mod registers put a moustache on players' and named mobs' heads. */
class ClientLayerTest extends ClientTestBase {
    private static final String TEX = "moustachemayhem:textures/entity/";

    /** Where a layer's pose lies in its parent model's pose: {offset x, y, z, then the 3x3 rotation row by row}. */
    private static double[] relative(float[] parent, float[] layer) {
        // Each pose is read as three rows of four floats, with the translation in the fourth
        // column. Multiplying by the transpose of the parent's 3x3 undoes the parent's rotation
        // when that rotation carries no scale. For example, a parent and a layer that both have
        // identity rotation at (1, 2, 3) give a zero offset and an identity rotation.
        double[] out = new double[12];
        for (int i = 0; i < 3; i++) {
            for (int k = 0; k < 3; k++) out[i] += parent[k * 4 + i] * (layer[k * 4 + 3] - parent[k * 4 + 3]);
            for (int j = 0; j < 3; j++)
                for (int k = 0; k < 3; k++) out[3 + i * 3 + j] += parent[k * 4 + i] * layer[k * 4 + j];
        }
        return out;
    }

    @Test
    void playerLayerFollowsAttachmentCosmeticAndVisibility() throws Exception {
        class_3222 karl = start("LayerKarl");
        class_3222 lena = host.join("LayerLena", 4);
        karl.method_36457(40.0F);

        // Before any escape, the other player's layer draws the natural style, with only head and
        // head/moustacheNatural visible.
        class_11659.Submission natural = one(lena, PlayerMoustacheModel.class);
        assertEquals(TEX + "moustache.png", natural.texture().toString());
        assertEquals(List.of("head", "head/moustacheNatural"), natural.visibleParts());

        use(karl, ModItems.GOLDEN_MOUSTACHE);
        host.runCommand(karl, "moustache escape");
        List<class_11659.Submission> all = host.client.renderEntity(karl, 0.5F).getSubmitted();
        // Two submissions: the player's own model first, then the moustache layer drawn on top of
        // it.
        assertEquals(2, all.size());
        class_11659.Submission golden = all.get(1);
        assertInstanceOf(PlayerMoustacheModel.class, golden.model());
        assertEquals(TEX + "moustache_golden.png", golden.texture().toString());
        assertEquals(List.of("head", "head/moustacheGolden"), golden.visibleParts());
        // On the head: at the head's pivot, turned with the head's 40 degree pitch.
        double[] rel = relative(all.get(0).pose(), golden.pose());
        assertEquals(0.0, Math.abs(rel[0]) + Math.abs(rel[1]) + Math.abs(rel[2]), 1e-5);
        assertEquals(Math.cos(Math.toRadians(40)), rel[7], 1e-5);
        assertEquals(Math.sin(Math.toRadians(40)), rel[10], 1e-5);

        host.runCommand(lena, "moustache escape");
        // An escaped player without a cosmetic gets no layer at all. After the catch, exactly one
        // layer comes back.
        assertTrue(submitted(lena, PlayerMoustacheModel.class).isEmpty(), "escaped without a cosmetic");
        host.runCommand(lena, "moustache catch");
        assertEquals(1, submitted(lena, PlayerMoustacheModel.class).size());
        // After method_5648(true), the layer is expected to vanish, as the assertion message calls
        // the player invisible.
        lena.method_5648(true);
        assertTrue(submitted(lena, PlayerMoustacheModel.class).isEmpty(), "invisible");
    }

    @Test
    void mobLayerDrawsFakeMoustacheOnNamedMobsBelowTheNose() throws Exception {
        class_3222 mila = start("LayerMila");
        class_1308 zombie = class_1299.field_6051.method_5883(mila.method_51469(), null);
        class_1308 villager = class_1299.field_6077.method_5883(mila.method_51469(), null);
        class_1308 plain = class_1299.field_6051.method_5883(mila.method_51469(), null);
        zombie.method_5814(1.0, 0.0, 1.0);
        villager.method_5814(-1.0, 0.0, 1.0);
        plain.method_5814(0.0, 0.0, 2.0);
        for (class_1308 mob : List.of(zombie, villager, plain)) mila.method_51469().method_8649(mob);

        for (class_1308 mob : List.of(zombie, villager)) {
            // Each of the two mobs gets a fake moustache when the player interacts with it while
            // holding one in the main hand. That names the mob, as the zombie's new name shows.
            mila.method_6122(class_1268.field_5808, new class_1799(ModItems.FAKE_MOUSTACHE));
            mila.interactEntity(mob, class_1268.field_5808);
        }
        // The third mob was never given a moustache, so no layer is drawn for it.
        assertTrue(submitted(plain, PlayerMoustacheModel.class).isEmpty());
        assertEquals("Gentleman Zombie 🥸", zombie.method_5797().getString());

        for (class_1308 mob : List.of(zombie, villager)) {
            List<class_11659.Submission> all = host.client.renderEntity(mob, 0.5F).getSubmitted();
            // A named mob renders as its class_572 model followed by the fake-moustache layer,
            // which reuses the natural part.
            assertEquals(2, all.size());
            assertInstanceOf(class_572.class, all.get(0).model());
            assertEquals(TEX + "moustache_fake.png", all.get(1).texture().toString());
            assertEquals(List.of("head", "head/moustacheNatural"), all.get(1).visibleParts());
            double[] rel = relative(all.get(0).pose(), all.get(1).pose());
            // Only the villager's layer is moved, by 0.05 in y and -0.14 in z in the head's frame;
            // the zombie's layer sits exactly at the head pivot.
            boolean nose = mob == villager;
            assertEquals(nose ? 0.05 : 0.0, rel[1], 1e-5);
            assertEquals(nose ? -0.14 : 0.0, rel[2], 1e-5);
        }
    }
}
