/*
 * Carries a tooltip component and a message component. decode reads the two back in the order
 * encode wrote them, and handle passes them to TooltipHandler.syncTooltipAndMessage on the queued
 * task.
 */
package com.belsara.illegaleasymoh.networking.packet.s2c;

import com.belsara.illegaleasymoh.networking.handlers.TooltipHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

public class UpdateTooltipPacket {

    private Component tooltipComponent;
    private Component messageComponent;

    public UpdateTooltipPacket(FriendlyByteBuf buf) {
    }

    public UpdateTooltipPacket(Component tooltipComponent, Component messageComponent) {
        this.tooltipComponent = tooltipComponent;
        this.messageComponent = messageComponent;
    }

    public void encode(FriendlyByteBuf buf) {
        // Null is replaced by Component.m_237119_(), so the buffer always holds two components and
        // decode can read exactly two.
        if (tooltipComponent == null){
            buf.m_130083_(Component.m_237119_());
        }else {
            buf.m_130083_(tooltipComponent);
        }
        if (messageComponent == null){
            buf.m_130083_(Component.m_237119_());
        }else {
            buf.m_130083_(messageComponent);
        }
    }

    public static UpdateTooltipPacket decode(FriendlyByteBuf friendlyByteBuf) {
        return new UpdateTooltipPacket(friendlyByteBuf.m_130238_(), friendlyByteBuf.m_130238_());
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The components are handed over on the queued task, not on the thread that called handle.
        context.enqueueWork(() -> TooltipHandler.syncTooltipAndMessage(tooltipComponent, messageComponent));
        return true;
    }
}
