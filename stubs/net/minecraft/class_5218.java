// Stand-in for Minecraft's WorldSavePath (not the game's code): a path inside the world's save folder.
package net.minecraft;

public final class class_5218 {
    public static final class_5218 field_24188 = new class_5218(".");
    private final String relativePath;

    private class_5218(String relativePath) { this.relativePath = relativePath; }

    public String getRelativePath() { return relativePath; }
    @Override public String toString() { return "/" + relativePath; }
}
