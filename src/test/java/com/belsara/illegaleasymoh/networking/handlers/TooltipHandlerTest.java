/*
 * Checks that a tooltip request handled on the server is answered for the stack it was decoded
 * with, even after a later request has been decoded. Two requests, for tnt and then dirt, pass
 * through one buffer. Handling the first must leave the banned label in
 * TooltipHandler.addedToltip.
 */
package com.belsara.illegaleasymoh.networking.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.belsara.illegaleasymoh.IllegalEasyMoh;
import com.belsara.illegaleasymoh.illegalityregistry.IllegalityCategories;
import com.belsara.illegaleasymoh.networking.ModMessages;
import com.belsara.illegaleasymoh.networking.packet.c2s.GetTooltipPacket;
import com.belsara.illegaleasymoh.utils.ConfigsManager;

import java.nio.file.Path;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TooltipHandlerTest {
    @TempDir
    Path world;

    @Test
    void aTooltipRequestDecodedBeforeAnEarlierOneIsHandledIsAnsweredForItsOwnStack() {
        ConfigsManager.initialize(world, "serverconfig", "iem-itemblacklist.json", "illegaleasymoh-config.json");
        IllegalEasyMoh.ILLEGALITY_REGISTRY.addToRegistry("minecraft:tnt", IllegalityCategories.BANNED);
        ModMessages.register();
        FriendlyByteBuf buf = new FriendlyByteBuf();
        new GetTooltipPacket(new ItemStack(Item.byId("tnt"))).encode(buf);
        new GetTooltipPacket(new ItemStack(Item.byId("dirt"))).encode(buf);

        GetTooltipPacket first = GetTooltipPacket.decode(buf);
        GetTooltipPacket.decode(buf);
        // A context with no sender is enough here, since the answer is read from the static field
        // rather than from a packet sent back.
        first.handle(() -> new NetworkEvent.Context(null));

        assertEquals(IllegalityCategories.BANNED.getLabel(), TooltipHandler.addedToltip);
    }
}
