// Stand-in for Minecraft's Item: the stand-in has no list of the game's items, so each id gets one Item when first named.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Item {
    private static final Map<ResourceLocation, Item> BY_ID = new HashMap<>();
    private final Holder.Reference<Item> holder;

    private Item(ResourceLocation id) {
        holder = new Holder.Reference<>(new ResourceKey<>(id));
    }

    /** The item of an id such as "minecraft:diamond" or "diamond". */
    public static Item byId(String id) {
        return BY_ID.computeIfAbsent(new ResourceLocation(id), Item::new);
    }

    public Holder.Reference<Item> m_204114_() {
        return holder;
    }

    /** The English name: the path's words, capitalised. */
    public String getName() {
        StringBuilder name = new StringBuilder();
        for (String word : holder.m_205785_().m_135782_().m_135815_().split("_")) {
            name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    @Override
    public String toString() {
        return holder.m_205785_().m_135782_().toString();
    }
}
