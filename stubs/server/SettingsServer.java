/*
 * Stand-in for the keyboard app's settings server (BaseConstants.CDN_URL / DIRECT_URL /
 * DIRECT_URL_NEWSLETTER): a small HTTP server on 127.0.0.1 that answers the Api.java calls the app
 * makes (settings, hyperpush) from the JSON files beside this class, with "{{base}}" in them
 * replaced by its own address, and serves the placeholder images that data points at.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class SettingsServer {

    private static final String SETTINGS_PATH = "/api/theme/settings";
    private static final String HYPERPUSH_PATH = "/api/theme/hyperpush";
    private static final String IMAGE_PREFIX = "/img/";

    private final String url;
    private final byte[] settings;
    private final byte[] hyperpush;

    private SettingsServer(HttpServer httpServer) throws IOException {
        url = "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/";
        settings = load("settings.json");
        hyperpush = load("hyperpush.json");
        httpServer.createContext("/", this::handle);
    }

    /**
     * Binds 127.0.0.1 on a free port and starts serving.
     */
    public static SettingsServer start() {
        try {
            HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            SettingsServer server = new SettingsServer(httpServer);
            httpServer.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The server's base address, ending with "/", e.g. "http://127.0.0.1:PORT/".
     */
    public String url() {
        return url;
    }

    /**
     * Reads a data file from the class path and writes this server's address into it.
     */
    private byte[] load(String name) throws IOException {
        try (InputStream in = SettingsServer.class.getResourceAsStream(name)) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.replace("{{base}}", url).getBytes(StandardCharsets.UTF_8);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        System.out.println(method + " " + path);

        if (method.equals("GET") && path.equals(SETTINGS_PATH)) {
            send(exchange, "application/json; charset=utf-8", settings);
        } else if (method.equals("GET") && path.equals(HYPERPUSH_PATH)) {
            send(exchange, "application/json; charset=utf-8", hyperpush);
        } else if (method.equals("GET") && path.startsWith(IMAGE_PREFIX) && path.endsWith(".png")) {
            String name = path.substring(IMAGE_PREFIX.length(), path.length() - ".png".length());
            send(exchange, "image/png", image(name));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A small portrait PNG in one colour taken from the name's hash (spread, so that names
     * differing in one letter get clearly different colours).
     */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color((name.hashCode() * 0x9E3779B1) >>> 8));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
