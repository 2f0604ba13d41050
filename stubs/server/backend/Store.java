// Stand-in for the app's backend: the in-memory store behind the handlers, seeded from /backend/seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Store {
    static final SecureRandom RANDOM = new SecureRandom();
    final JsonObject data;
    final String host;
    final Map<String, String> tokens = new HashMap<>();   // token -> userId
    final Map<String, String> smsCodes = new HashMap<>(); // mobile -> last code sent
    final Set<String> verified = new HashSet<>();         // mobiles whose code passed check_sms
    final Map<String, byte[]> files = new HashMap<>();    // served at /files/<name> and /pic/<name>
    private int nextId = 20000;

    Store(String host) throws IOException {
        this.host = host;
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IOException("backend: /backend/seed.json not on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${host}", host);
            data = JsonParser.parseString(text).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> img : obj("images").entrySet())
            files.put(img.getKey(), png(Color.decode(img.getValue().getAsString())));
    }

    static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    JsonObject obj(String name) { return data.getAsJsonObject(name); }

    List<JsonObject> list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    void add(String name, JsonObject record) {
        list(name);
        data.getAsJsonArray(name).add(record);
    }

    JsonObject find(String name, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : list(name)) if (value.equals(str(o, key))) return o;
        return null;
    }

    JsonObject user(String userId) { return find("users", "userId", userId); }

    JsonObject userByMobile(String mobile) { return find("users", "mobile", mobile); }

    String newId() { return String.valueOf(++nextId); }

    String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "userId"));
        return token;
    }

    String sendSms(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(mobile, code);
        verified.remove(mobile);
        System.out.println("backend: SMS code for " + mobile + ": " + code);
        return code;
    }

    boolean codeMatches(String mobile, String code) {
        return code != null && !code.isEmpty() && code.equals(smsCodes.get(mobile));
    }

    String url(String file) { return "http://" + host + "/files/" + file; }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String time(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }
}
