// Stand-in for Minecraft's CaveSpiderEntity (not the game's code): a small spider.
package net.minecraft;

/**
 * No poison on hit here, unlike the game's cave spider.
 */
public class class_1549 extends class_1628 {
    public class_1549(class_1299<? extends class_1549> type, class_1937 world) { super(type, world); }
}
