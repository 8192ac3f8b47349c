// Stand-in for Minecraft's CompoundTag: named tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, value);
    }

    public void m_128344_(String key, byte value) {
        tags.put(key, new ByteTag(value));
    }

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    public byte m_128445_(String key) {
        // Only a ByteTag counts; the game reads any numeric tag.
        return tags.get(key) instanceof ByteTag tag ? tag.value : 0;
    }

    @Override
    public String m_7916_() {
        return tags.toString();
    }
}
