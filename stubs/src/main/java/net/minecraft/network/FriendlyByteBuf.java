// Stand-in for Minecraft's FriendlyByteBuf: carries what was written, in order; stacks travel as their saved tags.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private final Deque<Object> contents = new ArrayDeque<>();

    public FriendlyByteBuf writeInt(int value) {
        contents.add(value);
        return this;
    }

    public int readInt() {
        // A read out of write order fails with ClassCastException here, where the game's byte
        // buffer would read the wrong bytes.
        return (Integer) contents.remove();
    }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        contents.add(stack.serializeNBT());
        return this;
    }

    public ItemStack m_130267_() {
        return ItemStack.m_41712_((CompoundTag) contents.remove());
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        contents.add(tag);
        return this;
    }

    public CompoundTag m_130260_() {
        return (CompoundTag) contents.remove();
    }

    public FriendlyByteBuf m_130083_(Component component) {
        contents.add(component);
        return this;
    }

    public Component m_130238_() {
        return (Component) contents.remove();
    }
}
