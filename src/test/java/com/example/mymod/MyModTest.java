/*
 * Drives the mod end to end by feeding text lines to a running client through Main.input and
 * comparing the lines the client records in mc.shown. Most tests call start first, with an
 * optional common config. Only then may they call type, which reads mc. The tests cover the
 * written config and registered packets, the showmessage and clearmessages commands, HUD text and
 * log window drawing, key, click and wheel input, personal messages and Russian texts. One test
 * checks packet value limits without starting the game.
 */
package com.example.mymod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Каждый тест запускает игру с модом так же, как запуск из README, и вводит строки, как игрок
class MyModTest {
    /**
     * JUnit gives each test method its own empty directory, so a config written by one test never
     * reaches another.
     */
    @TempDir
    Path gameDir;
    /**
     * Set by start; tests that never call start must not use type or mc.shown.
     */
    private Minecraft mc;

    /**
     * With null no config file is written, so the mod creates its defaults; otherwise the given
     * TOML text exists before the mod loads.
     */
    private void start(String config) throws Exception {
        if (config != null) {
            Files.createDirectories(gameDir.resolve("config"));
            Files.writeString(gameDir.resolve("config/pm-common.toml"), config);
        }
        mc = Main.start(MyMod.class.getName(), "Dev", gameDir);
    }

    // Что клиент показал в ответ на строки
    private List<String> type(String... lines) {
        // Lines already in mc.shown are skipped by remembering the size first. A copy is returned
        // because a subList view fails once more lines are appended.
        int from = mc.shown.size();
        for (String line : lines) {
            Main.input(line);
        }
        return new ArrayList<>(mc.shown.subList(from, mc.shown.size()));
    }

    private static boolean has(List<String> shown, String regex) {
        // asPredicate matches anywhere in a line, so patterns need ^ or $ to anchor.
        return shown.stream().anyMatch(Pattern.compile(regex).asPredicate());
    }

    @Test
    void loadingWritesTheConfigAndRegistersThePackets() throws Exception {
        start(null);
        String config = Files.readString(gameDir.resolve("config/pm-common.toml"));
        // The whole file is the failure message, so a missing default key shows what was written.
        assertTrue(config.contains("enableMessageLog = true") && config.contains("enableShakingText = true"), config);
        assertEquals("pm:main_channel", MyModNetwork.CHANNEL.name.toString());
        // Set equality means these three packet classes and no others are registered.
        assertEquals(Set.of(SyncMessageLogPacket.class, MessageShowCustomMessage.class, MessagePersonalLogPacket.class),
                MyModNetwork.CHANNEL.messages.keySet());
    }

    @Test
    void clientSetupRegistersClientEvents() throws Exception {
        // System.err is swapped only around start and restored in finally, so a failing start
        // cannot leave later tests writing into this buffer.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            start(null);
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString(StandardCharsets.UTF_8).contains("Клиентские события зарегистрированы!"), log.toString());
        assertTrue(log.toString(StandardCharsets.UTF_8).contains("Minecraft запущен: Dev"));
    }

    @Test
    void showMessageReachesEveryTargetAndIsLoggedOnRequest() throws Exception {
        start(null);
        // Alex is a second player, so @a counts two targets, while packet lines are printed only
        // for Alex.
        type("join Alex");
        assertEquals(List.of(
                "[packet] pm:main_channel MessageShowCustomMessage{message=Привет, duration=1000} to Alex",
                "[packet] pm:main_channel SyncMessageLogPacket{messageLog=[Привет]} to Alex",
                "[chat] Message sent to 2 players and logged."),
                type("/showmessage @a \\u041f\\u0440\\u0438\\u0432\\u0435\\u0442 1 true"));
        assertEquals("Привет", MyMod.getCustomMessage());
        assertEquals(1000, MyMod.getDisplayDuration());
        assertTrue(MyMod.isShowMessage());

        // With false there is no sync packet; 2 seconds becomes 2000.
        assertEquals(List.of(
                "[packet] pm:main_channel MessageShowCustomMessage{message=hi, duration=2000} to Alex",
                "[chat] Message sent to 1 players and not logged."),
                type("/showmessage Alex hi 2 false"));
    }

    @Test
    void messageLogOffKeepsNothingAndIgnoresN() throws Exception {
        // With logging off, the true flag is overridden: no sync packet, the reply says not
        // logged, and key 78 adds no line, not even the empty-log notice.
        start("enableMessageLog = false\n");
        type("join Alex");
        assertEquals(List.of(
                "[packet] pm:main_channel MessageShowCustomMessage{message=hi, duration=1000} to Alex",
                "[chat] Message sent to 2 players and not logged."),
                type("/showmessage @a hi 1 true", "key 78"));
    }

    @Test
    void hudMessageIsColouredShakesWrapsAndEnds() throws Exception {
        start(null);
        // Quotes keep the spaces in one argument. &c turns the following text FF5555, and **now**
        // is drawn one character at a time, hence separate n and w draws. The regexes leave the
        // alpha byte free.
        List<String> shown = type("/showmessage @s \"Hi &cthere **now**\" 1 false", "render");
        assertTrue(has(shown, "^\\[draw\\] \"Hi\" at .* #..FFFFFF$"), shown.toString());
        assertTrue(has(shown, "^\\[draw\\] \"there \" at .* #..FF5555$"));
        assertTrue(has(shown, "^\\[draw\\] \"n\" at ") && has(shown, "^\\[draw\\] \"w\" at "));
        // Past the 1 second duration, a render draws nothing.
        Thread.sleep(1100);
        assertEquals(List.of(), type("render"));

        // Twenty words make 100 characters, 600 pixels at 6 per character, so the text wraps. The
        // regex takes the y value of each draw line, and three distinct values mean three rows.
        shown = type("/showmessage @s \"" + "word ".repeat(20) + "\" 1 false", "render");
        assertEquals(3, shown.stream().filter(line -> line.startsWith("[draw]"))
                .map(line -> line.replaceAll(".*, (\\d+)\\).*", "$1")).distinct().count(), shown.toString());
    }

    @Test
    void shakingTextOffDrawsPlain() throws Exception {
        // With shaking off, **now** is drawn as the single word now, without asterisks.
        start("enableShakingText = false\n");
        assertTrue(has(type("/showmessage @s \"**now**\" 1 false", "render"), "^\\[draw\\] \"now\" at "));
    }

    @Test
    void clearMessagesEmptiesTheLog() throws Exception {
        start(null);
        // subList(1, 3) skips the first line, produced by showmessage, and keeps the clear
        // confirmation and the empty-log notice from key 78.
        assertEquals(List.of("[chat] All messages successfully cleared!", "[action bar] Message log is empty!"),
                type("/showmessage @s hi 1 true", "/clearmessages", "key 78").subList(1, 3));

        // After Alex joins, index 0 is the host and index 1 is Alex. Both commands run straight
        // from Alex's source without a slash and must be refused. Only the host's hi is logged, so
        // key 78 then opens the window with its sound.
        type("join Alex", "/showmessage @s hi 1 true");
        CommandSourceStack alex = new CommandSourceStack(MinecraftServer.current().players.get(1));
        assertThrows(CommandSyntaxException.class, () -> MinecraftServer.current().commands.execute("clearmessages", alex));
        assertThrows(CommandSyntaxException.class, () -> MinecraftServer.current().commands.execute("showmessage @a hi 1 true", alex));
        assertEquals(List.of("[sound] ui.toast.in"), type("key 78"));
    }

    @Test
    void loggingInPlayerReceivesTheLog() throws Exception {
        start(null);
        // A 300-character entry checks that log entries travel whole in the sync packet.
        String longMessage = "x".repeat(300);
        type("/showmessage @s hi 1 true", "/showmessage @s " + longMessage + " 1 true");
        // Joining yields exactly one line: the sync packet with the log in send order.
        assertEquals(List.of("[packet] pm:main_channel SyncMessageLogPacket{messageLog=[hi, " + longMessage + "]} to Alex"), type("join Alex"));

        // Here 2 + 10 + 1 = 13 entries are sent, yet the sync packet lists only ten empty ones.
        // The log keeps the latest ten, so hi and the long message are dropped first.
        for (int i = 0; i < 10; i++) {
            type("/showmessage @s \"\" 1 true");
        }
        assertEquals(List.of("[packet] pm:main_channel MessageShowCustomMessage{message=, duration=1000} to Alex",
                "[packet] pm:main_channel SyncMessageLogPacket{messageLog=[, , , , , , , , , ]} to Alex",
                "[chat] Message sent to 2 players and logged."), type("/showmessage @a \"\" 1 true").subList(0, 3));
    }

    @Test
    void keyNTogglesTheLogWindow() throws Exception {
        start(null);
        // An empty log gives only the action-bar notice. With an entry, key 78 plays the toast
        // sound and releases the mouse, and a second press grabs it again.
        assertEquals(List.of("[action bar] Message log is empty!"), type("key 78"));
        type("/showmessage @s hi 1 true");
        assertEquals(List.of("[sound] ui.toast.in"), type("key 78"));
        assertFalse(mc.f_91067_.m_91600_());
        type("key 78");
        assertTrue(mc.f_91067_.m_91600_());
    }

    @Test
    void logWindowDrawsEveryMessageAndClosesOnClick() throws Exception {
        start(null);
        // Nine entries stay under the cap of ten, so each must be drawn.
        for (int i = 1; i <= 9; i++) {
            type("/showmessage @s m" + i + " 1 true");
        }
        List<String> shown = type("key 78", "render");
        // The background covers the scaled screen, 854x480 at scale 2 giving 427x240. The texture
        // must be on the classpath, or a load warning line appears.
        assertTrue(shown.contains("[blit] mymod:textures/gui/window_background.png at (0, 0) 427x240"), shown.toString());
        assertFalse(has(shown, "Failed to load texture"));
        for (int i = 1; i <= 9; i++) {
            assertTrue(has(shown, "^\\[draw\\] \"m" + i + "\" at "));
        }
        assertTrue(has(shown, "^\\[draw\\] \"↑ Scroll up\" at "));
        // A click closes the window: click plus render give no lines, and a later render blits
        // nothing.
        assertEquals(List.of(), type("click", "render"));
        assertFalse(has(type("render"), "blit"));
    }

    @Test
    void mouseWheelScrollsOnlyTheOpenWindow() throws Exception {
        start(null);
        for (int i = 1; i <= 10; i++) {
            type("/showmessage @s m" + i + " 1 true");
        }
        // With the window closed, the wheel still scrolls the hotbar.
        assertEquals(List.of("[hotbar] selected slot scrolled by 1"), type("scroll 1"));
        type("key 78");
        // While open, each of the four wheel steps plays a click and none reach the hotbar.
        // Afterwards the down hint is drawn.
        List<String> shown = type("scroll 1", "scroll 1", "scroll 1", "scroll 1", "render");
        assertEquals(4, shown.stream().filter("[sound] ui.button.click"::equals).count(), shown.toString());
        assertFalse(has(shown, "hotbar"));
        assertTrue(has(shown, "^\\[draw\\] \"↓ Scroll down\" at "));
    }

    @Test
    void personalMessageReachesChatAndClientLog() throws Exception {
        start(null);
        int from = mc.shown.size();
        // Sent from the server to the host at index 0 without any command. One chat line with the
        // Russian prefix is expected, and the text must reach the client log; the 300-character
        // case checks long text is kept whole.
        MessageSender.sendPersonalMessage(MinecraftServer.current().players.get(0), "секрет");
        assertEquals(List.of("[chat] Личное сообщение: секрет"), mc.shown.subList(from, mc.shown.size()));
        assertTrue(MyMod.getClientLog().contains("секрет"));
        MessageSender.sendPersonalMessage(MinecraftServer.current().players.get(0), "я".repeat(300));
        assertTrue(MyMod.getClientLog().contains("я".repeat(300)));
    }

    @Test
    void russianTexts() throws Exception {
        start(null);
        // lang ru_ru switches the client language before the other inputs, so both the notice and
        // the command reply come out in Russian.
        assertEquals(List.of("[action bar] Журнал сообщений пуст!", "[chat] Сообщение отправлено 1 игрокам и не записано в лог."),
                type("lang ru_ru", "key 78", "/showmessage @s hi 1 false"));
    }

    @Test
    void customMessageRefusesBadValuesAlsoWhenDecoding() {
        // Null text, 32768 characters of text and a negative duration are refused by the
        // constructor.
        assertThrows(IllegalArgumentException.class, () -> new MessageShowCustomMessage(null, 1));
        assertThrows(IllegalArgumentException.class, () -> new MessageShowCustomMessage("x".repeat(32768), 1));
        assertThrows(IllegalArgumentException.class, () -> new MessageShowCustomMessage("x", -1));

        // The decoding constructor applies the same checks: a valid string with duration -1 is
        // refused.
        FriendlyByteBuf negative = new FriendlyByteBuf(Unpooled.buffer()).m_130070_("x").writeInt(-1);
        assertThrows(IllegalArgumentException.class, () -> new MessageShowCustomMessage(negative));
        // After m_130130_(32768), the 32768 bytes and a duration of 1 go straight into raw, the
        // buffer the wrapper shares. Decoding therefore meets text over the limit.
        ByteBuf raw = Unpooled.buffer();
        FriendlyByteBuf tooLong = new FriendlyByteBuf(raw).m_130130_(32768);
        raw.writeBytes("x".repeat(32768).getBytes(StandardCharsets.UTF_8)).writeInt(1);
        assertThrows(IllegalArgumentException.class, () -> new MessageShowCustomMessage(tooLong));
    }

    @Test
    void packetHandledOnTheServerSideIsIgnored() throws Exception {
        start(null);
        // A copy handled with server-bound direction must leave the client's shown message
        // unchanged.
        new MessageShowCustomMessage("to server", 1000).handle(() -> new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER));
        assertNotEquals("to server", MyMod.getCustomMessage());
    }

    @Test
    void showMessageRefusesDurationOutOfRangeAndUnknownPlayer() throws Exception {
        start(null);
        // Duration must lie in 1 to 60, so 0 and 61 fail with the range messages. An unknown name
        // fails to find a player.
        assertEquals(List.of(
                "[chat] Integer must not be less than 1, found 0",
                "[chat] Integer must not be more than 60, found 61",
                "[chat] No player was found"),
                type("/showmessage @s hi 0 true", "/showmessage @s hi 61 true", "/showmessage Steve hi 1 true"));
    }
}
