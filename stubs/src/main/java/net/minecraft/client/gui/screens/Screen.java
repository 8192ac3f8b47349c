// Stand-in for Minecraft's Screen: size, font and the hooks the game calls; a tooltip drawn is shown line by line.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import standin.Launcher;

public abstract class Screen extends GuiComponent {
    public int f_96543_;
    public int f_96544_;
    public boolean f_96546_;
    protected Font f_96547_;

    protected Screen(Component title) {
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96547_ = minecraft.font;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() {
    }

    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    }

    public void m_7333_(PoseStack poseStack) {
    }

    public void m_6057_(PoseStack poseStack, ItemStack stack, int x, int y) {
        Launcher.show("  tooltip at " + x + "," + y + ":");
        // Passes a null player and a fixed flag; the game passes its player and its set flag.
        stack.m_41651_(null, TooltipFlag.NORMAL).forEach(line -> Launcher.show("    " + line.getString()));
    }

    public void m_7861_() {
    }

    public static boolean m_96638_() {
        return false;
    }
}
