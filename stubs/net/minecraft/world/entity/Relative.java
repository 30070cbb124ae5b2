// Stand-in for the host (see README, stubs/).
package net.minecraft.world.entity;

/** Which parts of a teleport are relative; the mod passes none. */
public enum Relative {}
