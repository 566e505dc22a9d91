/*
 * These tests load the mod through the stub ModLoader as a client with two players online, type
 * commands into the stub server as Steve, and read back what each overlay frame draws through
 * client.runFrame. Before each test, load builds a fresh server and client, which the stub network
 * and frames() then rely on. frames() is called once more to drain anything a previous test still
 * had on screen. The update URL property is set once for the class, before any load, so the mod's
 * start-up check reads a file on this machine. fade turns the drawn colours into runs of alpha so
 * a whole fade fits in one assertion.
 */
package com.bribevel.futurestuff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bribevel.futurestuff.renderers.AnnounceRenderer;
import com.bribevel.futurestuff.renderers.SubtitleRenderer;
import com.bribevel.futurestuff.renderers.TitleRenderer;

import cpw.mods.fml.relauncher.Side;

import host.ModLoader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the mod as the launcher does, runs commands through the server and reads what the frames draw. */
class FutureStuffTest {
    /**
     * JUnit gives each test a new folder; ModLoader hands the mod gameDir/config as its
     * configuration directory.
     */
    @TempDir
    File gameDir;
    MinecraftServer server;
    /**
     * Steve is the first name passed to the server, so he is the first online player; the client
     * is built around him, and the stub network delivers only messages addressed to that player.
     */
    EntityPlayerMP steve;
    Minecraft client;

    @BeforeAll
    static void pointTheUpdateCheckHere() throws IOException {
        // A version.json on this machine that says 1.0: nothing to download. Kept until the checks have read it.
        File versionJson = File.createTempFile("version", ".json");
        versionJson.deleteOnExit();
        // The url field is empty because a version equal to 1.0 leaves nothing to fetch.
        Files.write(versionJson.toPath(), "{\"version\": \"1.0\", \"url\": \"\"}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("futurestuff.updateUrl", versionJson.toURI().toString());
    }

    @BeforeEach
    void start() throws Exception {
        load(Side.CLIENT);
        frames(); // what an earlier test left on screen
    }

    /**
     * ModLoader clears the event bus before loading, so renderers from an earlier load don't stay
     * registered; the new Minecraft also becomes the instance the stub network delivers to.
     */
    void load(Side side) throws Exception {
        server = new MinecraftServer("Steve", "Alex");
        steve = server.func_71203_ab().field_72404_b.get(0);
        client = new Minecraft(steve);
        ModLoader.load(futureStuffMain.class.getName(), side, gameDir, server);
    }

    /** Renders 427x240 frames until one draws nothing. */
    List<List<String>> frames() throws Exception {
        List<List<String>> frames = new ArrayList<>();
        // The frame that draws nothing ends the loop and is not added, so the list's size counts
        // only frames that drew something.
        for (List<String> drawn; !(drawn = client.runFrame(427, 240)).isEmpty(); ) {
            frames.add(drawn);
        }
        return frames;
    }

    /** The alpha of the i-th draw of each frame, as runs: "33x11 66x10" is 11 frames at 0x33, then 10 at 0x66. */
    static String fade(List<List<String>> frames, int i) {
        StringBuilder runs = new StringBuilder();
        String alpha = null;
        int count = 0;
        for (List<String> frame : frames) {
            // Keeps the two hex digits after '#', the alpha byte of the recorded ARGB colour:
            // "#33FF0000" gives "33".
            String next = frame.get(i).replaceAll(".*#(..).*", "$1");
            // A run is written only when the alpha changes; the last run is appended after the
            // loop. With no frames, alpha stays null and the result is "nullx0".
            if (alpha != null && !alpha.equals(next)) {
                runs.append(alpha).append('x').append(count).append(' ');
                count = 0;
            }
            alpha = next;
            count++;
        }
        return runs.append(alpha).append('x').append(count).toString();
    }

    @Test
    void settitleDrawsTheTitleAtDoubleScaleWithTheSteppedFade() throws Exception {
        // Frame 0 shows the command turning "&a" into the section-sign colour code and %player%
        // into the target's name; the stub server accepts the leading slash or not.
        server.executeCommand(steve, "/settitle &aHi %player% 100 ff0000 Steve");
        List<List<String>> frames = frames();
        assertEquals(100, frames.size());
        // 10 characters, 60 wide, in doubled units: x = 427 / 2 / 2 - 30, y = 240 / 2 / 2 - 15.
        assertEquals(Arrays.asList("text \"\u00a7aHi Steve\" at 76,45 scale 2.0 #33FF0000"), frames.get(0));
        // The runs add up to the duration: 11+10+10+10+19+10+10+10+10 = 100 frames.
        assertEquals("33x11 66x10 99x10 CCx10 FFx19 CCx10 99x10 66x10 33x10", fade(frames, 0));

        // A colour that doesn't parse draws white. With 50 frames fade-in and fade-out overlap, and fade-out's
        // 0.8 from 40 frames left wins over fade-in's 0.2.
        server.executeCommand(steve, "settitle Hi 50 red Steve");
        frames = frames();
        // "Hi" is 2 characters, 12 wide: x = 427 / 2 / 2 - 6 = 106 - 6 = 100.
        assertEquals(Arrays.asList("text \"Hi\" at 100,45 scale 2.0 #33FFFFFF"), frames.get(0));
        // 10+10+10+10+10 = 50 frames, with no FF run because fade-in never reaches full alpha
        // before fade-out takes over.
        assertEquals("33x10 CCx10 99x10 66x10 33x10", fade(frames, 0));
    }

    @Test
    void setsubtitleDrawsOneLineBelowTheCentre() throws Exception {
        server.executeCommand(steve, "setsubtitle Under it 100 #00ff00 Steve");
        List<List<String>> frames = frames();
        assertEquals(100, frames.size());
        // 8 characters, 48 wide: x = 427 / 2 - 24, y = 240 / 2 + 15; no backdrop.
        assertEquals(Arrays.asList("text \"Under it\" at 189,135 scale 1.0 #3300FF00"), frames.get(0));
    }

    @Test
    void setannounceDrawsTheLineOverABackdropNearTheBottom() throws Exception {
        server.executeCommand(steve, "setannounce Big news today 100 Steve");
        List<List<String>> frames = frames();
        // 14 characters, 84 wide: x = 427 / 2 - 42, y = 240 - 65; the backdrop is 6 around it.
        assertEquals(Arrays.asList("rect 165,169 to 261,190 scale 1.0 #33000000",
            "text \"Big news today\" at 171,175 scale 1.0 #33FFFFFF"), frames.get(0));
        // The backdrop box traced: 171 - 6 = 165, 171 + 84 + 6 = 261, 175 - 6 = 169, 175 + 9 + 6 =
        // 190, where 9 is the font's line height. Its alpha peaks at 99 and holds for 59 frames
        // (11+10+59+10+10 = 100), while the text fades fully.
        assertEquals("33x11 66x10 99x59 66x10 33x10", fade(frames, 0));
        assertEquals("33x11 66x10 99x10 CCx10 FFx19 CCx10 99x10 66x10 33x10", fade(frames, 1));
    }

    @Test
    void badCommandsSayWhyAndSendNothing() throws Exception {
        // Each line is one argument short, names a player who isn't online, or has a duration that
        // isn't an integer; the replies below come in the same order.
        for (String line : new String[] {"settitle Hi 100 Steve", "setsubtitle Hi 100 ff", "setannounce Hi 100",
                "settitle Hi 100 ff Herobrine", "setannounce Hi 100 Herobrine",
                "settitle Hi soon ff Steve", "setsubtitle Hi soon ff Steve", "setannounce Hi soon Steve"}) {
            server.executeCommand(steve, line);
        }
        assertEquals(Arrays.asList("Usage: /settitle <title> <duration> <colorHex> <player>",
            "Usage: /setsubtitle <subtitle> <duration> <colorHex> <player>",
            "Usage: /setannounce <announce> <duration> <player>",
            "Player not found", "Player not found",
            "The duration must be an integer.", "The duration must be an integer.", "The duration must be an integer."),
            steve.chat);
        // No frame draws anything, so none of the bad lines reached the client.
        assertEquals(Collections.emptyList(), frames());
    }

    @Test
    void completesTheOnlineNamesThatBeginWithTheLastWord() {
        // Completion matches the start of each online name ignoring case: "st" gives Steve and
        // "aL" gives Alex.
        assertEquals(Arrays.asList("Steve"), server.getCompletions(steve, "settitle Hi 100 ff st"));
        assertEquals(Arrays.asList("Alex"), server.getCompletions(steve, "setsubtitle Hi 100 ff aL"));
        assertEquals(Collections.emptyList(), server.getCompletions(steve, "setannounce Hi 100 z"));
    }

    @Test
    void onlyTheClientRegistersTheRenderers() throws Exception {
        // Listeners are listed in registration order, each renderer as its single instance.
        assertEquals(Arrays.asList(TitleRenderer.getInstance(), SubtitleRenderer.getInstance(), AnnounceRenderer.getInstance()),
            MinecraftForge.EVENT_BUS.listeners);
        // Loading again clears the bus, and the server side registers no renderer.
        load(Side.SERVER);
        assertEquals(Collections.emptyList(), MinecraftForge.EVENT_BUS.listeners);
    }
}
