/*
 * Changes player data on the server through commands, item use, ticks and damage, then checks the
 * client tracker's statics and per-player look-ups after each sync. The HUD test renders into an
 * image and checks both the text lines and the pixel alpha at fixed points. Those points are the
 * badge on the bottom line, the banner box above it, and the cinematic bars at the top and bottom
 * edges. The last test checks that no sampled pixel is drawn when showHud is false, when
 * field_1842 is set, or when there is no local player.
 */
package com.vallenia.moustachemayhem.client;

import static com.vallenia.moustachemayhem.client.ClientMoustacheStateTracker.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.item.ModItems;
import com.vallenia.moustachemayhem.player.MoustacheState;
import com.vallenia.moustachemayhem.player.PlayerMoustacheData;
import java.util.List;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

/** Jobs 1 and 3: what the server syncs reaches the client's tracker through the codec, and the HUD callback draws it. */
class ClientSyncHudTest extends ClientTestBase {
    /**
     * The top eight bits of the ARGB pixel; the unsigned shift keeps the result in 0..255.
     */
    private static int alpha(class_332 hud, int x, int y) {
        return hud.image().getRGB(x, y) >>> 24;
    }

    @Test
    void syncReachesClientTracker() throws Exception {
        class_3222 anna = start("SyncAnna");
        class_3222 bert = host.join("SyncBert", 4);
        // An escape duration of two seconds lets the forty ticks below run the escape out.
        config("{\"enableEvents\": false, \"escapeDuration\": 2}");
        assertEquals(MoustacheState.ATTACHED, localState);
        PlayerMoustacheData data = data(anna);
        // This is set straight on the server data. The madness command then syncs it, and the
        // tracker shows SECOND_CHANCE as ESCAPED.
        data.setState(MoustacheState.SECOND_CHANCE);
        host.runCommand(anna, "moustache madness 1");
        assertEquals(MoustacheState.ESCAPED, localState, "SECOND_CHANCE is shown as ESCAPED");
        assertEquals(1, localMadnessLevel);
        data.setState(MoustacheState.ATTACHED);
        use(anna, ModItems.GOLDEN_MOUSTACHE);
        assertEquals("GOLDEN", getMoustacheStyle(anna.method_5667()));

        host.runCommand(anna, "moustache escape");
        assertEquals(MoustacheState.ESCAPED, localState);
        // Both the remaining and the maximum seconds come from escapeDuration, which is 2 here.
        assertEquals(2, localRemainingSeconds);
        assertEquals(2, localMaxSeconds);
        assertFalse(isMoustacheAttached(anna.method_5667()));
        assertEquals("[!] YOUR MOUSTACHE ESCAPED!", bannerMessage);
        // Forty ticks, which is two seconds at Minecraft's 20 ticks per second, end the escape as
        // a miss. Madness rises to 2 and a new countdown is synced.
        tick(host, 40);
        assertEquals("[!] MISSED! 30s SECOND CHANCE! (Madness: 2)", bannerMessage);
        assertEquals(40, localRemainingSeconds);
        host.runCommand(anna, "moustache catch");
        assertEquals("[!] MOUSTACHE BACK ON YOUR FACE!", bannerMessage);
        assertEquals(MoustacheState.ATTACHED, localState);
        assertTrue(isMoustacheAttached(anna.method_5667()));

        // Another player's sync reaches this client as a tracking player: that player's flag changes.
        host.runCommand(bert, "moustache escape");
        assertFalse(isMoustacheAttached(bert.method_5667()));
        assertTrue(isMoustacheAttached(anna.method_5667()));

        host.runCommand(anna, "moustache boss");
        assertEquals("☠ EVOLVED MOUSTACHE MONSTROSITY AWAKENED! ☠", bannerMessage);
        assertEquals(15, localMadnessLevel);
        // The timer is still full because no tick has passed since the BOSS_SUMMON sync started
        // it.
        assertEquals(MAX_CINEMATIC_TICKS, cinematicTicks);
        EvolvedMoustacheBossEntity boss = entities(EvolvedMoustacheBossEntity.class).get(0);
        // The damage is far above what the boss can take; its death clears the owner's style to
        // NONE and leaves the flag detached.
        boss.method_64397(anna.method_51469(), anna.method_51469().method_48963().method_48802(anna), 10000.0F);
        assertEquals("☠ EVOLVED MOUSTACHE MONSTROSITY SLAIN! CLEAN SHAVEN! ☠", bannerMessage);
        assertEquals("NONE", getMoustacheStyle(anna.method_5667()));
        assertFalse(isMoustacheAttached(anna.method_5667()));
    }

    @Test
    void hudDrawsBadgeBannerAndCinematic() throws Exception {
        class_3222 dora = start("HudDora");
        int cx = host.client.windowWidth / 2, bottom = host.client.windowHeight - 82;
        host.runCommand(dora, "moustache madness 12");
        host.runCommand(dora, "moustache escape");
        class_332 hud = host.client.renderHud(1.0F);
        // Madness 12 is labelled NIGHTMARE, and the timer shows the remaining escape time as
        // mm:ss.
        assertEquals(List.of("01:00 | NIGHTMARE 12/15", "[!] YOUR MOUSTACHE ESCAPED!"), hud.texts);
        // The badge sits on the bottom line, the banner's box 18 pixels above it.
        assertTrue(alpha(hud, cx, bottom) > 0);
        assertTrue(alpha(hud, cx, bottom - 21) > 0);
        // A hundred ticks are five seconds, so the timer reads 00:55 and the banner text is gone.
        tick(host, 100);
        assertEquals(List.of("00:55 | NIGHTMARE 12/15"), host.client.renderHud(1.0F).texts);

        host.runCommand(dora, "moustache catch");
        hud = host.client.renderHud(1.0F);
        assertEquals(List.of("[!] MOUSTACHE BACK ON YOUR FACE!"), hud.texts);
        // With no badge drawn, the banner box moves down to the bottom line: 21 pixels up stays
        // clear, while 3 pixels up is drawn.
        assertEquals(0, alpha(hud, cx, bottom - 21));
        assertTrue(alpha(hud, cx, bottom - 3) > 0);

        host.runCommand(dora, "moustache boss");
        hud = host.client.renderHud(1.0F);
        assertEquals(List.of("☠ MOUSTACHE APOCALYPSE: LEVEL 15 ☠", "EVOLVED MOUSTACHE MONSTROSITY AWAKENS",
                "Weaken below 50% HP to capture with Moustache Catcher!", "01:00 | ☠ BOSS STAGE (15/15)",
                "☠ EVOLVED MOUSTACHE MONSTROSITY AWAKENED! ☠"), hud.texts);
        // Alpha 240 at both left corners shows the cinematic bars along the top and bottom edges.
        assertEquals(240, alpha(hud, 2, 2));
        assertEquals(240, alpha(hud, 2, host.client.windowHeight - 3));
    }

    @Test
    void hudDrawsNothingWhenOffHiddenOrWithoutPlayer() throws Exception {
        class_3222 emil = start("HudEmil");
        host.runCommand(emil, "moustache escape");
        assertFalse(host.client.renderHud(1.0F).texts.isEmpty());
        config("{\"enableEvents\": false, \"showHud\": false}");
        assertBlank(host.client.renderHud(1.0F));
        config(EVENTS_OFF);
        host.client.field_1690.field_1842 = true;
        assertBlank(host.client.renderHud(1.0F));
        host.client.field_1690.field_1842 = false;
        class_746 own = host.client.field_1724;
        host.client.field_1724 = null;
        assertBlank(host.client.renderHud(1.0F));
        host.client.field_1724 = own;
    }

    private static void assertBlank(class_332 hud) {
        // Sampling every second pixel in each direction keeps the blank check quick.
        for (int y = 0; y < hud.method_51443(); y += 2)
            for (int x = 0; x < hud.method_51421(); x += 2) assertEquals(0, alpha(hud, x, y));
    }
}
