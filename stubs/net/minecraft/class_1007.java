// Stand-in for Minecraft's PlayerEntityRenderer (not the game's code): renders any player with the player model.
package net.minecraft;

public class class_1007 extends class_922<class_1657, class_10055, class_591> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/player/wide/steve.png");

    public class_1007(class_5617.class_5618 context) {
        super(context, new class_591(context.method_32167(class_591.LAYER)), 0.5F);
    }

    @Override
    public class_10055 method_55269() { return new class_10055(); }

    @Override
    public void method_62355(class_1657 player, class_10055 state, float tickDelta) {
        super.method_62355(player, state, tickDelta);
        state.field_53528 = player.method_5628();
        state.field_53542 = player.method_7325();
    }

    /**
     * This stub always returns one fixed texture, while the game uses each player's own skin.
     */
    @Override
    public class_2960 method_3885(class_10055 state) { return TEXTURE; }
}
