// Stand-in for the host (see README, stubs/).
package net.minecraft.util;

public class RandomSource extends java.util.Random {}
