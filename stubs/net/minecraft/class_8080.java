// Stand-in for Minecraft's LimbAnimator (not the game's code): limb swing speed and position, eased toward how fast the entity walks.
package net.minecraft;

public class class_8080 {
    private float prevSpeed, speed, pos;

    /** One tick: speed moves toward the target by the multiplier, position advances by speed. */
    public void update(float targetSpeed, float multiplier) {
        prevSpeed = speed;
        speed += (targetSpeed - speed) * multiplier;
        pos += speed;
    }

    public float method_48570(float tickDelta) { return Math.min(1.0F, prevSpeed + (speed - prevSpeed) * tickDelta); }
    public float method_48572(float tickDelta) { return pos - speed * (1.0F - tickDelta); }
}
