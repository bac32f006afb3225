package com.vallenia.moustachemayhem.command;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.vallenia.moustachemayhem.HostTestBase;
import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import java.io.IOException;
import java.util.List;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeEach;

/** A fresh host per test (see HostTestBase); random events are switched off in the config so escapes are predictable. */
abstract class CommandTestBase extends HostTestBase {
    /**
     * Runs before every test, so each command test starts on a newly built host and no entities or
     * profiles carry over from an earlier test.
     */
    @BeforeEach
    void startHost() throws IOException {
        newHost(EVENTS_OFF);
        host.server.start();
    }

    /**
     * A command that fails to parse surfaces here as CommandSyntaxException; otherwise the
     * command's int result comes back for assertions.
     */
    int run(class_3222 player, String line) throws CommandSyntaxException {
        return host.server.executeCommand(host.source(player), line);
    }

    /** Live moustaches owned by the player, decoys included. */
    List<MoustacheEntity> owned(class_3222 player) {
        // equals is called on the player's id, so a moustache with a null owner never matches.
        return entities(MoustacheEntity.class).stream().filter(m -> player.method_5667().equals(m.getOwnerUuid())).toList();
    }
}
