// Stand-in for the host (see README, stubs/).
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions LARGE_SMOKE = new ParticleOptions("large_smoke");
    public static final ParticleOptions ASH = new ParticleOptions("ash");
}
