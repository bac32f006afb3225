// Stand-in for Minecraft's Camera (not the game's code): placed at the focused entity's eyes (4 blocks back in third person), with its yaw and pitch.
package net.minecraft;

public class class_4184 {
    private double x, y, z;
    private float yaw, pitch;

    /**
     * Unlike the game, no interpolation by tickDelta and no clipping at blocks.
     */
    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        float yaw = focusedEntity.method_36454(), pitch = focusedEntity.method_36455();
        method_19325(inverseView ? yaw + 180.0F : yaw, inverseView ? -pitch : pitch);
        method_19327(focusedEntity.method_23317(), focusedEntity.method_33571().field_1351, focusedEntity.method_23321());
        if (thirdPerson) {
            double p = Math.toRadians(this.pitch), w = Math.toRadians(this.yaw);
            method_19327(x + 4.0 * Math.sin(w) * Math.cos(p), y + 4.0 * Math.sin(p), z - 4.0 * Math.cos(w) * Math.cos(p));
        }
    }

    protected void method_19325(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    protected void method_19327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
