// Stand-in for Minecraft's ReentrantThreadExecutor (not the game's code).
package net.minecraft;

public abstract class class_4093 extends class_1255 {
}
