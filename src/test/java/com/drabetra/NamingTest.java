/*
 * Exercises naming from both sides. The right-click round trip opens the naming screen and other
 * hearths then list the stored name. The client trims names and drops blank ones, and the server
 * rejects blank names, far hearths and non-hearth blocks.
 */
package com.drabetra;

import static com.drabetra.HearthWorld.AWAY;
import static com.drabetra.HearthWorld.HOME;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drabetra.client.screen.FireplaceScreen;
import com.drabetra.network.ModPackets;
import com.drabetra.registry.ModItems;

import java.nio.file.Path;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

class NamingTest {
    @TempDir
    Path worldDir;

    private void rightClick(HearthWorld world, BlockPos pos) {
        // A one-item powder stack used on the hearth block itself opens the naming screen,
        // standing in for a right click.
        world.player.useItemOn(new ItemStack(ModItems.HEARTH_POWDER), pos);
    }

    @Test
    void namingScreenStoresTheTrimmedNameAndOtherHearthsListIt() {
        HearthWorld world = new HearthWorld(worldDir);
        world.hearth(HOME);
        world.hearth(AWAY);
        rightClick(world, HOME);
        assertTrue(world.client.screen instanceof FireplaceScreen);
        // AWAY is placed but still unnamed at this point, and the screen reports no other
        // fireplaces.
        assertTrue(world.frame().contains("centered \"No other fireplaces registered yet.\" at 160,100"));

        // The surrounding spaces are trimmed, so the server stores "Home".
        world.widget(EditBox.class, "Fireplace Name").insertText("  Home ");
        world.client.screen.keyPressed(new KeyEvent(GLFW.GLFW_KEY_ENTER, 0, 0));
        assertNull(world.client.screen);
        assertEquals("Home", world.data().getName(HOME));

        // (42.5, 64, 10.5) puts the player 2.5 blocks from AWAY, the same offset used for HOME, so
        // AWAY is within reach.
        world.player.setPos(42.5, 64, 10.5);
        rightClick(world, AWAY);
        // Another hearth is listed as its name followed by its coordinates.
        assertTrue(world.frame().contains("text \"Home (0, 64, 0)\" at 60,104"));
    }

    @Test
    void serverIgnoresBlankNamesFarPositionsAndOtherBlocks() {
        HearthWorld world = new HearthWorld(worldDir);
        world.hearth(HOME);
        world.hearth(AWAY);
        world.set(new BlockPos(1, 64, 1), Blocks.NETHERRACK);

        // Sending the packets directly skips the screen, so these checks run on the server alone.
        // "   " is blank. AWAY lies about 40 blocks from the player at (2.5, 64, 0.5). Netherrack
        // is not a hearth, so it is never registered.
        ClientPlayNetworking.send(new ModPackets.SaveFireplaceNamePayload(HOME, "   "));
        ClientPlayNetworking.send(new ModPackets.SaveFireplaceNamePayload(AWAY, "Far"));
        ClientPlayNetworking.send(new ModPackets.SaveFireplaceNamePayload(new BlockPos(1, 64, 1), "Rock"));

        assertEquals("", world.data().getName(HOME));
        assertEquals("", world.data().getName(AWAY));
        assertFalse(world.data().isRegistered(new BlockPos(1, 64, 1)));
    }

    @Test
    void blankNameSendsNothingAndClosesTheScreen() {
        HearthWorld world = new HearthWorld(worldDir);
        world.hearth(HOME);
        // Registering the name directly means the naming screen opens with "Home" already in the
        // field.
        world.data().register(HOME, "Home");
        rightClick(world, HOME);
        EditBox field = world.widget(EditBox.class, "Fireplace Name");
        assertEquals("Home", field.getValue());

        // A value of only spaces makes Save close the screen without sending, so the stored name
        // stays "Home".
        field.setValue("    ");
        world.widget(Button.class, "Save").onPress();
        assertNull(world.client.screen);
        assertEquals("Home", world.data().getName(HOME));
    }
}
