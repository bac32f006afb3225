// Stand-in for Minecraft's SubtitleS2CPacket (not the game's code): sets the subtitle under the title.
package net.minecraft;

public record class_5903(class_2561 text) implements class_2596 {
    @Override
    public String toString() { return "Subtitle[" + text.getString() + "]"; }
}
