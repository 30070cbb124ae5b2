/*
 * Performs the mod's common setup: registers blocks, items, block entity types and the creative
 * tab, pairs codecs with five server-to-client and two client-to-server payloads, hooks
 * HearthTravelManager.tick to the end of every server tick, and installs two server receivers. A
 * naming request is stored in HearthSavedData after reach and block checks. A destination choice
 * is checked against HearthSavedData and then passed to HearthTravelManager.startTravel.
 */
package com.drabetra;

import com.drabetra.data.HearthSavedData;
import com.drabetra.network.ModPackets;
import com.drabetra.registry.ModBlockEntityTypes;
import com.drabetra.registry.ModBlocks;
import com.drabetra.registry.ModCreativeTab;
import com.drabetra.registry.ModItems;
import com.drabetra.travel.HearthTravelManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HearthTravel implements ModInitializer {
    public static final String MOD_ID = "hearth";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModBlocks.register();
        ModItems.register();
        ModBlockEntityTypes.register();
        ModCreativeTab.register();

        // Each payload TYPE is bound to its CODEC for one direction; the clientbound ones are
        // those HearthClient listens for, and the serverbound ones are decoded for the receivers
        // below.
        PayloadTypeRegistry.clientboundPlay().register(
                ModPackets.OpenFireplaceScreenPayload.TYPE,
                ModPackets.OpenFireplaceScreenPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(
                ModPackets.OpenDestinationScreenPayload.TYPE,
                ModPackets.OpenDestinationScreenPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(
                ModPackets.HearthTravelBeginPayload.TYPE,
                ModPackets.HearthTravelBeginPayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(
                ModPackets.HearthTravelArrivePayload.TYPE,
                ModPackets.HearthTravelArrivePayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(
                ModPackets.HearthTravelCancelPayload.TYPE,
                ModPackets.HearthTravelCancelPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(
                ModPackets.SaveFireplaceNamePayload.TYPE,
                ModPackets.SaveFireplaceNamePayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(
                ModPackets.SelectDestinationPayload.TYPE,
                ModPackets.SelectDestinationPayload.CODEC);

        ServerTickEvents.END_SERVER_TICK.register(HearthTravelManager::tick);

        ServerPlayNetworking.registerGlobalReceiver(
                ModPackets.SaveFireplaceNamePayload.TYPE,
                (payload, context) -> {
                    ServerPlayer player = context.player();
                    BlockPos pos = payload.pos();
                    // Trimming comes before the emptiness test, so a name of only spaces becomes
                    // empty and is dropped with no reply; the trimmed form is what gets stored.
                    String name = payload.name().trim();
                    if (name.isEmpty()) return;
                    // Requests for a block beyond the player's interaction range, plus a margin of
                    // 1.0, are ignored.
                    if (!player.canInteractWithBlock(pos, 1.0)) return;

                    ServerLevel level = player.level();
                    BlockState state = level.getBlockState(pos);
                    // If the block at pos is no longer the hearth block, nothing is registered.
                    if (!state.is(ModBlocks.HEARTH_BLOCK)) return;

                    HearthSavedData.getOrCreate(level.getServer()).register(pos, name);
                });

        ServerPlayNetworking.registerGlobalReceiver(
                ModPackets.SelectDestinationPayload.TYPE,
                (payload, context) -> {
                    ServerPlayer player = context.player();
                    BlockPos srcPos = payload.srcPos();
                    BlockPos destPos = payload.destPos();
                    // Only the source fireplace must be within reach; the destination can be
                    // anywhere as long as it is registered.
                    if (!player.canInteractWithBlock(srcPos, 1.0)) {
                        return;
                    }

                    HearthSavedData data =
                            HearthSavedData.getOrCreate(player.level().getServer());
                    // A destination that has since been unregistered, for example because its
                    // block was removed, ends the request silently.
                    if (!data.isRegistered(destPos)) {
                        return;
                    }

                    // The name comes from saved data, not from the packet, so the client cannot
                    // choose the label passed to startTravel.
                    String destName = data.getName(destPos);
                    HearthTravelManager.startTravel(player, srcPos, destPos, destName);
                });

        LOGGER.info("Ashvale's Hearth Travel initialized.");
    }
}
