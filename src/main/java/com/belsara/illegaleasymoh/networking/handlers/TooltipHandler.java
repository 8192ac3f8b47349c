/*
 * Augments item tooltips on the client: each tooltip event may send a GetTooltipPacket, and the
 * lines drawn come from static fields that syncTooltipAndMessage fills. A request is throttled by
 * POLLING_INTERVAL unless the hovered stack changed. The stored header goes at the top of the
 * tooltip and the message is word-wrapped below it.
 */
package com.belsara.illegaleasymoh.networking.handlers;

import com.belsara.illegaleasymoh.Constants;
import com.belsara.illegaleasymoh.networking.ModMessages;
import com.belsara.illegaleasymoh.networking.packet.c2s.GetTooltipPacket;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public final class TooltipHandler {

    static final Component SEPARATOR = Component.m_237113_("§f§m------------------");
    /**
     * Written only by syncTooltipAndMessage and read on every tooltip event.
     */
    static Component addedToltip;
    static Component message;

    static long lastCall = 0;
    static ItemStack lastCheckedStack;
    static boolean useShiftToExtendMessage = false;

    public static void onTooltipEvent(ItemStack stack, TooltipFlag ctx, List<Component> tooltip) {
        long timeMilli = new Date().getTime();
        // The request is sent on a timer or when the stack differs, but this method doesn't wait
        // for an answer; it draws whatever syncTooltipAndMessage last stored, which may belong to
        // the previously checked stack.
        if (timeMilli - lastCall > Constants.POLLING_INTERVAL || !stack.equals(lastCheckedStack)) {//tiem passed
            ModMessages.sendToServer(new GetTooltipPacket(stack));
            lastCall = timeMilli;
            lastCheckedStack = stack;
        }

        // Nothing is added when the stored header is null or equals the empty component, even if a
        // message is stored.
        if(addedToltip != null && !addedToltip.equals(Component.m_237119_())) {
            tooltip.add(0, addedToltip);
            if(message != null && !message.equals(Component.m_237119_())) {
                // When this flag is set, the message appears only while Screen.m_96638_ returns
                // true, otherwise a single hint line replaces it; without the flag the message
                // always follows the separator.
                if(useShiftToExtendMessage) {
                    if(Screen.m_96638_()) {
                        tooltip.addAll(makeMultiline(message, 20));     
                    } else {
                        tooltip.add(Component.m_237115_("illegaleasymoh.tooltip.moreinfo"));
                    }
                } else {
                    tooltip.add(SEPARATOR);
                    tooltip.addAll(makeMultiline(message, 20));
                }
            }
        }
    }

    /**
     * Greedy word wrap by character count: with maxWidth 6, "aa bbb cc" gives "aa bbb" (2+1+3=6,
     * not over) then "cc" (6+1+2=9 exceeds 6). A word longer than maxWidth goes on its own line
     * unsplit.
     */
    private static ArrayList<Component> makeMultiline(Component component, int maxWidth) {
        String[] words = component.getString().trim().split(" "); //FIXME: this should work with any whitespace (should use regex maybe?)
        ArrayList<Component> ret = new ArrayList<>();
        StringBuilder paragraph = new StringBuilder();
        StringBuilder line = new StringBuilder();
        for (String w : words) {
            if (line.length() > 0 && line.length() + w.length() + 1 > maxWidth) {
                if (paragraph.length() > 0) paragraph.append(System.lineSeparator());
                paragraph.append(line);
                ret.add(Component.m_237113_("§o§7" + line)); // formats the words stored in line temporarily to a new line
                line.setLength(0); // sets "line" temporary variable to nothing so we can repurpose the variable
            }
            if (line.length() > 0) line.append(' ');
            line.append(w); // appends w to the the variable line, so it can be repurposed
        }
        if (line.length() > 0) ret.add(Component.m_237113_("§o§7" + line));
        return ret;
    }

    /**
     * Passing null or the empty component as tooltip hides both lines on the next tooltip event.
     */
    public static void syncTooltipAndMessage(Component tooltip, Component cMessage){
        addedToltip = tooltip;
        message = cMessage;
    }
}
