// Заглушка запуска Minecraft с Forge: для сборки и запуска мода здесь. Делает только то, что делает игра:
// создаёт клиент, загружает мод, как Forge, запускает встроенный сервер с игроком и читает со стандартного ввода
// команды, клавиши, прокрутку, щелчки и кадры, печатая то, что игра показала бы.
package net.minecraft.client.main;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class Main {
    private static MinecraftServer server;
    private static ServerPlayer player;

    // Аргументы: --mod КЛАСС [--username ИМЯ] [--gameDir ПАПКА]
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, StandardCharsets.UTF_8));
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info"); // журнал игры показывает INFO
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
        Map<String, String> options = new HashMap<>(Map.of("--username", "Dev", "--gameDir", "run"));
        for (int i = 0; i + 1 < args.length; i += 2) {
            options.put(args[i], args[i + 1]);
        }
        start(options.get("--mod"), options.get("--username"), Path.of(options.get("--gameDir")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            input(line.trim());
        }
    }

    // Запускает одиночную игру с модом, как Forge
    public static Minecraft start(String modClass, String username, Path gameDir) throws Exception {
        Minecraft mc = new Minecraft(new User(username));
        // Each start gets a new bus here, whereas Forge's MinecraftForge.EVENT_BUS is one final
        // bus for the whole game.
        MinecraftForge.EVENT_BUS = new EventBus();
        KeyMapping.releaseAll();
        ModLoadingContext context = loadMod(Class.forName(modClass), gameDir);
        context.modBus.post(new FMLClientSetupEvent());

        server = new MinecraftServer();
        // Commands are registered only once here, while the game posts RegisterCommandsEvent again
        // on each server start and on each /reload.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
        player = new ServerPlayer(username);
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer(username);
        join(player);
        return mc;
    }

    // Создаёт мод, подписывает его классы @Mod.EventBusSubscriber на их шины и загружает его настройки
    private static ModLoadingContext loadMod(Class<?> modClass, Path gameDir) throws Exception {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) {
            throw new IllegalArgumentException(modClass.getName() + " has no @Mod annotation");
        }
        if (!declaredModIds().contains(mod.value())) {
            throw new IllegalArgumentException("No META-INF/mods.toml declares the mod " + mod.value());
        }
        ModLoadingContext context = new ModLoadingContext(mod.value());
        modClass.getConstructor().newInstance();

        List<Class<?>> classes = new ArrayList<>(List.of(modClass));
        classes.addAll(List.of(modClass.getDeclaredClasses()));
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                Class.forName(type.getName(), true, type.getClassLoader());
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        context.configs.forEach((type, spec) -> spec.load(gameDir.resolve("config")
                .resolve(context.modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml")));
        return context;
    }

    private static List<String> declaredModIds() throws Exception {
        List<String> ids = new ArrayList<>();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("META-INF/mods.toml"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                List<Config> mods = new TomlParser().parse(reader).get("mods");
                mods.forEach(mod -> ids.add(mod.get("modId")));
            }
        }
        return ids;
    }

    private static void join(ServerPlayer joining) {
        server.players.add(joining);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(joining));
    }

    // Одна строка ввода игрока
    public static void input(String line) {
        Minecraft mc = Minecraft.m_91087_();
        String[] words = line.split(" ", 2);
        String argument = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "key" -> {
                int key = Integer.parseInt(argument);
                if (mc.f_91080_ == null) {
                    KeyMapping.click(key);
                }
                MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key));
            }
            case "scroll" -> {
                if (!MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(Double.parseDouble(argument)))) {
                    mc.show("[hotbar] selected slot scrolled by " + argument);
                }
            }
            case "click" -> {
                if (mc.f_91080_ == null) {
                    mc.f_91067_.m_91601_();
                }
            }
            case "render" -> {
                for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                    // Only Post events are posted here, one for each overlay in enum order, while
                    // Forge also posts a cancellable Pre event before each overlay.
                    MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(new PoseStack(), overlay.type()));
                }
            }
            case "join" -> join(new ServerPlayer(argument));
            case "lang" -> mc.m_91102_().setSelected(argument);
            default -> {
                if (line.startsWith("/")) {
                    try {
                        server.commands.execute(line.substring(1), new CommandSourceStack(player));
                    } catch (CommandSyntaxException e) {
                        player.sendSystemMessage(Component.m_237113_(e.getMessage()));
                    }
                } else if (!line.isEmpty()) {
                    mc.show("Unknown input: " + line + " (/command, key CODE, scroll DELTA, click, render, join NAME, lang CODE)");
                }
            }
        }
    }
}
