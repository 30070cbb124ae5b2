/*
 * Handles using the powder on a block. When the clicked block is fire or soul fire on top of a
 * hearth block, the server finds the block entity below and activates it. One powder is spent for
 * a player who is not in creative mode. Both sides then play the activation sound and report
 * success, and any other target falls back to the default item behavior.
 */
package com.drabetra.item;

import com.drabetra.block.entity.FireplaceBlockEntity;
import com.drabetra.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Hearth Powder — activates the fireplace below a fire.
 *
 * Usage: right-click with the powder on a fire (or soul fire) burning on top of a
 * Hearth Block.
 */
public class HearthPowderItem extends Item {

    public HearthPowderItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        BlockState state = level.getBlockState(pos);

        Player player = ctx.getPlayer();

        if (state.is(Blocks.FIRE) || state.is(Blocks.SOUL_FIRE)) {

            // The fireplace is the block directly under the clicked fire.
            BlockPos fireplacePos = pos.below();

            BlockState belowState = level.getBlockState(fireplacePos);
            if (belowState.is(ModBlocks.HEARTH_BLOCK)) {

                // Server-side: find BlockEntity and activate directly
                if (level instanceof ServerLevel serverLevel) {
                    // Reached only on the server; the client skips activation and goes straight to
                    // the sound and SUCCESS.
                    BlockEntity be = serverLevel.getBlockEntity(fireplacePos);

                    // If the block entity is missing or of another type, nothing is activated or
                    // used up, but the sound and success still follow.
                    if (be instanceof FireplaceBlockEntity fbe) {
                        fbe.activate(level);

                        // Consume item AFTER activation
                        if (player != null && !player.isCreative()) {
                            // Takes one item from the stack in the hand that was used.
                            ctx.getItemInHand().shrink(1);
                        }
                    }
                }

                // Play the activation sound
                level.playSound(player, pos, SoundEvents.FIRECHARGE_USE,
                        SoundSource.BLOCKS, 1.2F, 0.85F);

                // Returned on both sides whenever the fire-on-hearth check passes.
                return InteractionResult.SUCCESS;
            }
        }

        return super.useOn(ctx);
    }
}
