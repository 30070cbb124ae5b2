package com.drabetra.block;

import com.drabetra.block.entity.FireplaceBlockEntity;
import com.drabetra.data.HearthSavedData;
import com.drabetra.network.ModPackets;
import com.drabetra.travel.HearthTravelManager;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Hearth fire, burning on an active Hearth block. A player standing in it is offered the other
 * named hearths as destinations.
 */
public class HearthFireBlock extends Block {

    public HearthFireBlock(Properties properties) {
        super(properties);
    }

    /**
     * Runs on every tick the player stands inside; the client keeps a destination screen already
     * shown, and a player in transit is not offered one.
     */
    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity,
                                InsideBlockEffectApplier effectApplier, boolean pastEdges) {
        // Only a server player is offered destinations; other entities and the client side do
        // nothing.
        if (!(level instanceof ServerLevel serverLevel) || !(entity instanceof ServerPlayer player)) return;

        // Hearth fire sits one block above its hearth.
        BlockPos fireplacePos = pos.below();
        // This is checked again on every tick inside. Fire over a missing or unlit hearth offers
        // nothing, and a player already travelling is not interrupted by a new screen.
        if (serverLevel.getBlockEntity(fireplacePos) instanceof FireplaceBlockEntity fbe && fbe.isActive()
                && !HearthTravelManager.isInTransit(player.getUUID())) {
            ServerPlayNetworking.send(player, new ModPackets.OpenDestinationScreenPayload(fireplacePos,
                    HearthSavedData.getOrCreate(serverLevel.getServer()).getOtherEntries(fireplacePos)));
        }
    }
}
