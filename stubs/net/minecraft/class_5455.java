// Stand-in for Minecraft's DynamicRegistryManager (not the game's code): looks registries up by key among class_7923's.
package net.minecraft;

import java.util.Optional;

public class class_5455 implements class_7871.class_7872 {
    public static final class_5455 INSTANCE = new class_5455();

    @Override public <T> Optional<class_7871<T>> method_46759(class_5321<? extends class_2378<? extends T>> registryKey) {
        return Optional.ofNullable(class_7923.<T>byKey(registryKey));
    }
}
