// Stand-in for Minecraft's BipedEntityModel (not the game's code): head, body, arms and legs that swing with the limbs.
package net.minecraft;

public class class_572<S extends class_10042> extends class_583<S> implements class_3881, class_3882 {
    /** Extra: the layer of the plain biped the stand-in uses for vanilla mobs. */
    public static final class_5601 LAYER = new class_5601(class_2960.method_60656("biped"), "main");
    public final class_630 head, body, rightArm, leftArm, rightLeg, leftLeg;

    public class_572(class_630 root) {
        super(root);
        head = root.method_32086("head");
        body = root.method_32086("body");
        rightArm = root.method_32086("right_arm");
        leftArm = root.method_32086("left_arm");
        rightLeg = root.method_32086("right_leg");
        leftLeg = root.method_32086("left_leg");
    }

    /** Extra: the layer of villager-like mobs, whose head has a nose. */
    public static final class_5601 NOSED_LAYER = new class_5601(class_2960.method_60656("villager"), "main");

    /** Extra: the biped part tree (64x64 texture). */
    public static class_5607 getTexturedModelData() { return getTexturedModelData(false); }

    /** Extra: the biped part tree, its head with a nose as villager-like heads have. */
    public static class_5607 getTexturedModelData(boolean nose) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        class_5610 head = root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-4, -8, -4, 8, 8, 8), class_5603.field_27701);
        // The game inflates the hat by 0.5 so it covers the head; here both are the same size.
        head.method_32117("hat", class_5606.method_32108().method_32101(32, 0).method_32097(-4, -8, -4, 8, 8, 8), class_5603.field_27701);
        if (nose) head.method_32117("nose", class_5606.method_32108().method_32101(24, 0).method_32097(-1, -1, -6, 2, 4, 2), class_5603.method_32090(0, -2, 0));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16).method_32097(-4, 0, -2, 8, 12, 4), class_5603.field_27701);
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32097(-3, -2, -2, 4, 12, 4), class_5603.method_32090(-5, 2, 0));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(40, 16).method_32097(-1, -2, -2, 4, 12, 4), class_5603.method_32090(5, 2, 0));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16).method_32097(-2, 0, -2, 4, 12, 4), class_5603.method_32090(-1.9F, 12, 0));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32097(-2, 0, -2, 4, 12, 4), class_5603.method_32090(1.9F, 12, 0));
        return class_5607.method_32110(data, 64, 64);
    }

    @Override
    public void method_2819(S state) {
        super.method_2819(state);
        head.field_3675 = state.relativeHeadYaw * ((float) Math.PI / 180F);
        head.field_3654 = state.pitch * ((float) Math.PI / 180F);
        float f = state.field_53450 * 0.6662F, g = state.field_53451;
        rightArm.field_3654 = (float) Math.cos(f + Math.PI) * g;
        leftArm.field_3654 = (float) Math.cos(f) * g;
        rightLeg.field_3654 = (float) Math.cos(f) * 1.4F * g;
        leftLeg.field_3654 = (float) Math.cos(f + Math.PI) * 1.4F * g;
    }

    @Override
    public class_630 method_2838() { return head; }
}
