package com.vallenia.moustachemayhem.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

/** Events that change the world's time, weather and blocks. */
class EventWorldTest extends EventTestBase {

    @Test
    void timeShiftStormAndLightning() {
        world.method_29199(1000);
        fire(join(), "TIME_CHANGE");
        assertEquals(13000, world.method_8532());

        fire(join(), "THUNDERSTORM");
        assertTrue(world.isRaining() && world.isThundering());

        fire(join(), "LIGHTNING_STRIKE");
        class_1538 bolt = entities(class_1538.class, b -> true).get(0);
        assertTrue(bolt.isCosmetic());
        assertEquals(10.0, bolt.method_23317(), 1e-9);
        assertEquals(10.0, bolt.method_23321(), 1e-9);
    }

    @Test
    void cobwebWallOnAirOnlyAndHarmlessExplosion() {
        // Facing south, the wall stands three blocks ahead at z=3, x -1..1, two blocks tall.
        world.method_8501(new class_2338(1, 1, 3), class_2246.field_10340.method_9564());
        fire(join(), "RANDOM_BLOCK_WALL");
        for (int x = -1; x <= 1; x++) {
            for (int y = 0; y <= 1; y++) {
                boolean stone = x == 1 && y == 1;
                assertTrue(world.method_8320(new class_2338(x, y, 3)).method_27852(stone ? class_2246.field_10340 : class_2246.field_10343));
            }
        }

        class_3222 p = join();
        fire(p, "FAKE_EXPLOSION");
        assertTrue(world.particles.contains("minecraft:explosion_emitter"));
        assertTrue(world.sounds.contains("minecraft:entity.generic.explode"));
        assertTrue(world.method_8320(new class_2338(0, -1, 0)).method_27852(class_2246.field_10340));
        assertTrue(world.getEntities().stream().allMatch(e -> !(e instanceof class_1309 l) || l.method_6032() == l.method_6063()));
    }
}
