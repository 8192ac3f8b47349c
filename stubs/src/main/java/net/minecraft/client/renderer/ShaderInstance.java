// Stand-in for Minecraft's ShaderInstance: the stand-in draws as text, so a shader holds nothing.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
