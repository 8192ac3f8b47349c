/*
 * Tests the client tick that checks new inventory stacks and the server's handling of a pickup
 * check. Setup writes the config files, bans tnt and bedrock in the shared registry and registers
 * the packet channel. It then joins one server player, Dev, to the client, with an Inventory
 * shared with the client player, so a slot the server clears reads empty from the test.
 */
package com.belsara.illegaleasymoh.networking.handlers;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belsara.illegaleasymoh.Constants;
import com.belsara.illegaleasymoh.IllegalEasyMoh;
import com.belsara.illegaleasymoh.illegalityregistry.IllegalityCategories;
import com.belsara.illegaleasymoh.networking.ModMessages;
import com.belsara.illegaleasymoh.networking.packet.c2s.VerifyCanHaveItemPacket;
import com.belsara.illegaleasymoh.utils.ConfigsManager;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiscardHandlerTest {
    @TempDir
    Path world;
    /**
     * Shared by the client Player and the ServerPlayer, so the test sees the server's removals
     * directly.
     */
    Inventory inventory = new Inventory();
    MinecraftServer server;

    /** A client joined to a server, as the launcher joins them, with a player who is no operator. */
    @BeforeEach
    void join() {
        ConfigsManager.initialize(world, "serverconfig", "iem-itemblacklist.json", "illegaleasymoh-config.json");
        // The registry is a static field, so these entries outlive each test; running the setup
        // again adds nothing, since a repeated key is ignored.
        IllegalEasyMoh.ILLEGALITY_REGISTRY.addToRegistry("minecraft:tnt", IllegalityCategories.BANNED);
        IllegalEasyMoh.ILLEGALITY_REGISTRY.addToRegistry("minecraft:bedrock", IllegalityCategories.BANNED);
        ModMessages.register();
        server = new MinecraftServer(world);
        server.player = new ServerPlayer(server, "Dev", inventory);
        Minecraft.m_91087_().server = server;
    }

    @Test
    void theFirstTickOnlyRecordsAndLaterTicksOfThisClientsPlayerVerifyOnlyNewStacks() throws InterruptedException {
        Player player = new Player(new Level(true), "Dev", inventory);
        Minecraft.m_91087_().f_91074_ = player;
        TickEvent.PlayerTickEvent tick = new TickEvent.PlayerTickEvent(player);
        ItemStack tnt = new ItemStack(Item.byId("tnt"));
        // tnt is already in slot 0 at the first tick, so it is only recorded and keeps its stack.
        inventory.m_6836_(0, tnt);

        DiscardHandler.playerTick(tick);
        // Another player this client ticks, one standing nearby
        Thread.sleep(Constants.POLLING_INTERVAL + 20);
        DiscardHandler.playerTick(new TickEvent.PlayerTickEvent(new Player(new Level(true), "Steve", new Inventory())));
        Thread.sleep(Constants.POLLING_INTERVAL + 20);
        inventory.m_6836_(1, new ItemStack(Item.byId("bedrock")));
        // Dev's second tick finds bedrock as new in slot 1, and that slot ends empty, while the
        // tnt recorded earlier is left.
        DiscardHandler.playerTick(tick);

        assertSame(tnt, inventory.m_8020_(0));
        assertTrue(inventory.m_8020_(1).m_41619_());
    }

    @Test
    void aPickupCheckDecodedBeforeAnEarlierOneIsHandledChecksItsOwnStack() {
        inventory.m_6836_(0, new ItemStack(Item.byId("tnt")));
        inventory.m_6836_(1, new ItemStack(Item.byId("dirt")));
        FriendlyByteBuf buf = new FriendlyByteBuf();
        new VerifyCanHaveItemPacket(inventory.m_8020_(0)).encode(buf);
        new VerifyCanHaveItemPacket(inventory.m_8020_(1)).encode(buf);

        // Both packets are decoded before the first is handled. Handling the first must still
        // check the tnt it carried, not the dirt decoded last, so only slot 0 is emptied.
        VerifyCanHaveItemPacket first = VerifyCanHaveItemPacket.decode(buf);
        VerifyCanHaveItemPacket.decode(buf);
        // The context names the server player as the sender whose inventory is checked.
        first.handle(() -> new NetworkEvent.Context(server.player));

        assertTrue(inventory.m_8020_(0).m_41619_());
        assertFalse(inventory.m_8020_(1).m_41619_());
    }
}
