/*
 * Checks a stack carried in the packet against the registry and, when its category is BANNED,
 * removes the matching stack from the player's inventory. Depending on
 * DESTROY_BANNED_ITEMS_ON_PICKUP, it then either calls m_6263_ with a SoundEvents entry at the
 * player's position or passes the removed stack to m_36176_. Three components follow through
 * m_213846_: the outcome message, the category label and the category message. Unlike the equip
 * checks it ignores PREVENT_ILLEGAL_ITEMS_USAGE and acts on BANNED, not ILLEGAL; players for whom
 * m_20310_(2) is true are skipped.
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
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class VerifyCanHaveItemPacket {

    private ItemStack stack;
    private final boolean DEBUG = false;
    /**
     * Shared across all instances and true only while a check runs; a check arriving during that
     * window does nothing.
     */
    private static boolean isVerifying = false;
    public VerifyCanHaveItemPacket(ItemStack stack) {
        this.stack = stack;
    }

    public VerifyCanHaveItemPacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130055_(stack);
    }

    public static VerifyCanHaveItemPacket decode(FriendlyByteBuf friendlyByteBuf) {
        return new VerifyCanHaveItemPacket(friendlyByteBuf.m_130267_());
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();

        context.enqueueWork(() -> {
            if (!isVerifying) {
                isVerifying = true;
                ServerPlayer player = context.getSender();
                if (!player.m_20310_(2)) {
                    ResourceLocation itemLocation = stack.m_41720_().m_204114_().m_205785_().m_135782_();
                    IllegalityCategory iCategory = IllegalEasyMoh.ILLEGALITY_REGISTRY.checkIllegalityLevel(itemLocation.m_135827_(), itemLocation.m_135815_());

                    // The slot is -1 unless the category is BANNED, so slot >= 0 implies iCategory
                    // is non-null and the label and message calls below cannot hit null; a
                    // negative result from m_36030_ also skips everything.
                    int slot = iCategory != null && iCategory.getCategory() == IllegalityCategories.BANNED.getCategory() ? player.m_150109_().m_36030_(stack) : -1;
                    if (slot >= 0) {
                        // The stack is read before the slot is cleared, because the drop branch
                        // still needs it.
                        ItemStack held = player.m_150109_().m_8020_(slot);
                        player.m_150109_().m_6836_(slot, ItemStack.f_41583_);

                        Component messageTextcomponent;
                        // On this branch the slot simply stays cleared, so the stack is not placed
                        // anywhere else.
                        if (Constants.DESTROY_BANNED_ITEMS_ON_PICKUP) {
                            messageTextcomponent = Component.m_237115_( "illegaleasymoh.messages.chat.destroyedItem");
                            player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12018_, SoundSource.PLAYERS, 1, 1);
                        } else {
                            messageTextcomponent = Component.m_237115_( "illegaleasymoh.messages.chat.droppedItem");
                            player.m_36176_(held,true);
                        }
                        player.m_213846_(messageTextcomponent);
                        player.m_213846_(iCategory.getLabel());
                        player.m_213846_(iCategory.getmessage());
                    }
                }
                isVerifying = false;
            }
        });
        return true;
    }
}
