// Stand-in for the host (see README, stubs/).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A block's one state (the stand-in's blocks have no properties). */
public final class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }

    public boolean is(Block other) { return block == other; }

    public VoxelShape getCollisionShape(Level level, BlockPos pos) {
        // Only empty or not; the game gives the block's real collision box.
        return new VoxelShape(!block.properties.hasCollision);
    }

    public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        block.onPlace(this, level, pos, oldState, movedByPiston);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
        return block.useWithoutItem(this, level, hitResult.blockPos(), player, hitResult);
    }

    public void entityInside(Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier applier) {
        // Fixes pastEdges at true; the game's state passes on its caller's flag.
        block.entityInside(this, level, pos, entity, applier, true);
    }

    public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
        block.tick(this, level, pos, random);
    }
}
