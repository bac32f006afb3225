// Stand-in for Minecraft's RaycastContext (not the game's code): a ray from start to end and which blocks stop it.
package net.minecraft;

public class class_3959 {
    private final class_243 start, end;
    private final class_3960 shapeType;
    private final class_242 fluidHandling;
    private final class_1297 entity;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start; this.end = end; this.shapeType = shapeType; this.fluidHandling = fluidHandling; this.entity = entity;
    }

    public class_243 method_17750() { return start; }
    public class_243 method_17747() { return end; }

    /** Whether a block in this state stops the ray: COLLIDER stops at solid blocks, OUTLINE at any non-air block except fluids. */
    public boolean stopsAt(class_2680 state) {
        boolean fluid = state.method_27852(class_2246.field_10382) || state.method_27852(class_2246.field_10164);
        if (fluid) return fluidHandling == class_242.field_1347;
        // Whole blocks stand in for the game's per-state collision and outline shapes.
        return shapeType == class_3960.field_17559 ? !state.method_26215() : state.method_51367();
    }

    /** ShapeType. */
    public enum class_3960 { field_17558, field_17559 }
    /** FluidHandling: NONE, ANY. */
    public enum class_242 { field_1348, field_1347 }
}
