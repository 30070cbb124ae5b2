// Stand-in for the host (see README, stubs/).
package net.minecraft.world.level.material;

/**
 * The game also has NORMAL, BLOCK, IGNORE and PUSH_ONLY.
 */
public enum PushReaction { DESTROY }
