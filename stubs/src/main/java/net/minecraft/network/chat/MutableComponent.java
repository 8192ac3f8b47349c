// Stand-in for Minecraft's MutableComponent: a text or translation key with appended parts; en_us gives the text.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final List<String> appended = new ArrayList<>();

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    public MutableComponent m_130946_(String part) {
        appended.add(part);
        return this;
    }

    @Override
    public String getString() {
        return (key != null ? Language.get(key) : text) + String.join("", appended);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent component && Objects.equals(text, component.text)
                && Objects.equals(key, component.key) && appended.equals(component.appended);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, appended);
    }

    @Override
    public String toString() {
        // Gives the plain text; Minecraft's toString gives a debug form of its contents, style and
        // siblings.
        return getString();
    }
}
