// Stand-in for the host (see README, stubs/).
package net.minecraft.world.level.block.entity;

/** Names a kind of block entity; the host makes them through EntityBlock.newBlockEntity. */
public final class BlockEntityType<T extends BlockEntity> {}
