/*
 * Follows the same flow as the armor check, but for a hand. The server reads what the player holds
 * in the chosen hand and, if the registry marks it ILLEGAL, passes three components to m_213846_.
 * It then moves the item to a slot from m_36062_ or to m_36176_, and sets the hand to
 * ItemStack.f_41583_ through m_21008_. It acts only with PREVENT_ILLEGAL_ITEMS_USAGE on and
 * m_20310_(2) false.
 */
package com.belsara.illegaleasymoh.networking.packet.c2s;

import com.belsara.illegaleasymoh.Constants;
import com.belsara.illegaleasymoh.IllegalEasyMoh;
import com.belsara.illegaleasymoh.illegalityregistry.IllegalityCategories;
import com.belsara.illegaleasymoh.illegalityregistry.IllegalityCategory;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class VerifyHandEquipPacket {

    private static ItemStack stack;
    private int handSlot;
    private final boolean DEBUG = false;
    /**
     * Static, shared by every instance, and true only while one check is running, so an
     * overlapping check is skipped.
     */
    private static boolean isVerifying = false;

    public VerifyHandEquipPacket(ItemStack stack, int slot) {
        VerifyHandEquipPacket.stack = stack;
        this.handSlot = slot;
    }

    public VerifyHandEquipPacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130055_(stack);
        buf.writeInt(handSlot);
    }

    public static VerifyHandEquipPacket decode(FriendlyByteBuf friendlyByteBuf) {
        return new VerifyHandEquipPacket(friendlyByteBuf.m_130267_(), friendlyByteBuf.readInt());
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();

        context.enqueueWork(() -> {
            if (!isVerifying) {
                isVerifying = true;
                ServerPlayer player = context.getSender();
                if (!player.m_20310_(2) && Constants.PREVENT_ILLEGAL_ITEMS_USAGE) {
                    // Hand slot 0 is the main hand, anything else the off hand
                    InteractionHand hand = handSlot == 0 ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
                    // The hand is read on the server, so the decision does not depend on the stack
                    // the client encoded.
                    ItemStack held = player.m_21120_(hand);
                    ResourceLocation itemLocation = held.m_41720_().m_204114_().m_205785_().m_135782_();
                    IllegalityCategory iLevel = IllegalEasyMoh.ILLEGALITY_REGISTRY.checkIllegalityLevel(itemLocation.m_135827_(), itemLocation.m_135815_());
                    // A null category, meaning the item is not listed, or any category other than
                    // ILLEGAL leaves the hand untouched.
                    if (iLevel != null && iLevel.getCategory() == IllegalityCategories.ILLEGAL.getCategory()) {
                        player.m_213846_(Component.m_237115_( "illegaleasymoh.messages.chat.unequipItem"));

                        player.m_213846_(iLevel.getLabel());
                        player.m_213846_(iLevel.getmessage());

                        // A result of 0 or more is used as the target slot; any negative value
                        // falls back to m_36176_.
                        int freeSlot = player.m_150109_().m_36062_();
                        if(freeSlot >= 0){
                            player.m_150109_().m_6836_(freeSlot, held);
                        }else{
                            player.m_36176_(held,true);
                        }
                        // Runs after the move on either branch, so the chosen hand always ends
                        // empty.
                        player.m_21008_(hand, ItemStack.f_41583_);
                    }
                }
                isVerifying = false;
            }
        });
        return true;
    }
}
