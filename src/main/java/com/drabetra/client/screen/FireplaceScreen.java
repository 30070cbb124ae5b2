/*
 * Lets the player name a fireplace and shows the other named fireplaces as a scrollable, read-only
 * list. init builds a name field filled with the current name and a Save button. When more than
 * six other fireplaces exist, it also adds two arrow buttons. The arrows only change scrollOffset,
 * and the list is drawn as text every frame from that offset, so no widgets need rebuilding.
 * Saving by button or by Enter sends a SaveFireplaceNamePayload for the stored position and closes
 * the screen.
 */
package com.drabetra.client.screen;

import com.drabetra.data.FireplaceEntry;
import com.drabetra.network.ModPackets;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/**
 * Screen for naming a fireplace.
 * Displays a text field and a list of other fireplaces as read-only info.
 */
public class FireplaceScreen extends Screen {

    private final BlockPos fireplacePos;
    private final String currentName;
    private final List<FireplaceEntry> otherFireplaces;
    /**
     * Created in init, so save and keyPressed rely on init having run first.
     */
    private EditBox nameField;
    /**
     * Index of the first shown entry of otherFireplaces, from 0 to the list size minus
     * VISIBLE_ENTRIES.
     */
    private int scrollOffset = 0;

    private static final int LIST_START_Y = 100;
    private static final int ENTRY_HEIGHT = 20;
    private static final int VISIBLE_ENTRIES = 6;

    public FireplaceScreen(BlockPos pos, String currentName, List<FireplaceEntry> others) {
        super(Component.literal("Floo Network - Name Fireplace"));
        this.fireplacePos = pos;
        this.currentName = currentName;
        this.otherFireplaces = others;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;

        // Name text field
        nameField = new EditBox(this.font, centerX - 100, 50, 200, 20,
                Component.literal("Fireplace Name"));
        // Limits input to 32 characters.
        nameField.setMaxLength(32);
        nameField.setValue(currentName);
        nameField.setHint(Component.literal("Enter a name..."));
        this.addRenderableWidget(nameField);

        // Save button
        this.addRenderableWidget(Button.builder(
                Component.literal("Save"),
                btn -> save()
        ).bounds(centerX - 50, 75, 100, 20).build());

        // Scroll buttons for other fireplaces
        if (otherFireplaces.size() > VISIBLE_ENTRIES) {
            // The bounds checks in these handlers keep the offset in range; with 10 other
            // fireplaces it runs from 0 to 4.
            this.addRenderableWidget(Button.builder(
                    Component.literal("▲"),
                    btn -> { if (scrollOffset > 0) scrollOffset--; }
            ).bounds(centerX + 110, LIST_START_Y, 20, 20).build());

            // Sits at 100 + 5 * 20 = 200, beside the sixth row.
            this.addRenderableWidget(Button.builder(
                    Component.literal("▼"),
                    btn -> { if (scrollOffset < otherFireplaces.size() - VISIBLE_ENTRIES) scrollOffset++; }
            ).bounds(centerX + 110, LIST_START_Y + (VISIBLE_ENTRIES - 1) * ENTRY_HEIGHT, 20, 20).build());
        }
    }

    private void save() {
        // Trimmed so a name made only of spaces counts as empty.
        String name = nameField.getValue().trim();
        // An empty name sends nothing, so the stored name stays as it was, but the screen still
        // closes.
        if (!name.isEmpty()) {
            ClientPlayNetworking.send(new ModPackets.SaveFireplaceNamePayload(fireplacePos, name));
        }
        onClose();
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Both the main and the keypad Enter key save. Returning true consumes the key so the
        // default handling does not also run.
        if (event.key() == GLFW.GLFW_KEY_ENTER || event.key() == GLFW.GLFW_KEY_KP_ENTER) {
            save();
            return true;
        }
        // Any other key keeps the default screen handling.
        return super.keyPressed(event);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        this.extractMenuBackground(graphics);
        graphics.centeredText(this.font, this.title, this.width / 2, 20, 0x00FF88);

        graphics.text(this.font, Component.literal("Fireplace Name:"),
                this.width / 2 - 100, 38, 0xAAAAAA);

        if (!otherFireplaces.isEmpty()) {
            // Header at y 86, just above the first row at LIST_START_Y.
            graphics.centeredText(this.font, Component.literal("- Known Fireplaces -"),
                    this.width / 2, 86, 0x888888);

            // Same window the arrows move: at most six rows, starting at scrollOffset.
            int end = Math.min(scrollOffset + VISIBLE_ENTRIES, otherFireplaces.size());
            for (int i = scrollOffset; i < end; i++) {
                FireplaceEntry e = otherFireplaces.get(i);
                int y = LIST_START_Y + (i - scrollOffset) * ENTRY_HEIGHT;
                String label = e.name() + " (" + e.pos().getX() + ", " + e.pos().getY() + ", " + e.pos().getZ() + ")";
                // Text sits 4 pixels down inside its 20-pixel row.
                graphics.text(this.font, label, this.width / 2 - 100, y + 4, 0xCCCCCC);
            }
        } else {
            graphics.centeredText(this.font, Component.literal("No other fireplaces registered yet."),
                    this.width / 2, LIST_START_Y, 0x666666);
        }

        // Widgets are drawn after the text, so they appear on top of it.
        super.extractRenderState(graphics, mouseX, mouseY, delta);
    }

    /**
     * Like the destination list, this keeps singleplayer running while open.
     */
    @Override
    public boolean isPauseScreen() { return false; }

}
