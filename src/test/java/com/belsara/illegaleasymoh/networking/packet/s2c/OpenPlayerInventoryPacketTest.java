/*
 * Round-trips one inventory through OpenPlayerInventoryPacket's encode and decode and checks that
 * each stack returns to its index. decode stores what it reads in the static lists items, armor,
 * offhand and curios, which the assertions read back.
 */
package com.belsara.illegaleasymoh.networking.packet.s2c;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class OpenPlayerInventoryPacketTest {
    @Test
    void aRoundTripPutsEveryStackBackInItsPlace() {
        Inventory inventory = new Inventory();
        // Stacks go at main index 35 and armor index 3, away from index 0, so a shifted index
        // would show up.
        inventory.m_6836_(35, new ItemStack(Item.byId("diamond")));
        inventory.f_35975_.set(3, new ItemStack(Item.byId("iron_helmet")));
        inventory.f_35976_.set(0, new ItemStack(Item.byId("shield")));
        ArrayList<ItemStack> curios = new ArrayList<>(List.of(new ItemStack(Item.byId("othermod:ring"))));
        FriendlyByteBuf buf = new FriendlyByteBuf();

        new OpenPlayerInventoryPacket(inventory, curios, "Dev").encode(buf);
        OpenPlayerInventoryPacket.decode(buf);

        assertEquals("1 minecraft:diamond", OpenPlayerInventoryPacket.items.get(35).toString());
        assertEquals("1 minecraft:iron_helmet", OpenPlayerInventoryPacket.armor.get(3).toString());
        assertEquals("1 minecraft:shield", OpenPlayerInventoryPacket.offhand.get(0).toString());
        assertEquals("[1 othermod:ring]", OpenPlayerInventoryPacket.curios.toString());
        // Only the diamond is non-empty among the main items, so empty slots decode as empty
        // stacks.
        assertEquals(1, OpenPlayerInventoryPacket.items.stream().filter(stack -> !stack.m_41619_()).count());
    }
}
