// Stand-in for Minecraft's GuiComponent: shows each blit of the shader texture, and whether that texture exists.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

import standin.Launcher;

public abstract class GuiComponent {
    public void m_93228_(PoseStack poseStack, int x, int y, int u, int v, int width, int height) {
        ResourceLocation texture = RenderSystem.shaderTexture;
        boolean found = texture != null && GuiComponent.class.getClassLoader()
                .getResource("assets/" + texture.m_135827_() + "/" + texture.m_135815_()) != null;
        Launcher.show("  texture " + texture + " (" + u + "," + v + " " + width + "x" + height + ") at " + x + "," + y
                + (found ? "" : " MISSING"));
    }
}
