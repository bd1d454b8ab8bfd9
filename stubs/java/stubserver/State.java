// Stand-in for the app's backend (not available here): the backend stand-in's data, seeded from
// /stubserver/seed.json. Plain public fields, so tests can read and change it (e.g. mark a payment paid).
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {

    public static class Profile {
        public int id;
        public String name = "";
        public String picture = "";
        /** admin_video_ids, newest first. */
        public List<Integer> wishlist = new ArrayList<>();
        public List<Integer> history = new ArrayList<>();
        public Set<Integer> likes = new LinkedHashSet<>();
        /** admin_video_id -> watch position "HH:MM:SS". */
        public Map<Integer, String> positions = new HashMap<>();
    }

    public static class Account {
        public int id;
        public String name = "";
        public String username = "";
        public String email = "";
        public String mobile = "";
        /** Empty for social accounts. */
        public String password = "";
        /** manual, facebook or google. */
        public String loginBy = "manual";
        public String socialUniqueId = "";
        public String picture = "";
        public boolean verified = true;
        public int spId = 1;
        public int pushStatus = 1;
        public int credits;
        public int theme = 1;
        /** The first profile is the default one. */
        public List<Profile> profiles = new ArrayList<>();
        public Set<String> deviceTokens = new LinkedHashSet<>();
        public Set<String> deviceIds = new LinkedHashSet<>();
        /** Bought pay-per-view videos: admin_video_id -> paid date. */
        public Map<Integer, String> ppvBought = new LinkedHashMap<>();
    }

    public static class Session {
        public String token;
        public int accountId;
        public String deviceToken;
        public boolean revoked;
        /** Epoch ms; 0 = never expires. */
        public long expires;
    }

    public static class Subscription {
        public int id;
        public int accountId;
        public int planId;
        public long start;
        public long expiry;
        public boolean cancelled;
        public String paymentMode;
        public float totalAmount;

        public boolean active() {
            return expiry > System.currentTimeMillis();
        }
    }

    public static class Payment {
        public int id;
        /** paypal, vodafone or credits. */
        public String type;
        /** paypal/vodafone: "pending" until changed (nothing here switches it); credits: "paid". */
        public String status = "pending";
        public int accountId;
        public int planId;
        public float amount;
        /** Credits: the payment_id given to pay_now; Vodafone: the tID. */
        public String ref = "";
        public String itemDetails = "";
        public String notifyUrl = "";
        /** The subscription was activated from this payment (once). */
        public boolean used;
    }

    public final JsonObject settings;
    public final List<Account> accounts = new ArrayList<>();
    public final List<Session> sessions = new ArrayList<>();
    public final List<Subscription> subscriptions = new ArrayList<>();
    public final List<Payment> payments = new ArrayList<>();
    public final List<JsonObject> providers, categories, genres, cast, videos, collections, channels, epg,
            radios, banners, deals, plans, vouchers, notifications;
    public final JsonObject pages;
    /** Uploaded pictures by file name, served under /media/upload/. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 1000;

    static final Gson SNAKE = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    /** Loads the seed, writing {@code baseUrl} where the seed says {{host}}. */
    State(String baseUrl) {
        JsonObject seed = JsonParser.parseString(readSeed().replace("{{host}}", baseUrl)).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        accounts.addAll(Arrays.asList(SNAKE.fromJson(seed.get("users"), Account[].class)));
        providers = list(seed, "providers");
        categories = list(seed, "categories");
        genres = list(seed, "genres");
        cast = list(seed, "cast");
        videos = list(seed, "videos");
        collections = list(seed, "collections");
        channels = list(seed, "channels");
        epg = list(seed, "epg");
        radios = list(seed, "radios");
        banners = list(seed, "banners");
        deals = list(seed, "deals");
        plans = list(seed, "plans");
        vouchers = list(seed, "vouchers");
        notifications = list(seed, "notifications");
        pages = seed.getAsJsonObject("pages");
        // EPG programmes are seeded in minutes from the start of the current hour.
        long hour = System.currentTimeMillis() / 3600000L * 3600000L;
        for (JsonObject e : epg) {
            e.addProperty("start_ms", hour + e.get("from").getAsLong() * 60000L);
            e.addProperty("end_ms", hour + e.get("to").getAsLong() * 60000L);
        }
    }

    private static String readSeed() {
        try (InputStream in = State.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IllegalStateException("/stubserver/seed.json not on the class path");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> l = new ArrayList<>();
        if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    /** A fresh id for a new account, profile, session, subscription or payment (seed ids stay below 1000). */
    public synchronized int nextId() {
        return nextId++;
    }

    public Account account(int id) {
        for (Account a : accounts) if (a.id == id) return a;
        return null;
    }

    public Session session(String token) {
        for (Session s : sessions) if (s.token.equals(token)) return s;
        return null;
    }

    /** The first item of {@code list} whose {@code key} equals {@code value} (compared as text). */
    public static JsonObject find(List<JsonObject> list, String key, Object value) {
        for (JsonObject o : list) if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) return o;
        return null;
    }

    public JsonObject video(int adminVideoId) {
        return find(videos, "admin_video_id", adminVideoId);
    }

    public boolean subscribed(Account a) {
        for (Subscription s : subscriptions) if (s.accountId == a.id && s.active()) return true;
        return false;
    }

    public Subscription subscription(Account a, int planId) {
        Subscription last = null;
        for (Subscription s : subscriptions) if (s.accountId == a.id && s.planId == planId && s.active()) last = s;
        return last;
    }
}
