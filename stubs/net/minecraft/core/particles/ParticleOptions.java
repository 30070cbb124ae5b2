// Stand-in for the host (see README, stubs/).
package net.minecraft.core.particles;

public record ParticleOptions(String name) {}
