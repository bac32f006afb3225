// Stand-in for Minecraft's ActiveTargetGoal (not the game's code): now and then picks the nearest living entity of a class within follow range as the mob's target.
package net.minecraft;

import java.util.EnumSet;

public class class_1400<T extends class_1309> extends class_1352 {
    private final class_1308 mob;
    private final Class<T> targetClass;
    private final boolean checkVisibility;
    private class_1309 found;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this.mob = mob; this.targetClass = targetClass; this.checkVisibility = checkVisibility;
        method_6265(EnumSet.of(class_4134.field_18408));
    }

    private double range() {
        class_1324 r = mob.method_5996(class_5134.field_23717);
        return r == null ? 16.0 : r.method_6194();
    }

    private boolean valid(class_1309 e) {
        return e != mob && e.method_5805() && !e.method_7325() && !(e instanceof class_1657 p && p.method_68878())
                && mob.method_5858(e) <= range() * range() && (!checkVisibility || mob.method_6057(e));
    }

    @Override
    public boolean method_6264() {
        if (mob.method_59922().method_43048(10) != 0) return false;
        found = null;
        double r = range();
        for (T e : mob.method_73183().method_8390(targetClass, mob.method_5829().method_1009(r, 4.0, r), this::valid)) {
            if (found == null || mob.method_5858(e) < mob.method_5858(found)) found = e;
        }
        return found != null;
    }

    /**
     * With checkVisibility set, the target is dropped on the first tick it is out of sight, unlike
     * the game, which keeps it for a while unseen.
     */
    @Override public boolean method_6266() { class_1309 t = mob.method_5968(); return t != null && valid(t); }
    @Override public void method_6269() { mob.method_5980(found); }
    @Override public void method_6270() { mob.method_5980(null); }
}
