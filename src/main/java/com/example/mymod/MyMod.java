/*
 * Shows operator-sent messages to players in two ways: a timed, fading text box near the bottom of
 * the screen and a scrollable window listing the message history. The /showmessage command decodes
 * backslash-u escapes, sends each target a MessageShowCustomMessage packet and, when asked,
 * appends the text to a history capped at ten entries that is broadcast whole with
 * SyncMessageLogPacket. /clearmessages empties that history, and each joining player is sent the
 * current one. On the client, the key and mouse-scroll handlers open, close and scroll the window,
 * and onRenderGuiOverlay draws both views. Both renderers share one text pipeline: &-codes become
 * colored fragments, words are wrapped to a pixel width, and ** pairs can make letters jitter.
 */
package com.example.mymod;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;

@Mod("pm")
@Mod.EventBusSubscriber(modid = MyMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class MyMod {
    public static final String MODID = "pm";

    /**
     * Wrapped lines for the history window, keyed by the raw message text, so identical messages
     * share one result; renderCenteredMessageLog fills it lazily at a 280 pixel width and nothing
     * in this class removes entries.
     */
    private final Map<String, List<FormattedLine>> messageCache = new ConcurrentHashMap<>();

    /**
     * Reads the config value on every call, so a change to ENABLE_MESSAGE_LOG affects logging,
     * window rendering and the /showmessage feedback text from the next call on.
     */
    private boolean isMessageLogEnabled() {
        return Config.ENABLE_MESSAGE_LOG.get();
    }

    /**
     * Static and shared by all callers; it is a plain ArrayList, and getClientLog returns this
     * same list object.
     */
    public static final List<String> CLIENT_LOG = new ArrayList<>();

    public static void addClientLog(String message) {
        CLIENT_LOG.add(message);
    }
    public static List<String> getClientLog() {
        return CLIENT_LOG;
    }
    /**
     * The four static fields below drive the fading box; being static, they can be set through the
     * setters without a MyMod reference, and onRenderGuiOverlay reads them on every pass.
     */
    private static boolean showMessage = false; // Флаг для отображения сообщения
    /**
     * Instance flag for the history window: onKey flips it, closeMessageWindow clears it, and
     * onRenderGuiOverlay and ClientEvents.onMouseScroll read it, the latter through INSTANCE.
     */
    private boolean showMessageWindow = false;
    private static String customMessage = "";   // Кастомное сообщение
    private static long messageStartTime = 0;   // Время начала отображения
    private static long displayDuration = 10000; // Длительность отображения (10 секунд по умолчанию)

    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Assigned in the constructor; static code such as ClientEvents.onMouseScroll reaches the
     * window and scroll state only through this reference.
     */
    public static MyMod INSTANCE;
    // Инициализация списка для хранения сообщений
    private final List<String> messageLog = new CopyOnWriteArrayList<>(); // Пишет поток сервера, читает поток отрисовки
    /**
     * Enforced in addMessageToLog by evicting before adding: with ten entries stored, adding
     * another first drops index 0.
     */
    private final int maxMessages = 10; // Максимальное количество сообщений в логе

    /**
     * Evaluated once at construction; on a non-client distribution the ternary never calls
     * m_91087_ and the field stays null, which getMinecraftInstance turns into an
     * IllegalStateException.
     */
    private final Minecraft mc = FMLEnvironment.dist.isClient() ? Minecraft.m_91087_() : null;
    private static KeyMapping toggleMessageWindowKey;
    public Minecraft getMinecraftInstance() {
        if (mc == null) {
            throw new IllegalStateException("Попытка получить Minecraft.getInstance() на сервере!");
        }
        return mc;
    }
    /**
     * Static accessors for the fade-box state with no checks; durations and start times are in
     * milliseconds, and the duration later divides elapsed time in calculateFadeFactor.
     */
    public static long getDisplayDuration() {
        return displayDuration;
    }

    public static long getMessageStartTime() {
        return messageStartTime;
    }

    public static String getCustomMessage() {
        return customMessage;
    }

    public static boolean isShowMessage() {
        return showMessage;
    }

    public static void setDisplayDuration(long duration) {
        displayDuration = duration;
    }

    public static void setMessageStartTime(long startTime) {
        messageStartTime = startTime;
    }

    public static void setCustomMessage(String message) {
        customMessage = message;
    }

    public static void setShowMessage(boolean show) {
        showMessage = show;
    }

    /**
     * Static, so the MOD-bus subscription from the class annotation delivers it; it only forwards
     * to ClientProxy.registerClientEvents.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        ClientProxy.registerClientEvents();
    }
    /**
     * Reached through the EVENT_BUS registration in the constructor. The entity is cast to
     * ServerPlayer and the whole current messageLog goes only to that player, so someone joining
     * late still sees entries logged before they arrived.
     */
    @SubscribeEvent
    public void onPlayerLoggedIn(net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent event) {
        ServerPlayer player = (ServerPlayer) event.getEntity();
        LOGGER.info("Игрок вошел в игру: " + player.m_7755_().getString());
        // Отправляем текущий лог сообщений игроку
        MyModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncMessageLogPacket(messageLog));
    }
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        LOGGER.info("Регистрируем команды");
        // Adds /clearmessages first; /showmessage is then built inline below with the same
        // m_6761_(2) requirement.
        registerCommands(event);
        // All four arguments must be given in order: targets, a single word or quoted string, a
        // duration of 1 to 60 seconds and a boolean. Only the full chain ends in executes, so
        // shorter forms do not run.
        event.getDispatcher().register(
                Commands.m_82127_("showmessage")
                        .requires(source -> source.m_6761_(2)) // Только операторы
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_()) // Добавляем аргумент для игроков
                                .then(Commands.m_82129_("message", StringArgumentType.string())
                                        .then(Commands.m_82129_("duration", IntegerArgumentType.integer(1, 60))
                                                .then(Commands.m_82129_("logToHistory", BoolArgumentType.bool()) // Добавляем аргумент для записи в лог
                                                        .executes(context -> {
                                                            // Escapes are decoded before anything else, so the
                                                            // packets, the history and the feedback all carry
                                                            // the decoded text.
                                                            String message = decodeUnicode(StringArgumentType.getString(context, "message"));
                                                            // Seconds become milliseconds: 5 gives 5000, and the
                                                            // 1..60 bound keeps the product at most 60000.
                                                            int duration = IntegerArgumentType.getInteger(context, "duration") * 1000; // Перевод в мс
                                                            boolean logToHistory = BoolArgumentType.getBool(context, "logToHistory"); // Извлекаем значение логирования

                                                            // Получаем список целей (игроков)
                                                            Collection<ServerPlayer> players = EntityArgument.m_91477_(context, "targets");

                                                            // Отправляем сообщение каждому игроку из списка
                                                            players.forEach(player -> {
                                                                // Each target gets its own packet addressed through
                                                                // PacketDistributor.PLAYER.
                                                                MyModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new MessageShowCustomMessage(message, duration));
                                                            });

                                                            // Проверяем флаг и добавляем сообщение в лог, если это необходимо
                                                            if (logToHistory) {
                                                                // addMessageToLog returns early when the log is
                                                                // disabled, so logToHistory true with the config off
                                                                // still sends the message but stores nothing.
                                                                addMessageToLog(message); // Метод для добавления сообщения в лог
                                                            }
                                                            // Built by concatenation: three targets with logging
                                                            // requested and enabled give "Message sent to 3
                                                            // players and logged." The logged wording requires
                                                            // both logToHistory and the config flag, matching
                                                            // what addMessageToLog actually does.
                                                            context.getSource().m_81354_(Component.m_237113_(
                                                                    getLocalizedString("message.sent") + players.size()
                                                                            + getLocalizedString("players")
                                                                            + (logToHistory && isMessageLogEnabled() ? getLocalizedString("and.logged") : getLocalizedString("not.logged"))
                                                            ), false);
                                                            // Returns 1 as the command result whatever the
                                                            // number of targets.
                                                            return 1;
                                                        }))))
                        )
        );
    }

    /**
     * Shared by onKey and onRenderGuiOverlay; clearing the flag first means the next render pass
     * already skips the window.
     */
    private void closeMessageWindow(Minecraft mc) {
        showMessageWindow = false; // Закрываем окно сообщений
        mc.f_91067_.m_91601_(); // Захватываем курсор, возвращаем управление игроку
    }

    /**
     * Called from onRegisterCommands. /clearmessages calls clearMessageLog, which empties this
     * side's messageLog and sends no packet of its own.
     */
    public void registerCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("clearmessages")
                .requires(source -> source.m_6761_(2)) // Только операторы
                .executes(context -> {
                    clearMessageLog();
                    context.getSource().m_81354_(Component.m_237113_(getLocalizedString("messages.cleared")), false);
                    return 1;
                }));
    }

    // Метод для очистки лога сообщений
    public void clearMessageLog() {
        messageLog.clear();
    }

    /**
     * Only two outcomes: the code "ru_ru" selects the Russian text, and every other language code
     * the English one.
     */
    private String getLocalizedEmptyLogMessage() {
        LanguageManager languageManager = Minecraft.m_91087_().m_91102_();
        // Получаем код текущего языка пользователя (например, "en_us" для английского)
        String currentLanguage = languageManager.m_118983_().getCode();
        // Возвращаем текст в зависимости от языка
        return currentLanguage.equals("ru_ru") ? "Журнал сообщений пуст!" : "Message log is empty!";
    }
    /**
     * Runs for every key event and acts only when the log is enabled, the toggle mapping's
     * m_90859_ check passes, f_91074_ exists and f_91080_ is null. With an empty log and the
     * window closed it shows the empty notice and stops; otherwise it plays a sound, applies Page
     * Up or Page Down scrolling for this event's key, and then always flips the window state.
     */
    @SubscribeEvent
    public void onKey(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        if (!Config.ENABLE_MESSAGE_LOG.get()) {
            return; // Клавиша не работает
        }
        if (ClientEvents.TOGGLE_MESSAGE_WINDOW_KEY.m_90859_() && mc != null && mc.f_91074_ != null) {
            if (mc.f_91080_ != null) {
                return;
            }
            // The empty notice applies only to opening: if the window is already open, the key
            // closes it even when the log is empty.
            if (messageLog.isEmpty() && !showMessageWindow) {
                String emptyLogMessage = getLocalizedEmptyLogMessage();
                mc.f_91074_.m_5661_(Component.m_237113_(emptyLogMessage), true);  // Выводим на ActionBar
                return;
            }
            mc.f_91074_.m_5496_(SoundEvents.f_12497_, 1.0F, 1.0F);
            // getKey() is this event's raw GLFW code, separate from the toggle mapping, so any
            // scroll happens in the same call that also toggles the window.
            if (event.getKey() == GLFW.GLFW_KEY_PAGE_UP) {
                scrollUp();
            }
            if (event.getKey() == GLFW.GLFW_KEY_PAGE_DOWN) {
                scrollDown();
            }
            // Если окно уже открыто, закрываем его
            if (showMessageWindow) {
                closeMessageWindow(mc); // Закрываем окно сообщений и отпускаем мышь
            } else {
                // Открываем окно сообщений
                showMessageWindow = true; // Открываем окно сообщений
                mc.f_91067_.m_91602_(); // Отпускаем курсор
            }
        }
    }

    /**
     * Runs after each GUI overlay except DEBUG_TEXT. The history window is drawn before the fading
     * box, so the box ends up on top when both are showing.
     */
    @SubscribeEvent
    public void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        PoseStack poseStack = event.getPoseStack();

        // Прерываем выполнение, если это оверлей DEBUG_TEXT
        if (event.getOverlay() == VanillaGuiOverlay.DEBUG_TEXT.type()) {
            return;
        }

        if (showMessageWindow) {
            if (!isMessageLogEnabled()) {
                return; // Журнал сообщений отключен, не рендерим
            }
            // When f_91067_.m_91600_() returns true while the window is open, the window is closed
            // for this pass instead of drawn.
            if (mc.f_91067_.m_91600_()) {
                closeMessageWindow(mc);
                return;
            }
            // Отображаем окно с логом сообщений
            renderCenteredMessageLog(poseStack);
        }
        // calculateFadeFactor returns at least 0.5, so expiry here comes from the elapsed-time
        // test: with the default 10000 ms, a message started 10001 ms ago clears the flag and is
        // not drawn.
        if (showMessage) {
            long currentTime = System.currentTimeMillis();
            float fadeFactor = calculateFadeFactor(currentTime);

            if (fadeFactor <= 0.05F || currentTime - messageStartTime > displayDuration) {
                showMessage = false; // Сообщение исчезает после таймера
                return;
            }
            renderCustomMessage(poseStack, customMessage);
        }
    }

    // Метод для обновления клиентского лога сообщений
    public void updateClientMessageLog(List<String> log) {
        // Replaces the whole list instead of merging, so the sender's order and length carry over.
        // Only scrollIndex is reset, to show the last five entries: 10 entries give 5, 3 give 0.
        messageLog.clear();
        messageLog.addAll(log);
        scrollIndex = Math.max(0, messageLog.size() - 5); // Устанавливаем начальный индекс прокрутки
        LOGGER.info("Журнал сообщений обновлен: {}", String.join(", ", messageLog));
    }


    /**
     * Appended to by addMessageToLog, only on the client distribution, with lines wrapped at 200
     * pixels.
     */
    private final List<FormattedLine> renderedMessageCache = new ArrayList<>();
    private void addMessageToLog(String message) {
        // Проверяем, включен ли журнал сообщений
        if (!isMessageLogEnabled()) {
            return; // Журнал отключен, не добавляем сообщение
        }

        // Evicting before the add keeps this method from growing the list past maxMessages; the
        // new message always becomes the last entry.
        if (messageLog.size() >= maxMessages) {
            messageLog.remove(0);
            if (!renderedMessageCache.isEmpty()) renderedMessageCache.remove(0); // У пустого сообщения нет строк
        }

        messageLog.add(message);
        if (FMLEnvironment.dist.isClient()) renderedMessageCache.addAll(splitMessageIntoFormattedLines(message, 200)); // Обновляем кэш для рендера (шрифт есть только у клиента)

        // After the local add, the full list rather than the single new entry is broadcast, so
        // every client replaces its copy in one step; with 7 entries scrollIndex becomes 2.
        scrollIndex = Math.max(0, messageLog.size() - 5); // Устанавливаем индекс прокрутки на последние сообщения
        // Отправляем пакет всем клиентам
        MyModNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new SyncMessageLogPacket(messageLog));

    }
    /**
     * Stretched over the whole screen behind the history window; its namespace is "mymod", not
     * MODID.
     */
    private static final ResourceLocation WINDOW_BACKGROUND = new ResourceLocation("mymod", "textures/gui/window_background.png");
    /**
     * scrollIndex is the integer step that scrollUp and scrollDown change, targetScrollPosition
     * copies it as a float, and scrollPosition moves toward that target by scrollSpeed of the
     * remaining gap each frame in renderCenteredMessageLog.
     */
    private float scrollPosition = 0.0f;
    private float targetScrollPosition = 0.0f;
    private final float scrollSpeed = 0.2f;
    private int scrollIndex = 0;
    /**
     * Stops at 0, and the sound plays only when a step was actually taken, so pressing at the top
     * is silent.
     */
    private void scrollUp() {
        if (scrollIndex > 0) {
            scrollIndex--;
            targetScrollPosition = scrollIndex;
            Minecraft.m_91087_().f_91074_.m_5496_(SoundEvents.f_12490_, 1.0F, 1.0F);
        }
    }
    /**
     * The bound is twice the entry count: with 10 entries up to 20 steps, each moving the content
     * by f_92714_ plus 10 pixels.
     */
    private void scrollDown() {
        int maxScrollIndex = Math.max(0, messageLog.size() * 2);
        if (scrollIndex < maxScrollIndex) {
            scrollIndex++;
            targetScrollPosition = scrollIndex;
            Minecraft.m_91087_().f_91074_.m_5496_(SoundEvents.f_12490_, 1.0F, 1.0F);
        }
    }

    /**
     * A fixed two-language table: "ru_ru" gets Russian, any other code English. On a non-client
     * distribution there is no language manager, so feedback built there is always English.
     * Unknown keys take the default arm; its place among the cases does not change the result of a
     * switch expression.
     */
    private String getLocalizedString(String key) {
        // Получаем текущий язык пользователя; у выделенного сервера клиента нет, там английский
        LanguageManager languageManager = FMLEnvironment.dist.isClient() ? Minecraft.m_91087_().m_91102_() : null;
        String currentLanguage = languageManager != null ? languageManager.m_118983_().getCode() : "en_us";

        return switch (key) {
            case "seconds" -> currentLanguage.equals("ru_ru") ? " секунд." : " seconds.";
            case "and.logged" -> currentLanguage.equals("ru_ru") ? " и записано в лог." : " and logged.";
            case "not.logged" -> currentLanguage.equals("ru_ru") ? " и не записано в лог." : " and not logged.";
            case "scroll.up" -> currentLanguage.equals("ru_ru") ? "↑ Прокрутите вверх" : "↑ Scroll up";
            case "scroll.down" -> currentLanguage.equals("ru_ru") ? "↓ Прокрутите вниз" : "↓ Scroll down";
            default -> currentLanguage.equals("ru_ru") ? "Неизвестно" : "Unknown";
            case "messages.cleared" -> currentLanguage.equals("ru_ru") ? "Все сообщения успешно очищены!" : "All messages successfully cleared!";
            case "message.sent" -> currentLanguage.equals("ru_ru") ? "Сообщение отправлено " : "Message sent to ";
            case "players" -> currentLanguage.equals("ru_ru") ? " игрокам" : " players";
            case "players.for.duration" -> currentLanguage.equals("ru_ru") ? " игрокам на " : " players for ";
        };
    }

    // Метод отрисовки журнала сообщений с классической прокруткой вручную
    private void renderCenteredMessageLog(PoseStack poseStack) {
        // Draws a full-screen background, then every entry as a centered translucent box stacked
        // downward inside a clip rectangle and shifted up by the eased scroll position. The scroll
        // hints come after the clip is released, so they sit outside the clipped area.
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91062_ == null || messageLog.isEmpty()) return;

        // Если в логе мало сообщений, сбрасываем прокрутку
        if (messageLog.size() <= 2) {
            // With two or fewer entries scrolling is forced back to the top, which also undoes a
            // scroll made before the log shrank.
            scrollIndex = 0;
            targetScrollPosition = 0.0f;
        }

        // Eases toward the target each frame: with target 3 from 0 the frames give 0.6, 1.08 and
        // 1.464, approaching 3 without a fixed end.
        scrollPosition += (targetScrollPosition - scrollPosition) * scrollSpeed;

        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        // Включаем поддержку прозрачности и отображение фона
        RenderSystem.m_69478_(); // Включаем смешивание цветов
        RenderSystem.m_69453_(); // Включаем прозрачность
        RenderSystem.m_157456_(0, WINDOW_BACKGROUND); // Устанавливаем текстуру фона
        GuiComponent.m_93133_(poseStack, 0, 0, 0, 0, screenWidth, screenHeight, screenWidth, screenHeight); // Рендерим полноэкранное фоновое изображение
        RenderSystem.m_69461_(); // Отключаем прозрачность

        int padding = 10;
        int messageSpacing = 10;
        int topOffset = 50;
        int bottomOffset = 50;

        // The clip area is the middle half of the width, minus 50 pixels at top and bottom: on a
        // 400 by 240 scaled screen it spans x 100 to 300 and y 50 to 190.
        int scrollAreaX = screenWidth / 4;
        int scrollAreaY = topOffset;
        int scrollAreaWidth = screenWidth / 2;
        int scrollAreaHeight = screenHeight - topOffset - bottomOffset;

        // Рассчитываем коэффициент масштабирования экрана (для работы на HiDPI экранах)
        double scaleFactor = mc.m_91268_().m_85449_();

        // Рассчитываем области ножниц с учетом масштабирования
        int scissorX = (int) (scrollAreaX * scaleFactor);
        // The y is counted from the bottom edge, so it is flipped before scaling: height 240 with
        // the area ending at 190 gives 50, then 100 at scale factor 2.
        int scissorY = (int) ((screenHeight - (scrollAreaY + scrollAreaHeight)) * scaleFactor);
        int scissorWidth = (int) (scrollAreaWidth * scaleFactor);
        int scissorHeight = (int) (scrollAreaHeight * scaleFactor);

        RenderSystem.m_69488_(scissorX, scissorY, scissorWidth, scissorHeight);

        int currentY = scrollAreaY + padding;
        // The shift grows with the eased position: at 3.0 with f_92714_ equal to 9 it is -(3 * 19)
        // = -57 pixels.
        int offsetY = -(int) (scrollPosition * (mc.f_91062_.f_92714_ + messageSpacing));

        // Every entry is laid out on every frame even when clipped away; currentY adds up real box
        // heights while offsetY applies the scroll, so a tall entry pushes all later ones down.
        for (String message : messageLog) {
            // Используем кэш для уже обработанных сообщений
            List<FormattedLine> formattedLines = messageCache.computeIfAbsent(message, msg -> splitMessageIntoFormattedLines(msg, 280));

            // The box width comes from the widest wrapped line with ** pairs removed, since the
            // markers are not drawn; lone * characters still count here.
            int maxTextWidth = 0;
            for (FormattedLine line : formattedLines) {
                String textWithoutAsterisks = line.text.replaceAll("\\*\\*", "");
                int lineWidth = mc.f_91062_.m_92895_(textWithoutAsterisks);
                if (lineWidth > maxTextWidth) {
                    maxTextWidth = lineWidth;
                }
            }

            int boxWidth = maxTextWidth + padding * 2;
            int boxX = screenWidth / 2 - boxWidth / 2;
            // One row of f_92714_ plus padding per line, plus one extra padding: three lines with
            // f_92714_ 9 give 3 * 19 + 10 = 67.
            int boxHeight = formattedLines.size() * (mc.f_91062_.f_92714_ + padding) + padding;

            // 0x80000000 is black with alpha 128, about half transparent.
            drawTransparentRectangle(poseStack, boxX, currentY + offsetY, boxX + boxWidth, currentY + offsetY + boxHeight, 0x80000000);

            int lineY = currentY + offsetY + padding;
            for (FormattedLine line : formattedLines) {
                String textWithoutAsterisks = line.text.replaceAll("\\*\\*", "");
                // Each line is centered on its own width, so lines in one box can start at
                // different x positions.
                int currentX = screenWidth / 2 - mc.f_91062_.m_92895_(textWithoutAsterisks) / 2;

                for (ColoredTextFragment fragment : line.fragments) {
                    // Fragments carry the color of their word, then each fragment is split again
                    // at ** pairs; a pair only shakes when both markers fall in the same fragment.
                    List<TextSegment> segments = parseTextSegments(fragment.text);

                    for (TextSegment seg : segments) {
                        if (seg.shake && Config.ENABLE_SHAKING_TEXT.get()) {
                            for (int i = 0; i < seg.text.length(); i++) {
                                String letter = seg.text.substring(i, i + 1);
                                // The jitter is deterministic per 50 ms window: the seed mixes the
                                // window number with the letter index, so each letter holds still
                                // for 50 ms, then moves. nextInt(3) - 2 yields -2, -1 or 0, so
                                // letters shift only left and up.
                                long cycle = System.currentTimeMillis() / 50; // каждые 50 мс
                                int seed = (int) (cycle * 31 + i);
                                Random rnd = new Random(seed);
                                int offsetXShake = rnd.nextInt(3) - 2;
                                int offsetYShake = rnd.nextInt(3) - 2;
                                mc.f_91062_.m_92883_(poseStack, letter, currentX + offsetXShake, lineY + offsetYShake, fragment.color);
                                // The advance uses the letter width without the offset, so jitter
                                // never accumulates along the line.
                                currentX += mc.f_91062_.m_92895_(letter);
                            }
                        } else {
                            mc.f_91062_.m_92883_(poseStack, seg.text, currentX, lineY, fragment.color);
                            currentX += mc.f_91062_.m_92895_(seg.text);
                        }
                    }
                }

                lineY += mc.f_91062_.f_92714_ + padding;
            }

            currentY += boxHeight + messageSpacing;
        }

        // Отключаем ножницы после рендера окна сообщений
        RenderSystem.m_69471_();

        // Size minus 8: with 10 entries the down hint shows while scrollIndex is 0 or 1, and with
        // 8 or fewer entries it never shows.
        int maxScrollIndex = Math.max(0, messageLog.size() - 8);

        // Отображение стрелки вверх, если пользователь может прокручивать вверх
        if (scrollIndex > 0) {
            String scrollUpText = getLocalizedString("scroll.up");
            int textWidth = mc.f_91062_.m_92895_(scrollUpText);
            int centeredX = (screenWidth - textWidth) / 2;
            // The hints are white and placed 20 pixels above and 10 pixels below the clip area.
            mc.f_91062_.m_92883_(poseStack, scrollUpText, centeredX, scrollAreaY - 20, 0xFFFFFF);
        }

        // Отображение стрелки вниз, если пользователь может прокручивать вниз
        if (scrollIndex < maxScrollIndex) {
            String scrollDownText = getLocalizedString("scroll.down");
            int textWidth = mc.f_91062_.m_92895_(scrollDownText);
            int centeredX = (screenWidth - textWidth) / 2;
            mc.f_91062_.m_92883_(poseStack, scrollDownText, centeredX, scrollAreaY + scrollAreaHeight + 10, 0xFFFFFF);
        }
    }

    /**
     * Cosine ease: 0 maps to 0, 0.5 to 0.5 and 1 to 1, with slow change near both ends.
     */
    private float easeInOut(float t) {
        return (float) (0.5 * (1 - Math.cos(Math.PI * t))); // Возвращаем значение прозрачности
    }
    /**
     * Ramps over the first 1000 ms: elapsed 500 gives progress 0.5 and, through easeInOut, 0.5;
     * anything past 1000 gives 1.
     */
    private float calculateFadeInFactor(long currentTime) {
        long elapsedTime = currentTime - messageStartTime;

        // Продолжаем плавное появление в течение первых 1000 мс
        if (elapsedTime > 1000) {
            return 1.0f; // Полное отображение
        }

        float progress = elapsedTime / 1000.0f;
        return easeInOut(progress);
    }
    // Сегмент текста с цветом
    private static class ColoredTextFragment {
        /**
         * text may still hold ** markers and a trailing space; color is ARGB, where text before
         * any code keeps 0xFFFFFF, which has no alpha bits, unlike the code colors.
         */
        public final String text;
        public final int color;

        public ColoredTextFragment(String text, int color) {
            this.text = text;
            this.color = color;
        }
    }

    // Обработанная строка с информацией о цветах
    private static class FormattedLine {
        /**
         * Trimmed concatenation of the line's words, still containing ** markers; every use in
         * this class strips the markers and measures it for centering and box width.
         */
        public final String text; // Текст строки без кодов
        public final List<ColoredTextFragment> fragments; // Сегменты текста с цветами

        public FormattedLine(String text, List<ColoredTextFragment> fragments) {
            this.text = text;
            this.fragments = fragments;
        }
    }
    // Метод для парсинга цвета текста из формата &<код>
    private List<ColoredTextFragment> parseColoredText(String message) {
        // Walks the text once and starts a new fragment at each & that has another character after
        // it. getColorFromCode never returns null, so every such pair is consumed: "&cRed &zX"
        // yields "Red " in 0xFFFF5555 and "X" in 0xFFFFFFFF. A lone & at the very end stays as
        // text.
        List<ColoredTextFragment> fragments = new ArrayList<>();
        StringBuilder currentText = new StringBuilder();
        int currentColor = 0xFFFFFF;

        for (int i = 0; i < message.length(); i++) {
            char c = message.charAt(i);

            Integer newColor;
            if (c == '&' && i + 1 < message.length() && (newColor = getColorFromCode(message.charAt(i + 1))) != null) {
                if (currentText.length() > 0) {
                    fragments.add(new ColoredTextFragment(currentText.toString(), currentColor));
                    currentText.setLength(0);
                }
                currentColor = newColor;
                i++; // Пропускаем код цвета
            } else if (c == ' ') {
                // Пробел добавляем в текущий сегмент текста
                currentText.append(" ");
            } else {
                currentText.append(c);
            }
        }

        // Final flush; an empty message, or one made only of codes, returns an empty list.
        if (currentText.length() > 0) {
            fragments.add(new ColoredTextFragment(currentText.toString(), currentColor));
        }

        return fragments;
    }

    /**
     * A piece of one fragment, with shake set when its text sat between a ** pair; the markers
     * themselves are not kept in text.
     */
    private static class TextSegment {
        public final String text;
        public final boolean shake;
        public TextSegment(String text, boolean shake) {
            this.text = text;
            this.shake = shake;
        }
    }
    /**
     * Scans for ** pairs from left to right: "a **b** c" gives "a " plain, "b" shaking and " c"
     * plain. An unmatched opener leaves the rest plain with its marker, so "x **y" gives "x " and
     * "**y". Empty text gives an empty list, and "****" gives one empty shaking segment.
     */
    private List<TextSegment> parseTextSegments(String text) {
        List<TextSegment> segments = new ArrayList<>();
        int start = 0;
        while (true) {
            int startMarker = text.indexOf("**", start);
            if (startMarker == -1) {
                if (start < text.length()) {
                    segments.add(new TextSegment(text.substring(start), false));
                }
                break;
            }
            if (startMarker > start) {
                segments.add(new TextSegment(text.substring(start, startMarker), false));
            }
            int endMarker = text.indexOf("**", startMarker + 2);
            if (endMarker == -1) {
                // Если закрывающий маркер отсутствует, добавляем остаток как обычный текст
                segments.add(new TextSegment(text.substring(startMarker), false));
                break;
            } else {
                String shakingText = text.substring(startMarker + 2, endMarker);
                segments.add(new TextSegment(shakingText, true));
                start = endMarker + 2;
            }
        }
        return segments;
    }

    // Метод для отрисовки кастомного сообщения
    private void renderCustomMessage(PoseStack poseStack, String message) {
        // Draws the box so that its bottom edge sits 70 pixels above the screen bottom, and wraps
        // the message again on every call at 280 pixels rather than caching it; background and
        // text alpha are scaled by the same fade factor.
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91062_ == null || message.isEmpty()) return;

        long currentTime = System.currentTimeMillis();
        float fadeFactor = calculateFadeFactor(currentTime);

        // The same expiry rule as onRenderGuiOverlay, checked again with a new clock reading.
        if (fadeFactor <= 0.05F || currentTime - messageStartTime > displayDuration) {
            showMessage = false;
            return;
        }

        RenderSystem.m_69478_(); // Включить смешивание цветов
        RenderSystem.m_69453_(); // Блендинг (прозрачность)

        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        int x = screenWidth / 2;
        int y = screenHeight - 70;
        int padding = 5;

        List<FormattedLine> lines = splitMessageIntoFormattedLines(message, 280);

        int boxWidth = 0;
        // Uses padding 5 here: two lines with f_92714_ 9 give 2 * 14 + 5 = 33.
        int boxHeight = lines.size() * (mc.f_91062_.f_92714_ + padding) + padding;

        for (FormattedLine line : lines) {
            String lineWithoutAsterisks = line.text.replaceAll("\\*\\*", "");
            int lineWidth = mc.f_91062_.m_92895_(lineWithoutAsterisks);
            if (lineWidth > boxWidth) {
                boxWidth = lineWidth;
            }
        }
        boxWidth += padding * 2;

        int boxX = x - boxWidth / 2;
        int boxY = y - boxHeight;

        // 0x07000000 has alpha 7, so the background is very faint: at fade 0.625 it becomes
        // (int)(7 * 0.625) = 4.
        int backgroundColor = applyFadeToColor(0x07000000, fadeFactor);
        drawTransparentRectangle(poseStack, boxX, boxY, boxX + boxWidth, boxY + boxHeight, backgroundColor);

        int currentY = boxY + padding;

        for (FormattedLine line : lines) {
            String lineWithoutAsterisks = line.text.replaceAll("\\*\\*", "");
            int currentX = x - mc.f_91062_.m_92895_(lineWithoutAsterisks) / 2;

            for (ColoredTextFragment fragment : line.fragments) {
                // Text alpha follows the fade; a fragment color without alpha bits, such as
                // 0xFFFFFF, stays at alpha 0 after scaling.
                int textColor = applyFadeToColor(fragment.color, fadeFactor);
                List<TextSegment> segments = parseTextSegments(fragment.text);

                for (TextSegment seg : segments) {
                    if (seg.shake && Config.ENABLE_SHAKING_TEXT.get()) { // Проверка на тряску
                        for (int i = 0; i < seg.text.length(); i++) {
                            String letter = seg.text.substring(i, i + 1);
                            long cycle = System.currentTimeMillis() / 50;
                            int seed = (int) (cycle * 31 + i);
                            Random rnd = new Random(seed);
                            // The same deterministic 50 ms jitter as in the history window,
                            // offsets again between -2 and 0.
                            int offsetX = rnd.nextInt(3) - 2;
                            int offsetY = rnd.nextInt(3) - 2;
                            mc.f_91062_.m_92883_(poseStack, letter, currentX + offsetX, currentY + offsetY, textColor);
                            currentX += mc.f_91062_.m_92895_(letter);
                        }
                    } else {
                        mc.f_91062_.m_92883_(poseStack, seg.text, currentX, currentY, textColor);
                        currentX += mc.f_91062_.m_92895_(seg.text);
                    }
                }
            }
            currentY += mc.f_91062_.f_92714_ + padding;
        }

        RenderSystem.m_69461_();
    }

    /**
     * Quadratic in the remaining fraction, then mapped into 0.5 to 1: with displayDuration 10000,
     * elapsed 0 gives 1.0, elapsed 5000 gives 0.25 * 0.5 + 0.5 = 0.625, and elapsed 10000 gives
     * 0.5.
     */
    private float calculateFadeFactor(long currentTime) {
        long elapsed = currentTime - messageStartTime;
        float progress = Mth.m_14036_(1.0f - (float) elapsed / displayDuration, 0.0f, 1.0f);
        return (progress * progress) * 0.5f + 0.5f;
    }

    /**
     * Greedy word wrap measured in font pixels, not characters: each word plus its following space
     * is added until the next one would pass maxLength, which closes the line. A single word wider
     * than maxLength still gets a line of its own. The last word of each color fragment gets no
     * space, so "&cred&fblue" becomes the one run "redblue" in two colors.
     */
    private List<FormattedLine> splitMessageIntoFormattedLines(String message, int maxLength) {
        Minecraft mc = Minecraft.m_91087_();
        List<FormattedLine> result = new ArrayList<>();
        List<ColoredTextFragment> fragments = parseColoredText(message); // Разбираем цветовые коды

        StringBuilder currentLine = new StringBuilder();
        int currentLineWidth = 0;
        List<ColoredTextFragment> lineFragments = new ArrayList<>();

        for (ColoredTextFragment fragment : fragments) {
            // Разбиваем текст сегмента на слова, учитывая **звездочки**
            List<String> words = splitPreservingAsterisks(fragment.text);

            for (int i = 0; i < words.size(); i++) {
                String word = words.get(i);
                String wordWithSpace = (i < words.size() - 1) ? word + " " : word; // Добавляем пробел
                // All * characters are left out of the width here, so a lone * costs no width but
                // remains in the text.
                int wordWidth = mc.f_91062_.m_92895_(wordWithSpace.replaceAll("\\*", "")); // Убираем звездочки из ширины

                if (currentLineWidth + wordWidth > maxLength) {
                    if (currentLine.length() > 0) {
                        // A copy of lineFragments is stored because the same list is cleared and
                        // reused for the next line; the final line below takes the list itself,
                        // since nothing reuses it afterwards.
                        result.add(new FormattedLine(currentLine.toString().trim(), new ArrayList<>(lineFragments)));
                    }
                    currentLine.setLength(0);
                    lineFragments.clear();
                    currentLineWidth = 0;
                }

                // Добавляем слово к текущей строке
                currentLine.append(wordWithSpace);
                lineFragments.add(new ColoredTextFragment(wordWithSpace, fragment.color));
                currentLineWidth += wordWidth;
            }
        }

        if (currentLine.length() > 0) {
            result.add(new FormattedLine(currentLine.toString().trim(), lineFragments));
        }

        return result;
    }

    // Метод для разбивки текста с сохранением звездочек
    private List<String> splitPreservingAsterisks(String text) {
        // Splits on spaces except between a ** pair, so "hi **big fat** cat" yields "hi", "**big
        // fat**" and "cat". Runs of spaces add no empty words, and an unclosed ** keeps every
        // later space inside one word.
        List<String> words = new ArrayList<>();
        boolean insideAsterisks = false;
        StringBuilder wordBuilder = new StringBuilder();

        for (int i = 0; i < text.length(); i++) {
            if (i < text.length() - 1 && text.charAt(i) == '*' && text.charAt(i + 1) == '*') {
                wordBuilder.append("**");
                i++; // Пропускаем следующую звездочку
                insideAsterisks = !insideAsterisks; // Переключаем отслеживание **
            } else {
                char c = text.charAt(i);
                if (c == ' ' && !insideAsterisks) {
                    if (wordBuilder.length() > 0) {
                        words.add(wordBuilder.toString().trim());
                        wordBuilder.setLength(0);
                    }
                } else {
                    wordBuilder.append(c);
                }
            }
        }

        if (wordBuilder.length() > 0) {
            words.add(wordBuilder.toString().trim());
        }

        return words;
    }

    // Метод для получения цвета из кода
    private Integer getColorFromCode(char colorCode) {
        // Maps the character after & to an opaque ARGB color: digits and a to f, plus x and k;
        // every other character, including upper-case letters, falls to white, so the result is
        // never null.
        return switch (colorCode) {
            case '0' -> 0xFF000000;
            case '1' -> 0xFF0000AA;
            case '2' -> 0xFF00AA00;
            case '3' -> 0xFF00AAAA;
            case '4' -> 0xFFAA0000;
            case '5' -> 0xFFAA00AA;
            case '6' -> 0xFFFFAA00;
            case '7' -> 0xFFAAAAAA;
            case '8' -> 0xFF555555;
            case '9' -> 0xFF5555FF;
            case 'a' -> 0xFF55FF55;
            case 'b' -> 0xFF55FFFF;
            case 'c' -> 0xFFFF5555;
            case 'd' -> 0xFFFF55FF;
            case 'e' -> 0xFFFFFF55;
            case 'f' -> 0xFFFFFFFF;
            case 'x' -> 0xFF6D14B8; // Конкретный код для x
            case 'k' -> 0xFF9ACD32; // Конкретный код для k
            default -> 0xFFFFFFFF;
        };
    }

    // Применение затухания к цвету текста
    private int applyFadeToColor(int color, float fadeFactor) {
        // Only the alpha byte is scaled and RGB passes through: 0xFF55FF55 at 0.625 gets alpha
        // (int)(255 * 0.625) = 159, giving 0x9F55FF55.
        int alpha = (color >> 24) & 0xFF;
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;

        alpha = Mth.m_14045_((int)(alpha * fadeFactor), 0, 255);

        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    // Отрисовка прозрачного прямоугольника
    private void drawTransparentRectangle(PoseStack poseStack, int x1, int y1, int x2, int y2, int color) {
        RenderSystem.m_69478_();
        RenderSystem.m_69453_();

        GuiComponent.m_93172_(poseStack, x1, y1, x2, y2, color);

        RenderSystem.m_69461_();
    }

    private String decodeUnicode(String rawMessage) {
        // Turns each backslash, u and four hex digits into the one char they encode; when fewer
        // than four characters follow the u, or the digits do not parse, the backslash is kept and
        // the scan goes on with the next character.
        StringBuilder decodedMessage = new StringBuilder();
        for (int i = 0; i < rawMessage.length(); i++) {
            char c = rawMessage.charAt(i);
            // i + 5 < length ensures the four digits exist: in a 6-character string, an escape at
            // index 0 qualifies because 5 < 6.
            if (c == '\\' && i + 1 < rawMessage.length() && rawMessage.charAt(i + 1) == 'u' && i + 5 < rawMessage.length()) {
                String hex = rawMessage.substring(i + 2, i + 6);
                try {
                    c = (char) Integer.parseInt(hex, 16);
                    // Skips the u and the four digits; the loop's own increment then moves past
                    // the last digit.
                    i += 5;
                } catch (NumberFormatException ignored) {
                    // Если неудачное декодирование, добавляем символ как есть
                }
            }
            decodedMessage.append(c);
        }
        return decodedMessage.toString();
    }

    /**
     * Subscribed on the FORGE bus for the client distribution only; its static handlers reach the
     * window state through INSTANCE.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientEvents {
        /**
         * Defaults to the N key; onKey reads this mapping through ClientEvents.
         */
        public static final KeyMapping TOGGLE_MESSAGE_WINDOW_KEY = new KeyMapping(
                "key.mymod.toggle_message_window", GLFW.GLFW_KEY_N, "key.categories.mymod"
        );

        @SubscribeEvent
        public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
            Minecraft mc = Minecraft.m_91087_();
            // Scrolling is captured only while the window is open and f_91080_ is null; any delta
            // above zero scrolls up, zero or below scrolls down, and the event is then marked
            // canceled.
            if (INSTANCE.showMessageWindow && mc.f_91080_ == null) {
                if (event.getScrollDelta() > 0) {
                    INSTANCE.scrollUp();
                } else {
                    INSTANCE.scrollDown();
                }
                event.setCanceled(true);
            }
        }
    }

    public MyMod() {
        INSTANCE = this;
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.COMMON_CONFIG);
        MinecraftForge.EVENT_BUS.register(this);
        MyModNetwork.register();
        LOGGER.info("Мод {} успешно загружен!", MODID);
    }
}
