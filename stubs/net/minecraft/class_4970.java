// Stand-in for Minecraft's AbstractBlock (not the game's code): a block type's settings and its state base class.
package net.minecraft;

public abstract class class_4970 {
    protected final class_2960 id;
    protected final boolean solid, air;

    protected class_4970(class_2960 id, boolean solid, boolean air) { this.id = id; this.solid = solid; this.air = air; }

    /** AbstractBlockState: the state of a block at a position (one state per block here). */
    public abstract static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) { this.block = block; }

        public boolean method_26215() { return block.air; }
        public boolean method_27852(class_2248 b) { return block == b; }
        public boolean method_51367() { return block.solid; }
        @Override public String toString() { return "Block{" + block.id + "}"; }
    }
}
