// Stand-in for Minecraft's RegistryEntryLookup (not the game's code): finds registry entries by key.
package net.minecraft;

import java.util.Optional;

public interface class_7871<T> {
    Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key);

    /** RegistryLookup: finds a registry by its key. */
    interface class_7872 {
        <T> Optional<class_7871<T>> method_46759(class_5321<? extends class_2378<? extends T>> registryKey);
    }
}
