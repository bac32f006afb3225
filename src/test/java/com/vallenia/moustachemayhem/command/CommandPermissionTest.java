/*
 * Runs every guarded /moustache subcommand from players at permission level 1 or 0 and expects
 * each to throw. The refused calls must leave the state, madness, escape count and entity count
 * unchanged, while status still returns 1. With allowCheatCommands on, a level-0 player can run
 * each cheat subcommand, and the admin ones stay refused.
 */
package com.vallenia.moustachemayhem.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.vallenia.moustachemayhem.player.MoustacheState;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Players below level 2 are refused every subcommand but status, unless allowCheatCommands opens the cheat ones. */
class CommandPermissionTest extends CommandTestBase {
    private static final List<String> CHEATS = List.of("escape", "catch", "reset", "madness 3", "boss", "summon");
    private static final List<String> ADMIN = List.of("reload", "forceEscape @a", "setMadness @a 5");

    private void assertRefused(class_3222 p, List<String> subcommands) {
        for (String sub : subcommands) {
            // A refusal shows up as a CommandSyntaxException; the subcommand text is the failure
            // message.
            assertThrows(CommandSyntaxException.class, () -> run(p, "moustache " + sub), sub);
        }
    }

    @Test
    void belowLevelTwoEveryGuardedSubcommandIsRefused() throws Exception {
        class_3222 p = host.join("CmdPermLow", 1);
        int entityCount = entities(class_1297.class).size();
        assertRefused(p, CHEATS);
        assertRefused(p, ADMIN);
        assertEquals(MoustacheState.ATTACHED, data(p).getState());
        assertEquals(0, data(p).getMadnessLevel());
        assertEquals(0, data(p).getEscapeCount());
        assertEquals(entityCount, entities(class_1297.class).size());
        assertEquals(1, run(p, "moustache status"));
    }

    @Test
    void allowCheatCommandsOpensOnlyTheCheatSubcommands() throws Exception {
        config("{\"enableEvents\": false, \"allowCheatCommands\": true}");
        class_3222 p = host.join("CmdPermCheat", 0);
        for (String sub : CHEATS) assertEquals(1, run(p, "moustache " + sub), sub);
        // The order matters: boss runs after reset and madness 3, so the player ends at madness 15
        // and ESCAPED.
        assertEquals(15, data(p).getMadnessLevel());
        assertEquals(MoustacheState.ESCAPED, data(p).getState());
        assertRefused(p, ADMIN);
        assertEquals(15, data(p).getMadnessLevel());
    }
}
