// Stand-in for the host (see README, stubs/).
package net.minecraft.world.effect;

public record MobEffect(String name) {}
