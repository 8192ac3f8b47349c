/*
 * Creates a deferred item register under the mod id; register must be called with an event bus for
 * its entries to be registered, and this class adds none itself.
 */
package com.belsara.illegaleasymoh.item;

import com.belsara.illegaleasymoh.IllegalEasyMoh;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, IllegalEasyMoh.MOD_ID);

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

}
