// Stand-in for the host (see README, stubs/).
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;

/** The hooks that a block overrides; the host reaches them through BlockState. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {}

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity,
                                InsideBlockEffectApplier effectApplier, boolean pastEdges) {}

    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    /** Only collision is kept; the other settings just chain. */
    public static class Properties {
        boolean hasCollision = true;

        public static Properties of() { return new Properties(); }

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.hasCollision = block.properties.hasCollision;
            return copy;
        }

        public Properties setId(ResourceKey<Block> key) { return this; }
        public Properties noOcclusion() { return this; }
        public Properties noCollision() { hasCollision = false; return this; }
        public Properties instabreak() { return this; }
        public Properties lightLevel(ToIntFunction<BlockState> light) { return this; }
        public Properties noLootTable() { return this; }
        public Properties pushReaction(PushReaction reaction) { return this; }
    }
}
