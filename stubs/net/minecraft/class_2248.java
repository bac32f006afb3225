// Stand-in for Minecraft's Block (not the game's code): a block type with its default state.
package net.minecraft;

public class class_2248 extends class_4970 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_2960 id, boolean solid, boolean air) { super(id, solid, air); }

    public class_2680 method_9564() { return defaultState; }
    @Override public String toString() { return "Block{" + id + "}"; }
}
