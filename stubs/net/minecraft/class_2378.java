// Stand-in for Minecraft's Registry (not the game's code): maps keys to values; a second registration of a key or value is refused.
package net.minecraft;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2378<T> implements class_7871<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) { this.key = key; }

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        registry.add(key, value);
        return value;
    }

    /** Registers value under key and returns its entry. */
    public synchronized class_6880.class_6883<T> add(class_5321<T> key, T value) {
        class_2960 id = key.method_29177();
        if (entries.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + key + "' to registry " + this.key);
        if (ids.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + this.key);
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(key, value);
        entries.put(id, entry);
        ids.put(value, id);
        return entry;
    }

    public class_5321<? extends class_2378<T>> getKey() { return key; }
    public class_2960 getId(T value) { return ids.get(value); }
    public Set<class_2960> ids() { return Collections.unmodifiableSet(entries.keySet()); }
    public Optional<class_6880.class_6883<T>> getEntry(class_5321<T> key) { return Optional.ofNullable(entries.get(key.method_29177())); }
    @Override public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key) { return getEntry(key); }
    @Override public String toString() { return "Registry[" + key + "]"; }
}
