/*
 * Checks lighting with hearth powder. Powder on fire above a hearth makes hearth fire for exactly
 * 600 ticks and costs one powder outside creative. Soul fire falls back to plain fire afterwards.
 * Fire not on a hearth is neither lit nor kept, while plain fire on a hearth does not burn out.
 */
package com.drabetra;

import static com.drabetra.HearthWorld.HOME;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drabetra.registry.ModBlocks;
import com.drabetra.registry.ModItems;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LightingTest {
    private static final BlockPos FIRE = HOME.above();

    @TempDir
    Path worldDir;

    @Test
    void powderOnFireOnAHearthLightsItFor600Ticks() {
        HearthWorld world = new HearthWorld(worldDir);
        world.hearth(HOME);
        ItemStack powder = new ItemStack(ModItems.HEARTH_POWDER, 3);

        assertEquals(InteractionResult.SUCCESS, world.player.useItemOn(powder, FIRE));
        assertEquals(ModBlocks.HEARTH_FIRE, world.block(FIRE));
        assertEquals(2, powder.getCount());
        // The sound is placed at 0, 65, 0, the fire block above HOME, not the hearth itself.
        assertEquals("sound item.firecharge.use at 0, 65, 0", world.level.getEffects().get(0));

        // 599 ticks leave the hearth fire standing and the 600th turns it back to plain fire. The
        // extra 50 ticks show that plain fire on a hearth stays.
        world.tick(599);
        assertEquals(ModBlocks.HEARTH_FIRE, world.block(FIRE));
        world.tick(1);
        assertEquals(Blocks.FIRE, world.block(FIRE));
        world.tick(50);
        assertEquals(Blocks.FIRE, world.block(FIRE));
    }

    @Test
    void creativeKeepsPowderSoulFireComesBackPlainAndFireOffAHearthIsLeftAlone() {
        HearthWorld world = new HearthWorld(worldDir);
        world.hearth(HOME);
        // Soul fire is replaced by hearth fire here, but after the 600 ticks it returns as plain
        // Blocks.FIRE.
        world.set(FIRE, Blocks.SOUL_FIRE);
        world.player.setCreative(true);
        ItemStack powder = new ItemStack(ModItems.HEARTH_POWDER, 3);

        world.player.useItemOn(powder, FIRE);
        assertEquals(3, powder.getCount());
        assertEquals(ModBlocks.HEARTH_FIRE, world.block(FIRE));
        world.tick(600);
        assertEquals(Blocks.FIRE, world.block(FIRE));

        BlockPos loose = new BlockPos(3, 64, 0);
        world.set(loose, Blocks.FIRE);
        world.player.setCreative(false);
        // PASS means the powder does nothing on fire off a hearth. The count stays 3 even now that
        // creative is off.
        assertEquals(InteractionResult.PASS, world.player.useItemOn(powder, loose));
        assertEquals(Blocks.FIRE, world.block(loose));
        assertEquals(3, powder.getCount());
    }

    @Test
    void fireBurnsOutExceptOnAHearth() {
        HearthWorld world = new HearthWorld(worldDir);
        world.hearth(HOME);
        BlockPos loose = new BlockPos(3, 64, 0);
        world.set(loose, Blocks.FIRE);

        // One tick is enough for the loose fire to become air, while the fire on the hearth
        // survives.
        world.tick(1);
        assertEquals(Blocks.AIR, world.block(loose));
        assertEquals(Blocks.FIRE, world.block(FIRE));
    }
}
