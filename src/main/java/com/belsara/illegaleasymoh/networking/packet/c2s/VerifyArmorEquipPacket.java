/*
 * Checks the armor item a player has in a given armor slot and, if the registry marks it ILLEGAL,
 * takes it off: the item goes to a slot from m_36062_ or is passed to m_36176_, and the armor slot
 * is set to ItemStack.f_41583_. The check reads the server's own armor list at the sent index, so
 * the sent stack is only carried through encode and decode. Nothing happens when m_20310_(2) is
 * true or PREVENT_ILLEGAL_ITEMS_USAGE is off.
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
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class VerifyArmorEquipPacket {

    private static ItemStack stack;
    private int slot;
    private final boolean DEBUG = false;
    /**
     * Shared by every instance and true only while one check runs, so a check that starts during
     * that window returns without acting.
     */
    private static boolean isVerifying = false;
    public VerifyArmorEquipPacket(ItemStack stack, int slot) {
        VerifyArmorEquipPacket.stack = stack;
        this.slot = slot;
    }

    public VerifyArmorEquipPacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130055_(stack);
        buf.writeInt(slot);
    }

    public static VerifyArmorEquipPacket decode(FriendlyByteBuf friendlyByteBuf) {
        return new VerifyArmorEquipPacket(friendlyByteBuf.m_130267_(), friendlyByteBuf.readInt());
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();

        context.enqueueWork(() -> {
            if (!isVerifying) {
                isVerifying = true;
                ServerPlayer player = context.getSender();
                // The bounds check keeps a client-sent index such as -1 from reaching get; if the
                // list holds 4 entries, only 0 to 3 pass.
                if (!player.m_20310_(2) && Constants.PREVENT_ILLEGAL_ITEMS_USAGE
                        && slot >= 0 && slot < player.m_150109_().f_35975_.size()) {
                    ItemStack equipped = player.m_150109_().f_35975_.get(slot);
                    ResourceLocation itemLocation = equipped.m_41720_().m_204114_().m_205785_().m_135782_();
                    IllegalityCategory iCategory = IllegalEasyMoh.ILLEGALITY_REGISTRY.checkIllegalityLevel(itemLocation.m_135827_(), itemLocation.m_135815_());
                    // Only ILLEGAL acts here; any other category, or null for an unlisted item,
                    // leaves the armor in place.
                    if (iCategory != null && iCategory.getCategory() == IllegalityCategories.ILLEGAL.getCategory()) {

                        player.m_213846_(Component.m_237115_( "illegaleasymoh.messages.chat.unequipItem"));

                        player.m_213846_(iCategory.getLabel());
                        player.m_213846_(iCategory.getmessage());

                        // A result of 0 or more is used as the target slot; any negative value
                        // falls back to m_36176_.
                        int freeSlot = player.m_150109_().m_36062_();
                        if(freeSlot >= 0){
                            player.m_150109_().m_6836_(freeSlot, equipped);
                        }else{
                            player.m_36176_(equipped,true);
                        }
                        // Runs on both branches, so the armor slot ends empty whether the item was
                        // stored or passed to m_36176_.
                        player.m_150109_().f_35975_.set(slot, ItemStack.f_41583_);
                    }
                }
                isVerifying = false;
            }
        });
        return true;
    }
}
