/*
 * Carries an item stack to the side that holds the illegality registry, which looks up the item's
 * category and answers the sending player with an UpdateTooltipPacket. encode writes the single
 * stack and decode reads it back in the same order, while the buffer constructor reads nothing.
 */
package com.belsara.illegaleasymoh.networking.packet.c2s;

import com.belsara.illegaleasymoh.IllegalEasyMoh;
import com.belsara.illegaleasymoh.illegalityregistry.IllegalityCategory;
import com.belsara.illegaleasymoh.networking.ModMessages;
import com.belsara.illegaleasymoh.networking.packet.s2c.UpdateTooltipPacket;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class GetTooltipPacket {

    private ItemStack stack;
    private final boolean DEBUG = false;

    public GetTooltipPacket(ItemStack stack) {
        this.stack = stack;
    }

    public GetTooltipPacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130055_(stack);
    }

    public static GetTooltipPacket decode(FriendlyByteBuf friendlyByteBuf) {
        return new GetTooltipPacket(friendlyByteBuf.m_130267_());
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();

        // The lookup runs inside the queued task, after handle has already returned true.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            Item item = stack.m_41720_();
            ResourceLocation itemLocation = item.m_204114_().m_205785_().m_135782_();
            // The item's ResourceLocation is split into its two parts, which together form the
            // registry key.
            IllegalityCategory iLevel = IllegalEasyMoh.ILLEGALITY_REGISTRY.checkIllegalityLevel(itemLocation.m_135827_(), itemLocation.m_135815_());
            // A null category still gets a reply, with two null components, so each request gets
            // exactly one UpdateTooltipPacket back.
            if (iLevel != null)
                ModMessages.sendToPlayer(new UpdateTooltipPacket(iLevel.getLabel(), iLevel.getmessage()), player);
            else
                ModMessages.sendToPlayer(new UpdateTooltipPacket(null, null), player);
        });
        return true;
    }
}
