// Stand-in for the host (see README, stubs/).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Keeps each fill, gradient and text call of a frame as a readable line. */
public class GuiGraphicsExtractor {
    private final int width;
    private final int height;
    private final List<String> lines = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() { return width; }
    public int guiHeight() { return height; }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        lines.add(String.format("fill %d,%d to %d,%d #%08X", x0, y0, x1, y1, color));
    }

    public void fillGradient(int x0, int y0, int x1, int y1, int colorTop, int colorBottom) {
        lines.add(String.format("gradient %d,%d to %d,%d #%08X to #%08X", x0, y0, x1, y1, colorTop, colorBottom));
    }

    public void text(Font font, String text, int x, int y, int color) {
        // Font and color are not kept here, only the text and its position, though the game draws
        // the string in that color.
        lines.add("text \"" + text + "\" at " + x + "," + y);
    }

    public void text(Font font, Component text, int x, int y, int color) { text(font, text.getString(), x, y, color); }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        lines.add("centered \"" + text.getString() + "\" at " + x + "," + y);
    }

    public List<String> lines() { return lines; }
}
