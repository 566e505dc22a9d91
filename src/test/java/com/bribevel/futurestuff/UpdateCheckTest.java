/*
 * These tests run the mod's start-up update check against a local HTTP server that serves a
 * version.json naming the test's version and a jar URL. Each test starts that server on a free
 * port and points futurestuff.updateUrl at it. It then loads the mod as the server side and polls,
 * through waitFor, for the jar in the game folder or for a line printed on standard output, since
 * the check may finish after load returns. After each test the server stops and the property is
 * cleared.
 */
package com.bribevel.futurestuff;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import cpw.mods.fml.relauncher.Side;

import host.ModLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The update check at start-up, against an update server on this machine named by futurestuff.updateUrl. */
class UpdateCheckTest {
    /**
     * Five bytes that begin like a zip file; the download test waits for a file of exactly this
     * length.
     */
    static final byte[] JAR = {'P', 'K', 3, 4, 42};

    @TempDir
    File gameDir;
    HttpServer updates;
    String version;
    String jarHost = "127.0.0.1";

    @BeforeEach
    void startUpdateServer() throws IOException {
        // Port 0 lets the system pick a free port, read back on the next line.
        updates = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + updates.getAddress().getPort();
        // The body is built on each request, so the version a test sets before load is the one
        // served.
        updates.createContext("/version.json", exchange -> send(exchange, ("{\"version\": \"" + version + "\", \"url\": \"http://"
            + jarHost + ":" + updates.getAddress().getPort() + "/futurestuff-1.1.jar\"}").getBytes(StandardCharsets.UTF_8)));
        updates.createContext("/futurestuff-1.1.jar", exchange -> send(exchange, JAR));
        updates.start();
        System.setProperty("futurestuff.updateUrl", base + "/version.json");
    }

    @AfterEach
    void stopUpdateServer() {
        updates.stop(0);
        System.clearProperty("futurestuff.updateUrl");
    }

    static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    void load() throws Exception {
        ModLoader.load(futureStuffMain.class.getName(), Side.SERVER, gameDir, new MinecraftServer("Steve"));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 checks 20 ms apart, about 10 seconds, before the assertion below fails with
        // "timed out".
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean(), "timed out");
    }

    @Test
    void aNewerVersionIsDownloadedIntoTheGameFolder() throws Exception {
        version = "1.1";
        load();
        File jar = new File(gameDir, "futurestuff.jar");
        // Waits for the full length rather than mere existence, so a partly written file is not
        // read.
        waitFor(() -> jar.length() == JAR.length);
        assertArrayEquals(JAR, Files.readAllBytes(jar.toPath()));
    }

    void loadAndWaitForPrinted(String message) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each println visible to the polling check at once; the finally block
        // restores standard output even when the wait times out.
        System.setOut(new PrintStream(printed, true));
        try {
            load();
            waitFor(() -> printed.toString().contains(message));
        } finally {
            System.setOut(out);
        }
    }

    @Test
    void theSameVersionIsUpToDateAndWritesNothing() throws Exception {
        version = "1.0";
        loadAndWaitForPrinted("Mod is up to date.");
        // Checked only after the message appears, so the check has already finished deciding.
        assertFalse(new File(gameDir, "futurestuff.jar").exists());
    }

    @Test
    void aJarOnAnotherServerThanTheVersionIsNotDownloaded() throws Exception {
        version = "1.1";
        jarHost = "localhost";
        loadAndWaitForPrinted("Not downloading the update from another server");
        assertFalse(new File(gameDir, "futurestuff.jar").exists());
    }
}
