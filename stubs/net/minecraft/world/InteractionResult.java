// Stand-in for the host (see README, stubs/).
package net.minecraft.world;

/**
 * The game also has results such as FAIL and CONSUME, which are missing here.
 */
public enum InteractionResult { SUCCESS, PASS }
