// Stand-in for the host (see README, stubs/).
package net.minecraft.client.gui;

/** Text is kept as text by GuiGraphicsExtractor, so the font holds nothing. */
public class Font {}
