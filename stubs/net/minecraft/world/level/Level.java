// Stand-in for the host (see README, stubs/).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Blocks by position (air where none is set), their block entities, and the sounds and particles made. */
public abstract class Level {
    public final RandomSource random = new RandomSource();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<String> effects = new ArrayList<>();

    public boolean isClientSide() { return false; }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /** Sets the block and calls the new block's onPlace; a replaced block's entity has its side effects, then is removed. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored, so there are no neighbor updates or client syncs as in the game.
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        BlockEntity oldEntity = blockEntities.remove(pos);
        loadBlock(pos, state);
        if (oldEntity != null) {
            oldEntity.preRemoveSideEffects(pos, old);
            oldEntity.setRemoved();
        }
        state.onPlace(this, pos, old, false);
        return true;
    }

    /** Puts a block back as chunk loading does: its block entity is made, onPlace is not called. */
    public BlockEntity loadBlock(BlockPos pos, BlockState state) {
        if (state.is(Blocks.AIR)) blocks.remove(pos);
        else blocks.put(pos, state);
        if (!(state.getBlock() instanceof EntityBlock entityBlock)) return null;
        BlockEntity entity = entityBlock.newBlockEntity(pos, state);
        entity.setLevel(this);
        blockEntities.put(pos, entity);
        return entity;
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only records the sound. Source, volume, pitch and the excepted player are ignored,
        // whereas the game plays it to nearby players.
        effects.add("sound " + sound.location() + " at " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ());
    }

    /** The sounds and particles made so far, one line each. */
    public List<String> getEffects() { return effects; }
}
