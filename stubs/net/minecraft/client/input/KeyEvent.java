// Stand-in for the host (see README, stubs/).
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {}
