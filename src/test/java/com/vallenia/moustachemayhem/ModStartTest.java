/*
 * Constructing the test host runs the mod's entrypoints. The test then counts each registry's ids
 * in the mod's namespace and checks that the creative tab, the "moustache" command root and the
 * sync payload are all in place.
 */
package com.vallenia.moustachemayhem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallenia.moustachemayhem.entity.MoustacheEntityType;
import com.vallenia.moustachemayhem.item.ModItems;
import com.vallenia.moustachemayhem.network.MoustacheSyncPayload;
import java.nio.file.Path;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1761;
import net.minecraft.class_2960;
import net.minecraft.class_5135;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ExampleHost;

/** The mod starts through fabric.mod.json's entrypoints, and its registrations are there. */
class ModStartTest {
    @TempDir
    Path run;

    private static long count(java.util.Set<class_2960> ids) {
        // Only ids whose namespace equals MOD_ID are counted, so vanilla entries do not affect the
        // totals.
        return ids.stream().filter(id -> id.method_12836().equals(MoustacheMayhem.MOD_ID)).count();
    }

    @Test
    void modRegistersEverythingOnStart() {
        ExampleHost host = new ExampleHost(run);
        // These are exact counts, so adding or removing a registration means updating the matching
        // number.
        assertEquals(16, count(class_7923.field_41178.ids()));
        assertEquals(6, count(class_7923.field_41177.ids()));
        assertEquals(8, count(class_7923.field_41172.ids()));
        assertTrue(class_5135.has(MoustacheEntityType.MOUSTACHE));
        assertTrue(class_5135.has(MoustacheEntityType.EVOLVED_BOSS));

        class_1761 tab = ModItems.MOUSTACHE_TAB;
        // The tab's contents are built with this call before they are counted.
        tab.method_47306(new class_1761.class_8128(false));
        assertEquals(16, tab.method_47313().size());

        assertNotNull(host.server.getCommandDispatcher().getRoot().getChild("moustache"));
        // Looked up by the payload's own id, which ModPackets registers for server-to-client play
        // traffic.
        assertNotNull(PayloadTypeRegistry.playS2C().get(MoustacheSyncPayload.TYPE.comp_2242()));
    }
}
