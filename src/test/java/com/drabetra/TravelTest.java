/*
 * Covers hearth travel end to end. Standing in lit hearth fire opens the destination screen.
 * Choosing a hearth starts a 40-tick journey with nausea, an overlay message and the client's
 * smoke overlay. Arrival puts the player one block above the target hearth and moves the lit fire
 * from source to destination. Further cases cover another dimension, cancelling by stepping off
 * the fire, rejected requests, and the overlay's wall-clock timing.
 */
package com.drabetra;

import static com.drabetra.HearthWorld.AWAY;
import static com.drabetra.HearthWorld.HOME;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drabetra.client.HearthTravelOverlay;
import com.drabetra.client.screen.DestinationScreen;
import com.drabetra.network.ModPackets;
import com.drabetra.registry.ModBlocks;
import com.drabetra.registry.ModItems;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TravelTest {
    @TempDir
    Path worldDir;

    /** Two hearths, HOME lit and AWAY named "Away", with the player standing in HOME's hearth fire. */
    private HearthWorld standInLitHearth() {
        HearthWorld world = new HearthWorld(worldDir);
        world.hearth(HOME);
        world.hearth(AWAY);
        world.data().register(AWAY, "Away");
        world.player.useItemOn(new ItemStack(ModItems.HEARTH_POWDER), HOME.above());
        // (0.5, 65, 0.5) is the middle of the lit fire block above HOME. Only AWAY is named, so it
        // is the destination offered.
        world.player.setPos(0.5, 65, 0.5);
        return world;
    }

    private static boolean smokeShown(List<String> frame) {
        // The smoke overlay shows up in the frame as a line starting with "gradient".
        return frame.stream().anyMatch(line -> line.startsWith("gradient"));
    }

    @Test
    void choosingADestinationCarriesThePlayerThereAfter40Ticks() {
        HearthWorld world = standInLitHearth();
        // One tick runs the fire's entityInside, which sends the destination screen.
        world.tick(1);
        assertTrue(world.client.screen instanceof DestinationScreen);

        world.widget(Button.class, "Away (40, 64, 10)").onPress();
        assertNull(world.client.screen);
        assertNotNull(world.player.getEffect(MobEffects.NAUSEA));
        assertEquals("You throw yourself into the hearth...", world.player.getOverlayMessage().getString());
        assertTrue(smokeShown(world.frame()));

        // After 39 ticks the player is still at the source; the 40th tick moves them.
        world.tick(39);
        assertEquals(0.5, world.player.getX());
        world.tick(1);
        // AWAY at (40, 64, 10) gives (40.5, 65.0, 10.5): block centre on x and z, one block above
        // the hearth.
        assertEquals(List.of(40.5, 65.0, 10.5), List.of(world.player.getX(), world.player.getY(), world.player.getZ()));
        // The source's hearth fire falls back to plain fire and the destination's fire becomes
        // hearth fire.
        assertEquals(Blocks.FIRE, world.block(HOME.above()));
        assertEquals(ModBlocks.HEARTH_FIRE, world.block(AWAY.above()));
        // §a and §r are Minecraft formatting codes that colour the name and then reset the style.
        assertEquals("You tumble out at §aAway§r!", world.player.getOverlayMessage().getString());
        assertEquals(List.of("block.fire.extinguish", "block.fire.ambient"), world.client.player.getSounds());
    }

    @Test
    void travelToAHearthInTheNetherLandsThePlayerInTheNether() {
        HearthWorld world = standInLitHearth();
        ServerLevel nether = null;
        // The loop keeps the last level that is not world.level; the test takes it to be the
        // nether.
        for (ServerLevel level : world.server.getAllLevels()) if (level != world.level) nether = level;
        BlockPos netherHearth = new BlockPos(5, 70, 5);
        nether.setBlock(netherHearth, ModBlocks.HEARTH_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        world.data().register(netherHearth, "Nether");
        // The choice is sent directly, without going through the screen.
        ClientPlayNetworking.send(new ModPackets.SelectDestinationPayload(HOME, netherHearth));
        world.tick(40);

        assertSame(nether, world.player.level());
        // The same landing rule applies in the nether: (5, 70, 5) gives (5.5, 71.0, 5.5).
        assertEquals(List.of(5.5, 71.0, 5.5), List.of(world.player.getX(), world.player.getY(), world.player.getZ()));
    }

    @Test
    void steppingOffTheFireCancelsTheTravel() {
        HearthWorld world = standInLitHearth();
        ClientPlayNetworking.send(new ModPackets.SelectDestinationPayload(HOME, AWAY));
        // The player steps off after 10 of the 40 ticks, and the next single tick cancels the
        // journey.
        world.tick(10);
        world.player.setPos(2.5, 64, 0.5);
        world.tick(1);

        // Cancelling removes the nausea, clears the message and the overlay, and 40 more ticks
        // leave the player where they stepped.
        assertNull(world.player.getEffect(MobEffects.NAUSEA));
        assertEquals("", world.player.getOverlayMessage().getString());
        assertEquals(List.of(), world.frame());
        world.tick(40);
        assertEquals(2.5, world.player.getX());
    }

    @Test
    void unregisteredDestinationOrFarSourceStartsNothing() {
        HearthWorld world = standInLitHearth();
        // (9, 64, 9) was never registered as a hearth. The second request's source (0, 64, 30) is
        // no hearth and lies about 30 blocks from the player.
        ClientPlayNetworking.send(new ModPackets.SelectDestinationPayload(HOME, new BlockPos(9, 64, 9)));
        ClientPlayNetworking.send(new ModPackets.SelectDestinationPayload(new BlockPos(0, 64, 30), AWAY));

        assertNull(world.player.getEffect(MobEffects.NAUSEA));
        assertEquals(List.of(), world.frame());
    }

    @Test
    void playerInTransitIsOfferedNoDestinations() {
        HearthWorld world = standInLitHearth();
        ClientPlayNetworking.send(new ModPackets.SelectDestinationPayload(HOME, AWAY));
        // Five ticks in the fire during transit open nothing, whereas a single tick opened the
        // screen before travel began.
        world.tick(5);
        assertNull(world.client.screen);
    }

    @Test
    void arrivalDuringTheRiseWaitsForItsEnd() throws InterruptedException {
        HearthWorld world = new HearthWorld(worldDir);
        // Begin and arrive are called on the overlay directly, with no server journey, so arrival
        // comes at once during the rise.
        HearthTravelOverlay.INSTANCE.onTravelBegin();
        HearthTravelOverlay.INSTANCE.onTravelArrive();
        Thread.sleep(1000);
        // With a 240-pixel frame, a top below 120 after 1 s means the smoke is still rising.
        assertTrue(smokeTop(world.frame()) < 120, "still rising over more than half the screen");

        Thread.sleep(1000);
        // This renders a frame at the 2 s mark; its lines are not checked.
        world.frame();
        Thread.sleep(500);
        // At 2.5 s the top lies inside the screen, and by 3.6 s the frame is empty.
        int top = smokeTop(world.frame());
        assertTrue(top > 0 && top < 240, "falling");
        Thread.sleep(1100);
        assertEquals(List.of(), world.frame());
    }

    /** The top edge of the smoke gradient, the first line of a frame: "gradient 0,TOP to ...". */
    private static int smokeTop(List<String> frame) {
        // Splitting "gradient 0,TOP to ..." on spaces and commas gives gradient, 0, TOP and so on,
        // so index 2 is TOP.
        return Integer.parseInt(frame.get(0).split("[ ,]")[2]);
    }
}
