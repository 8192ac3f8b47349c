// Stand-in for Minecraft's ItemRenderer: shows each non-empty stack drawn and where.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.item.ItemStack;

import standin.Launcher;

public class ItemRenderer {
    public void m_115203_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) {
            Launcher.show("  item " + stack + " at " + x + "," + y);
        }
    }
}
