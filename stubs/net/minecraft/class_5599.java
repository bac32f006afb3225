// Stand-in for Minecraft's EntityModelLoader (not the game's code): the registered model layers, baked on request.
package net.minecraft;

import java.util.Map;

public class class_5599 {
    private final Map<class_5601, class_5607> layers;

    public class_5599(Map<class_5601, class_5607> layers) { this.layers = Map.copyOf(layers); }

    /** A freshly baked part tree of a registered layer. */
    public class_630 method_32072(class_5601 layer) {
        class_5607 data = layers.get(layer);
        if (data == null) throw new IllegalArgumentException("No model for layer " + layer);
        return data.createModel();
    }
}
