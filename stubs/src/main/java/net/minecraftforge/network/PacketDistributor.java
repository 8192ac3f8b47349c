// Stand-in for Forge's PacketDistributor: where a packet from the server goes.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget();
    }

    /** The stand-in has one client, so a target names no more than that. */
    public static class PacketTarget {
    }
}
