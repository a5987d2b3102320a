/*
 * Stand-in for the portrait API server, which can't be had here: a small HTTP server on
 * 127.0.0.1 that takes the multipart fields PortraitRepository sends and computes its results from
 * the uploaded photo. Each style gets its own colours and effect; styles 7, 8 and 9 make one image
 * a request, the others "number" images, or one 2 x 2 collage when "collage" is set, and every
 * request also leaves the photo's square crop (<id>_crop.jpg). A video request gives an H.264 MP4
 * (jcodec) of the styled photo cycling through colours. A photo of one flat colour is refused:
 * there is no face in it. Files are served under /port/.
 */
package portraitapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.jcodec.api.awt.AWTSequenceEncoder;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class PortraitApiServer {
    /** The port the remote-config defaults name. */
    public static final int DEFAULT_PORT = 8089;

    private final HttpServer server;
    private final File files;
    private final AtomicInteger requests = new AtomicInteger();
    private final List<Map<String, String>> forms = java.util.Collections.synchronizedList(new ArrayList<>());

    private PortraitApiServer(int port) throws IOException {
        files = Files.createTempDirectory("portrait-api").toFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/generate", exchange -> respond(exchange, this::generate));
        server.createContext("/generate_video", exchange -> respond(exchange, this::generateVideo));
        server.createContext("/port/", exchange -> respond(exchange, this::serveFile));
        server.start();
    }

    /** Port 0 takes a free one. */
    public static PortraitApiServer start(int port) throws IOException {
        return new PortraitApiServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getApiUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public String getImagesUrl() {
        return getApiUrl() + "port";
    }

    /** The text fields of each generate request received, oldest first (the photo left out). */
    public List<Map<String, String>> getReceivedForms() {
        return new ArrayList<>(forms);
    }

    public void stop() {
        server.stop(0);
    }

    private interface Handler {
        Answer handle(HttpExchange exchange) throws IOException;
    }

    private static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Answer json(String json) {
            return new Answer(200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        }

        static Answer error(int status, String message) {
            return new Answer(status, "text/plain", message.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void respond(HttpExchange exchange, Handler handler) throws IOException {
        Answer answer;
        try {
            answer = handler.handle(exchange);
        } catch (RuntimeException e) {
            answer = Answer.error(500, "Server error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private Answer generate(HttpExchange exchange) throws IOException {
        Map<String, byte[]> form = readForm(exchange);
        BufferedImage photo = readPhoto(form);
        if (photo == null) return Answer.error(400, "The photo could not be read");
        if (isFlat(photo)) return Answer.error(422, "No face found in the photo");
        String style = field(form, "type");
        String id = "p" + requests.incrementAndGet();
        write(crop(photo), id + "_crop.jpg");

        List<String> names = new ArrayList<>();
        if ("1".equals(field(form, "collage"))) {
            BufferedImage collage = new BufferedImage(photo.getWidth() * 2, photo.getHeight() * 2, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = collage.createGraphics();
            for (int i = 0; i < 4; i++) {
                g.drawImage(stylize(photo, style, i), i % 2 * photo.getWidth(), i / 2 * photo.getHeight(), null);
            }
            g.dispose();
            names.add(write(watermark(collage, form), id + "-_0.jpg"));
        } else {
            int count = style.matches("[789]") ? 1 : Math.max(1, parseInt(field(form, "number")));
            for (int i = 0; i < count; i++) {
                names.add(write(watermark(stylize(photo, style, i), form), id + "-_" + i + ".jpg"));
            }
        }
        StringBuilder fileNames = new StringBuilder();
        StringBuilder styleIds = new StringBuilder();
        for (String name : names) {
            fileNames.append(fileNames.length() == 0 ? "" : ",").append('"').append(name).append('"');
            styleIds.append(styleIds.length() == 0 ? "" : ",").append('"').append(style).append('"');
        }
        return Answer.json("{\"fileNames\":[" + fileNames + "],\"styleIds\":[" + styleIds + "]}");
    }

    private Answer generateVideo(HttpExchange exchange) throws IOException {
        Map<String, byte[]> form = readForm(exchange);
        BufferedImage photo = readPhoto(form);
        if (photo == null) return Answer.error(400, "The photo could not be read");
        if (isFlat(photo)) return Answer.error(422, "No face found in the photo");
        // H.264 wants even sides; small frames keep the encoding quick
        int width = Math.max(2, Math.min(256, photo.getWidth()) / 2 * 2);
        int height = Math.max(2, photo.getHeight() * width / photo.getWidth() / 2 * 2);
        BufferedImage small = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = small.createGraphics();
        g.drawImage(photo, 0, 0, width, height, null);
        g.dispose();
        String name = "p" + requests.incrementAndGet() + ".mp4";
        AWTSequenceEncoder encoder = AWTSequenceEncoder.createSequenceEncoder(new File(files, name), 6);
        for (int frame = 0; frame < 12; frame++) {
            encoder.encodeImage(stylize(small, field(form, "type") + frame, 0));
        }
        encoder.finish();
        return Answer.json("\"" + name + "\"");
    }

    private Answer serveFile(HttpExchange exchange) throws IOException {
        File file = new File(files, exchange.getRequestURI().getPath().substring("/port/".length()));
        if (!file.isFile() || !file.getParentFile().equals(files)) return Answer.error(404, "No such file");
        String name = file.getName();
        return new Answer(200, name.endsWith(".mp4") ? "video/mp4" : "image/jpeg", Files.readAllBytes(file.toPath()));
    }

    private String write(BufferedImage image, String name) throws IOException {
        ImageIO.write(image, "jpg", new File(files, name));
        return name;
    }

    private static BufferedImage readPhoto(Map<String, byte[]> form) throws IOException {
        byte[] image = form.get("image");
        return image == null ? null : ImageIO.read(new ByteArrayInputStream(image));
    }

    private static String field(Map<String, byte[]> form, String name) {
        byte[] value = form.get(name);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    // no face in a photo whose brightness hardly varies
    private static boolean isFlat(BufferedImage photo) {
        int min = 255, max = 0;
        for (int y = 0; y < photo.getHeight(); y += 4) {
            for (int x = 0; x < photo.getWidth(); x += 4) {
                int gray = gray(photo.getRGB(x, y));
                min = Math.min(min, gray);
                max = Math.max(max, gray);
            }
        }
        return max - min < 16;
    }

    private static int gray(int rgb) {
        return ((rgb >> 16 & 0xff) * 299 + (rgb >> 8 & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
    }

    /**
     * The style picks the hue and whether light and dark swap; the variant, how many tones the
     * photo is cut into, so results of one style differ too.
     */
    private static BufferedImage stylize(BufferedImage photo, String style, int variant) {
        Color tint = Color.getHSBColor(Math.floorMod(style.hashCode() * 137, 360) / 360f, 0.75f, 1f);
        boolean invert = Math.floorMod(style.hashCode(), 2) == 1;
        int levels = 3 + variant;
        BufferedImage out = new BufferedImage(photo.getWidth(), photo.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < photo.getHeight(); y++) {
            for (int x = 0; x < photo.getWidth(); x++) {
                float tone = Math.round(gray(photo.getRGB(x, y)) / 255f * (levels - 1)) / (float) (levels - 1);
                if (invert) tone = 1 - tone;
                out.setRGB(x, y, new Color((int) (tint.getRed() * tone), (int) (tint.getGreen() * tone), (int) (tint.getBlue() * tone)).getRGB());
            }
        }
        return out;
    }

    private static BufferedImage crop(BufferedImage photo) {
        int side = Math.min(photo.getWidth(), photo.getHeight());
        return photo.getSubimage((photo.getWidth() - side) / 2, (photo.getHeight() - side) / 2, side, side);
    }

    // "wm" = "3": a white mark in the lower right corner
    private static BufferedImage watermark(BufferedImage image, Map<String, byte[]> form) {
        if ("3".equals(field(form, "wm"))) {
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(image.getWidth() * 5 / 6, image.getHeight() * 11 / 12, image.getWidth() / 8, image.getHeight() / 20);
            g.dispose();
        }
        return image;
    }

    private Map<String, byte[]> readForm(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> form = new HashMap<>();
        Map<String, String> fields = new HashMap<>();
        forms.add(fields);
        if (type == null || !type.contains("boundary=")) return form;
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.UTF_8);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                int from = headersEnd + 4;
                form.put(name, java.util.Arrays.copyOfRange(body, from, Math.max(from, next - 2)));
                if (!name.equals("image")) fields.put(name, field(form, name));
            }
            start = next;
        }
        return form;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
