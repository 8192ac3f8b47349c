/*
 * Opens a client-side screen that shows another player's inventory, armor, offhand and curios
 * lists under that player's name.
 */
package com.belsara.illegaleasymoh.networking.handlers;

import com.belsara.illegaleasymoh.screen.CheckPlayerInventoryScreen;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class InventoryScreenHandler {

    @OnlyIn(Dist.CLIENT)
    public static void checkInventory(NonNullList<ItemStack> items, NonNullList<ItemStack> armor, NonNullList<ItemStack> offhand, ArrayList<ItemStack> curios, String playerName) {
        // Hands all five arguments unchanged to a new CheckPlayerInventoryScreen and passes that
        // screen to the client Minecraft instance.
        Minecraft.m_91087_().m_91152_(new CheckPlayerInventoryScreen(items, armor, offhand, curios, playerName));
    }
}
