// Stand-in for the host (see README, stubs/).
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect NAUSEA = new MobEffect("nausea");
}
