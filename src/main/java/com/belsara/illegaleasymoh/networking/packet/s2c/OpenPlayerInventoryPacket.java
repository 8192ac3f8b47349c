/*
 * Moves one player's inventory, curios list and name through an NBT compound with the keys
 * "Inventory", "PlayerName" and "Curios". The sender builds it from an Inventory through the
 * three-argument constructor. decode splits the saved slots into main, armor and offhand lists,
 * and handle passes them to InventoryScreenHandler.checkInventory. All payload fields are static,
 * so encode, decode and handle communicate through class-wide state, not the instance. decode
 * assigns playerName and curios directly, the four-list constructor assigns the rest, and handle
 * must run after decode to see them.
 */
package com.belsara.illegaleasymoh.networking.packet.s2c;

import com.belsara.illegaleasymoh.networking.handlers.InventoryScreenHandler;

import java.util.ArrayList;
import java.util.function.Supplier;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class OpenPlayerInventoryPacket {


    private static Inventory inventory;
    private static String playerName;
    public static NonNullList<ItemStack> items;
    public static NonNullList<ItemStack> armor;
    public static NonNullList<ItemStack> offhand;
    public static ArrayList<ItemStack> curios;

    /**
     * Reads nothing; decode builds the real instance.
     */
    public OpenPlayerInventoryPacket(FriendlyByteBuf buf) {
    }

    public OpenPlayerInventoryPacket(Inventory inventory, ArrayList<ItemStack> curios, String playerName) {
        OpenPlayerInventoryPacket.inventory = inventory;
        OpenPlayerInventoryPacket.playerName = playerName;
        OpenPlayerInventoryPacket.curios = curios;
    }

    public OpenPlayerInventoryPacket(NonNullList<ItemStack> items, NonNullList<ItemStack> armor, NonNullList<ItemStack> offhand, ArrayList<ItemStack> curios) {
        OpenPlayerInventoryPacket.items = items;
        OpenPlayerInventoryPacket.armor = armor;
        OpenPlayerInventoryPacket.offhand = offhand;
        OpenPlayerInventoryPacket.curios = curios;
    }


    public void encode(FriendlyByteBuf buf) {
        // The list returned by m_36026_ is what decode later walks, reading a "Slot" value from
        // each entry.
        ListTag inventoryList = inventory.m_36026_(new ListTag());
        ListTag curiosList = new ListTag();
        // A null curios list is written as an empty ListTag, so decode always finds a "Curios"
        // entry.
        if (curios != null) {
            curios.forEach(item -> curiosList.add(item.serializeNBT()));
        }

        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Inventory", inventoryList);
        tag.m_128365_("PlayerName", StringTag.m_129297_(playerName));
        tag.m_128365_("Curios", curiosList);
        buf.m_130079_(tag);
    }

    public static OpenPlayerInventoryPacket decode(FriendlyByteBuf buf) {
        CompoundTag tag = buf.m_130260_();
        ListTag inventoryList = (ListTag) tag.m_128423_("Inventory");
        playerName = tag.m_128423_("PlayerName").m_7916_();

        // The fixed sizes 36, 4 and 1 decide which slot numbers are accepted; an entry outside
        // 0-35, 100-103 or 150 is skipped, and its position keeps ItemStack.f_41583_.
        NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
        NonNullList<ItemStack> armor = NonNullList.m_122780_(4, ItemStack.f_41583_);
        NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);

        // Saved slot numbers: main inventory from 0, armor from 100, offhand from 150
        for (int i = 0; i < inventoryList.size(); i++) {
            CompoundTag slotTag = inventoryList.m_128728_(i);
            // Masking with 255 keeps the slot in 0-255, so a stored value of -106 becomes 150 and
            // lands in the offhand list.
            int slot = slotTag.m_128445_("Slot") & 255;
            ItemStack itemStack = ItemStack.m_41712_(slotTag);
            if (slot >= 0 && slot < items.size()) {
                items.set(slot, itemStack);
            } else if (slot >= 100 && slot < armor.size() + 100) {
                armor.set(slot - 100, itemStack);
            } else if (slot >= 150 && slot < offhand.size() + 150) {
                offhand.set(slot - 150, itemStack);
            }
        }

        ListTag curiosList = (ListTag) tag.m_128423_("Curios");
        // A fresh list replaces the static curios, so entries from an earlier decode do not carry
        // over.
        curios = new ArrayList<>();
        curiosList.forEach(itemTag -> curios.add(ItemStack.m_41712_((CompoundTag) itemTag)));
        return new OpenPlayerInventoryPacket(items, armor, offhand, curios);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // Reads the static fields set during decode, not anything held by this instance.
            InventoryScreenHandler.checkInventory(items, armor, offhand, curios, playerName);
        });
        return true;
    }
}
