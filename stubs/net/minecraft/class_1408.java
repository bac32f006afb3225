// Stand-in for Minecraft's EntityNavigation (not the game's code): walks a mob straight toward a spot at movement speed * speed per tick, jumping at block edges; idle once there or stuck.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_243 target;
    private double speed;
    private int stuckTicks;

    public class_1408(class_1308 mob, class_1937 world) { this.mob = mob; }

    /**
     * Accepts any spot whose block is not solid, however far or unreachable, unlike the game,
     * which needs its pathfinder to find a path.
     */
    public boolean method_6337(double x, double y, double z, double speed) {
        if (mob.method_73183().method_8320(class_2338.method_49637(x, y, z)).method_51367()) return false;
        this.target = new class_243(x, y, z);
        this.speed = speed;
        this.stuckTicks = 0;
        return true;
    }

    public boolean method_6335(class_1297 entity, double speed) { return method_6337(entity.method_23317(), entity.method_23318(), entity.method_23321(), speed); }
    public boolean method_6357() { return target == null; }
    public void method_6340() { target = null; }
    public class_243 getTarget() { return target; }

    public void tick() {
        if (target == null) return;
        double dx = target.field_1352 - mob.method_23317(), dz = target.field_1350 - mob.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 0.3 || ++stuckTicks > 200) { method_6340(); return; }
        class_1324 attr = mob.method_5996(class_5134.field_23719);
        double step = Math.min(dist, (attr == null ? 0.1 : attr.method_6194()) * speed);
        mob.method_18800(dx / dist * step, mob.method_18798().field_1351, dz / dist * step);
        mob.method_36456((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
        if (mob.horizontalCollision && mob.method_24828()) mob.method_18800(mob.method_18798().field_1352, 0.42, mob.method_18798().field_1350);
    }
}
