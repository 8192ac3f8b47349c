// Stand-in for Blaze3D's PoseStack: the stand-in draws without transforms, so it holds nothing.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
