// Stand-in for the host (see README, stubs/).
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

/** The one client, joined to one server player; it runs its tasks at once. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /**
     * The GUI size is fixed here, unlike the game, which takes it from the scaled window.
     */
    private static final int GUI_WIDTH = 320;
    private static final int GUI_HEIGHT = 240;

    public final Font font = new Font();
    public LocalPlayer player;
    public Screen screen;
    private ServerPlayer serverPlayer;

    public static Minecraft getInstance() { return INSTANCE; }

    /** Joins the client to the player on the server, with a new LocalPlayer and no screen. */
    public void join(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
        this.player = new LocalPlayer();
        this.screen = null;
    }

    public ServerPlayer getServerPlayer() { return serverPlayer; }

    public void execute(Runnable task) { task.run(); }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** Draws one frame, every HUD element then the screen, and returns what it drew. */
    public GuiGraphicsExtractor extractFrame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(GUI_WIDTH, GUI_HEIGHT);
        for (HudElement element : HudElementRegistry.elements()) {
            element.extractRenderState(graphics, DeltaTracker.ZERO);
        }
        if (screen != null) screen.extractRenderState(graphics, 0, 0, 0f);
        return graphics;
    }

    public void stop() {
        ClientLifecycleEvents.CLIENT_STOPPING.handlers().forEach(handler -> handler.onClientStopping(this));
    }
}
