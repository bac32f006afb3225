// Stand-in for Minecraft's LightningEntity (not the game's code): a bolt that thunders, hurts living entities within 3 blocks unless cosmetic, and vanishes after a few ticks.
package net.minecraft;

public class class_1538 extends class_1297 {
    private boolean cosmetic;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) { super(type, world); }

    public void method_29498(boolean cosmetic) { this.cosmetic = cosmetic; }
    public boolean isCosmetic() { return cosmetic; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_73183().method_8608()) return;
        if (field_6012 == 1) {
            method_73183().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14865, class_3419.field_15245, 10000.0F, 0.8F);
            method_73183().method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14956, class_3419.field_15245, 2.0F, 0.5F);
            if (!cosmetic && method_73183() instanceof class_3218 world) {
                for (class_1309 e : world.method_8390(class_1309.class, method_5829().method_1009(3.0, 6.0, 3.0), class_1297::method_5805)) {
                    // Only hurts; the game's strike also sets entities and blocks on fire.
                    e.method_64397(world, method_48923().lightning(this), 5.0F);
                }
            }
        }
        if (field_6012 >= 4) method_31472();
    }
}
