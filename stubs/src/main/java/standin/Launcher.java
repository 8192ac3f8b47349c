// The stand-in's launcher: does the host's part, loading the mod, starting a server with one player and reading console lines.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.google.gson.Gson;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

public final class Launcher {
    private static PrintStream out = System.out;

    /** Starts the game in the folder given, "run" by default, reading console lines from standard input. */
    public static void main(String[] args) throws Exception {
        start(Path.of(args.length > 0 ? args[0] : "run"), System.in, System.out);
    }

    /** Starts the game in a class loader of its own, as a new process would, so that nothing is left of an earlier start. */
    public static void run(Path gameDir, InputStream in, PrintStream output) throws Exception {
        String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] urls = new URL[entries.length];
        for (int i = 0; i < entries.length; i++) {
            urls[i] = Path.of(entries[i]).toUri().toURL();
        }
        ClassLoader previous = Thread.currentThread().getContextClassLoader();
        try (URLClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader())) {
            Thread.currentThread().setContextClassLoader(loader);
            loader.loadClass(Launcher.class.getName()).getMethod("start", Path.class, InputStream.class, PrintStream.class)
                    .invoke(null, gameDir, in, output);
        } catch (InvocationTargetException e) {
            throw (Exception) e.getCause();
        } finally {
            Thread.currentThread().setContextClassLoader(previous);
        }
    }

    /** Shows the player a line. */
    public static void show(String line) {
        // The game draws § codes as colours and styles; here each § and the character after it are
        // removed, so "§aHi" prints "Hi".
        out.println(line.replaceAll("§.", ""));
    }

    public static void start(Path gameDir, InputStream in, PrintStream output) throws Exception {
        out = output;
        FMLPaths.GAMEDIR.set(gameDir);
        ClassLoader loader = Launcher.class.getClassLoader();
        // The mod: its id from META-INF/mods.toml, its class the one marked @Mod with that id, built with a fresh mod bus
        URL modsToml = loader.getResource("META-INF/mods.toml");
        List<Config> mods = TomlFormat.instance().createParser().parse(modsToml).get("mods");
        String modId = mods.get(0).get("modId");
        Class<?> modClass = findModClass(Path.of(modsToml.toURI()).getParent().getParent(), modId, loader);
        IEventBus modBus = new IEventBus();
        new FMLJavaModLoadingContext(modBus);
        modClass.getConstructor().newInstance();
        // Its configs, its English texts, then its setup
        for (var config : ModLoadingContext.get().configs.entrySet()) {
            // All config types go under config here, named like modid-common.toml; Forge puts
            // server configs in the world's serverconfig folder.
            config.getKey().load(gameDir.resolve("config").resolve(modId + "-" + config.getValue().name().toLowerCase() + ".toml"));
        }
        try (InputStream lang = loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (lang != null) {
                Map<String, String> texts = new Gson().fromJson(new String(lang.readAllBytes(), StandardCharsets.UTF_8), Map.class);
                Language.EN_US.putAll(texts);
            }
        }
        // Both setups run here in one process; Forge posts client setup only on the client, and
        // runs enqueued work after every mod's event.
        for (ParallelDispatchEvent event : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) {
            modBus.post(event);
            event.runWork();
        }
        // The server, and one operator who joins it; the client's player shares the inventory
        MinecraftServer server = new MinecraftServer(gameDir.resolve("world"));
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher, new CommandBuildContext()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        Inventory inventory = new Inventory();
        server.player = new ServerPlayer(server, "Dev", inventory);
        server.player.permissionLevel = 4;
        Player player = new Player(new Level(true), "Dev", inventory);
        Minecraft.m_91087_().server = server;
        Minecraft.m_91087_().f_91074_ = player;
        // Forge reads nothing like this from a mod; here the mod's package must hold a Constants
        // class with a public static int POLLING_INTERVAL, or start fails.
        int pollingInterval = loader.loadClass(modClass.getPackageName() + ".Constants").getField("POLLING_INTERVAL").getInt(null);
        show("[server] Dev joined the game");
        tick(player, pollingInterval);
        BufferedReader console = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
            try {
                consoleLine(line.trim().split(" +"), line.trim(), dispatcher, server.player, player);
            } catch (RuntimeException e) {
                show("[console] could not do: " + line);
            }
            tick(player, pollingInterval);
        }
        show("[server] Stopping the server");
    }

    private static Class<?> findModClass(Path root, String modId, ClassLoader loader) throws Exception {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Mod mod = Class.forName(name, false, loader).getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    return Class.forName(name, false, loader);
                }
            }
        }
        throw new IllegalStateException("No @Mod class for " + modId);
    }

    /** 20 ticks a second, for a little over the mod's polling interval. */
    private static void tick(Player player, int pollingInterval) throws InterruptedException {
        // The game ticks without pause; here ticks run only after each console line, so nothing
        // ticks while waiting for input. With an interval of 1000, end is 1100 ms ahead, giving
        // about 22 posts.
        long end = System.currentTimeMillis() + pollingInterval + 100;
        do {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(player));
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private static void consoleLine(String[] words, String line, CommandDispatcher<CommandSourceStack> dispatcher,
                                    ServerPlayer serverPlayer, Player player) {
        Inventory inventory = player.m_150109_();
        switch (words[0]) {
            case "give" -> {
                int slot = inventory.m_36062_();
                if (slot >= 0) {
                    inventory.m_6836_(slot, stack(words[1]));
                }
            }
            case "hold" -> player.m_21008_(InteractionHand.MAIN_HAND, stack(words[1]));
            case "offhand" -> player.m_21008_(InteractionHand.OFF_HAND, stack(words[1]));
            case "wear" -> inventory.f_35975_.set(Integer.parseInt(words[1]), stack(words[2]));
            case "hover" -> stack(words[1]).m_41651_(player, TooltipFlag.NORMAL).forEach(text -> show("[tooltip] " + text.getString()));
            case "op", "deop" -> serverPlayer.permissionLevel = words[0].equals("op") ? 4 : 0;
            case "mouse" -> Minecraft.m_91087_().draw(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            default -> {
                if (line.startsWith("/")) {
                    command(line.substring(1), dispatcher, serverPlayer);
                } else if (!line.isEmpty()) {
                    show("[console] unknown line: " + line);
                }
            }
        }
    }

    private static ItemStack stack(String item) {
        return new ItemStack(Item.byId(item));
    }

    private static void command(String command, CommandDispatcher<CommandSourceStack> dispatcher, ServerPlayer player) {
        try {
            dispatcher.execute(command, new CommandSourceStack(player));
        } catch (CommandSyntaxException e) {
            show("[chat] " + e.getMessage());
            if (e.getContext() != null) {
                show("[chat] " + e.getContext());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            show("[chat] An unexpected error occurred trying to execute that command");
        }
    }
}
