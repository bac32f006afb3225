// Stand-in for Minecraft's SwimGoal (not the game's code): keeps a mob afloat while it stands in water.
package net.minecraft;

import java.util.EnumSet;

public class class_1347 extends class_1352 {
    private final class_1308 mob;

    public class_1347(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        // Ignores lava, which the game's swim goal also handles.
        return mob.method_73183().method_8320(class_2338.method_49637(mob.method_23317(), mob.method_23318() + 0.2, mob.method_23321())).method_27852(class_2246.field_10382);
    }

    @Override
    public void method_6268() {
        if (mob.method_59922().method_43057() < 0.8F) mob.method_5762(0, 0.04, 0);
    }
}
