// Stand-in for the host (see README, stubs/).
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
