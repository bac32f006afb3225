/*
 * Runs each /moustache subcommand from a player at a chosen permission level or from the server
 * console. It then checks the player's server data, the entities they own, their chat lines, the
 * sync payloads sent to them and the client tracker's statics. The active helper finds the
 * player's current moustache or boss. The tests cover status, escape and catch, reset, madness
 * with its range, boss, summon, and reload from the file with a notice to operators. They also
 * cover forceEscape and setMadness with names and selectors, including unknown names.
 */
package com.vallenia.moustachemayhem.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.vallenia.moustachemayhem.client.ClientMoustacheStateTracker;
import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.network.MoustacheSyncPayload;
import com.vallenia.moustachemayhem.player.MoustacheState;
import com.vallenia.moustachemayhem.player.PlayerMoustacheData;
import java.nio.file.Files;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Each /moustache subcommand, typed by an operator player (the client's own) or the console. */
class CommandSubcommandsTest extends CommandTestBase {

    /**
     * Looks up the uuid only in the world returned by method_30002, so an active entity elsewhere
     * gives no result.
     */
    private class_1297 active(class_3222 player) {
        return host.server.method_30002().method_66347(data(player).getActiveEntityUuid());
    }

    @Test
    void statusShowsThePlayersStateAndFailsFromTheConsole() throws Exception {
        class_3222 p = host.join("CmdStatus", 2);
        run(p, "moustache madness 4");
        run(p, "moustache escape");
        // A leading slash is accepted as well.
        assertEquals(1, run(p, "/moustache status"));
        // Status adds one chat line listing every field, with § colour codes before each value.
        String shown = p.chat.get(p.chat.size() - 1);
        assertTrue(shown.contains("State: §fESCAPED"), shown);
        assertTrue(shown.contains("Madness Level: §f4 / 15"), shown);
        assertTrue(shown.contains("Total Escapes: §f1"), shown);
        assertTrue(shown.contains("Successful Catches: §f0"), shown);
        // A fresh escape shows 60 remaining seconds.
        assertTrue(shown.contains("Remaining Seconds: §f60"), shown);

        class_2168 console = host.server.getCommandSource();
        int chatLines = p.chat.size(), entityCount = entities(class_1297.class).size();
        // The console has no player, so status throws without feedback, chat, or new entities.
        assertThrows(CommandSyntaxException.class, () -> host.server.executeCommand(console, "moustache status"));
        assertTrue(console.feedback.isEmpty());
        assertEquals(chatLines, p.chat.size());
        assertEquals(entityCount, entities(class_1297.class).size());
    }

    @Test
    void escapeSendsTheMoustacheOffAndCatchBringsItBack() throws Exception {
        class_3222 p = host.join("CmdEscape", 2);
        run(p, "moustache madness 5");
        assertEquals(1, run(p, "moustache escape"));
        PlayerMoustacheData d = data(p);
        assertEquals(MoustacheState.ESCAPED, d.getState());
        assertEquals(1, d.getEscapeCount());
        MoustacheEntity escaped = assertInstanceOf(MoustacheEntity.class, active(p));
        assertEquals(p.method_5667(), escaped.getOwnerUuid());
        assertFalse(escaped.isFake());
        // Madness 5 also spawns a decoy owned by the player next to the real moustache.
        assertTrue(owned(p).stream().anyMatch(MoustacheEntity::isFake), "madness 5 leaves a decoy");
        assertEquals("ESCAPE", ClientMoustacheStateTracker.lastEvent);
        assertEquals(MoustacheState.ESCAPED, ClientMoustacheStateTracker.localState);

        assertEquals(1, run(p, "moustache catch"));
        // A catch lowers madness by one, from 5 to 4, and counts one successful catch.
        assertEquals(4, d.getMadnessLevel());
        assertEquals(1, d.getSuccessfulCatchCount());
        assertEquals(MoustacheState.ATTACHED, d.getState());
        assertTrue(escaped.method_31481());
        // The catch removes the escaped moustache and every decoy the player owned.
        assertEquals(List.of(), owned(p), "the escaped moustache and the decoys are gone");
        assertEquals("CATCH", ClientMoustacheStateTracker.lastEvent);
        assertEquals(MoustacheState.ATTACHED, ClientMoustacheStateTracker.localState);
    }

    @Test
    void resetZeroesMadnessAndReattaches() throws Exception {
        class_3222 p = host.join("CmdReset", 2);
        run(p, "moustache madness 6");
        run(p, "moustache escape");
        assertEquals(1, run(p, "moustache reset"));
        assertEquals(0, data(p).getMadnessLevel());
        assertEquals(MoustacheState.ATTACHED, data(p).getState());
        assertEquals(List.of(), owned(p));
    }

    @Test
    void madnessSetsTheLevelAndRefusesOutOfRange() throws Exception {
        class_3222 p = host.join("CmdMadness", 2);
        assertEquals(1, run(p, "moustache madness 9"));
        assertEquals(9, data(p).getMadnessLevel());
        assertEquals(9, ClientMoustacheStateTracker.localMadnessLevel);
        // The last sync payload sent to the player carries the new level.
        List<MoustacheSyncPayload> sent = p.field_13987.sentOfType(MoustacheSyncPayload.class);
        assertEquals(9, sent.get(sent.size() - 1).madnessLevel());

        // 16 and -1 fall outside the accepted range. The parser's error names the value it found,
        // and nothing changes.
        for (String bad : new String[] {"16", "-1"}) {
            CommandSyntaxException e = assertThrows(CommandSyntaxException.class, () -> run(p, "moustache madness " + bad));
            assertTrue(e.getMessage().contains("found " + bad), e.getMessage());
        }
        assertEquals(9, data(p).getMadnessLevel());
        // A refused value sends no sync.
        assertEquals(sent.size(), p.field_13987.sentOfType(MoustacheSyncPayload.class).size());
    }

    @Test
    void bossMaxesMadnessAndSpawnsTheEvolvedBoss() throws Exception {
        class_3222 p = host.join("CmdBoss", 2);
        // Boss sets madness to 15 and marks the player ESCAPED. The player's active entity becomes
        // a boss they own, announced to the client as BOSS_SUMMON.
        assertEquals(1, run(p, "moustache boss"));
        assertEquals(15, data(p).getMadnessLevel());
        assertEquals(MoustacheState.ESCAPED, data(p).getState());
        EvolvedMoustacheBossEntity boss = assertInstanceOf(EvolvedMoustacheBossEntity.class, active(p));
        assertEquals(p.method_5667(), boss.getOwnerUuid());
        assertEquals("BOSS_SUMMON", ClientMoustacheStateTracker.lastEvent);
    }

    @Test
    void summonSpawnsAnOwnedMoustacheAtThePlayer() throws Exception {
        class_3222 p = host.join("CmdSummon", 2);
        p.method_5814(5, 0, -3);
        assertEquals(1, run(p, "moustache summon"));
        MoustacheEntity m = owned(p).get(0);
        assertEquals(1, owned(p).size());
        // The summoned moustache appears within half a block of the player, and the player's own
        // state stays ATTACHED.
        assertTrue(m.method_73189().method_1022(p.method_73189()) < 0.5);
        assertEquals(MoustacheState.ATTACHED, data(p).getState());
    }

    @Test
    void reloadReadsTheFileAgainAndTellsOperators() throws Exception {
        class_3222 op = host.join("CmdReloadOp", 2);
        class_3222 otherOp = host.join("CmdReloadOp2", 3);
        class_3222 guest = host.join("CmdReloadGuest", 0);
        // The file is rewritten before the reload, so the next escape's 25-second countdown proves
        // the new values were read.
        Files.writeString(configFile(), "{\"enableEvents\": false, \"escapeDuration\": 25}");
        assertEquals(1, run(op, "moustache reload"));
        assertTrue(op.chat.get(op.chat.size() - 1).contains("Configuration reloaded"));
        // The other operator sees the notice tagged with the sender's name; the level-0 guest sees
        // no reload line.
        assertTrue(otherOp.chat.get(otherOp.chat.size() - 1).contains("[CmdReloadOp: "));
        assertFalse(guest.chat.stream().anyMatch(l -> l.contains("reloaded")));

        run(op, "moustache escape");
        assertEquals(25, data(op).getRemainingEscapeSeconds());
    }

    @Test
    void forceEscapeAndSetMadnessActOnTheSelectedPlayers() throws Exception {
        class_3222 a = host.join("CmdTargetA", 2), b = host.join("CmdTargetB", 0), c = host.join("CmdTargetC", 0);
        a.method_5814(10, 0, 0);
        b.method_5814(2, 0, 0);
        c.method_5814(-20, 0, 0);

        // Only B escapes, and B is sent an ESCAPE sync naming itself.
        assertEquals(1, run(a, "moustache forceEscape CmdTargetB"));
        assertEquals(MoustacheState.ESCAPED, data(b).getState());
        assertEquals(MoustacheState.ATTACHED, data(a).getState());
        assertTrue(b.field_13987.sentOfType(MoustacheSyncPayload.class).stream()
                .anyMatch(s -> s.playerUuid().equals(b.method_5667()) && s.eventType().equals("ESCAPE")));

        // The return value is the number of players changed: 3 for @a, 1 for @s.
        assertEquals(3, run(a, "moustache setMadness @a 7"));
        for (class_3222 p : List.of(a, b, c)) assertEquals(7, data(p).getMadnessLevel());
        assertEquals(1, run(a, "moustache setMadness @s 4"));
        assertEquals(4, data(a).getMadnessLevel());
        assertEquals(7, data(b).getMadnessLevel());
        // From the console (at the origin) @p is the player nearest to it.
        assertEquals(1, host.server.executeCommand(host.server.getCommandSource(), "moustache setMadness @p 11"));
        assertEquals(11, data(b).getMadnessLevel());
        assertEquals(7, data(c).getMadnessLevel());

        int escapes = data(c).getEscapeCount();
        // Unknown names throw, and neither escapes nor madness change.
        assertThrows(CommandSyntaxException.class, () -> run(a, "moustache forceEscape Nobody"));
        assertThrows(CommandSyntaxException.class, () -> run(a, "moustache setMadness Nobody 3"));
        assertEquals(escapes, data(c).getEscapeCount());
        assertEquals(4, data(a).getMadnessLevel());
    }
}
