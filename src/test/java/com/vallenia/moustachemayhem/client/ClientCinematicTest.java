/*
 * Drives the client tracker's statics through server commands and host ticks, then reads them
 * back: the banner fade counter, the cinematic timer and the id of the boss it follows. The first
 * test checks three things. A boss at x=45 starts nothing, while one at x=10 starts the cinematic.
 * Holding the jump key ends it early, and the same boss never starts it again. The second test
 * calls applyOrbitalCamera with two lambdas, one for the position and one for the angles, and
 * checks what they receive against the boss's position.
 */
package com.vallenia.moustachemayhem.client;

import static com.vallenia.moustachemayhem.client.ClientMoustacheStateTracker.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Jobs 2 and 4: END_CLIENT_TICK fades banners and runs the boss cinematic; the camera orbits the boss. */
class ClientCinematicTest extends ClientTestBase {
    @Test
    void clientTickFadesBannerAndStartsCinematicOncePerNearBoss() throws Exception {
        class_3222 finn = start("CineFinn");
        host.runCommand(finn, "moustache escape");
        tick(host, 10);
        assertEquals(90, bannerFadeTicks);
        host.runCommand(finn, "moustache catch");

        summonBoss(finn.method_51469(), 45.0);
        host.tick();
        assertFalse(isCinematicActive(), "beyond 40 blocks");
        EvolvedMoustacheBossEntity boss = summonBoss(finn.method_51469(), 10.0);
        host.tick();
        assertTrue(isCinematicActive());
        assertEquals(boss.method_5628(), cinematicBossId);
        // One host tick has passed since the near boss appeared, so the timer has already counted
        // down once from MAX_CINEMATIC_TICKS.
        assertEquals(MAX_CINEMATIC_TICKS - 1, cinematicTicks);
        assertEquals("☠ EVOLVED MOUSTACHE MONSTROSITY AWAKENED! ☠", bannerMessage);

        // Holding jump for one tick cuts the cinematic short: the timer drops to zero and the boss
        // id goes back to -1.
        host.client.field_1690.field_1903.setPressed(true);
        host.tick();
        assertEquals(0, cinematicTicks);
        assertEquals(-1, cinematicBossId);
        host.client.field_1690.field_1903.setPressed(false);
        // With the key released and the boss still spawning, the timer stays at zero, so the
        // tracker does not restart for a boss it has already shown.
        host.tick();
        assertTrue(boss.isSpawning());
        assertEquals(0, cinematicTicks, "once per boss");
    }

    @Test
    void cameraOrbitsBossAndAimsAtItsHeadUntilItIsGone() throws Exception {
        class_3222 gina = start("CineGina");
        // The boss the mod spawns itself comes with its BOSS_SUMMON sync, which starts the timer first.
        host.runCommand(gina, "moustache boss");
        host.tick();
        EvolvedMoustacheBossEntity boss = (EvolvedMoustacheBossEntity) gina.method_51469().method_66347(data(gina).getActiveEntityUuid());
        assertTrue(isCinematicActive());
        host.client.renderWorld(0.5F);
        double[] cam = new double[5];
        // What CameraMixin adds at the end of Camera.update.
        applyOrbitalCamera(0.5F, (x, y, z) -> { cam[0] = x; cam[1] = y; cam[2] = z; }, (yaw, pitch) -> { cam[3] = yaw; cam[4] = pitch; });

        // Offset from the camera to a point 1.7 above the boss's position, which is where the
        // camera should aim.
        double dx = boss.method_23317() - cam[0], dy = boss.method_23318() + 1.7 - cam[1], dz = boss.method_23321() - cam[2];
        assertEquals(5.2, Math.hypot(dx, dz), 1e-6);
        // A positive horizontal dot product of camera-minus-boss and player-minus-boss means the
        // camera starts on the player's side of the boss.
        assertTrue((cam[0] - boss.method_23317()) * (gina.method_23317() - boss.method_23317())
                + (cam[2] - boss.method_23321()) * (gina.method_23321() - boss.method_23321()) > 0, "the orbit starts on the player's side");
        assertTrue(cam[1] > boss.method_23318() + 1.2 && cam[1] < boss.method_23318() + 1.9);
        double yaw = Math.toRadians(cam[3]), pitch = Math.toRadians(cam[4]), len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // With yaw and pitch in degrees, the look vector (-sin yaw·cos pitch, -sin pitch, cos
        // yaw·cos pitch) must equal the normalised offset toward the aim point.
        assertEquals(dx / len, -Math.sin(yaw) * Math.cos(pitch), 1e-4);
        assertEquals(dy / len, -Math.sin(pitch), 1e-4);
        assertEquals(dz / len, Math.cos(yaw) * Math.cos(pitch), 1e-4);

        boss.method_31472();
        // NaN marks the value as not written, so the check below proves the position callback was
        // never called once the boss had gone through method_31472.
        cam[0] = Double.NaN;
        applyOrbitalCamera(0.5F, (x, y, z) -> cam[0] = x, (y, p) -> {});
        assertTrue(Double.isNaN(cam[0]));
        assertEquals(0, cinematicTicks);
        assertEquals(-1, cinematicBossId);
    }
}
