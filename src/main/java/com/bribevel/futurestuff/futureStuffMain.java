/*
 * Mod entry point. In preInit it starts a background check that fetches a JSON version record and,
 * when the version differs, downloads a new jar from the same server. In init it registers the
 * network packets and then lets the side-specific proxy register renderers. When a server starts
 * it registers the title, subtitle and announce commands.
 */
package com.bribevel.futurestuff;

import com.bribevel.futurestuff.commands.AnnounceCommand;
import com.bribevel.futurestuff.commands.SubtitleCommand;
import com.bribevel.futurestuff.commands.TitleCommand;
import com.bribevel.futurestuff.proxy.CommonProxy;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@Mod(modid = "futurestuff", version = "1.0")
public class futureStuffMain {
    public String MOD_ID = "futurestuff";
    /**
     * Compared by plain string equality with the fetched version, so any difference counts as an
     * update, even an older version.
     */
    public String MOD_VERSION = "1.0";

    /**
     * FML fills this with ClientProxy or ServerProxy depending on the side that is running.
     */
    @SidedProxy(clientSide = "com.bribevel.futurestuff.proxy.ClientProxy", serverSide = "com.bribevel.futurestuff.proxy.ServerProxy")
    public static CommonProxy proxy;
    private static final String UPDATE_URL = "https://updates.example/futurestuff/version.json";

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Runs on its own thread so the network request does not hold up mod loading.
        new Thread(() -> {
            try {
                // The system property futurestuff.updateUrl replaces the built-in address when it
                // is set.
                URL url = new URL(System.getProperty("futurestuff.updateUrl", UPDATE_URL));
                InputStreamReader reader = new InputStreamReader(url.openStream());
                // Expects a JSON object with string fields "version" and "url". A missing field
                // throws, and the catch below handles it.
                JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
                reader.close();
                String latestVersion = json.get("version").getAsString();
                String downloadUrl = json.get("url").getAsString();

                // Compare the current version with the latest version
                if (!MOD_VERSION.equals(latestVersion)) {
                    // Notify the user about the new version
                    System.out.println("New version available: " + latestVersion);
                    // Take the jar only from the server that gave the version, by the same protocol
                    URL download = new URL(downloadUrl);
                    // For example, an https source on one host accepts an https download URL on
                    // that same host and port, but rejects an http URL or another host.
                    if (download.getProtocol().equals(url.getProtocol()) && download.getAuthority().equalsIgnoreCase(url.getAuthority())) {
                        // The jar is saved in the parent of the mod configuration directory.
                        downloadUpdate(downloadUrl, event.getModConfigurationDirectory().getParent());
                    } else {
                        System.out.println("Not downloading the update from another server: " + downloadUrl);
                    }
                } else {
                    System.out.println("Mod is up to date.");
                }
            } catch (Exception e) {
                // Any failure in the check only prints a stack trace; loading continues.
                e.printStackTrace();
            }
        }).start();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Packets must be registered before any command can send them.
        NetworkHandler.init();
        proxy.registerRenderers();
    }

    @Mod.EventHandler
    public void onServerStarting(FMLServerStartingEvent event) {
        // A new instance of each command is registered at every server start.
        event.registerServerCommand(new TitleCommand());
        event.registerServerCommand(new SubtitleCommand());
        event.registerServerCommand(new AnnounceCommand());
    }

    /**
     * Streams fileURL into a temporary .part file and renames it over futurestuff.jar in saveDir
     * only after the size check passes. Errors are printed, not thrown.
     */
    public void downloadUpdate(String fileURL, String saveDir) {
        try {
            URL url = new URL(fileURL);
            HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();

            File saveFile = new File(saveDir + "/futurestuff.jar");
            // Writing to a separate file keeps any existing jar untouched until the download is
            // finished.
            File partFile = new File(saveDir + "/futurestuff.jar.part");
            try (InputStream inputStream = httpConnection.getInputStream();
                 FileOutputStream outputStream = new FileOutputStream(partFile)) {
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                }
            }
            // Only a whole download replaces the mod file
            long length = httpConnection.getContentLengthLong();
            // getContentLengthLong returns -1 when the size is unknown, which skips the check. If
            // 5000 bytes are announced but only 3000 arrive, the move is skipped.
            if (length >= 0 && partFile.length() != length) {
                throw new IOException("Update download ended early: " + partFile.length() + " of " + length + " bytes");
            }
            // REPLACE_EXISTING lets the new jar overwrite an earlier futurestuff.jar.
            Files.move(partFile.toPath(), saveFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
