// Stand-in for Minecraft's ProjectileEntity (not the game's code): an owned projectile; aims from a shooter's rotation and dispatches hits to entity/block hooks.
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 implements class_8046 {
    private UUID ownerUuid;
    private class_1297 owner;
    private boolean leftOwner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }

    @Override
    public class_1297 method_24921() {
        if (owner != null && !owner.method_31481()) return owner;
        if (ownerUuid == null) return null;
        for (class_1297 e : method_73183().getEntities()) if (e.method_5667().equals(ownerUuid)) return owner = e;
        return null;
    }

    /** Sets the velocity along (x, y, z) at the given speed, with gaussian spread scaled by divergence. */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        class_243 v = new class_243(x, y, z).method_1029().method_1031(
                field_5974.method_43059() * 0.0075 * divergence, field_5974.method_43059() * 0.0075 * divergence, field_5974.method_43059() * 0.0075 * divergence)
                .method_1021(speed);
        method_18799(v);
        method_36456((float) Math.toDegrees(Math.atan2(v.field_1352, v.field_1350)));
        method_36457((float) Math.toDegrees(Math.atan2(v.field_1351, Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350))));
    }

    /** Shoots in the shooter's look direction, adding the shooter's own motion. */
    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        double r = Math.PI / 180.0;
        method_7485(-Math.sin(yaw * r) * Math.cos(pitch * r), -Math.sin((pitch + roll) * r), Math.cos(yaw * r) * Math.cos(pitch * r), speed, divergence);
        class_243 m = shooter.method_18798();
        method_18799(method_18798().method_1031(m.field_1352, shooter.method_24828() ? 0.0 : m.field_1351, m.field_1350));
    }

    /** Living, alive, not a spectator; the owner only once the projectile has left its box. */
    protected boolean canHit(class_1297 e) {
        // Only living entities pass here; the game also lets projectiles hit other entities, such
        // as boats.
        if (!(e instanceof class_1309) || !e.method_5805() || e.method_7325()) return false;
        return e != method_24921() || leftOwner;
    }

    protected void updateLeftOwner() {
        class_1297 o = method_24921();
        if (!leftOwner && (o == null || !o.method_5829().method_1014(1.0).method_994(method_5829()))) leftOwner = true;
    }

    protected void method_7488(class_239 hit) {
        if (hit instanceof class_3966 entityHit) method_7454(entityHit);
        else if (hit instanceof class_3965 blockHit && hit.method_17783() == class_239.class_240.field_1332) method_24920(blockHit);
    }

    protected void method_7454(class_3966 hit) {}
    protected void method_24920(class_3965 hit) {}
}
