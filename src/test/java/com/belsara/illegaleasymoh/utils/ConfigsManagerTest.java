/*
 * Tests how ConfigsManager sets up a world's serverconfig files and edits the blacklist JSON.
 * initialize is given the world's serverconfig folder and the two file names. It keeps existing
 * files as they are, and copies missing ones from defaultconfigs under FMLPaths.GAMEDIR when seeds
 * are there. The append and remove tests work on the blacklist that initialize has just created.
 */
package com.belsara.illegaleasymoh.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.belsara.illegaleasymoh.illegalityregistry.IllegalityCategories;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigsManagerTest {
    static final String BLACKLIST = "iem-itemblacklist.json";
    static final String CONFIG = "illegaleasymoh-config.json";
    /**
     * destroyBannedItemsOnPickup is true and preventIllegalItemsUsage false, the reverse of the
     * defaults the mod writes, so a copied file can be told from a freshly made one.
     */
    static final String CONFIG_TEXT = "{\"overrideBannedCategoryName\": \"\", \"overrideIllegalCategoryName\": \"\", "
            + "\"overrideRestrictedCategoryName\": \"\", \"destroyBannedItemsOnPickup\": true, \"preventIllegalItemsUsage\": false}";
    static final String LIST_TEXT = "[{\"namespace\": \"minecraft\", \"path\": \"tnt\", \"category\": {\"category\": \"0\", \"message\": \"\"}}]";

    @TempDir
    Path game;

    Path folder() {
        return game.resolve("world/serverconfig");
    }

    void write(Path file, String text) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    void initialize() {
        ConfigsManager.initialize(folder(), "serverconfig", BLACKLIST, CONFIG);
    }

    @Test
    void existingFilesAreKeptAsTheyAreAtStart() throws IOException {
        write(folder().resolve(BLACKLIST), LIST_TEXT);
        write(folder().resolve(CONFIG), CONFIG_TEXT);

        initialize();

        assertEquals(LIST_TEXT, Files.readString(folder().resolve(BLACKLIST)));
        assertEquals(CONFIG_TEXT, Files.readString(folder().resolve(CONFIG)));
    }

    @Test
    void seedsInDefaultconfigsAreCopied() throws IOException {
        // Seeds are looked up under the game directory, so it is pointed at the temporary folder
        // before anything else.
        FMLPaths.GAMEDIR.set(game);
        write(game.resolve("defaultconfigs").resolve(BLACKLIST), LIST_TEXT);
        write(game.resolve("defaultconfigs").resolve(CONFIG), CONFIG_TEXT);

        initialize();

        assertEquals(LIST_TEXT, Files.readString(folder().resolve(BLACKLIST)));
        assertEquals(CONFIG_TEXT, Files.readString(folder().resolve(CONFIG)));
    }

    @Test
    void removingAnAbsentItemLeavesTheFileUnchanged() throws IOException {
        initialize();
        ConfigsManager.appendItemToJson("minecraft", "tnt", IllegalityCategories.BANNED);
        String before = Files.readString(folder().resolve(BLACKLIST));

        // stone was never added, so the remove finds nothing and the file text stays exactly as it
        // was.
        ConfigsManager.removeItemFromJson("minecraft", "stone");

        assertEquals(before, Files.readString(folder().resolve(BLACKLIST)));
    }

    @Test
    void appendingAnIdenticalEntryAddsNoSecondCopy() throws IOException {
        initialize();
        ConfigsManager.appendItemToJson("minecraft", "tnt", IllegalityCategories.BANNED);
        // readItemsFromJson returns the entries in the file; a size of 1 shows that the identical
        // second append was skipped.
        ConfigsManager.appendItemToJson("minecraft", "tnt", IllegalityCategories.BANNED);

        assertEquals(1, ConfigsManager.readItemsFromJson().size());
    }
}
