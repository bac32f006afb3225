// Stand-in for Minecraft's ReadView (not the game's code): reads an entity's saved values, with fallbacks.
package net.minecraft;

public interface class_11368 {
    String method_71428(String key, String fallback);
    boolean method_71433(String key, boolean fallback);
    int method_71424(String key, int fallback);
}
