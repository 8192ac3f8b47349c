/*
 * Sets up the mod's single Forge SimpleChannel and sends packets over it. register builds the
 * channel and binds each packet class to an id together with its encode, decode and handle
 * methods. The two send methods then push a message to the server or to one player. Both send
 * methods use the static field that register fills, so register must run before either is called.
 */
package com.belsara.illegaleasymoh.networking;

import com.belsara.illegaleasymoh.IllegalEasyMoh;
import com.belsara.illegaleasymoh.networking.packet.c2s.GetTooltipPacket;
import com.belsara.illegaleasymoh.networking.packet.c2s.VerifyArmorEquipPacket;
import com.belsara.illegaleasymoh.networking.packet.c2s.VerifyCanHaveItemPacket;
import com.belsara.illegaleasymoh.networking.packet.c2s.VerifyHandEquipPacket;
import com.belsara.illegaleasymoh.networking.packet.s2c.OpenPlayerInventoryPacket;
import com.belsara.illegaleasymoh.networking.packet.s2c.UpdateTooltipPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {

    /**
     * Null until register runs; it is replaced each time register is called.
     */
    private static SimpleChannel INSTANCE;

    /**
     * Creates the mod's one channel and registers every packet on it. Both sides must run the same
     * protocol version.
     */
    public static void register() {
        // The version supplier and both acceptance checks use the same constant, so Forge refuses
        // a peer on either side that reports another protocol version.
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation(IllegalEasyMoh.MOD_ID, "messages"),
                () -> IllegalEasyMoh.PROTOCOL_VERSION, IllegalEasyMoh.PROTOCOL_VERSION::equals, IllegalEasyMoh.PROTOCOL_VERSION::equals);

        // Ids are given out in call order, 0 to 5, so both sides must register the same packets in
        // the same order for an id to mean the same class on each.
        int id = 0;
        //client to server
        INSTANCE.registerMessage(id++, GetTooltipPacket.class, GetTooltipPacket::encode, GetTooltipPacket::decode, GetTooltipPacket::handle);
        INSTANCE.registerMessage(id++, VerifyArmorEquipPacket.class, VerifyArmorEquipPacket::encode, VerifyArmorEquipPacket::decode, VerifyArmorEquipPacket::handle);
        INSTANCE.registerMessage(id++, VerifyCanHaveItemPacket.class, VerifyCanHaveItemPacket::encode, VerifyCanHaveItemPacket::decode, VerifyCanHaveItemPacket::handle);
        INSTANCE.registerMessage(id++, VerifyHandEquipPacket.class, VerifyHandEquipPacket::encode, VerifyHandEquipPacket::decode, VerifyHandEquipPacket::handle);
        //server to client
        INSTANCE.registerMessage(id++, OpenPlayerInventoryPacket.class, OpenPlayerInventoryPacket::encode, OpenPlayerInventoryPacket::decode, OpenPlayerInventoryPacket::handle);
        INSTANCE.registerMessage(id, UpdateTooltipPacket.class, UpdateTooltipPacket::encode, UpdateTooltipPacket::decode, UpdateTooltipPacket::handle);
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // PacketDistributor.PLAYER sends to the one player the supplier returns.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
