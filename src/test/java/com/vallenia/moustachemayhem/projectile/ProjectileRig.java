package com.vallenia.moustachemayhem.projectile;

import com.vallenia.moustachemayhem.entity.MoustacheEntity;
import com.vallenia.moustachemayhem.entity.MoustacheEntityType;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import standin.ExampleHost;

/** A started host with one player at the origin facing +z, holding one item, and targets placed on the z axis. */
final class ProjectileRig {
    final ExampleHost host;
    final class_3222 player;
    final class_3218 world;

    ProjectileRig(Path dir, String name, class_1792 item) {
        host = new ExampleHost(dir);
        host.server.start();
        player = host.join(name, 0);
        world = player.method_51469();
        player.method_6122(class_1268.field_5808, new class_1799(item));
    }

    /** Looks at the point (0, y, z) from where thrown items leave the hand, then uses the held item as the game does. */
    class_1269 throwAt(double z, double y) {
        double from = player.method_23320() - 0.1;
        // Minecraft's pitch is positive looking down. A target below the launch height gives a
        // positive angle and one level with it gives 0; e.g. 1 block below at z 1 gives atan2(1,
        // 1) = 45 degrees.
        player.method_36457((float) Math.toDegrees(Math.atan2(from - y, z)));
        // Returns the result the tests compare with class_1269 fields, e.g. to see a throw refused
        // during a cooldown.
        return player.useItem(class_1268.field_5808);
    }

    /** Spawned after the throw, so the projectile moves first in each tick. */
    <T extends class_1297> T place(T entity, double z) {
        // Every target stands at x 0, y 0, so only z differs between tests.
        entity.method_5814(0, 0, z);
        world.method_8649(entity);
        return entity;
    }

    MoustacheEntity moustache(boolean fake, double z) {
        MoustacheEntity m = new MoustacheEntity(MoustacheEntityType.MOUSTACHE, world);
        m.setFake(fake);
        return place(m, z);
    }

    class_1642 zombie(double z) {
        return place(new class_1642(class_1299.field_6051, world), z);
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) host.tick();
    }

    <T> List<T> all(Class<T> type) {
        // A snapshot: entities removed by later ticks stay in a list taken earlier.
        return world.getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    class_1799 held() {
        return player.method_6047();
    }
}
