/*
 * Server-side behaviour of the hearth block. Placing it in a server level registers its position,
 * with an empty name, in the server-wide HearthSavedData. Right-clicking sends that player the
 * position, its stored name and the other entries, and the client builds the naming screen from
 * these. Each hearth carries a FireplaceBlockEntity whose timer is counted down by serverTick,
 * which runs only on the server.
 */
package com.drabetra.block;

import com.drabetra.block.entity.FireplaceBlockEntity;
import com.drabetra.data.HearthSavedData;
import com.drabetra.network.ModPackets;
import com.drabetra.registry.ModBlockEntityTypes;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Hearth block: registers itself in the Hearth network when placed, and opens the naming
 * screen on a right click.
 */
public class FireplaceBlock extends Block implements EntityBlock {

    public FireplaceBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FireplaceBlockEntity(pos, state);
    }

    /**
     * Only the server counts the active timer down.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returning null gives no ticker. The type check also guarantees that T is the hearth
        // entity's type for the cast below.
        if (level.isClientSide() || type != ModBlockEntityTypes.HEARTH_BLOCK_ENTITY) return null;
        // The method reference is first typed for FireplaceBlockEntity and then cast to the
        // generic ticker the caller asked for.
        return (BlockEntityTicker<T>) (BlockEntityTicker<FireplaceBlockEntity>) FireplaceBlockEntity::serverTick;
    }

    /**
     * A placed hearth is registered with an empty name until a player names it.
     */
    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        if (level instanceof ServerLevel serverLevel) {
            // getOrCreate is keyed on the server, not the level. Hearths in every dimension
            // therefore share one registry, and TravelTest registers a nether hearth through it.
            HearthSavedData.getOrCreate(serverLevel.getServer()).register(pos, "");
        }
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        // On the client nothing is sent; the server alone owns the names and sends the screen
        // data.
        if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer) {
            HearthSavedData data = HearthSavedData.getOrCreate(serverLevel.getServer());
            // The stored name pre-fills the field, as NamingTest checks with "Home". In
            // NamingTest, while AWAY is placed but unnamed, the screen reports no other
            // fireplaces.
            ServerPlayNetworking.send(serverPlayer, new ModPackets.OpenFireplaceScreenPayload(
                    pos, data.getName(pos), data.getOtherEntries(pos)));
        }
        // SUCCESS is returned on both sides, whatever the level type.
        return InteractionResult.SUCCESS;
    }
}
