/*
 * Checks that booting registers everything under the hearth namespace. That covers both blocks,
 * both items, the block entity type, and the creative tab with its item order and icon. It also
 * covers the network payloads for each direction and the HUD overlay.
 */
package com.drabetra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drabetra.client.HearthTravelOverlay;
import com.drabetra.network.ModPackets;
import com.drabetra.registry.ModItems;

import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.Launcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * The same path hearth_block names the block, its item and its block entity type, one entry in
     * each of three registries.
     */
    private static Identifier id(String path) { return Identifier.fromNamespaceAndPath("hearth", path); }

    @Test
    void bootRegistersBlocksItemsTabPayloadsAndOverlay() {
        // This test makes no HearthWorld, so it boots the mod itself.
        Launcher.boot();
        assertNotNull(BuiltInRegistries.BLOCK.getValue(id("hearth_block")));
        assertNotNull(BuiltInRegistries.BLOCK.getValue(id("hearth_fire")));
        assertNotNull(BuiltInRegistries.ITEM.getValue(id("hearth_block")));
        assertNotNull(BuiltInRegistries.ITEM.getValue(id("hearth_powder")));
        assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id("hearth_block")));

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("hearth_tab"));
        // List equality also checks order: the hearth block item comes before the powder in the
        // tab.
        assertEquals(List.of(ModItems.HEARTH_BLOCK_ITEM, ModItems.HEARTH_POWDER),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(ModItems.HEARTH_POWDER, tab.getIconItem().getItem());

        // Five payloads go from server to client: the two screens and the three travel phases. The
        // id is passed as the failure message so a missing payload is named.
        Stream.of(ModPackets.OpenFireplaceScreenPayload.TYPE, ModPackets.OpenDestinationScreenPayload.TYPE,
                ModPackets.HearthTravelBeginPayload.TYPE, ModPackets.HearthTravelArrivePayload.TYPE,
                ModPackets.HearthTravelCancelPayload.TYPE).forEach(type ->
                assertTrue(PayloadTypeRegistry.clientboundPlay().isRegistered(type), type.id().toString()));
        // Only the name save and the destination choice travel from client to server.
        Stream.of(ModPackets.SaveFireplaceNamePayload.TYPE, ModPackets.SelectDestinationPayload.TYPE).forEach(type ->
                assertTrue(PayloadTypeRegistry.serverboundPlay().isRegistered(type), type.id().toString()));

        assertTrue(HudElementRegistry.elements().contains(HearthTravelOverlay.INSTANCE));
    }
}
