// Stand-in for the host (see README, stubs/).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private int maxLength = 32;
    private String value = "";
    private Component hint = Component.empty();

    /**
     * Font, width and height are ignored here, unlike the game's box.
     */
    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, message);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setValue(value);
    }

    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public String getValue() { return value; }

    public void setHint(Component hint) { this.hint = hint; }

    /** Typed text, cut where the field reaches its maximum length. */
    public void insertText(String text) { setValue(value + text); }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics) {
        graphics.text(null, value.isEmpty() ? hint.getString() : value, x + 4, y + 6, 0xE0E0E0);
    }
}
