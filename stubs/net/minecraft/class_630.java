// Stand-in for Minecraft's ModelPart (not the game's code): a baked part with pivot, rotation, visibility, cuboids and named children.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class class_630 {
    public float field_3657, field_3656, field_3655; // pivot x, y, z
    public float field_3654, field_3675, field_3674; // pitch, yaw, roll (radians)
    public boolean field_3665 = true;
    private final List<float[]> cuboids;
    private final Map<String, class_630> children;
    private final class_5603 defaultTransform;

    public class_630(List<float[]> cuboids, Map<String, class_630> children, class_5603 defaultTransform) {
        this.cuboids = cuboids;
        this.children = children;
        this.defaultTransform = defaultTransform;
        resetTransform();
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public boolean method_41919(String name) { return children.containsKey(name); }

    /** Moves the matrices into this part's space: pivot (in 1/16 block), then roll, yaw, pitch. */
    public void method_22703(class_4587 matrices) {
        // No scale step follows here, unlike the game's part, which after rotating also scales by
        // its own x, y and z scale.
        matrices.method_22904(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        if (field_3674 != 0) matrices.rotateZ(field_3674);
        if (field_3675 != 0) matrices.rotateY(field_3675);
        if (field_3654 != 0) matrices.rotateX(field_3654);
    }

    /** Extra: back to the transform the part was baked with. */
    public void resetTransform() {
        field_3657 = defaultTransform.pivotX();
        field_3656 = defaultTransform.pivotY();
        field_3655 = defaultTransform.pivotZ();
        field_3654 = defaultTransform.pitch();
        field_3675 = defaultTransform.yaw();
        field_3674 = defaultTransform.roll();
    }

    /** Extra: resets this part and all below it. */
    public void resetPose() {
        resetTransform();
        children.values().forEach(class_630::resetPose);
    }

    /** Extra: paths ("head/moustacheGolden") of the parts drawn now; a hidden part hides its children. */
    public List<String> visibleParts() {
        List<String> out = new ArrayList<>();
        if (field_3665) collect("", out);
        return out;
    }

    private void collect(String prefix, List<String> out) {
        children.forEach((name, part) -> {
            if (part.field_3665) {
                out.add(prefix + name);
                part.collect(prefix + name + "/", out);
            }
        });
    }
}
