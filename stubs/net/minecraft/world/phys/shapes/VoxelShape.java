// Stand-in for the host (see README, stubs/).
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean isEmpty) {}
