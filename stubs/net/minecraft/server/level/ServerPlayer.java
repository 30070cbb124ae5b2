// Stand-in for the host (see README, stubs/).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Unlike the game's useItemOn, there is no sneak check and no block useItemOn step before
 * useWithoutItem.
 */
public class ServerPlayer extends Player {
    private Component overlayMessage = Component.empty();

    public ServerPlayer(ServerLevel level) { super(level); }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }

    public void sendOverlayMessage(Component message) { overlayMessage = message; }

    public Component getOverlayMessage() { return overlayMessage; }

    /** A right click with the stack on the block at pos: the block first, then, if it passes, the item. */
    public InteractionResult useItemOn(ItemStack stack, BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(pos);
        InteractionResult result = level().getBlockState(pos).useWithoutItem(level(), this, hit);
        if (result != InteractionResult.PASS) return result;
        return stack.getItem().useOn(new UseOnContext(this, stack, hit));
    }
}
