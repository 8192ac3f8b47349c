// Stand-in for Minecraft's TooltipFlag: normal (not advanced) tooltips.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {
    };
}
