/*
 * Runs the mod end to end. Each test writes files into a fresh temporary game folder, feeds
 * console lines to Launcher.run, and checks both what was printed and what the mod wrote back to
 * the world's serverconfig files. Screen records each printed line with the time it appeared. The
 * helpers write the polling TOML, the mod's JSON config and blacklist entries in the form the mod
 * saves them. Before every test the polling interval is set to 1; a test that needs another value
 * rewrites it before it plays.
 */
package com.belsara.illegaleasymoh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Launcher;

/** Each feature as a user runs it: the mod started by the stand-in's launcher in a new game folder, fed console lines. */
class GameplayTest {
    /**
     * Both paths are relative to the game folder. The mod keeps these files under the world's
     * serverconfig folder.
     */
    static final String BLACKLIST = "world/serverconfig/iem-itemblacklist.json";
    static final String CONFIG = "world/serverconfig/illegaleasymoh-config.json";

    @TempDir
    Path game;

    /** What the player saw, a line each, with the time it was shown. */
    static class Screen extends PrintStream {
        /**
         * lines and times are appended together, so index i of each list belongs to the same
         * printed line; the timing test relies on that pairing.
         */
        final List<String> lines = new ArrayList<>();
        final List<Long> times = new ArrayList<>();

        Screen() {
            // Only println(String) is overridden, so output from any other print method goes to
            // the null stream and is not recorded.
            super(OutputStream.nullOutputStream());
        }

        @Override
        public void println(String line) {
            lines.add(line);
            times.add(System.currentTimeMillis());
        }

        String text() {
            // The trailing newline lets an assertion match a final line that ends in \n.
            return String.join("\n", lines) + "\n";
        }
    }

    @BeforeEach
    void quickPolling() throws IOException {
        // An interval of 1 keeps polled checks from waiting the 500 ms fallback that the timing
        // test expects for out-of-range values.
        pollingInterval("1");
    }

    void pollingInterval(String value) throws IOException {
        // value is inserted as written, so "0" or "2000" end up in the file as plain numbers.
        write("config/illegaleasymoh-common.toml", "[\"Configs for Illegal Easy Moh\"]\n\tPOLLING_INTERVAL = " + value + "\n");
    }

    void write(String file, String text) throws IOException {
        Files.createDirectories(game.resolve(file).getParent());
        Files.writeString(game.resolve(file), text);
    }

    void config(String bannedName, boolean destroyBanned) throws IOException {
        // Only the banned-name override and the destroy flag vary here; the other two overrides
        // stay empty and preventIllegalItemsUsage stays true.
        write(CONFIG, "{\"overrideBannedCategoryName\": \"" + bannedName + "\", \"overrideIllegalCategoryName\": \"\","
                + " \"overrideRestrictedCategoryName\": \"\", \"destroyBannedItemsOnPickup\": " + destroyBanned
                + ", \"preventIllegalItemsUsage\": true}");
    }

    String read(String file) throws IOException {
        // Every whitespace character is removed, including spaces inside string values, so an
        // expected string with spaced values must be stripped too, as the first test does with its
        // seed.
        return Files.readString(game.resolve(file)).replaceAll("\\s", "");
    }

    Screen play(String... lines) throws Exception {
        Screen screen = new Screen();
        // Lines are joined with \n and read as console input. Each play starts from whatever files
        // the game folder already holds, so a second play in the same test sees what the first one
        // saved.
        Launcher.run(game, new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)), screen);
        return screen;
    }

    static String entry(String namespace, String path, int category, String message) {
        // Example: entry("minecraft", "tnt", 2, "Careful") gives
        // {"namespace":"minecraft","path":"tnt","category":{"category":"2","message":"Careful"}},
        // with the category number written as a string.
        return "{\"namespace\":\"" + namespace + "\",\"path\":\"" + path + "\",\"category\":{\"category\":\"" + category
                + "\",\"message\":\"" + message + "\"}}";
    }

    @Test
    void serverStartCopiesTheSeedAndFillsTheRegistryWithANamespaceEntryThatWins() throws Exception {
        // A namespace entry for othermod at category 1 and an item entry for othermod:gem at
        // category 2.
        String seed = "[" + entry("othermod", "*", 1, "Nothing from there") + "," + entry("othermod", "gem", 2, "Gem") + "]";
        write("defaultconfigs/iem-itemblacklist.json", seed);

        String seen = play("hover othermod:gem").text();

        assertEquals(seed.replaceAll("\\s", ""), read(BLACKLIST));
        // With no config file present, one is created with empty overrides, destroying turned off
        // and usage prevention turned on.
        assertEquals("{\"overrideBannedCategoryName\":\"\",\"overrideIllegalCategoryName\":\"\",\"overrideRestrictedCategoryName\":\"\","
                + "\"destroyBannedItemsOnPickup\":false,\"preventIllegalItemsUsage\":true}", read(CONFIG));
        // The label is category 1's Illegal and the message is the namespace entry's, so the
        // namespace entry is used over the item's own category 2. Gem here is the item's name
        // line.
        assertTrue(seen.contains("[tooltip] Illegal\n[tooltip] Gem\n[tooltip] ------------------\n[tooltip] Nothing from there\n"), seen);
    }

    @Test
    void addEditAndRemoveChangeRegistryAndFileAndRefuseWhatTheyCannotDo() throws Exception {
        // Expected trace: the first add succeeds; "tnt" without a namespace is refused as already
        // registered; the edit succeeds; the hover shows Restricted; and the edit and the remove
        // of unregistered stone each report that it is not registered.
        String seen = play("/iem add minecraft:tnt 0 \"No explosives\"", "/iem add tnt 1 \"Again\"",
                "/iem edit minecraft:tnt 2 \"Careful\"", "hover tnt", "/iem edit stone 2 \"x\"", "/iem remove stone").text();
        assertEquals("[" + entry("minecraft", "tnt", 2, "Careful") + "]", read(BLACKLIST));

        // The second play loads the saved blacklist, so the remove finds the entry, and the hover
        // afterwards shows only the item name.
        String removed = play("/iem remove minecraft:tnt", "hover tnt").text();
        assertEquals("[]", read(BLACKLIST));

        assertTrue(seen.contains("[chat] The registry was updated\n[chat] This item is already registered\n"
                + "[chat] The registry was updated\n[tooltip] Restricted\n[tooltip] Tnt\n[tooltip] ------------------\n[tooltip] Careful\n"
                + "[chat] This item is not registered\n[chat] This item is not registered\n"), seen);
        assertTrue(removed.contains("[chat] The item was removed from the registry\n[tooltip] Tnt\n[server]"), removed);
    }

    @Test
    void nonOperatorsAreRefusedAndBareIemDoesNothing() throws Exception {
        String seen = play("/iem", "deop", "/iem", "/iem add minecraft:tnt 0 \"No explosives\"").text();

        assertEquals("[]", read(BLACKLIST));
        // Only the first /iem, run as operator, gets a chat reply before the next [server] line.
        // The blacklist staying empty shows that the add made after deop had no effect.
        assertTrue(seen.contains("[server] Dev joined the game\n[chat] Incorrect argument for command\n[chat] iem <--[HERE]\n[server]"), seen);
    }

    @Test
    void checkShowsTheInventoryAndTheTooltipOfTheSlotUnderTheMouse() throws Exception {
        // Nobody is no player, so check reports it. check Dev opens the screen with the mouse at
        // -1,-1, and mouse 134 55 then moves it over the first slot at 133,54.
        String seen = play("give diamond", "wear 3 iron_helmet", "offhand shield", "/iem check Nobody", "/iem check Dev",
                "mouse 134 55").text();

        assertTrue(seen.contains("[chat] No player was found\n"), seen);
        // Layout: the 176x168 texture is drawn at 125,36 and the title 6,6 inside it. The first
        // main slot is at 133,54, armor index 3 (where wear 3 put the helmet) at 187,148, and the
        // offhand at 133,168.
        assertTrue(seen.contains("[screen] frame, mouse at -1,-1\n"
                + "  texture illegaleasymoh:textures/gui/inventory_menu.png (0,0 176x168) at 125,36\n"
                + "  text \"Inventory of Dev\" at 131,42\n  item 1 minecraft:diamond at 133,54\n"
                + "  item 1 minecraft:iron_helmet at 187,148\n  item 1 minecraft:shield at 133,168\n"), seen);
        assertTrue(seen.contains("[screen] frame, mouse at 134,55\n"), seen);
        // Within a frame the tooltip is listed before the item it describes.
        assertTrue(seen.contains("  tooltip at 134,55:\n    Diamond\n  item 1 minecraft:diamond at 133,54\n"), seen);
    }

    @Test
    void hoverLabelsARegisteredItemAndLeavesOthersAlone() throws Exception {
        String seen = play("/iem add minecraft:tnt 0 \"No explosives\"", "hover tnt", "hover dirt").text();

        // Dirt is not registered, so it gets only its name line before the next server line.
        assertTrue(seen.contains("[tooltip] Banned\n[tooltip] Tnt\n[tooltip] ------------------\n[tooltip] No explosives\n"
                + "[tooltip] Dirt\n[server]"), seen);
    }

    @Test
    void aNonOperatorLosesABannedItemHePicksUp() throws Exception {
        config("", true);
        // The first tnt is given while Dev is still an operator, so it stays. The closing check
        // lists exactly one tnt stack, which is counted below.
        String destroyed = play("/iem add minecraft:tnt 0 \"No explosives\"", "give tnt", "deop", "give tnt", "op",
                "/iem check Dev").text();
        // With destroying off, the same pickup in a new play on this folder is dropped at the
        // player's position instead, with no sound.
        config("", false);
        String dropped = play("deop", "give tnt").text();

        assertTrue(destroyed.contains("[sound] minecraft:entity.item.break at 0.5 64.0 0.5\n[chat] An item you picked up was destroyed:\n"
                + "[chat] Banned\n[chat] No explosives\n"), destroyed);
        // Splitting on the item text gives one more piece than there are matches, hence the minus
        // one.
        assertEquals(1, destroyed.split("item 1 minecraft:tnt at").length - 1, destroyed);
        assertTrue(dropped.contains("[drop] 1 minecraft:tnt at 0.5 64.0 0.5\n[chat] An item you picked up was dropped:\n"), dropped);
        assertFalse(dropped.contains("[sound]"), dropped);
    }

    @Test
    void aNonOperatorCannotHoldOrWearAnIllegalItem() throws Exception {
        // Iron_sword and iron_helmet are category 1 (Illegal) and the stick is category 2
        // (Restricted). After deop, wearing the helmet and holding the sword in the offhand are
        // each undone; holding the restricted stick is not.
        String seen = play("/iem add minecraft:iron_sword 1 \"No swords\"", "/iem add minecraft:iron_helmet 1 \"No helmets\"",
                "/iem add minecraft:stick 2 \"Only a stick\"", "give dirt", "offhand iron_sword", "deop", "wear 0 iron_helmet",
                "offhand iron_sword", "hold stick", "op", "/iem check Dev").text();

        assertTrue(seen.contains("[chat] An item you were using was put away:\n[chat] Illegal\n[chat] No helmets\n"
                + "[chat] An item you were using was put away:\n[chat] Illegal\n[chat] No swords\n[screen]"), seen);
        // Exactly two: one for the helmet and one for the offhand sword after deop. Neither the
        // sword set while Dev was an operator nor the stick triggers one.
        assertEquals(2, seen.split("put away").length - 1, seen);
        // The put-away helmet and sword end up in the main slots next to the stick, 18 pixels
        // apart.
        assertTrue(seen.contains("  item 1 minecraft:stick at 133,54\n  item 1 minecraft:iron_helmet at 151,54\n"
                + "  item 1 minecraft:iron_sword at 169,54\n[server]"), seen);
    }

    @Test
    void thePollingIntervalIsUsedFrom1To1999AndOtherwiseFallsBackTo500() throws Exception {
        // Neither 0 nor 2000 lies within 1 to 1999, so both should fall back to 500 ms.
        for (String interval : List.of("1", "0", "2000")) {
            pollingInterval(interval);
            // Two hovers of the same item; the gap between the two Dirt tooltip lines measures the
            // polling delay.
            Screen screen = play("hover dirt", "hover dirt");
            List<Long> times = new ArrayList<>();
            for (int i = 0; i < screen.lines.size(); i++) {
                if (screen.lines.get(i).equals("[tooltip] Dirt")) {
                    times.add(screen.times.get(i));
                }
            }
            // Example: interval 1 must give a gap under 500 ms, and the fallback a gap of at least
            // 500 ms and under 1500 ms.
            long ticking = times.get(1) - times.get(0);
            assertTrue(interval.equals("1") ? ticking < 500 : ticking >= 500 && ticking < 1500, interval + ": " + ticking);
        }
    }

    @Test
    void aCategoryNameOverrideBecomesTheLabel() throws Exception {
        // Contraband replaces Banned as the label of category 0.
        config("Contraband", true);

        String seen = play("/iem add minecraft:tnt 0 \"No explosives\"", "hover tnt").text();

        assertTrue(seen.contains("[tooltip] Contraband\n[tooltip] Tnt\n"), seen);
    }

    @Test
    void tooltipMessagesWrapAt20CharactersKeepingWholeWords() throws Exception {
        // Lines are packed up to 20 characters with whole words. "alpha beta gamma" is 16, and
        // adding " abcd" would make 21, so the line breaks there. "abcd efgh ijkl mnopq" is
        // exactly 20. The 20-letter word fills a line alone, and "end" moves to the next line.
        String seen = play("/iem add minecraft:tnt 2 \"alpha beta gamma abcd efgh ijkl mnopq supercalifragilistic end\"", "hover tnt").text();

        assertTrue(seen.contains("[tooltip] ------------------\n[tooltip] alpha beta gamma\n[tooltip] abcd efgh ijkl mnopq\n"
                + "[tooltip] supercalifragilistic\n[tooltip] end\n"), seen);
    }
}
