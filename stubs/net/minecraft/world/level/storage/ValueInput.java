// Stand-in for the host (see README, stubs/).
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;

public class ValueInput {
    private final JsonObject json;

    public ValueInput(JsonObject json) { this.json = json; }

    public int getIntOr(String key, int fallback) { return json.has(key) ? json.get(key).getAsInt() : fallback; }
}
