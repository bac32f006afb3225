// Stand-in for Minecraft's FeatureRendererContext (not the game's code): what feature renderers attach to; gives the model.
package net.minecraft;

public interface class_3883<S extends class_10017, M extends class_583<? super S>> {
    M method_4038();
}
