// Stand-in for the host (see README, stubs/).
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent FIRECHARGE_USE = new SoundEvent("item.firecharge.use");
    public static final SoundEvent FIRE_EXTINGUISH = new SoundEvent("block.fire.extinguish");
    public static final SoundEvent FIRE_AMBIENT = new SoundEvent("block.fire.ambient");
}
