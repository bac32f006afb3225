// Stand-in for Minecraft's TextRenderer (not the game's code): text widths in the default font's pixel advances, § codes skipped.
package net.minecraft;

public class class_327 {
    /** Width in pixels; § codes take no room and bold (§l) adds a pixel per glyph. */
    public int method_1727(String text) {
        int width = 0;
        boolean bold = false;
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            i += Character.charCount(c);
            if (c == '§' && i < text.length()) {
                char code = Character.toLowerCase(text.charAt(i++));
                if (code == 'l') bold = true;
                else if (code == 'r' || Character.digit(code, 16) >= 0) bold = false;
                continue;
            }
            width += advance(c) + (bold ? 1 : 0);
        }
        return width;
    }

    /** Extra: the text with § codes removed. */
    public static String plain(String text) { return text.replaceAll("§.?", ""); }

    static int advance(int c) {
        if (c > 126) return 9;
        if ("!',.:;i|".indexOf(c) >= 0) return 2;
        if ("`l".indexOf(c) >= 0) return 3;
        if (" \"()*I[]t{}".indexOf(c) >= 0) return 4;
        if ("<>fk".indexOf(c) >= 0) return 5;
        if ("@~".indexOf(c) >= 0) return 7;
        return 6;
    }
}
