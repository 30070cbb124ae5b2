// Stand-in for the host (see README, stubs/).
package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;

public class ValueOutput {
    private final JsonObject json;

    public ValueOutput(JsonObject json) { this.json = json; }

    public void putInt(String key, int value) { json.addProperty(key, value); }
}
