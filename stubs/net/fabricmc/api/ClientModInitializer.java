// Stand-in for the host (see README, stubs/).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
