// Stand-in for Minecraft's ItemStack (not the game's code): an item with a count, damage that wears it out, components and enchantments.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    /** EMPTY: the stack of nothing. */
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();
    private final Map<class_6880<class_1887>, Integer> enchantments = new LinkedHashMap<>();

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /** getItem (AIR for an empty stack) */
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    /** isEmpty */
    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }

    /** isOf */
    public boolean method_31574(class_1792 other) { return method_7909() == other; }

    /** getCount */
    public int method_7947() { return method_7960() ? 0 : count; }

    /** setCount */
    public void method_7939(int count) { if (this != field_8037) this.count = count; }

    /** decrement */
    public void method_7934(int amount) { method_7939(count - amount); }

    /** getMaxCount */
    public int method_7914() { return method_7960() ? 64 : item.getMaxCount(); }

    /** isDamageable */
    public boolean method_7963() { return !method_7960() && item.getMaxDamage() > 0; }

    /** getDamage */
    public int method_7919() { return damage; }

    /** getMaxDamage */
    public int method_7936() { return method_7960() ? 0 : item.getMaxDamage(); }

    /**
     * damage(amount, entity, hand): on the server only and not for creative players; once the damage
     * reaches the maximum the stack breaks (one item is used up and the damage starts over).
     */
    public void method_71012(int amount, class_1309 entity, class_1268 hand) {
        if (!method_7963() || amount <= 0) return;
        if (entity != null && entity.method_73183().method_8608()) return;
        if (entity instanceof class_1657 player && player.method_68878()) return;
        // Unbreaking is not applied here; in the game the enchantment can cut the damage taken.
        damage += amount;
        if (damage >= method_7936()) {
            method_7934(1);
            damage = 0;
        }
    }

    /** split: takes up to amount items off into a new stack. */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_7972();
        part.method_7939(taken);
        method_7934(taken);
        return part;
    }

    /** copy */
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    /** set: stores a component value, returning the previous one (null removes it). */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    /** get: a component value or null. */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) { return (T) components.get(type); }

    /** addEnchantment: keeps the higher level when the enchantment is already there. */
    public void method_7978(class_6880<class_1887> enchantment, int level) {
        // Levels are neither capped nor checked here; the game clamps them to 255 and skips levels
        // of zero or below.
        enchantments.merge(enchantment, level, Math::max);
    }

    /** Extra: the enchantments and their levels, in the order added. */
    public Map<class_6880<class_1887>, Integer> getEnchantments() { return Collections.unmodifiableMap(enchantments); }

    /** getTooltip: the name, then the lines the item appends. */
    public java.util.List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        java.util.List<class_2561> lines = new java.util.ArrayList<>();
        lines.add(getName());
        if (!method_7960()) method_7909().method_67187(this, context, class_10712.DEFAULT, lines::add, type);
        return lines;
    }

    /** Extra: the display name: the custom name if set, else the item id's path. */
    public class_2561 getName() {
        class_2561 custom = method_57824(class_9334.field_49631);
        // Uses the id path as a literal name, unlike the game's translated item name.
        return custom != null ? custom : class_2561.method_43470(method_7909().getRegistryKey().method_29177().method_12832());
    }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
