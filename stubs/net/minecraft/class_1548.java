// Stand-in for Minecraft's CreeperEntity (not the game's code): chases players and, after a 30-tick fuse within 3 blocks of its target, explodes.
package net.minecraft;

public class class_1548 extends class_1588 {
    private int fuse;

    public class_1548(class_1299<? extends class_1548> type, class_1937 world) { super(type, world); }

    @Override protected void method_5959() { addHostileGoals(); }

    /** Creepers explode instead of hitting. */
    @Override public boolean method_6121(class_3218 world, class_1297 target) { return false; }

    @Override
    protected void tickAi() {
        super.tickAi();
        class_1309 t = method_5968();
        if (t != null && method_5858(t) < 9.0 && method_6057(t)) {
            if (fuse++ == 0) method_73183().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15057, class_3419.field_15251, 1.0F, 0.5F);
            if (fuse >= 30 && method_73183() instanceof class_3218 world) explode(world);
        } else if (fuse > 0) fuse--;
    }

    /**
     * Breaks no blocks and pushes nothing, unlike the game's creeper explosion, which destroys
     * blocks and knocks entities back.
     */
    private void explode(class_3218 world) {
        world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15152.comp_349(), class_3419.field_15251, 4.0F, 1.0F);
        world.method_65096(class_2398.field_11221, method_23317(), method_23318(), method_23321(), 1, 0, 0, 0, 0);
        for (class_1309 e : world.method_8390(class_1309.class, method_5829().method_1014(6.0), e -> e != this && e.method_5805())) {
            double d = Math.sqrt(method_5858(e));
            if (d < 6.0) e.method_64397(world, method_48923().explosion(this), (float) (22.0 * (1.0 - d / 6.0)));
        }
        method_31472();
    }
}
