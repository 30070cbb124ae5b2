/*
 * Wires the client side of hearth travel by registering HearthTravelOverlay as the last HUD
 * element. The begin, arrive and cancel payloads are routed to the overlay, and the two
 * open-screen payloads become FireplaceScreen and DestinationScreen. Every handler queues its work
 * through the client's execute.
 */
package com.drabetra.client;

import com.drabetra.client.screen.DestinationScreen;
import com.drabetra.client.screen.FireplaceScreen;
import com.drabetra.network.ModPackets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;

public class HearthClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        HudElementRegistry.addLast(
                Identifier.fromNamespaceAndPath("hearth", "travel_overlay"),
                HearthTravelOverlay.INSTANCE);

        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> HearthTravelOverlay.INSTANCE.reset());

        ClientPlayNetworking.registerGlobalReceiver(
                ModPackets.HearthTravelBeginPayload.TYPE,
                (payload, context) -> context.client().execute(
                        () -> HearthTravelOverlay.INSTANCE.onTravelBegin()));

        ClientPlayNetworking.registerGlobalReceiver(
                ModPackets.HearthTravelArrivePayload.TYPE,
                (payload, context) -> context.client().execute(() -> {
                    // If arrival comes while the smoke is still rising, the overlay remembers it
                    // and falls once fully covered.
                    HearthTravelOverlay.INSTANCE.onTravelArrive();
                    Minecraft mc = Minecraft.getInstance();
                    if (mc.player != null) {
                        // Two low-pitched sounds mark arrival; they are skipped when there is no
                        // local player.
                        mc.player.playSound(SoundEvents.FIRE_EXTINGUISH, 0.9f, 0.5f);
                        mc.player.playSound(SoundEvents.FIRE_AMBIENT, 0.35f, 0.55f);
                    }
                }));

        ClientPlayNetworking.registerGlobalReceiver(
                ModPackets.HearthTravelCancelPayload.TYPE,
                (payload, context) -> context.client().execute(
                        () -> HearthTravelOverlay.INSTANCE.reset()));

        ClientPlayNetworking.registerGlobalReceiver(
                ModPackets.OpenFireplaceScreenPayload.TYPE,
                (payload, context) -> {
                    // Always replaces the open screen with a fresh FireplaceScreen.
                    context.client().execute(() -> Minecraft.getInstance()
                            .setScreen(new FireplaceScreen(payload.pos(), payload.currentName(), payload.others())));
                });

        ClientPlayNetworking.registerGlobalReceiver(
                ModPackets.OpenDestinationScreenPayload.TYPE,
                (payload, context) -> {
                    context.client().execute(() -> {
                        // A repeated packet while a DestinationScreen is open is ignored rather
                        // than rebuilding the list.
                        if (!(Minecraft.getInstance().screen instanceof DestinationScreen)) {
                            Minecraft.getInstance().setScreen(
                                    new DestinationScreen(payload.fromPos(), payload.destinations()));
                        }
                    });
                });
    }
}
