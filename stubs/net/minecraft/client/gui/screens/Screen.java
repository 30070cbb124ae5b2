// Stand-in for the host (see README, stubs/).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    public int width;
    public int height;
    protected Font font;
    protected Minecraft minecraft;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    /** Called by the client when the screen is shown or resized. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        clearWidgets();
        init();
    }

    protected void init() {}

    public Component getTitle() { return title; }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void clearWidgets() { widgets.clear(); }

    public List<AbstractWidget> children() { return widgets; }

    public void onClose() { minecraft.setScreen(null); }

    /** Passes the key on to the widgets until one takes it. */
    public boolean keyPressed(KeyEvent event) {
        // Every widget is asked in turn here; the game's Screen also closes on Escape and sends
        // keys to the focused widget only.
        for (AbstractWidget widget : widgets) {
            if (widget.keyPressed(event)) return true;
        }
        return false;
    }

    public void extractMenuBackground(GuiGraphicsExtractor graphics) {
        graphics.fill(0, 0, width, height, 0xC0101010);
    }

    /** Draws the widgets. */
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        widgets.forEach(widget -> widget.extractRenderState(graphics));
    }

    public boolean isPauseScreen() { return true; }
}
