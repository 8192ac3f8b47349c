// Stand-in for Minecraft's ByteTag: a byte value.
package net.minecraft.nbt;

public class ByteTag implements Tag {
    final byte value;

    public ByteTag(byte value) {
        this.value = value;
    }

    @Override
    public String m_7916_() {
        return Byte.toString(value);
    }
}
