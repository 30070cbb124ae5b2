// Stand-in for the host (see README, stubs/).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixins;

public class FireBlock extends Block {
    public FireBlock(Properties properties) { super(properties); }

    /** Plain fire burns out on its tick, unless a mixin cancels the tick at its head. */
    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Unlike the game's fire, it neither ages nor spreads: it is gone on its first tick.
        if (Mixins.cancelledAtHead(FireBlock.class, "tick", state, level, pos, random)) return;
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), UPDATE_ALL);
    }
}
