// Stand-in for Minecraft's EquipmentSlot (not the game's code): hands and armour slots; armour slots know their inventory index.
package net.minecraft;

public enum class_1304 {
    field_6173(-1), field_6171(-1), field_6166(0), field_6172(1), field_6174(2), field_6169(3);

    /** 0 feet .. 3 head for armour, -1 for hands. */
    public final int armorIndex;

    class_1304(int armorIndex) { this.armorIndex = armorIndex; }
}
