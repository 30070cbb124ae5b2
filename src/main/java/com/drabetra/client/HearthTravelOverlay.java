package com.drabetra.client;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Full-screen dark smoke overlay for Hearth travel effect.
 *
 * Phases:
 *   RISING  — smoke rises from the bottom of the screen toward the top.
 *   HELD    — fully opaque, waiting for server to signal arrival.
 *   FALLING — smoke has fully covered the screen and now drains
 *             downward, revealing the destination area as it goes.
 */
public class HearthTravelOverlay implements HudElement {
    /**
     * Single shared instance; all state is touched only on the client thread via the packet
     * handlers and the HUD render.
     */
    public static final HearthTravelOverlay INSTANCE = new HearthTravelOverlay();

    private static final long RISE_MS = 1800L;
    private static final long FALL_MS = 1500L;
    /**
     * If no arrival packet comes within 10 seconds of being fully covered, the overlay falls
     * anyway.
     */
    private static final long SAFETY_MS = 10_000L; // failsafe in case arrive packet lost

    private enum State { IDLE, RISING, HELD, FALLING }

    private State state = State.IDLE;
    private long stateStart = 0L;
    private boolean pendingArrive = false;

    public void onTravelBegin() {
        state = State.RISING;
        stateStart = System.currentTimeMillis();
        pendingArrive = false;
    }

    public void onTravelArrive() {
        // An arrival during RISING is remembered and applied when the rise completes, so a fast
        // server never cuts the rise short.
        if (state == State.HELD) startFall();
        else pendingArrive = true;
    }

    public void reset() {
        state = State.IDLE;
        pendingArrive = false;
    }

    private void startFall() {
        state = State.FALLING;
        stateStart = System.currentTimeMillis();
        pendingArrive = false;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        if (state == State.IDLE) return;

        // Wall-clock time, so phase lengths do not depend on frame rate or game pauses.
        long elapsed = System.currentTimeMillis() - stateStart;
        int sw = graphics.guiWidth();
        int sh = graphics.guiHeight();

        switch (state) {
            case RISING -> {
                float t = smoothStep(Math.min(1f, (float) elapsed / RISE_MS));
                // E.g. sh=240 at t=0.5 gives smokeTop=120: the gradient covers the lower half.
                int smokeTop = (int) (sh * (1f - t));

                int denseBotAlpha  = (int) (t * 220);
                int lightTopAlpha  = (int) (t * 110);

                graphics.fillGradient(
                        0, smokeTop, sw, sh,
                        argb(lightTopAlpha, 88, 88, 88),
                        argb(denseBotAlpha, 34, 34, 34));

                // Over the last 35% of the rise, the uncovered top band darkens too, reaching
                // alpha 190 at t=1.
                if (t > 0.65f && smokeTop > 0) {
                    float capT = smoothStep((t - 0.65f) / 0.35f);
                    int capAlpha = (int) (capT * 190);
                    graphics.fill(0, 0, sw, smokeTop, argb(capAlpha, 48, 48, 48));
                }

                // The phase changes inside rendering, so a state only advances while the HUD is
                // being drawn.
                if (elapsed >= RISE_MS) {
                    state = State.HELD;
                    stateStart = System.currentTimeMillis();
                    if (pendingArrive) startFall();
                }
            }

            case HELD -> {
                graphics.fill(0, 0, sw, sh, argb(215, 34, 34, 34));
                if (elapsed > SAFETY_MS) startFall();
            }

            case FALLING -> {
                // smoke drains downward, gradually revealing the world.
                float t = smoothStep(Math.min(1f, (float) elapsed / FALL_MS));

                if (elapsed >= FALL_MS) {
                    state = State.IDLE;
                    return;
                }

                int smokeTop = (int) (sh * t);
                // Guards the case where rounding makes the smoke band empty.
                if (smokeTop >= sh) return;

                // inverse alpha: dense at bottom, transparent toward the top
                // (the area where the destination world is already uncovered).
                float remaining = 1f - t;
                int denseBotAlpha = (int) (remaining * 220);
                int lightTopAlpha = (int) (remaining * 110);

                graphics.fillGradient(
                        0, smokeTop, sw, sh,
                        argb(lightTopAlpha, 88, 88, 88),
                        argb(denseBotAlpha, 34, 34, 34));
            }
        }
    }

    private static float smoothStep(float t) {
        // Eases 0..1 to 0..1 with zero slope at both ends; smoothStep(0.5)=0.5,
        // smoothStep(0.25)=0.15625.
        return t * t * (3f - 2f * t);
    }

    private static int argb(int a, int r, int g, int b) {
        // Each channel is masked to 8 bits, so values above 255 wrap rather than spilling into
        // other channels.
        return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }
}
