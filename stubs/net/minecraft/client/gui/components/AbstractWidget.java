// Stand-in for the host (see README, stubs/).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    /** Where the widget draws; its size is not kept, since nothing here hit-tests. */
    protected final int x, y;
    private final Component message;

    protected AbstractWidget(int x, int y, Component message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public Component getMessage() { return message; }

    public boolean keyPressed(KeyEvent event) { return false; }

    public abstract void extractRenderState(GuiGraphicsExtractor graphics);
}
