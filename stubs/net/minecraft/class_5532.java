// Stand-in for Minecraft's NoPenaltyTargeting (not the game's code): picks a random standable spot (air at feet and head, solid below) near a mob, or away from a position.
package net.minecraft;

public final class class_5532 {
    private class_5532() {}

    public static class_243 method_31510(class_1314 mob, int horizontalRange, int verticalRange) {
        return pick(mob, horizontalRange, verticalRange, null);
    }

    public static class_243 method_31511(class_1314 mob, int horizontalRange, int verticalRange, class_243 start) {
        return pick(mob, horizontalRange, verticalRange, mob.method_73189().method_1020(start));
    }

    /**
     * Only standing room is checked here, while the game also rejects spots that carry a
     * pathfinding penalty for the mob.
     */
    private static class_243 pick(class_1314 mob, int h, int v, class_243 away) {
        class_5819 r = mob.method_59922();
        class_1937 world = mob.method_73183();
        for (int attempt = 0; attempt < 10; attempt++) {
            double dx = r.method_43051(-h, h), dz = r.method_43051(-h, h);
            if (away != null && dx * away.field_1352 + dz * away.field_1350 < 0) { dx = -dx; dz = -dz; }
            int x = (int) Math.floor(mob.method_23317() + dx), z = (int) Math.floor(mob.method_23321() + dz);
            int y0 = (int) Math.floor(mob.method_23318()) + r.method_43051(-v, v);
            for (int y = y0 + v; y >= y0 - v; y--) {
                if (!world.method_8320(new class_2338(x, y, z)).method_51367() && !world.method_8320(new class_2338(x, y + 1, z)).method_51367()
                        && world.method_8320(new class_2338(x, y - 1, z)).method_51367()) {
                    return new class_243(x + 0.5, y, z + 0.5);
                }
            }
        }
        return null;
    }
}
