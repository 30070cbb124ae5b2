// Stand-in for the host (see README, stubs/).
package net.minecraft.util.datafix;

/** No data fixing in the stand-in. */
public enum DataFixTypes {}
