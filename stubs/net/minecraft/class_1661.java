// Stand-in for Minecraft's PlayerInventory (not the game's code): 36 main slots (0-8 hotbar), armour 36-39 (feet..head), offhand 40, selected hotbar slot.
package net.minecraft;

public class class_1661 {
    public static final int OFFHAND = 40;
    private final class_1799[] slots = new class_1799[41];
    private int selected;

    public class_1661(class_1657 player) {
        java.util.Arrays.fill(slots, class_1799.field_8037);
    }

    public int method_5439() { return slots.length; }
    public class_1799 method_5438(int slot) { return slot >= 0 && slot < slots.length ? slots[slot] : class_1799.field_8037; }
    public void method_5447(int slot, class_1799 stack) { slots[slot] = stack == null ? class_1799.field_8037 : stack; }
    public int getSelectedSlot() { return selected; }

    /** Slot of an equipment slot: the selected hotbar slot for the main hand, 40 for the offhand, 36-39 for armour. */
    public int slotOf(class_1304 slot) {
        return slot == class_1304.field_6173 ? selected : slot == class_1304.field_6171 ? OFFHAND : 36 + slot.armorIndex;
    }

    /** Tops up matching stacks in the main slots, then fills empty ones; the stack shrinks by what went in; true when all of it went in. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 s = slots[i];
            // Matches by item alone, ignoring components; the game merges only stacks whose
            // components are equal.
            if (!s.method_7960() && s.method_7909() == stack.method_7909() && s.method_7914() > 1 && s.method_7947() < s.method_7914()) {
                int moved = Math.min(stack.method_7947(), s.method_7914() - s.method_7947());
                s.method_7939(s.method_7947() + moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (slots[i].method_7960()) {
                slots[i] = stack.method_7972();
                stack.method_7939(0);
            }
        }
        return stack.method_7960();
    }
}
