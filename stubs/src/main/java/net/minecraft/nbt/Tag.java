// Stand-in for Minecraft's Tag: one value of saved data.
package net.minecraft.nbt;

public interface Tag {
    String m_7916_();
}
