/*
 * Checks that player profiles survive a server stop and a new host on the same run directory. It
 * compares the status command's last chat line before and after the restart, and reads the saved
 * JSON file directly. It also checks that an unparsable save file is logged and does not stop the
 * server from starting. status returns the line the command just printed, and tickUntilTimeout
 * waits for the 40-second timer that a timeout sets.
 */
package com.vallenia.moustachemayhem.cycle;

import static com.vallenia.moustachemayhem.cycle.CycleSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallenia.moustachemayhem.HostTestBase;
import com.vallenia.moustachemayhem.item.ModItems;
import com.vallenia.moustachemayhem.player.MoustacheState;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.ExampleHost;

/** Job 6: profiles saved on SERVER_STOPPING and read back on SERVER_STARTED. */
class CycleSaveTest extends HostTestBase {
    /**
     * This relies on the status command's output being the newest chat line.
     */
    private static String status(ExampleHost host, class_3222 p) {
        host.runCommand(p, "moustache status");
        return p.chat.get(p.chat.size() - 1);
    }

    private static void tickUntilTimeout(ExampleHost host, class_3222 p) {
        // With escapeDuration 2 a timeout comes about 40 ticks into an escape, so 200 ticks leave
        // room. The loop stops once the remaining seconds equal 40, the value set after a timeout.
        for (int i = 0; i < 200 && data(p).getRemainingEscapeSeconds() != 40; i++) host.tick();
    }

    @Test
    void restartedHostShowsTheSameStatusAndKeepsTheFailureStreak() throws Exception {
        newHost("{\"escapeIntervalMin\":1,\"escapeIntervalMax\":1,\"escapeDuration\":2,\"enableEvents\":false}");
        host.server.start();
        // Escape at madness 2, catch it, escape again within 40 ticks and let that escape time
        // out. The profile now has one catch and a failure streak of 1, and the disconnect then
        // puts the moustache back.
        class_3222 p = joinedUntilEscaped(host, "CycleKeeper", 2);
        host.runCommand(p, "moustache catch");
        tickUntilEscaped(host, p, 40);
        tickUntilTimeout(host, p);
        host.server.disconnect(p);
        p = host.join("CycleKeeper", 4);
        // Setting the GENTLEMAN style gives cosmeticStyle a value that must come back from the
        // file.
        p.method_6122(class_1268.field_5808, new class_1799(ModItems.GENTLEMAN_MOUSTACHE));
        p.useItem(class_1268.field_5808);
        String before = status(host, p);
        assertTrue(before.contains("Madness Level: §f2 /") && before.contains("Total Escapes: §f2")
                && before.contains("Successful Catches: §f1"), before);
        host.server.stop();

        Path file = run.resolve("saves/world/./data/moustachemayhem_players.json");
        JsonObject saved = JsonParser.parseString(Files.readString(file)).getAsJsonObject()
                .getAsJsonObject(p.method_5667().toString());
        // The file shows ATTACHED because the disconnect reset the profile before the stop.
        assertEquals("ATTACHED", saved.get("state").getAsString());
        assertEquals(1, saved.get("consecutiveFailures").getAsInt());
        assertEquals("GENTLEMAN", saved.get("cosmeticStyle").getAsString());

        // Restart: a new server on the same world; escapes now come only after 1000 s.
        config("{\"escapeIntervalMin\":1000,\"escapeIntervalMax\":1000,\"escapeDuration\":2,\"enableEvents\":false}");
        newHost();
        host.server.start();
        p = host.join("CycleKeeper", 4);
        // Under the 1000-second interval, 40 ticks bring no escape, so the status line can be
        // compared as it was before.
        tick(host, 40);
        assertEquals(before, status(host, p));
        assertEquals("GENTLEMAN", data(p).getCosmeticStyle());

        // The forced escape times out, and the streak grows from the loaded 1 to 2. This proves
        // consecutiveFailures was read back and not reset.
        host.runCommand(p, "moustache escape");
        tickUntilTimeout(host, p);
        assertEquals(2, data(p).getConsecutiveFailures());
        List<String> secondSet = List.of("Two times in a row", "too easy for me", "Madness rising", "Skill issue");
        assertTrue(p.chat.stream().anyMatch(s -> s.contains("TIMEOUT") && secondSet.stream().anyMatch(s::contains)),
                "fail message of a streak of 2");
    }

    @Test
    void brokenSaveFileIsLoggedAndTheServerStillStarts() throws Exception {
        newHost();
        Path file = run.resolve("saves/world/data/moustachemayhem_players.json");
        Files.createDirectories(file.getParent());
        // The key is not a UUID and the JSON has one brace fewer than it opens, so the load has to
        // fail.
        Files.writeString(file, "{\"not-a-uuid\": {\"state\": \"ESCAPED\"}");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is captured only around the start and restored in finally, so output after
        // the start goes back to the real stream even if the start throws.
        System.setErr(new PrintStream(log, true));
        try {
            host.server.start();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Failed to load player moustache data"), log.toString());

        // A player who joins after the failed load still gets a fresh ATTACHED profile.
        class_3222 p = host.join("CycleAfterBreak", 4);
        assertTrue(status(host, p).contains("State: §fATTACHED"));
    }
}
