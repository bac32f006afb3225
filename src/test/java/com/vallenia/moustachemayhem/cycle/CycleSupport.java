package com.vallenia.moustachemayhem.cycle;

import static com.vallenia.moustachemayhem.HostTestBase.data;

import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.player.MoustacheState;
import java.util.List;
import net.minecraft.class_3222;
import standin.ExampleHost;

/** Shared steps of the Cycle tests (config, ticking and the sync read are in HostTestBase): escapes and moustaches. */
final class CycleSupport {
    private CycleSupport() {}

    /** The player's moustaches in their world: decoys (fake) or the real one. */
    static List<MoustacheEntity> moustaches(class_3222 player, boolean fake) {
        // Looks only in the player's current world, filtering on the fake flag and the owner id.
        return player.method_51469().getEntities().stream()
                .filter(e -> e instanceof MoustacheEntity m && m.isFake() == fake && player.method_5667().equals(m.getOwnerUuid()))
                .map(e -> (MoustacheEntity) e).toList();
    }

    /** Ticks until the player's moustache escapes (at most the given ticks). */
    static void tickUntilEscaped(ExampleHost host, class_3222 player, int max) {
        // Returns quietly if max ticks pass without an escape; callers assert the state
        // themselves.
        for (int i = 0; i < max && data(player).getState() != MoustacheState.ESCAPED; i++) host.tick();
    }

    /** Joins an operator, sets its madness by command and ticks until its moustache escapes (at most 40 ticks). */
    static class_3222 joinedUntilEscaped(ExampleHost host, String name, int madness) {
        // Joins with 4 so the player is an operator, as the madness command is run as this player.
        class_3222 p = host.join(name, 4);
        host.runCommand(p, "moustache madness " + madness);
        tickUntilEscaped(host, p, 40);
        return p;
    }
}
