// Stand-in for Fabric API's PlayerLookup (not Fabric's code): the players that see (track) an entity: same world, other players within view range.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PlayerLookup {
    /** Horizontal tracking distance in blocks (view distance 10 chunks). */
    public static final double TRACKING_RANGE = 160.0;

    private PlayerLookup() {}

    public static Collection<class_3222> tracking(class_1297 entity) {
        if (!(entity.method_73183() instanceof class_3218 world)) {
            throw new IllegalArgumentException("Only supported on server worlds!");
        }
        List<class_3222> result = new ArrayList<>();
        for (class_3222 p : world.method_8503().method_3760().method_14571()) {
            if (p == entity || p.method_73183() != world) continue;
            // A fixed box; Fabric reads the server's entity tracker instead.
            if (Math.abs(p.method_23317() - entity.method_23317()) <= TRACKING_RANGE
                    && Math.abs(p.method_23321() - entity.method_23321()) <= TRACKING_RANGE) {
                result.add(p);
            }
        }
        return result;
    }
}
