// Stand-in for Minecraft's MutableText (not the game's code): a literal text.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String string;

    public class_5250(String string) { this.string = java.util.Objects.requireNonNull(string); }

    @Override public String getString() { return string; }
    @Override public boolean equals(Object o) { return o instanceof class_5250 t && t.string.equals(string); }
    @Override public int hashCode() { return string.hashCode(); }
    @Override public String toString() { return string; }
}
