// Stand-in for Blaze3D's RenderSystem: keeps the shader texture that the next blit draws.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static ResourceLocation shaderTexture;

    public static void m_157427_(Supplier<ShaderInstance> shader) {
        shader.get();
    }

    public static void m_157429_(float red, float green, float blue, float alpha) {
    }

    public static void m_157456_(int unit, ResourceLocation texture) {
        shaderTexture = texture;
    }
}
