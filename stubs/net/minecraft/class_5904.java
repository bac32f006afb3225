// Stand-in for Minecraft's TitleS2CPacket (not the game's code): shows a title on the client's screen.
package net.minecraft;

public record class_5904(class_2561 text) implements class_2596 {
    @Override
    public String toString() { return "Title[" + text.getString() + "]"; }
}
