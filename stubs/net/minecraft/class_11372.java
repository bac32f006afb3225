// Stand-in for Minecraft's WriteView (not the game's code): where an entity writes its saved values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_11372 {
    void method_71469(String key, String value);
    void method_71472(String key, boolean value);
    void method_71465(String key, int value);

    /** The stand-in's storage: one map that is written as a WriteView and read back as a ReadView. */
    class MapView implements class_11372, class_11368 {
        private final Map<String, Object> values = new LinkedHashMap<>();

        @Override public void method_71469(String key, String value) { values.put(key, value); }
        @Override public void method_71472(String key, boolean value) { values.put(key, value); }
        @Override public void method_71465(String key, int value) { values.put(key, value); }
        @Override public String method_71428(String key, String fallback) { return values.get(key) instanceof String s ? s : fallback; }
        @Override public boolean method_71433(String key, boolean fallback) { return values.get(key) instanceof Boolean b ? b : fallback; }
        @Override public int method_71424(String key, int fallback) { return values.get(key) instanceof Integer i ? i : fallback; }
        @Override public String toString() { return values.toString(); }
    }
}
