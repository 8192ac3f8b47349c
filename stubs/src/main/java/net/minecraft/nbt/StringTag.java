// Stand-in for Minecraft's StringTag: a text value.
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String value;

    private StringTag(String value) {
        this.value = value;
    }

    /**
     * Accepts null, unlike Minecraft's StringTag.
     */
    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    @Override
    public String m_7916_() {
        return value;
    }
}
