/*
 * Moves a player from one fireplace to another after a two-second delay. startTravel applies
 * nausea, smoke and a begin packet, then queues an entry in a static list. tick must be called by
 * the server each tick; it counts every entry down, cancels any whose player has left the block
 * above the source hearth, and hands finished ones to executeArrival. executeArrival turns the
 * source hearth fire into ordinary fire, activates the destination fireplace in whichever level
 * holds it, and teleports the player just above it.
 */
package com.drabetra.travel;

import com.drabetra.block.entity.FireplaceBlockEntity;
import com.drabetra.network.ModPackets;
import com.drabetra.registry.ModBlocks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class HearthTravelManager {

    /** Ticks until arrival (40 ticks = 2 seconds). */
    private static final int TRAVEL_TICKS = 40;
    /**
     * Shared by all three entry points; startTravel does not check isInTransit, so a repeated call
     * adds a second entry for the same player.
     */
    private static final List<PendingTravel> PENDING = new ArrayList<>();

    /**
     * Record fields are final, so the countdown lives in a one-element array that tick can
     * decrement in place without rebuilding the record.
     */
    private record PendingTravel(
            UUID playerId,
            BlockPos srcPos,
            ServerLevel srcLevel,
            BlockPos destPos,
            String destName,
            int[] ticks   // ticks[0] counts down; first to 0 triggers arrival
    ) {}

    public static boolean isInTransit(UUID playerId) {
        return PENDING.stream().anyMatch(t -> t.playerId().equals(playerId));
    }

    public static void startTravel(ServerPlayer player, BlockPos srcPos, BlockPos destPos, String destName) {
        // The departure level is stored in the entry so that executeArrival can reach the source
        // fireplace after the player has been moved.
        ServerLevel srcLevel = player.level();
        double x = player.getX(), y = player.getY(), z = player.getZ();

        // Nausea
        player.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 120, 1, false, false));

        // Initial burst at departure point
        srcLevel.sendParticles(ParticleTypes.LARGE_SMOKE, x, y + 0.5, z, 25, 0.3, 0.5, 0.3, 0.02);

        // Notify client
        player.sendOverlayMessage(Component.literal("You throw yourself into the hearth..."));
        ServerPlayNetworking.send(player, new ModPackets.HearthTravelBeginPayload());

        // The entry is queued only after the effects and packet, starting from the full 40-tick
        // countdown.
        PENDING.add(new PendingTravel(player.getUUID(), srcPos, srcLevel, destPos, destName,
                new int[]{TRAVEL_TICKS}));
    }

    public static void tick(MinecraftServer server) {
        Iterator<PendingTravel> it = PENDING.iterator();
        while (it.hasNext()) {
            PendingTravel travel = it.next();
            ServerPlayer player = server.getPlayerList().getPlayer(travel.playerId());
            // A player who is offline is dropped without a cancel packet, and the source fireplace
            // is left as it is.
            if (player == null) { it.remove(); continue; }

            // Check player hasn't moved away from source hearth fire
            BlockPos srcFirePos = travel.srcPos().above();
            // Only the single block directly above the source hearth counts, so stepping out of it
            // on any tick cancels the trip.
            if (!player.blockPosition().equals(srcFirePos)) {
                it.remove();
                player.removeEffect(MobEffects.NAUSEA);
                ServerPlayNetworking.send(player, new ModPackets.HearthTravelCancelPayload());
                // An empty overlay clears the travel message shown at the start.
                player.sendOverlayMessage(Component.empty());
                continue;
            }

            // Starting at 40, the first tick leaves 39, so arrival happens on the fortieth tick
            // after startTravel.
            travel.ticks()[0]--;

            if (travel.ticks()[0] <= 0) {
                // Removing through the iterator is the only way to drop an entry while the loop is
                // still walking the list.
                it.remove();
                executeArrival(server, player, travel);
            } else {
                // Smoke particles every 6 ticks
                int elapsed = TRAVEL_TICKS - travel.ticks()[0];
                ServerLevel level = player.level();
                // elapsed runs from 1 to 39 here, so smoke appears at 6, 12 and so on up to 36,
                // and the message repeats at 10, 20 and 30.
                if (elapsed % 6 == 0) {
                    level.sendParticles(ParticleTypes.LARGE_SMOKE,
                            player.getX(), player.getY() + 0.3, player.getZ(),
                            4, 0.25, 0.15, 0.25, 0.012);
                }
                if (elapsed % 10 == 0) {
                    player.sendOverlayMessage(Component.literal("Travelling through the Hearth Network..."));
                }
            }
        }
    }

    private static void executeArrival(MinecraftServer server, ServerPlayer player, PendingTravel travel) {
        // Deactivate source fireplace
        var srcBe = travel.srcLevel().getBlockEntity(travel.srcPos());
        if (srcBe instanceof FireplaceBlockEntity srcFbe) {
            srcFbe.deactivate();
        }
        BlockPos srcFirePos = travel.srcPos().above();
        // The swap happens only while a hearth fire is still there, so a fire that is already gone
        // is not recreated.
        if (travel.srcLevel().getBlockState(srcFirePos).is(
                ModBlocks.HEARTH_FIRE)) {
            travel.srcLevel().setBlock(srcFirePos,
                    Blocks.FIRE.defaultBlockState(), Block.UPDATE_ALL);
        }

        // Find destination level (may differ from source level)
        ServerLevel destLevel = server.overworld();
        // The first level, in server order, that has a hearth block at destPos wins; if none has
        // one, the overworld is used.
        for (ServerLevel level : server.getAllLevels()) {
            if (level.getBlockState(travel.destPos()).is(
                    ModBlocks.HEARTH_BLOCK)) {
                destLevel = level;
                break;
            }
        }

        // Activate destination fireplace
        var destBe = destLevel.getBlockEntity(travel.destPos());
        if (destBe instanceof FireplaceBlockEntity destFbe) {
            destFbe.activate(destLevel);
        }

        // Place player above the dest fireplace
        BlockPos landPos = travel.destPos().above();
        // Find a valid non-solid space near dest
        for (int i = 0; i < 5; i++) {
            // The loop checks up to five blocks, from one to five above destPos; if all of them
            // have collision, landPos ends six above without a check.
            if (destLevel.getBlockState(landPos).getCollisionShape(destLevel, landPos).isEmpty()) break;
            landPos = landPos.above();
        }
        // Teleports into destLevel, which may differ from the player's current level.
        player.teleportTo(destLevel, landPos.getX() + 0.5, landPos.getY(), landPos.getZ() + 0.5,
                Set.of(), player.getYRot(), player.getXRot(), true);

        // Notify client
        ServerPlayNetworking.send(player, new ModPackets.HearthTravelArrivePayload());

        // Arrival particles
        double lx = landPos.getX() + 0.5, ly = landPos.getY(), lz = landPos.getZ() + 0.5;
        destLevel.sendParticles(ParticleTypes.LARGE_SMOKE, lx, ly + 1.0, lz, 70, 0.45, 0.65, 0.45, 0.03);
        destLevel.sendParticles(ParticleTypes.ASH, lx, ly + 1.5, lz, 50, 0.55, 0.9, 0.55, 0.07);

        destLevel.playSound(player, landPos, SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.9f, 0.5f);
        destLevel.playSound(player, landPos, SoundEvents.FIRE_AMBIENT, SoundSource.PLAYERS, 0.35f, 0.55f);

        // Short nausea after arrival
        player.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 20, 0, false, false));

        // An empty destination name gives the generic line; otherwise the section-sign codes
        // colour the name green and then reset.
        String msg = travel.destName().isEmpty()
                ? "You tumble out of the hearth!"
                : "You tumble out at §a" + travel.destName() + "§r!";
        player.sendOverlayMessage(Component.literal(msg));
    }
}
