/*
 * Registers the block entity type hearth:hearth_block, which creates FireplaceBlockEntity
 * instances for the Fireplace block.
 */
package com.drabetra.registry;

import com.drabetra.block.entity.FireplaceBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ModBlockEntityTypes {
    /**
     * Reading ModBlocks.HEARTH_BLOCK here initializes ModBlocks first, so the block is registered
     * before this type lists it.
     */
    public static final BlockEntityType<FireplaceBlockEntity> HEARTH_BLOCK_ENTITY =
            Registry.register(
                    BuiltInRegistries.BLOCK_ENTITY_TYPE,
                    Identifier.fromNamespaceAndPath("hearth", "hearth_block"),
                    FabricBlockEntityTypeBuilder.create(FireplaceBlockEntity::new, ModBlocks.HEARTH_BLOCK).build()
            );

    /**
     * Empty; calling it loads the class, and loading the class runs the static registration above.
     */
    public static void register() {}
}
