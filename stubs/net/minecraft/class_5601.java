// Stand-in for Minecraft's EntityModelLayer (not the game's code): the id under which a model's part tree is registered.
package net.minecraft;

public record class_5601(class_2960 id, String name) {
    @Override
    public String toString() { return id + "#" + name; }
}
