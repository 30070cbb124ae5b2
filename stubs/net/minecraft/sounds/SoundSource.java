// Stand-in for the host (see README, stubs/).
package net.minecraft.sounds;

public enum SoundSource { BLOCKS, PLAYERS }
