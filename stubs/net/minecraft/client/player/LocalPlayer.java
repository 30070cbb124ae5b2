// Stand-in for the host (see README, stubs/).
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;

/** The client's player; the sounds it plays are kept. */
public class LocalPlayer {
    private final List<String> sounds = new ArrayList<>();

    /**
     * Volume and pitch are ignored, and only the sound's location is kept.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) { sounds.add(sound.location()); }

    public List<String> getSounds() { return sounds; }
}
