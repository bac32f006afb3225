// Stand-in for Minecraft's DrawContext (not the game's code): draws the HUD onto a BufferedImage (fills, shadowed text without § codes).
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

public class class_332 {
    private static final Font FONT = new Font(Font.DIALOG, Font.PLAIN, 9);
    private final BufferedImage image;
    private final Graphics2D g;
    /** Extra: every visible text drawn, § codes removed, in order. */
    public final List<String> texts = new ArrayList<>();

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setComposite(AlphaComposite.SrcOver);
    }

    public int method_51421() { return image.getWidth(); }

    public int method_51443() { return image.getHeight(); }

    /** Fills the rectangle between the two corners with an ARGB colour, blended over what is there. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_25300(class_327 font, String text, int centerX, int y, int color) {
        drawTextWithShadow(font, text, centerX - font.method_1727(text) / 2, y, color);
    }

    /** Extra (the game's drawTextWithShadow): text whose top left is at (x, y); alpha 0 draws nothing. */
    public void drawTextWithShadow(class_327 font, String text, int x, int y, int color) {
        if (color >>> 24 == 0) return;
        String plain = class_327.plain(text);
        texts.add(plain);
        drawPlain(plain, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000);
        drawPlain(plain, x, y, color);
    }

    /** Each glyph at the default font's advance, so text lines up with class_327 widths; blocks if no font is there. */
    private void drawPlain(String text, int x, int y, int color) {
        g.setColor(new Color(color, true));
        g.setFont(FONT);
        for (int i = 0; i < text.length(); ) {
            int c = text.codePointAt(i);
            i += Character.charCount(c);
            int w = class_327.advance(c);
            try {
                g.drawString(new String(Character.toChars(c)), x, y + 7);
            } catch (Throwable noFonts) {
                if (c != ' ') g.fillRect(x, y, w - 1, 7);
            }
            x += w;
        }
    }

    /** Extra: the image drawn so far. */
    public BufferedImage image() { return image; }

    /** Extra: writes the image as a PNG file. */
    public void savePng(Path file) throws IOException {
        if (file.toAbsolutePath().getParent() != null) Files.createDirectories(file.toAbsolutePath().getParent());
        ImageIO.write(image, "png", file.toFile());
    }
}
