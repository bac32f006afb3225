// Stand-in for Minecraft's LivingEntityRenderState (not the game's code): the living entity's pose for one frame.
package net.minecraft;

public class class_10042 extends class_10017 {
    public float bodyYaw, relativeHeadYaw, pitch;
    public float field_53450; // limbFrequency (limb swing position)
    public float field_53451; // limbAmplitudeMultiplier (limb swing speed)
    public boolean field_53461; // invisibleToPlayer
    public boolean hurt;
}
