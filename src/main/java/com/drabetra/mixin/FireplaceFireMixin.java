package com.drabetra.mixin;

import com.drabetra.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips the fire tick for fire resting directly on a Fireplace block, so that fire
 * neither spreads nor burns out there.
 */
@Mixin(FireBlock.class)
public class FireplaceFireMixin {

    /**
     * Injects at HEAD so nothing in the vanilla tick runs for this fire, including spread,
     * burn-out and scheduling the next tick.
     */
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void noSpreadAboveFireplace(BlockState state, ServerLevel level,
                                        BlockPos pos, RandomSource random, CallbackInfo ci) {
        // Only the block directly below is checked; fire beside a Fireplace ticks normally.
        BlockState below = level.getBlockState(pos.below());
        // Fire directly above a Fireplace block gets no tick at all.
        if (below.is(ModBlocks.HEARTH_BLOCK)) {
            ci.cancel();
        }
    }
}
