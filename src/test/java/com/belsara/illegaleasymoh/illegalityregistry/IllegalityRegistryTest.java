/*
 * Unit tests for IllegalityRegistry's add, edit and lookup, together with the blacklist file it
 * keeps in step. Before each test, ConfigsManager.initialize prepares the serverconfig folder and
 * returns the blacklist file. Each test then compares the registry's two maps and the
 * whitespace-stripped file.
 */
package com.belsara.illegaleasymoh.illegalityregistry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belsara.illegaleasymoh.utils.ConfigsManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IllegalityRegistryTest {
    @TempDir
    Path world;
    Path blacklist;
    /**
     * JUnit creates a new test instance for each test method by default, so every test starts with
     * an empty registry.
     */
    IllegalityRegistry registry = new IllegalityRegistry();
    /**
     * Category 0 carries the banned label and category 2 the restricted one. Their messages, no
     * and careful, are what appear in the file.
     */
    IllegalityCategory banned = new IllegalityCategory(0, IllegalityCategories.BANNED.getLabel(), Component.m_237113_("no"));
    IllegalityCategory restricted = new IllegalityCategory(2, IllegalityCategories.RESTRICTED.getLabel(), Component.m_237113_("careful"));

    @BeforeEach
    void initialize() {
        blacklist = ConfigsManager.initialize(world, "serverconfig", "iem-itemblacklist.json", "illegaleasymoh-config.json").toPath();
    }

    String file() throws IOException {
        return Files.readString(blacklist).replaceAll("\\s", "");
    }

    @Test
    void itemsAndNamespacesLandInRegistryAndFileAndTheNamespaceWins() throws IOException {
        registry.addToRegistry("minecraft:diamond", restricted);
        // An item key is stored in ITEMS_REGISTRY under the full id; a key with path * is stored
        // in NAMESPACES_REGISTRY under the namespace alone.
        registry.addToRegistry("minecraft:*", banned);

        assertSame(restricted, registry.ITEMS_REGISTRY.get("minecraft:diamond"));
        assertSame(banned, registry.NAMESPACES_REGISTRY.get("minecraft"));
        assertTrue(file().contains("{\"namespace\":\"minecraft\",\"path\":\"diamond\",\"category\":{\"category\":\"2\",\"message\":\"careful\"}}"));
        assertTrue(file().contains("{\"namespace\":\"minecraft\",\"path\":\"*\",\"category\":{\"category\":\"0\",\"message\":\"no\"}}"));
        // Lookup returns the namespace entry even though an item entry exists, and null when
        // neither the namespace nor the item is registered.
        assertSame(banned, registry.checkIllegalityLevel("minecraft", "diamond"));
        assertNull(registry.checkIllegalityLevel("othermod", "diamond"));
    }

    @Test
    void aSecondAddOfTheSameKeyIsIgnored() throws IOException {
        registry.addToRegistry("minecraft:diamond", restricted);
        String before = file();
        // A repeated key keeps the first category and leaves the file text as it was.
        registry.addToRegistry("minecraft:diamond", banned);

        assertSame(restricted, registry.checkIllegalityLevel("minecraft", "diamond"));
        assertEquals(before, file());
    }

    @Test
    void isRegisteredChecksOnlyTheFormGiven() {
        registry.addToRegistry("minecraft:*", banned);
        registry.addToRegistry("othermod:gem", banned);

        assertTrue(registry.isRegistered("minecraft:*"));
        // Only the literal key counts: an item covered by a namespace entry reads false, and so
        // does the namespace form of a namespace that only has item entries.
        assertFalse(registry.isRegistered("minecraft:diamond"));
        assertTrue(registry.isRegistered("othermod:gem"));
        assertFalse(registry.isRegistered("othermod:*"));
    }

    @Test
    void anExpressionOfNeitherFormIsRefused() throws IOException {
        // Both are refused, one with capital letters and one with no colon, so nothing is stored
        // and the file stays an empty array.
        registry.addToRegistry("Minecraft:Diamond", banned);
        registry.addToRegistry("diamond", banned);

        assertTrue(registry.ITEMS_REGISTRY.isEmpty() && registry.NAMESPACES_REGISTRY.isEmpty());
        assertEquals("[]", file());
    }

    @Test
    void editReplacesTheEntryInRegistryAndFile() throws IOException {
        registry.addToRegistry("minecraft:diamond", restricted);
        registry.editRegistry("minecraft:diamond", banned);

        assertSame(banned, registry.checkIllegalityLevel("minecraft", "diamond"));
        // The file holds one entry afterwards, so the old restricted entry is replaced rather than
        // left beside the new one.
        assertEquals("[{\"namespace\":\"minecraft\",\"path\":\"diamond\",\"category\":{\"category\":\"0\",\"message\":\"no\"}}]", file());
    }
}
