// Stand-in for Fabric API's EntityModelLayerRegistry (not Fabric's code): model layers the client bakes for renderers.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_5601;
import net.minecraft.class_5607;

public final class EntityModelLayerRegistry {
    private static final Map<class_5601, TexturedModelDataProvider> LAYERS = new LinkedHashMap<>();

    private EntityModelLayerRegistry() {}

    public static void registerModelLayer(class_5601 modelLayer, TexturedModelDataProvider provider) {
        if (LAYERS.putIfAbsent(modelLayer, provider) != null) throw new IllegalArgumentException("Model layer " + modelLayer + " is already registered");
    }

    /** Extra: every registered layer. */
    public static Map<class_5601, TexturedModelDataProvider> getLayers() { return Collections.unmodifiableMap(LAYERS); }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}
