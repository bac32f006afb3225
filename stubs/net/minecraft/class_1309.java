// Stand-in for Minecraft's LivingEntity (not the game's code): health, damage with hurt cooldown and knockback, death hook, status effects, attributes, equipment, fall damage, limbs.
package net.minecraft;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    public final class_8080 field_42108 = new class_8080();
    /** Ticks left of the red hurt flash (10 after a hit). */
    public int field_6235;
    /** Ticks since death; non-player bodies are removed at 20. */
    public int field_6213;
    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private boolean dead, sleeping;
    private int invulnerableTicks;
    private float lastDamageTaken;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5135.get(type);
        if (defaults == null) defaults = method_26827().method_26866();
        defaults.bases().forEach((attr, base) -> attributes.put(attr, new class_1324(attr, base)));
        this.health = method_6063();
    }

    public static class_5132.class_5133 method_26827() {
        return new class_5132.class_5133().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_47760).method_26867(class_5134.field_47761);
    }

    // attributes
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }
    public double method_26825(class_6880<class_1320> attribute) {
        class_1324 inst = attributes.get(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute.comp_349());
        return inst.method_6194();
    }
    private double valueOr(class_6880<class_1320> attribute, double fallback) {
        class_1324 inst = attributes.get(attribute);
        return inst == null ? fallback : inst.method_6194();
    }

    @Override protected float getDimensionScale() { return (float) valueOr(class_5134.field_47760, 1.0) * (method_6109() ? 0.5F : 1.0F); }
    @Override protected float getStepHeight() { return (float) valueOr(class_5134.field_47761, 0.6); }
    public boolean method_6109() { return false; }

    // health and death
    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(health, method_6063())); }
    public float method_6063() { return (float) valueOr(class_5134.field_23716, 20.0); }
    public void method_6025(float amount) { if (health > 0) method_6033(health + amount); }
    public boolean method_29504() { return health <= 0; }
    @Override public boolean method_5805() { return !method_31481() && health > 0; }
    public boolean method_6113() { return sleeping; }

    /** Ignored by creative players etc.; false means the hit did nothing. */
    protected boolean isInvulnerableTo(class_1282 source) { return false; }

    /**
     * The amount is subtracted straight from health here. Minecraft first reduces it by armor,
     * toughness, resistance and enchantments, and takes it from absorption before health.
     */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (method_31481() || dead || health <= 0 || isInvulnerableTo(source)) return false;
        float dealt = amount;
        if (invulnerableTicks > 10) {
            if (amount <= lastDamageTaken) return false;
            dealt = amount - lastDamageTaken;
        } else {
            invulnerableTicks = 20;
            field_6235 = 10;
        }
        lastDamageTaken = amount;
        class_1297 attacker = source.method_5529();
        if (attacker != null && attacker != this) {
            double dx = attacker.method_23317() - method_23317(), dz = attacker.method_23321() - method_23321();
            takeKnockback(0.4, dx, dz);
        }
        health = Math.max(0, health - dealt);
        if (health <= 0 && !dead) {
            dead = true;
            method_6078(source);
        }
        return true;
    }

    public void takeKnockback(double strength, double dx, double dz) {
        strength *= 1.0 - valueOr(class_5134.field_23718, 0.0);
        double len = Math.sqrt(dx * dx + dz * dz);
        if (strength <= 0 || len < 1.0E-4) return;
        class_243 v = method_18798();
        method_18800(v.field_1352 / 2 - dx / len * strength, method_24828() ? Math.min(0.4, v.field_1351 / 2 + strength) : v.field_1351, v.field_1350 / 2 - dz / len * strength);
        field_6037 = true;
    }

    /** Death hook: called once when health reaches zero. */
    public void method_6078(class_1282 source) { dead = true; }

    // status effects
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.method_5579());
        if (old != null && (old.method_5578() > effect.method_5578() || old.method_5578() == effect.method_5578() && old.method_5584() >= effect.method_5584())) return false;
        if (old != null) old.method_5579().comp_349().removeModifiers(this);
        effects.put(effect.method_5579(), effect);
        effect.method_5579().comp_349().applyModifiers(this, effect.method_5578());
        return true;
    }

    public boolean method_6016(class_6880<class_1291> type) {
        class_1293 old = effects.remove(type);
        if (old != null) type.comp_349().removeModifiers(this);
        return old != null;
    }

    public boolean method_6059(class_6880<class_1291> type) { return effects.containsKey(type); }
    public class_1293 method_6112(class_6880<class_1291> type) { return effects.get(type); }
    public Collection<class_1293> method_6026() { return effects.values(); }

    private void tickStatusEffects() {
        for (class_1293 e : effects.values().toArray(new class_1293[0])) {
            // Regeneration heals on the entity's age here. Minecraft times it on the effect's
            // remaining duration. The other effects in class_1294 without modifiers do nothing per
            // tick in this stub.
            if (e.method_5579() == class_1294.field_5924 && field_6012 % Math.max(1, 50 >> e.method_5578()) == 0 && health < method_6063()) method_6025(1.0F);
            if (!e.tick()) method_6016(e.method_5579());
        }
    }

    // equipment and hands
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? method_6047() : method_6079(); }
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); }

    /** True when no solid block lies on the line between the two entities' eyes. */
    public boolean method_6057(class_1297 other) {
        if (other.method_73183() != method_73183() || method_5858(other) > 128 * 128) return false;
        class_3965 hit = method_73183().method_17742(new class_3959(method_33571(), other.method_33571(), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        return hit.method_17783() != class_239.class_240.field_1332;
    }

    // ticking
    @Override protected double getGravity() { return effects.containsKey(class_1294.field_5906) && method_18798().field_1351 < 0 ? 0.01 : 0.08; }

    @Override
    protected void tickMovement() {
        if (invulnerableTicks > 0) invulnerableTicks--;
        if (field_6235 > 0) field_6235--;
        if (health <= 0) {
            if (++field_6213 >= 20 && !(this instanceof class_1657)) method_5650(class_5529.field_26998);
        } else {
            tickStatusEffects();
            if (!method_73183().method_8608()) tickAi();
        }
        double x0 = method_23317(), z0 = method_23321();
        class_1293 lev = effects.get(class_1294.field_5902);
        if (lev != null) {
            class_243 v = method_18798();
            method_18800(v.field_1352, v.field_1351 + (0.05 * (lev.method_5578() + 1) - v.field_1351) * 0.2, v.field_1350);
            method_5875(true);
            super.tickMovement();
            method_5875(false);
        } else {
            if (effects.containsKey(class_1294.field_5906) && method_18798().field_1351 < 0) fallDistance = 0;
            super.tickMovement();
        }
        double moved = Math.sqrt((method_23317() - x0) * (method_23317() - x0) + (method_23321() - z0) * (method_23321() - z0));
        field_42108.update((float) Math.min(moved * 4.0, 1.0), 0.4F);
    }


    /** Server-side thinking before moving (mobs run goals and navigation). */
    protected void tickAi() {}

    @Override
    protected void onLanding(double distance) {
        class_1293 jump = effects.get(class_1294.field_5913);
        double safe = 3.0 + (jump == null ? 0 : jump.method_5578() + 1);
        if (!effects.containsKey(class_1294.field_5906) && distance > safe) method_64419(method_48923().fall(), (float) Math.ceil(distance - safe));
    }

    @Override protected void tickInVoid() { method_64419(method_48923().outOfWorld(), 4.0F); }
}
