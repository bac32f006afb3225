// Stand-in for Minecraft's MobEntity (not the game's code): goal and target selectors, navigation, attack target, melee attack (with the held item's postHit), baby flag, experience on death.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    protected final class_1408 field_6189;
    protected int field_6194;
    private class_1309 target;
    private boolean baby;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6189 = new class_1408(this, world);
        if (world != null && !world.method_8608()) method_5959();
    }

    public static class_5132.class_5133 method_26828() { return class_1309.method_26827().method_26867(class_5134.field_23717); }

    protected void method_5959() {}
    public class_1408 method_5942() { return field_6189; }
    public class_1355 getGoalSelector() { return field_6201; }
    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }
    public void method_7217(boolean baby) { this.baby = baby; }
    @Override public boolean method_6109() { return baby; }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    @Override
    public class_1269 interact(class_1657 player, class_1268 hand) { return method_5992(player, hand); }

    /** Hits the target with this mob's attack damage, then the held item's postHit if it took damage. */
    public boolean method_6121(class_3218 world, class_1297 target) {
        class_1324 attack = method_5996(class_5134.field_23721);
        // Weapon enchantments and attack knockback, which Minecraft adds, are ignored here.
        boolean hit = target.method_64397(world, method_48923().method_48812(this), attack == null ? 0.0F : (float) attack.method_6194());
        class_1799 stack = method_6047();
        if (hit && target instanceof class_1309 living && !stack.method_7960()) stack.method_7909().method_7873(stack, living, this);
        return hit;
    }

    @Override
    protected void tickAi() {
        if (target != null && (!target.method_5805() || target.method_73183() != method_73183())) target = null;
        field_6185.tick();
        field_6201.tick();
        field_6189.tick();
    }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        // Minecraft also drops experience if a player hit the mob recently.
        if (field_6194 > 0 && source.method_5529() instanceof class_1657 && method_73183() instanceof class_3218 world) {
            class_1303.method_31493(world, method_73189(), field_6194);
        }
    }
}
