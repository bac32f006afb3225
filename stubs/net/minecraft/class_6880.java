// Stand-in for Minecraft's RegistryEntry (not the game's code): a holder of a registry value, with its key when registered.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    /**
     * Gives a Reference with a null key, unlike the game, which returns a Direct entry.
     */
    static <T> class_6880<T> method_40223(T value) { return new class_6883<>(null, value); }

    class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) { this.key = key; this.value = value; }

        @Override public T comp_349() { return value; }
        public class_5321<T> method_40237() { return key; }
        @Override public String toString() { return "Reference{" + (key == null ? "direct" : key) + "=" + value + "}"; }
    }
}
