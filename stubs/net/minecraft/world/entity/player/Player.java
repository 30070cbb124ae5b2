// Stand-in for the host (see README, stubs/).
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    /**
     * Fixed standing eye height; the game's eye height depends on pose.
     */
    private static final double EYE_HEIGHT = 1.62;
    private static final double BLOCK_INTERACTION_RANGE = 4.5;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private boolean creative;

    public Player(Level level) { super(level); }

    public boolean isCreative() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }

    public boolean addEffect(MobEffectInstance effect) {
        // Always overwrites and returns true; the game can refuse an effect or keep a stronger
        // existing one.
        effects.put(effect.effect(), effect);
        return true;
    }

    public boolean removeEffect(MobEffect effect) { return effects.remove(effect) != null; }

    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    /** True while the distance from the eyes to the block's cube is under the reach plus buffer. */
    public boolean canInteractWithBlock(BlockPos pos, double buffer) {
        double dx = distanceToSpan(getX(), pos.getX());
        double dy = distanceToSpan(getY() + EYE_HEIGHT, pos.getY());
        double dz = distanceToSpan(getZ(), pos.getZ());
        double range = BLOCK_INTERACTION_RANGE + buffer;
        return dx * dx + dy * dy + dz * dz < range * range;
    }

    private static double distanceToSpan(double value, int start) {
        return Math.max(0, Math.max(start - value, value - (start + 1)));
    }
}
