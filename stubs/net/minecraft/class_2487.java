// Stand-in for Minecraft's NbtCompound (not the game's code): a map of named values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10582(String key, String value) { values.put(key, value); }
    public int method_68083(String key, int fallback) { return values.get(key) instanceof Number n ? n.intValue() : fallback; }
    public String method_68564(String key, String fallback) { return values.get(key) instanceof String s ? s : fallback; }

    /**
     * Prints Java map form such as {a=1}, unlike the game's SNBT text {a:1}.
     */
    @Override public String toString() { return values.toString(); }
}
