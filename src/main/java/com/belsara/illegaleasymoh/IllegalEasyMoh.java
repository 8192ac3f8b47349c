/*
 * Boots the mod and holds the one shared illegality registry. The constructor puts the item
 * registration, the setup listeners and the common config spec on the mod bus, then registers this
 * instance on the Forge bus so that onServerStarting runs. Common setup queues network message
 * registration and hooks up command registration. Client setup adds the tooltip and player-tick
 * handlers and copies the polling interval into Constants. Each server start points ConfigsManager
 * at the server config folder, empties the registry and refills it from the JSON item list.
 */
package com.belsara.illegaleasymoh;

import com.mojang.datafixers.util.Pair;
import com.mojang.logging.LogUtils;
import com.belsara.illegaleasymoh.command.ModCommandsRegisterListener;
import com.belsara.illegaleasymoh.config.IllegalEasyMohCommonConfigs;
import com.belsara.illegaleasymoh.illegalityregistry.IllegalityCategory;
import com.belsara.illegaleasymoh.illegalityregistry.IllegalityRegistry;
import com.belsara.illegaleasymoh.item.ModItems;
import com.belsara.illegaleasymoh.networking.ModMessages;
import com.belsara.illegaleasymoh.networking.handlers.DiscardHandler;
import com.belsara.illegaleasymoh.networking.handlers.TooltipHandler;
import com.belsara.illegaleasymoh.utils.ConfigsManager;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

// The value here should match an entry in the META-INF/mods.toml file
@Mod(IllegalEasyMoh.MOD_ID)
public class IllegalEasyMoh {
    public static final String MOD_ID = "illegaleasymoh";
    /**
     * A static registry shared by the commands and the server-start loader. It lives as long as
     * the JVM, so its entries carry across server starts until onServerStarting clears them.
     */
    public static final IllegalityRegistry ILLEGALITY_REGISTRY = new IllegalityRegistry();
    private final static Logger LOGGER = LogUtils.getLogger();
    public static final String PROTOCOL_VERSION = "1";


    public IllegalEasyMoh() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.register(modBus);
        modBus.addListener(this::commonSetup);
        modBus.addListener(this::clientSetup);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, IllegalEasyMohCommonConfigs.SPEC);

        // This registration is what makes the @SubscribeEvent method onServerStarting fire;
        // without it the registry would never be loaded from JSON.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Called only from clientSetup, and FMLClientSetupEvent fires only on the client, so a
     * dedicated server never installs the tooltip or player-tick handlers.
     */
    private static void registerHandlers() {
        LOGGER.info("Registering handlers");
        MinecraftForge.EVENT_BUS.addListener((ItemTooltipEvent e) -> TooltipHandler.onTooltipEvent(e.getItemStack(), e.getFlags(),
                e.getToolTip()));
        // Fires for every player tick event, so DiscardHandler decides for itself how often to
        // act.
        MinecraftForge.EVENT_BUS.addListener((TickEvent.PlayerTickEvent e) -> DiscardHandler.playerTick(e));
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        LOGGER.info("Running Client Setup");
        registerHandlers();
        // Only 1 to 1999 is accepted. Zero, negatives and 2000 or more fall back to 500, so a
        // configured 2500 becomes 500 and a configured 300 is kept.
        if (IllegalEasyMohCommonConfigs.POLLING_INTERVAL.get() > 0 && IllegalEasyMohCommonConfigs.POLLING_INTERVAL.get() < 2000) {
            Constants.POLLING_INTERVAL = IllegalEasyMohCommonConfigs.POLLING_INTERVAL.get();
        } else {
            LOGGER.warn("Missconfigured POLLING INTERVAL, defaulting to 500");
            Constants.POLLING_INTERVAL = 500;
        }
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Running common setup");
        // enqueueWork runs ModMessages.register on the main thread after the parallel setup stage,
        // not on the setup worker thread.
        event.enqueueWork(() -> ModMessages.register());

        MinecraftForge.EVENT_BUS.register(ModCommandsRegisterListener.class);
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // The path the starting server resolves for LevelResource "serverconfig" is the folder
        // handed to ConfigsManager together with the two JSON file names.
        Path modFolder = event.getServer().m_129843_(new LevelResource("serverconfig"));

        ConfigsManager.initialize(modFolder, "serverconfig",
                "iem-itemblacklist.json", "illegaleasymoh-config.json");

        // The registry is emptied and refilled from the JSON files each time a server starts.
        ILLEGALITY_REGISTRY.ITEMS_REGISTRY.clear();
        ILLEGALITY_REGISTRY.NAMESPACES_REGISTRY.clear();
        // readItemsFromJson takes no path, so it relies on initialize above having run first.
        // Loading after the clears means items removed from the JSON do not survive into the next
        // server start.
        InitizalizeRegistry(ConfigsManager.readItemsFromJson());
    }

    private static void InitizalizeRegistry(List<Pair<String, IllegalityCategory>> items) {
        LOGGER.info("Initializing registry");
        LOGGER.info("Configuring items");
        items.forEach((item) -> {
            String itemString = item.getFirst();
            IllegalityCategory category = item.getSecond();
            // An entry with a null item string or null category is reported on stderr and skipped;
            // the rest of the list still loads.
            if (category != null && itemString != null) {
                // With no message, the whole category is replaced by getLevelByNumber for its
                // number, so the label from the JSON is dropped as well. For example, category 2
                // with no message stores whatever getLevelByNumber(2) returns.
                if (category.getmessage() == null) {
                    category = IllegalityRegistry.getLevelByNumber(category.getCategory());
                } else {
                    category = new IllegalityCategory(category.getCategory(),
                            category.getLabel(),
                            category.getmessage());
                }
                // The key is the item string exactly as it appears in the JSON, so it must match
                // the form the commands use from the item's location.
                ILLEGALITY_REGISTRY.addToRegistry(itemString, category);
            } else {
                System.err.printf("Malformed configuration for item %s%n", item);
            }

        });
    }
}
