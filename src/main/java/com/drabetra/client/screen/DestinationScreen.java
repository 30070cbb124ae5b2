/*
 * Shows a paged column of buttons, one per fireplace destination, and sends the picked one to the
 * server. The constructor stores the origin position and the list. init and every scroll click
 * call rebuildButtons, which clears all widgets and rebuilds the visible slice starting at
 * scrollOffset. Clicking a destination sends a SelectDestinationPayload with the origin and the
 * chosen position, then closes the screen.
 */
package com.drabetra.client.screen;

import com.drabetra.data.FireplaceEntry;
import com.drabetra.network.ModPackets;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/**
 * Lists the available fireplace destinations.
 * Clicking one sends a SelectDestinationPayload to the server.
 */
public class DestinationScreen extends Screen {

    /**
     * Origin fireplace, sent with every selection so the server knows where travel starts.
     */
    private final BlockPos fromPos;
    private final List<FireplaceEntry> destinations;
    /**
     * Index of the first destination shown; the arrow handlers keep it between 0 and the list size
     * minus VISIBLE.
     */
    private int scrollOffset = 0;

    private static final int BUTTON_WIDTH = 220;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_SPACING = 24;
    private static final int VISIBLE = 8;

    public DestinationScreen(BlockPos fromPos, List<FireplaceEntry> destinations) {
        super(Component.literal("Floo Network - Choose Destination"));
        this.fromPos = fromPos;
        this.destinations = destinations;
    }

    @Override
    protected void init() {
        rebuildButtons();
    }

    private void rebuildButtons() {
        clearWidgets();

        int centerX = this.width / 2;
        // Centers the shown rows vertically. With 3 destinations and height 240, startY is 120 -
        // 72/2 = 84. With 12 destinations the count is capped at 8 rows, giving 120 - 96 = 24.
        int startY = this.height / 2 - (Math.min(destinations.size(), VISIBLE) * BUTTON_SPACING) / 2;
        // Clamped to the list size so a partly filled last page doesn't read past the end.
        int end = Math.min(scrollOffset + VISIBLE, destinations.size());

        for (int i = scrollOffset; i < end; i++) {
            FireplaceEntry entry = destinations.get(i);
            int y = startY + (i - scrollOffset) * BUTTON_SPACING;
            String label = entry.name() + " (" + entry.pos().getX() + ", " + entry.pos().getY() + ", " + entry.pos().getZ() + ")";

            // Each lambda captures its own entry, so a click travels to the position printed on
            // that button.
            this.addRenderableWidget(Button.builder(Component.literal(label),
                    btn -> travel(entry.pos()))
                    .bounds(centerX - BUTTON_WIDTH / 2, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                    .build());
        }

        // Arrows only appear when the list overflows. Each click moves the window by one row and
        // rebuilds, so 12 entries allow offsets 0 to 4.
        if (destinations.size() > VISIBLE) {
            this.addRenderableWidget(Button.builder(Component.literal("▲"),
                    btn -> { if (scrollOffset > 0) { scrollOffset--; rebuildButtons(); } })
                    .bounds(centerX + BUTTON_WIDTH / 2 + 4, startY, 20, BUTTON_HEIGHT).build());
            // Placed at startY + 7 * 24, level with the last visible row.
            this.addRenderableWidget(Button.builder(Component.literal("▼"),
                    btn -> { if (scrollOffset < destinations.size() - VISIBLE) { scrollOffset++; rebuildButtons(); } })
                    .bounds(centerX + BUTTON_WIDTH / 2 + 4, startY + VISIBLE * BUTTON_SPACING - BUTTON_SPACING, 20, BUTTON_HEIGHT).build());
        }

        this.addRenderableWidget(Button.builder(Component.literal("Cancel"), btn -> onClose())
                .bounds(centerX - 40, this.height - 30, 80, 20).build());
    }

    private void travel(BlockPos dest) {
        // Send the chosen destination to the server
        ClientPlayNetworking.send(new ModPackets.SelectDestinationPayload(fromPos, dest));
        // Closes right after sending, so a second click can't send another selection.
        onClose();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        this.extractMenuBackground(graphics);
        graphics.centeredText(this.font, this.title, this.width / 2, 20, 0x00FF88);
        graphics.centeredText(this.font, Component.literal("Step into the flames... where will you go?"),
                this.width / 2, 35, 0xAAAAAA);
        // Drawn last so the widgets sit above the background and the title text.
        super.extractRenderState(graphics, mouseX, mouseY, delta);
    }

    /**
     * Returning false keeps the game running in singleplayer while the list is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }

}
