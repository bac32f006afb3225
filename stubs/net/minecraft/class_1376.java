// Stand-in for Minecraft's LookAroundGoal (not the game's code): now and then turns the mob to a random direction for a second or two.
package net.minecraft;

import java.util.EnumSet;

public class class_1376 extends class_1352 {
    private final class_1308 mob;
    private float yaw;
    private int ticks;

    public class_1376(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override public boolean method_6264() { return mob.method_59922().method_43057() < 0.02F; }
    @Override public boolean method_6266() { return ticks >= 0; }

    @Override
    public void method_6269() {
        yaw = mob.method_59922().method_43057() * 360.0F - 180.0F;
        ticks = 20 + mob.method_59922().method_43048(20);
    }

    @Override
    public void method_6268() {
        ticks--;
        // Turns yaw directly; the game uses the look control.
        mob.method_36456(mob.method_36454() + (yaw - mob.method_36454()) * 0.25F);
    }
}
