// Stand-in for Fabric API's PayloadTypeRegistry (not Fabric's code): which custom payload ids may be sent which way, and their codecs.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import java.util.HashMap;
import java.util.Map;

public final class PayloadTypeRegistry<B extends class_9129> {
    private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>("play s2c");

    private final String name;
    private final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new HashMap<>();

    private PayloadTypeRegistry(String name) { this.name = name; }

    /**
     * Only play S2C here; Fabric also offers playC2S and configuration registries.
     */
    public static PayloadTypeRegistry<class_9129> playS2C() { return PLAY_S2C; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.containsKey(id.comp_2242())) {
            throw new IllegalArgumentException("Packet type " + id.comp_2242() + " is already registered in " + name);
        }
        codecs.put(id.comp_2242(), codec);
    }

    /** Extra: the codec registered for an id, or null. */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> class_9139<? super B, T> get(class_2960 id) {
        return (class_9139<? super B, T>) codecs.get(id);
    }
}
