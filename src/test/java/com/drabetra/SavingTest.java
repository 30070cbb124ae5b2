/*
 * Checks what outlives a server stop, an unload of block entities, and the breaking of a hearth.
 * It covers names, registrations and the lit-fire timer in each case.
 */
package com.drabetra;

import static com.drabetra.HearthWorld.AWAY;
import static com.drabetra.HearthWorld.HOME;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drabetra.registry.ModBlocks;
import com.drabetra.registry.ModItems;

import java.nio.file.Path;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SavingTest {
    @TempDir
    Path worldDir;

    /** A hearth at HOME named "Home", lit with hearth powder. */
    private HearthWorld litHome() {
        HearthWorld world = new HearthWorld(worldDir);
        world.hearth(HOME);
        world.data().register(HOME, "Home");
        // Powder on the fire above HOME lights it and starts the 600-tick timer.
        world.player.useItemOn(new ItemStack(ModItems.HEARTH_POWDER), HOME.above());
        return world;
    }

    @Test
    void namesAndHearthTimersSurviveARestart() {
        HearthWorld world = litHome();
        world.hearth(AWAY);
        // After 100 ticks, 500 remain on HOME's timer.
        world.tick(100);
        world.server.stopServer();
        // The running server still lists the unnamed AWAY after the stop, yet the restarted server
        // no longer registers it. Named HOME keeps its name.
        assertTrue(world.data().isRegistered(AWAY), "the stop's unloading unregisters nothing");

        HearthWorld restarted = new HearthWorld(worldDir);
        assertEquals("Home", restarted.data().getName(HOME));
        assertFalse(restarted.data().isRegistered(AWAY));
        // 499 ticks plus 1 make the 500 left before the stop. The timer resumes from its saved
        // value rather than restarting at 600.
        restarted.tick(499);
        assertEquals(ModBlocks.HEARTH_FIRE, restarted.block(HOME.above()));
        restarted.tick(1);
        assertEquals(Blocks.FIRE, restarted.block(HOME.above()));
    }

    @Test
    void unloadingAHearthInARunningServerKeepsItsNameAndFire() {
        HearthWorld world = litHome();

        // Unloading without breaking leaves both the registration and the hearth fire in place.
        world.level.unloadBlockEntities();
        assertEquals("Home", world.data().getName(HOME));
        assertEquals(ModBlocks.HEARTH_FIRE, world.block(HOME.above()));
    }

    @Test
    void breakingAHearthUnregistersItAndPutsOutItsHearthFire() {
        HearthWorld world = litHome();

        // Removing the hearth leaves air above it, not plain fire, and drops its registration.
        world.set(HOME, Blocks.AIR);
        assertFalse(world.data().isRegistered(HOME));
        assertEquals(Blocks.AIR, world.block(HOME.above()));
    }
}
