/*
 * Defines one creative mode tab, id "illegaleasymohtab", as an anonymous subclass whose overridden
 * method returns a new ItemStack of a vanilla item on each call.
 */
package com.belsara.illegaleasymoh.item;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ModCreativeModeTab {

    public static final CreativeModeTab ILLEGAL_EASY_MOH_TAB = new CreativeModeTab ("illegaleasymohtab") {
        @Override
        public ItemStack m_6976_() {
            return new ItemStack(Items.f_42415_);
        }
    };
}
