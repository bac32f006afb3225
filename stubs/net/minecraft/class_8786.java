// Stand-in for Minecraft's RecipeEntry (not the game's code): a recipe's id and its JSON definition.
package net.minecraft;

public record class_8786<T>(class_5321<T> comp_1932, T comp_1933) {
}
