// Stand-in for Minecraft's EntityModel (not the game's code): a model posed from an entity render state.
package net.minecraft;

public abstract class class_583<S extends class_10017> extends class_3879<S> {
    protected class_583(class_630 root) { super(root, class_12249::method_75994); }
}
