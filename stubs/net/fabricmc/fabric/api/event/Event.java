// Stand-in for the host (see README, stubs/).
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> handlers = new ArrayList<>();

    public void register(T handler) { handlers.add(handler); }

    /** The host's side: every registered handler, in order, for it to call. */
    public List<T> handlers() { return handlers; }
}
