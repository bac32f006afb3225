// Stand-in for Minecraft's ModelPartData (not the game's code): one node of a model's part tree before baking.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5610 {
    private final List<float[]> cuboids;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(List<float[]> cuboids, class_5603 transform) {
        this.cuboids = cuboids;
        this.transform = transform;
    }

    /** Adds or replaces a child; a replaced child's own children move to the new one, as in the game. */
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(List.copyOf(builder.cuboids), transform);
        class_5610 old = children.put(name, child);
        if (old != null) child.children.putAll(old.children);
        return child;
    }

    /** Extra: bakes this node and its children into a fresh part tree. */
    public class_630 createPart() {
        Map<String, class_630> baked = new LinkedHashMap<>();
        children.forEach((name, data) -> baked.put(name, data.createPart()));
        return new class_630(cuboids, baked, transform);
    }
}
