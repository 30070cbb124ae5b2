/*
 * Runs a per-fireplace countdown that turns the fire directly above into hearth fire and later
 * back into ordinary fire. activate starts the countdown and swaps the fire, and the static
 * serverTick counts down on each call, restoring the fire when the countdown ends. The timer is
 * saved and loaded with the entity. When the block is removed while the server runs, the position
 * leaves HearthSavedData and any hearth fire above is cleared.
 */
package com.drabetra.block.entity;

import com.drabetra.data.HearthSavedData;
import com.drabetra.registry.ModBlockEntityTypes;
import com.drabetra.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class FireplaceBlockEntity extends BlockEntity {
    // 600 ticks = 30 seconds
    private static final int ACTIVE_DURATION = 600;
    /**
     * Ticks left in the active period; 0 means inactive, and only activate raises it.
     */
    private int activeTimer = 0;

    public FireplaceBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntityTypes.HEARTH_BLOCK_ENTITY, pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, FireplaceBlockEntity entity) {
        // Decrements only while positive, so the revert runs once, on the call that takes the
        // timer from 1 to 0, which is the 600th call after activate.
        if (entity.activeTimer > 0) {
            entity.activeTimer--;
            if (entity.activeTimer == 0) {
                // Revert hearth fire back to regular fire at the end of the duration
                BlockPos firePos = pos.above();
                // The fire may already be gone; a soul fire swapped in by activate comes back as
                // plain Blocks.FIRE.
                if (level.getBlockState(firePos).is(ModBlocks.HEARTH_FIRE)) {
                    level.setBlock(firePos, Blocks.FIRE.defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
                }
            }
        }
    }

    public void activate(Level level) {
        // Calling again while active restarts the full 600 ticks rather than adding to them;
        // setChanged marks the new timer for saving.
        this.activeTimer = ACTIVE_DURATION;
        this.setChanged();
        
        BlockPos firePos = worldPosition.above();
        BlockState fireState = level.getBlockState(firePos);
        // With no regular or soul fire above, the timer still runs but nothing is swapped.
        if (fireState.is(Blocks.FIRE) || fireState.is(Blocks.SOUL_FIRE)) {
            level.setBlock(firePos, ModBlocks.HEARTH_FIRE.defaultBlockState(), Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
        }
    }

    public boolean isActive() {
        return this.activeTimer > 0;
    }

    public void deactivate() {
        // Setting 0 directly bypasses the 1-to-0 step in serverTick, so any hearth fire above
        // stays.
        this.activeTimer = 0;
        this.setChanged();
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("activeTimer", activeTimer);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        this.activeTimer = input.getIntOr("activeTimer", 0);
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        super.preRemoveSideEffects(pos, state);
        if (level instanceof ServerLevel serverLevel) {
            if (!serverLevel.getServer().isRunning()) return; // Skip if server is shutting down
            
            // This runs only when the block itself is broken or replaced; unloading its chunk, in a
            // running server or at a stop, does not get here.
            HearthSavedData.getOrCreate(serverLevel.getServer()).unregister(worldPosition);
            // Remove the hearth fire above when the fireplace is removed.
            BlockPos firePos = worldPosition.above();
            if (serverLevel.getBlockState(firePos).is(ModBlocks.HEARTH_FIRE)) {
                serverLevel.setBlock(firePos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            }
        }
    }
}
