// Stand-in for Minecraft's LookAtEntityGoal (not the game's code): now and then faces the closest entity of a class within range.
package net.minecraft;

import java.util.EnumSet;

public class class_1361 extends class_1352 {
    private final class_1308 mob;
    private final Class<? extends class_1309> targetType;
    private final float range;
    private class_1297 target;
    private int ticks;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.mob = mob; this.targetType = targetType; this.range = range;
        method_6265(EnumSet.of(class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        if (mob.method_59922().method_43057() >= 0.02F) return false;
        target = null;
        for (class_1309 e : mob.method_73183().method_8390(class_1309.class, mob.method_5829().method_1009(range, 3.0, range),
                e -> e != mob && targetType.isInstance(e) && e.method_5805() && !e.method_7325())) {
            if (target == null || mob.method_5858(e) < mob.method_5858(target)) target = e;
        }
        return target != null;
    }

    @Override
    public boolean method_6266() { return target.method_5805() && mob.method_5858(target) <= range * range && ticks > 0; }

    @Override public void method_6269() { ticks = 40 + mob.method_59922().method_43048(40); }
    @Override public void method_6270() { target = null; }

    /**
     * Sets yaw and pitch outright each tick, unlike the game, which turns the head gradually
     * through the mob's look control.
     */
    @Override
    public void method_6268() {
        ticks--;
        double dx = target.method_23317() - mob.method_23317(), dz = target.method_23321() - mob.method_23321();
        double dy = target.method_23320() - mob.method_23320();
        mob.method_36456((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
        mob.method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }
}
