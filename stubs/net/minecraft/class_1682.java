// Stand-in for Minecraft's ThrownEntity (not the game's code): flies by its velocity (drag 0.99, gravity 0.03) and hits the first living entity or solid block on its path.
package net.minecraft;

public abstract class class_1682 extends class_1676 {
    protected class_1682(class_1299<? extends class_1682> type, class_1937 world) { super(type, world); }

    protected class_1682(class_1299<? extends class_1682> type, class_1309 owner, class_1937 world) {
        this(type, world);
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        method_7432(owner);
    }

    @Override protected double getGravity() { return 0.03; }

    @Override
    protected void tickMovement() {
        updateLeftOwner();
        class_243 from = method_73189(), vel = method_18798(), to = from.method_1019(vel);
        class_239 hit = method_73183().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        if (hit.method_17783() == class_239.class_240.field_1332) to = hit.method_17784();
        class_1297 nearest = null;
        class_243 nearestPos = null;
        for (class_1297 e : method_73183().method_8333(this, method_5829().method_18804(vel).method_1014(1.0), this::canHit)) {
            java.util.Optional<class_243> p = e.method_5829().method_1014(0.3).method_992(from, to);
            if (p.isPresent() && (nearestPos == null || from.method_1025(p.get()) < from.method_1025(nearestPos))) { nearest = e; nearestPos = p.get(); }
        }
        if (nearest != null) hit = new class_3966(nearest, nearestPos);
        if (hit.method_17783() != class_239.class_240.field_1333) method_7488(hit);
        if (method_31481()) return;
        method_33574(hit.method_17783() == class_239.class_240.field_1332 ? to.method_1020(vel.method_1029().method_1021(0.05)) : to);
        // Drag is 0.99 on every tick in this stub, also in water, where Minecraft's thrown
        // entities slow by 0.8 instead.
        class_243 v = method_18798().method_1021(0.99);
        method_18800(v.field_1352, v.field_1351 - (method_5740() ? 0 : getGravity()), v.field_1350);
    }
}
