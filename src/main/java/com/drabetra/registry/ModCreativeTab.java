/*
 * Registers the creative inventory tab hearth:hearth_tab, which shows the Fireplace block item and
 * hearth powder and uses the powder as its icon.
 */
package com.drabetra.registry;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModCreativeTab {
    /**
     * A supplier defers building the icon stack until the tab asks for it. The title is a literal
     * rather than a translation key, so it reads the same in every language.
     */
    public static final CreativeModeTab HEARTH_TAB =
            Registry.register(
                    BuiltInRegistries.CREATIVE_MODE_TAB,
                    Identifier.fromNamespaceAndPath("hearth", "hearth_tab"),
                    FabricCreativeModeTab.builder()
                            .icon(() -> new ItemStack(ModItems.HEARTH_POWDER))
                            .title(Component.literal("Ember's Hearth Travel"))
                            .displayItems((params, output) -> {
                                // Items appear in the tab in the order they are accepted, so the
                                // block comes before the powder.
                                output.accept(ModItems.HEARTH_BLOCK_ITEM);
                                output.accept(ModItems.HEARTH_POWDER);
                            })
                            .build()
            );

    public static void register() {}
}
