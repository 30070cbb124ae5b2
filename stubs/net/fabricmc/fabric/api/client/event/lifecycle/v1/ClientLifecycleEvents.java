// Stand-in for the host (see README, stubs/).
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;

public final class ClientLifecycleEvents {
    /** Called by the client when it stops. */
    public static final Event<ClientStopping> CLIENT_STOPPING = new Event<>();

    @FunctionalInterface
    public interface ClientStopping {
        void onClientStopping(Minecraft client);
    }
}
