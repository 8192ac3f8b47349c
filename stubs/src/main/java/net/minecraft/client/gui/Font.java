// Stand-in for Minecraft's Font: shows each text drawn and where.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

import standin.Launcher;

public class Font {
    public int m_92889_(PoseStack poseStack, Component text, float x, float y, int colour) {
        Launcher.show("  text \"" + text.getString() + "\" at " + (int) x + "," + (int) y);
        return (int) x + text.getString().length() * 6;
    }
}
