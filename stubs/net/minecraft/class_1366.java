// Stand-in for Minecraft's MeleeAttackGoal (not the game's code): walks to the attack target and hits it when in reach, once per 20 ticks.
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
    private final class_1314 mob;
    private final double speed;
    private final boolean pauseWhenMobIdle;
    private int cooldown, repath;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob; this.speed = speed; this.pauseWhenMobIdle = pauseWhenMobIdle;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    /**
     * Starts as soon as a live target that is not in creative or spectator exists, unlike the
     * game, which also needs a path to it found.
     */
    @Override
    public boolean method_6264() {
        class_1309 t = mob.method_5968();
        return t != null && t.method_5805() && !(t instanceof class_1657 p && (p.method_68878() || p.method_7325()));
    }

    @Override
    public boolean method_6266() {
        return method_6264() && (pauseWhenMobIdle || !mob.method_5942().method_6357() || mob.method_5858(mob.method_5968()) < 256);
    }

    @Override public void method_6269() { mob.method_5942().method_6335(mob.method_5968(), speed); repath = 0; cooldown = 0; }
    @Override public void method_6270() { mob.method_5942().method_6340(); }

    @Override
    public void method_6268() {
        class_1309 t = mob.method_5968();
        if (t == null) return;
        if (--repath <= 0) { mob.method_5942().method_6335(t, speed); repath = 4 + mob.method_59922().method_43048(7); }
        cooldown = Math.max(cooldown - 1, 0);
        double reach = mob.method_17681() * 2.0 * mob.method_17681() * 2.0 + t.method_17681();
        if (cooldown == 0 && mob.method_5858(t) <= reach && mob.method_73183() instanceof class_3218 world) {
            cooldown = 20;
            mob.method_6121(world, t);
        }
    }
}
