package com.vallenia.moustachemayhem.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.vallenia.moustachemayhem.HostTestBase;
import com.vallenia.moustachemayhem.entity.EvolvedMoustacheBossEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntityType;
import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.AfterEach;

/** Set-up shared by the client tests: a fresh host per test (see HostTestBase), its client's keys, and small look-ups. */
abstract class ClientTestBase extends HostTestBase {
    @AfterEach
    void releaseJumpKey() {
        // A test that fails while holding the jump key must not leave it held.
        host.client.field_1690.field_1903.setPressed(false);
    }

    /** A started server with the client's own player joined; the tracker's statics (one JVM) start quiet. */
    class_3222 start(String name) throws Exception {
        newHost(EVENTS_OFF);
        // The tracker keeps its state in statics that outlive a test, so they are reset before the
        // server starts.
        ClientMoustacheStateTracker.cinematicTicks = 0;
        ClientMoustacheStateTracker.cinematicBossId = -1;
        ClientMoustacheStateTracker.bannerFadeTicks = 0;
        host.server.start();
        class_3222 player = host.join(name, 4);
        // One tick lets the join's sync reach the client.
        host.tick();
        return player;
    }

    /** A boss appearing in the world as a summoned one does. */
    EvolvedMoustacheBossEntity summonBoss(class_3218 world, double x) {
        EvolvedMoustacheBossEntity boss = new EvolvedMoustacheBossEntity(MoustacheEntityType.EVOLVED_BOSS, world);
        // The boss has no owner and no sync of its own. It only appears in the world.
        boss.method_5814(x, 0.0, 0.0);
        world.method_8649(boss);
        return boss;
    }

    static void use(class_3222 player, class_1935 item) {
        player.method_6122(class_1268.field_5808, new class_1799(item));
        player.useItem(class_1268.field_5808);
    }

    /** The submissions of one model class in a render of an entity, half way into the tick. */
    List<class_11659.Submission> submitted(class_1297 entity, Class<?> model) {
        // Every render in these tests is half a tick in, matching the ages computed in them.
        return host.client.renderEntity(entity, 0.5F).getSubmitted().stream().filter(s -> model.isInstance(s.model())).toList();
    }

    class_11659.Submission one(class_1297 entity, Class<?> model) {
        List<class_11659.Submission> list = submitted(entity, model);
        // More than one submission of the model class fails the test, not just none.
        assertEquals(1, list.size());
        return list.get(0);
    }
}
