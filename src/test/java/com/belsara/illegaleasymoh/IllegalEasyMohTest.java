/*
 * Checks that starting a second server in the same game replaces the registry instead of adding to
 * it. The test builds the mod on a fresh loading context and writes two world folders that each
 * hold one blacklist entry. It then posts a ServerStartingEvent for each world on the Forge event
 * bus, expecting the mod to load the blacklist of the world being started.
 */
package com.belsara.illegaleasymoh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IllegalEasyMohTest {
    @TempDir
    Path game;

    Path world(String name, String blacklist) throws IOException {
        Path world = game.resolve(name);
        Files.createDirectories(world.resolve("serverconfig"));
        Files.writeString(world.resolve("serverconfig/iem-itemblacklist.json"), blacklist);
        return world;
    }

    @Test
    void aSecondWorldOpenedInTheSameGameHoldsOnlyItsOwnEntries() throws IOException {
        new FMLJavaModLoadingContext(new IEventBus());
        new IllegalEasyMoh();
        Path first = world("first", "[{\"namespace\": \"minecraft\", \"path\": \"tnt\", \"category\": {\"category\": \"0\", \"message\": \"\"}}]");
        Path second = world("second", "[{\"namespace\": \"othermod\", \"path\": \"*\", \"category\": {\"category\": \"2\", \"message\": \"\"}}]");

        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(new MinecraftServer(first)));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(new MinecraftServer(second)));

        // After the second start, the first world's minecraft:tnt is gone, and othermod's
        // namespace entry answers for any path, gem here, with category 2.
        assertNull(IllegalEasyMoh.ILLEGALITY_REGISTRY.checkIllegalityLevel("minecraft", "tnt"));
        assertEquals(2, IllegalEasyMoh.ILLEGALITY_REGISTRY.checkIllegalityLevel("othermod", "gem").getCategory());
    }
}
