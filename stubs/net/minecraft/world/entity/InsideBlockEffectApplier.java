// Stand-in for the host (see README, stubs/).
package net.minecraft.world.entity;

/** Collects the effects of blocks an entity is inside; the stand-in applies none. */
public interface InsideBlockEffectApplier {}
