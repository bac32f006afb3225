/*
 * Checks the events that change world time, weather and blocks, each fired by a player at the
 * origin facing south. Results are read from the test world: its time, weather flags, block
 * states, and the particle and sound ids it records. Entity health is also read, to show that the
 * explosion hurts no one.
 */
package com.vallenia.moustachemayhem.gameplay;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Events that change the world's time, weather and blocks. */
class EventWorldTest extends EventTestBase {

    @Test
    void timeShiftStormAndLightning() {
        // Starting from time 1000, the time read after TIME_CHANGE is 13000.
        world.method_29199(1000);
        fired("TIME_CHANGE");
        assertEquals(13000, world.method_8532());
        fired("THUNDERSTORM");
        assertTrue(world.isRaining() && world.isThundering());
        fired("LIGHTNING_STRIKE");
        class_1538 bolt = first(class_1538.class);
        // The bolt must be cosmetic and must land at x = 10, z = 10.
        assertTrue(bolt.isCosmetic() && bolt.method_23317() == 10 && bolt.method_23321() == 10);
    }

    @Test
    void cobwebWallOnAirOnlyAndHarmlessExplosion() {
        // Facing south, the wall stands three blocks ahead at z=3, x -1..1, two blocks tall.
        world.method_8501(new class_2338(1, 1, 3), class_2246.field_10340.method_9564());
        // A stone block was placed in one wall cell beforehand. The wall only fills air, so that
        // cell keeps its stone.
        fired("RANDOM_BLOCK_WALL");
        for (int x = -1; x <= 1; x++) {
            for (int y = 0; y <= 1; y++) {
                // The cell at x = 1, y = 1 expects the pre-placed stone, and the other five cells
                // expect the wall block.
                class_2248 expected = x == 1 && y == 1 ? class_2246.field_10340 : class_2246.field_10343;
                assertTrue(world.method_8320(new class_2338(x, y, 3)).method_27852(expected));
            }
        }
        fired("FAKE_EXPLOSION");
        assertTrue(world.particles.contains("minecraft:explosion_emitter") && world.sounds.contains("minecraft:entity.generic.explode"));
        // The block under the origin survives, and no living entity is below its maximum health,
        // so the explosion is sound and particles only.
        assertTrue(world.method_8320(new class_2338(0, -1, 0)).method_27852(class_2246.field_10340));
        assertTrue(entities(class_1309.class, l -> l.method_6032() < l.method_6063()).isEmpty());
    }
}
