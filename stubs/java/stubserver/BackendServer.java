// Stand-in for the app's backend (not available here): a loopback HTTP server (JDK com.sun.net.httpserver)
// that answers every path the app calls (contract: the project's API.md) from its own state, seeded from
// /stubserver/seed.json. Payments stay unpaid. The app is pointed at url() by the system property streamview.backend.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;

import stubserver.State.Account;
import stubserver.State.Payment;
import stubserver.State.Profile;
import stubserver.State.Session;
import stubserver.State.Subscription;

public class BackendServer {

    /** A business error: sent as HTTP 200 with success:false (HTTP 401/400 for Void and array endpoints). */
    static final class Fail extends Exception {
        final int code;
        final String type;
        final JsonObject extra = new JsonObject();

        Fail(int code, String message) {
            this(code, message, "");
        }

        Fail(int code, String message, String type) {
            super(message);
            this.code = code;
            this.type = type;
        }
    }

    interface Handler {
        JsonElement handle(Req r) throws Fail;
    }

    private static final class Route {
        final int kind;
        final Handler handler;

        Route(int kind, Handler handler) {
            this.kind = kind;
            this.handler = handler;
        }
    }

    private static final int JSON = 0, VOID = 1, ARRAY = 2;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final String PLAYLIST = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n"
            + "#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:10.0,\nsegment0.ts\n#EXT-X-ENDLIST\n";
    /** The keys of the app's VideoItem; list items carry only these. */
    private static final String[] VIDEO_KEYS = {"id", "title", "description", "ratings", "publish_time", "duration",
            "time", "watch_count", "default_image", "mobile_image", "admin_video_id", "amount", "currency", "age",
            "protection_type", "sub_category_id", "genre_id", "video_type", "banner_url", "lms_job_id", "position"};

    private final HttpServer server;
    private final String url;
    private final State state;
    private final Map<String, Route> routes = new HashMap<>();

    private BackendServer(HttpServer server) {
        this.server = server;
        this.url = "http://127.0.0.1:" + server.getAddress().getPort();
        this.state = new State(url);
        route();
        server.createContext("/", ex -> {
            try {
                serve(ex);
            } finally {
                ex.close();
            }
        });
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendServer b = new BackendServer(s);
            s.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT" */
    public String url() {
        return url;
    }

    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + b.url());
    }

    // ---------------------------------------------------------------------------------------------- dispatch

    private void route() {
        on(JSON, "userApi/login", this::login);
        on(JSON, "userApi/register", this::register);
        on(JSON, "userApi/resend", this::resend);
        on(JSON, "userApi/verify", this::verify);
        on(JSON, "userApi/forgotpassword", this::forgotPassword);
        on(VOID, "userApi/mobilePushToken", this::pushToken);
        on(JSON, "userApi/add_device", this::addDevice);
        on(JSON, "userApi/logout", this::logout);
        on(JSON, "userApi/updateProfile", this::updateProfile);
        on(JSON, "userApi/add-profile", this::addProfile);
        on(JSON, "userApi/edit-sub-profile", this::editProfile);
        on(JSON, "userApi/delete-sub-profile", this::deleteProfile);
        on(JSON, "userApi/categories", this::categories);
        on(JSON, "userApi/home", this::home);
        on(JSON, "userApi/public_categories", r -> {
            auth(r);
            return list(categoryClusters(v -> v.get("is_public").getAsInt() == 1));
        });
        on(JSON, "userApi/getcatchups", this::catchUps);
        on(JSON, "userApi/categoryVideos", this::categoryVideos);
        on(JSON, "userApi/getcurated", this::curated);
        on(JSON, "userApi/browse", this::browse);
        on(JSON, "userApi/subCategoryVideos", r -> subCategory(r, "sub_category_id"));
        on(JSON, "userApi/details", r -> subCategory(r, "key"));
        on(JSON, "userApi/searchVideo", this::search);
        on(JSON, "userApi/singleVideo", this::singleVideo);
        on(JSON, "userApi/genres/videos", this::genreVideos);
        on(JSON, "userApi/get_collections", this::collections);
        on(JSON, "userApi/get_collection_videos", this::collectionVideos);
        on(ARRAY, "userApi/getbannerlive", r -> {
            auth(r);
            return copies(state.banners);
        });
        on(ARRAY, "userApi/getdeals", r -> {
            auth(r);
            return copies(state.deals);
        });
        on(JSON, "userApi/channels/live", r -> {
            auth(r);
            return list(channels(false, null, 0, 0));
        });
        on(JSON, "userApi/get_epg", this::epg);
        on(JSON, "userApi/get_epg_blocked", this::epgBlocked);
        on(JSON, "userApi/radios/active", this::radios);
        on(JSON, "userApi/mobileNotifications", this::notifications);
        on(JSON, "userApi/getserviceproviders", r -> list(copies(state.providers)));
        on(JSON, "userApi/addWishlist", this::addWishlist);
        on(JSON, "userApi/getWishlist", r -> listFrom(r, profile(auth(r), r).wishlist));
        on(JSON, "userApi/deleteWishlist", this::deleteWishlist);
        on(VOID, "userApi/addHistory", r -> addHistory(r, "admin_video_id"));
        on(VOID, "userApi/save-video-history", r -> addHistory(r, "video_id"));
        on(JSON, "userApi/getHistory", r -> listFrom(r, profile(auth(r), r).history));
        on(JSON, "userApi/deleteHistory", this::deleteHistory);
        on(JSON, "userApi/like_video", r -> like(r, true));
        on(JSON, "userApi/dis_like_video", r -> like(r, false));
        on(JSON, "userApi/save/watching/video", this::saveWatching);
        on(JSON, "userApi/subscribed_plans_wactive", r -> plans(r, false));
        on(JSON, "userApi/subscribed_plans_wactive/hide_free", r -> plans(r, true));
        on(JSON, "userApi/subscribedPlans", this::myPlans);
        on(JSON, "userApi/pay_now", this::payNow);
        on(JSON, "userApi/pay-by-paypal", this::payByPayPal);
        on(JSON, "walesi/paypal/check_payment", r -> checkPayment(r, "paypal"));
        on(JSON, "walesi/vodafone/callAPI", this::vodafone);
        on(JSON, "walesi/vodafone/check_payment", r -> checkPayment(r, "vodafone"));
        on(JSON, "userApi/payByCredits", this::payByCredits);
        on(JSON, "userApi/cancel-subscription", this::cancel);
        on(JSON, "userApi/addCredits", this::addCredits);
        // PostHelper / GetHelper endpoints (API.md 3.2), each at the root and under userApi/.
        for (String pre : new String[]{"", "userApi/"}) {
            on(JSON, pre + "settings", this::pushSetting);
            on(JSON, pre + "deleteAccount", this::deleteAccount);
            on(JSON, pre + "changePassword", this::changePassword);
            on(JSON, pre + "paidVideos", this::paidVideos);
            on(JSON, pre + "subProfiles", this::subProfiles);
            on(JSON, pre + "privacy", r -> page("privacy"));
            on(JSON, pre + "static/terms", r -> page("terms"));
            on(JSON, pre + "paymenttnc", r -> page("paymenttnc"));
        }
    }

    private void on(int kind, String path, Handler h) {
        routes.put(path, new Route(kind, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = Req.parse(ex);
            synchronized (state) {
                if (r.path.startsWith("media/")) {
                    media(ex, r);
                } else if (r.path.startsWith("checkout/")) {
                    send(ex, 200, "text/html", checkoutPage(r));
                } else if (r.path.endsWith("notif/handler/mobile")) {
                    send(ex, 200, "text/html", html("Payment", "<p>Checkout finished. Press back to return to the app.</p>"));
                } else {
                    Route rt = routes.get(r.path);
                    if (rt == null) {
                        send(ex, 404, "application/json", GSON.toJson(fail(new Fail(404, "Unknown path " + r.path))));
                        return;
                    }
                    try {
                        JsonElement out = rt.handler.handle(r);
                        send(ex, 200, "application/json", GSON.toJson(out));
                    } catch (Fail f) {
                        int status = rt.kind == JSON ? 200 : f.code == 103 || f.code == 104 ? 401 : 400;
                        send(ex, status, "application/json", GSON.toJson(fail(f)));
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] b = body instanceof byte[] ? (byte[]) body : String.valueOf(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + (body instanceof byte[] ? "" : "; charset=utf-8"));
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    // ---------------------------------------------------------------------------------------------- envelopes

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("messages", message);
        o.addProperty("message", message);
        o.addProperty("error_code", 0);
        o.addProperty("error_messages", "");
        o.addProperty("error_type", "");
        return o;
    }

    static JsonObject fail(Fail f) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("messages", f.getMessage());
        o.addProperty("error_code", f.code);
        o.addProperty("error_messages", f.getMessage());
        o.addProperty("error", f.getMessage());
        o.addProperty("error_type", f.type);
        for (Map.Entry<String, JsonElement> e : f.extra.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    /** Success envelope with {@code data} as an array (CommonResponse and the flat clusters). */
    private static JsonObject list(JsonArray data) {
        JsonObject o = ok("");
        o.add("data", data);
        return o;
    }

    private static JsonArray copies(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o.deepCopy());
        return a;
    }

    // ---------------------------------------------------------------------------------------------- sessions

    private static boolean live(Session s) {
        return !s.revoked && (s.expires == 0 || s.expires > System.currentTimeMillis());
    }

    /** The account named by the fields id + token; 104 for an unknown or revoked token, 103 for an expired one. */
    private Account auth(Req r) throws Fail {
        Session s = state.session(r.s("token"));
        Account a = state.account(r.i("id", -1));
        if (s == null || s.revoked || a == null || s.accountId != a.id) throw new Fail(104, "Invalid token");
        if (!live(s)) throw new Fail(103, "Session expired, please log in again");
        return a;
    }

    /** The profile named by sub_profile_id, or the account's default (first) profile. */
    private static Profile profile(Account a, Req r) {
        int id = r.i("sub_profile_id", -1);
        for (Profile p : a.profiles) if (p.id == id) return p;
        return a.profiles.get(0);
    }

    /** One live session per account: another device needs force=1, which revokes the old tokens. */
    private String openSession(Account a, String device, boolean force) throws Fail {
        for (Session s : state.sessions) {
            if (s.accountId == a.id && live(s) && !s.deviceToken.equals(device) && !force) {
                throw new Fail(106, "Account is logged in on another device", "device");
            }
        }
        for (Session s : state.sessions) if (s.accountId == a.id) s.revoked = true;
        Session s = new Session();
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.accountId = a.id;
        s.deviceToken = device;
        long hours = state.settings.get("session_hours").getAsLong();
        s.expires = hours > 0 ? System.currentTimeMillis() + hours * 3600000L : 0;
        state.sessions.add(s);
        return s.token;
    }

    // ---------------------------------------------------------------------------------------------- accounts

    private JsonObject loginResponse(Account a, String token, String message) {
        JsonObject o = ok(message);
        o.addProperty("id", a.id);
        o.addProperty("token", token);
        o.addProperty("sub_profile_id", a.profiles.get(0).id);
        o.addProperty("name", a.name);
        o.addProperty("email", a.email);
        o.addProperty("mobile", a.mobile);
        o.addProperty("picture", a.picture);
        o.addProperty("user_type", state.subscribed(a) ? 1 : 0);
        o.addProperty("login_by", a.loginBy);
        o.addProperty("sp_id", a.spId);
        JsonObject sp = State.find(state.providers, "id", a.spId);
        o.addProperty("sp_logo", sp == null ? "" : sp.get("logo").getAsString());
        o.addProperty("push_status", a.pushStatus);
        JsonObject theme = new JsonObject();
        theme.addProperty("id", a.theme);
        o.add("theme", theme);
        return o;
    }

    private Fail unverified(Account a) {
        // No email goes out: the verify link is only printed to standard output. A test completes
        // sign-up by requesting that URL, which reaches verify() with just the account id.
        System.out.println("[backend] verify link for " + a.email + ": " + url + "/userApi/verify?id=" + a.id);
        Fail f = new Fail(144, "Please verify your email", "invalid");
        f.extra.addProperty("id", a.id);
        return f;
    }

    private JsonElement login(Req r) throws Fail {
        String user = r.s("username_or_email").isEmpty() ? r.s("email") : r.s("username_or_email");
        Account a = null;
        for (Account x : state.accounts) {
            if (x.email.equalsIgnoreCase(user) || x.username.equalsIgnoreCase(user)) a = x;
        }
        if (a == null || a.password.isEmpty() || !a.password.equals(r.fields.get("password"))) {
            throw new Fail(105, "Invalid username or password");
        }
        if (!a.verified) throw unverified(a);
        return loginResponse(a, openSession(a, r.s("device_token"), r.i("force", 0) == 1), "Logged in");
    }

    private Account newAccount(Req r, String loginBy) {
        Account a = new Account();
        a.id = state.nextId();
        a.name = r.s("name").isEmpty() ? r.s("username") : r.s("name");
        a.username = r.s("username").isEmpty() ? a.name : r.s("username");
        a.email = r.s("email");
        a.mobile = r.s("mobile");
        a.loginBy = loginBy;
        String pic = upload(r);
        a.picture = pic != null ? pic : r.s("picture");
        int sp = r.i("serviceprovider", r.i("selectprov", 1));
        a.spId = State.find(state.providers, "id", sp) != null ? sp : 1;
        Profile p = new Profile();
        p.id = state.nextId();
        p.name = a.name;
        p.picture = a.picture;
        a.profiles.add(p);
        state.accounts.add(a);
        return a;
    }

    private JsonElement register(Req r) throws Fail {
        String by = r.s("login_by");
        if (by.equals("facebook") || by.equals("google")) return socialLogin(r, by);
        if (r.s("name").isEmpty() || r.s("username").isEmpty() || r.s("email").isEmpty() || r.s("mobile").isEmpty()) {
            throw new Fail(400, "Name, username, email and mobile are required");
        }
        if (r.s("password").length() < 6) throw new Fail(400, "Password must have at least 6 characters");
        for (Account x : state.accounts) {
            if (x.email.equalsIgnoreCase(r.s("email")) || x.username.equalsIgnoreCase(r.s("username"))) {
                throw new Fail(101, "Email already registered");
            }
        }
        Account a = newAccount(r, "manual");
        a.password = r.s("password");
        a.verified = !state.settings.get("require_verification").getAsBoolean();
        if (!a.verified) throw unverified(a);
        return loginResponse(a, openSession(a, r.s("device_token"), true), "Registered");
    }

    /** Facebook/Google sign-in: login-or-create keyed on (login_by, social_unique_id), then on email. */
    private JsonElement socialLogin(Req r, String by) throws Fail {
        String uid = r.s("social_unique_id");
        Account a = null;
        for (Account x : state.accounts) if (!uid.isEmpty() && x.loginBy.equals(by) && x.socialUniqueId.equals(uid)) a = x;
        if (a == null && !r.s("email").isEmpty()) {
            for (Account x : state.accounts) if (x.email.equalsIgnoreCase(r.s("email"))) a = x;
        }
        if (a == null) {
            a = newAccount(r, by);
            a.mobile = "";
            a.socialUniqueId = uid;
        } else if (!r.s("picture").isEmpty()) {
            a.picture = r.s("picture");
        }
        return loginResponse(a, openSession(a, r.s("device_token"), r.i("force", 0) == 1), "Logged in");
    }

    private JsonElement resend(Req r) throws Fail {
        Account a = state.account(r.i("id", -1));
        if (a == null) throw new Fail(404, "Account not found");
        // The Fail is built only so that unverified() prints the link again and is then dropped.
        // The reply still says an email was sent, but nothing is mailed.
        if (!a.verified) unverified(a);
        JsonObject o = ok("Verification email sent");
        o.addProperty("id", a.id);
        return o;
    }

    /** The link that register/resend log: marks the account verified. */
    private JsonElement verify(Req r) throws Fail {
        Account a = state.account(r.i("id", -1));
        if (a == null) throw new Fail(404, "Account not found");
        a.verified = true;
        return ok("Email verified");
    }

    private JsonElement forgotPassword(Req r) throws Fail {
        for (Account a : state.accounts) {
            if (!r.s("email").isEmpty() && a.email.equalsIgnoreCase(r.s("email"))) {
                System.out.println("[backend] password reset token for " + a.email + ": " + UUID.randomUUID());
                return ok("Reset instructions sent");
            }
        }
        throw new Fail(404, "No account with this email");
    }

    private JsonElement pushToken(Req r) throws Fail {
        Account a = auth(r);
        if (!r.s("device_token").isEmpty()) a.deviceTokens.add(r.s("device_token"));
        return ok("");
    }

    private JsonElement addDevice(Req r) throws Fail {
        Account a = auth(r);
        if (!r.s("device_id").isEmpty()) a.deviceIds.add(r.s("device_id"));
        return ok("Device added");
    }

    private JsonElement logout(Req r) throws Fail {
        auth(r);
        state.session(r.s("token")).revoked = true;
        return ok("Logged out");
    }

    private String upload(Req r) {
        byte[] f = r.files.get("picture");
        if (f == null || f.length == 0) return null;
        String name = "pic" + state.nextId() + ".jpg";
        state.uploads.put(name, f);
        return url + "/media/upload/" + name;
    }

    private JsonElement updateProfile(Req r) throws Fail {
        Account a = auth(r);
        String email = r.s("email");
        for (Account x : state.accounts) {
            if (x != a && !email.isEmpty() && x.email.equalsIgnoreCase(email)) throw new Fail(101, "Email already used by another account");
        }
        if (!email.isEmpty()) a.email = email;
        if (!r.s("name").isEmpty() && !r.s("name").equals("--")) a.name = r.s("name");
        if (!r.s("mobile").isEmpty()) a.mobile = r.s("mobile");
        String pic = upload(r);
        if (pic != null) a.picture = pic;
        if (!r.s("device_token").isEmpty()) a.deviceTokens.add(r.s("device_token"));
        return loginResponse(a, r.s("token"), "Profile updated");
    }

    private JsonElement addProfile(Req r) throws Fail {
        Account a = auth(r);
        if (r.s("name").isEmpty()) throw new Fail(400, "Name is required");
        Profile p = new Profile();
        p.id = state.nextId();
        p.name = r.s("name");
        String pic = upload(r);
        p.picture = pic == null ? "" : pic;
        a.profiles.add(p);
        return ok("Profile added");
    }

    private JsonElement editProfile(Req r) throws Fail {
        Profile p = profile(auth(r), r);
        if (!r.s("name").isEmpty()) p.name = r.s("name");
        String pic = upload(r);
        if (pic != null) p.picture = pic;
        return ok("Profile updated");
    }

    private JsonElement deleteProfile(Req r) throws Fail {
        Account a = auth(r);
        for (int i = 1; i < a.profiles.size(); i++) {
            if (a.profiles.get(i).id == r.i("sub_profile_id", -1)) {
                a.profiles.remove(i);
                return ok("Profile deleted");
            }
        }
        throw new Fail(400, "This profile cannot be deleted");
    }

    // PostHelper endpoints ------------------------------------------------------------------------

    private JsonElement subProfiles(Req r) throws Fail {
        Account a = auth(r);
        JsonArray data = new JsonArray();
        for (Profile p : a.profiles) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("name", p.name);
            o.addProperty("picture", p.picture);
            data.add(o);
        }
        JsonObject o = ok("");
        o.add("data", data);
        return o;
    }

    private JsonElement pushSetting(Req r) throws Fail {
        Account a = auth(r);
        a.pushStatus = r.s("status").equals("1") ? 1 : 0;
        JsonObject o = ok(a.pushStatus == 1 ? "Notifications turned on" : "Notifications turned off");
        o.addProperty("push_status", String.valueOf(a.pushStatus));
        return o;
    }

    private JsonElement deleteAccount(Req r) throws Fail {
        Account a = auth(r);
        if (a.loginBy.equals("manual") && !a.password.equals(r.fields.get("password"))) throw new Fail(400, "Incorrect password");
        state.accounts.remove(a);
        for (Session s : state.sessions) if (s.accountId == a.id) s.revoked = true;
        return ok("Account deleted");
    }

    private JsonElement changePassword(Req r) throws Fail {
        Account a = auth(r);
        if (!a.password.equals(r.s("old_password"))) throw new Fail(400, "Old password is incorrect");
        if (!r.s("password").equals(r.s("password_confirmation"))) throw new Fail(400, "Passwords do not match");
        if (r.s("password").length() < 6) throw new Fail(400, "Password must have at least 6 characters");
        a.password = r.s("password");
        return ok("Password changed");
    }

    private JsonElement paidVideos(Req r) throws Fail {
        Account a = auth(r);
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, String> e : a.ppvBought.entrySet()) {
            JsonObject v = state.video(e.getKey());
            if (v == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("admin_video_id", e.getKey());
            o.addProperty("picture", v.get("default_image").getAsString());
            o.addProperty("title", v.get("title").getAsString());
            o.addProperty("amount", v.get("amount").getAsString());
            o.addProperty("paid_date", e.getValue());
            o.addProperty("coupon_amount", "0");
            o.addProperty("total_amount", v.get("amount").getAsString());
            o.addProperty("video_status", "1");
            o.addProperty("currency", v.get("currency").getAsString());
            o.addProperty("type_of_user", "Normal");
            o.addProperty("type_of_subscription", "Pay per view");
            data.add(o);
        }
        return list(data);
    }

    private JsonElement page(String name) {
        JsonObject o = ok("");
        JsonObject page = new JsonObject();
        page.addProperty("content", state.pages.get(name).getAsString());
        o.add("page", page);
        return o;
    }

    // ---------------------------------------------------------------------------------------------- catalogue

    private boolean isPpv(JsonObject v) {
        return v.get("is_ppv").getAsInt() == 1;
    }

    /** A VideoItem: the app's keys only, with pay_per_view_status and genre_name filled in. */
    private JsonObject item(JsonObject v) {
        JsonObject o = new JsonObject();
        for (String k : VIDEO_KEYS) if (v.has(k)) o.add(k, v.get(k));
        o.addProperty("pay_per_view_status", !isPpv(v));
        JsonObject g = State.find(state.genres, "genre_id", v.get("genre_id").getAsString());
        o.addProperty("genre_name", g == null ? "" : g.get("genre_name").getAsString());
        return o;
    }

    private JsonArray items(Collection<JsonObject> videos, int skip, int limit) {
        JsonArray a = new JsonArray();
        int i = 0;
        for (JsonObject v : videos) {
            if (i++ >= skip && (limit <= 0 || a.size() < limit)) a.add(item(v));
        }
        return a;
    }

    private List<JsonObject> videos(Predicate<JsonObject> filter) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : state.videos) if (filter.test(v)) l.add(v);
        return l;
    }

    private List<JsonObject> byIds(Collection<Integer> ids) {
        List<JsonObject> l = new ArrayList<>();
        for (Integer id : ids) {
            JsonObject v = state.video(id);
            if (v != null) l.add(v);
        }
        return l;
    }

    /** One VideoCluster per sub-category that holds videos passing {@code filter}. */
    private JsonArray clusters(Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonObject c : state.categories) {
            for (JsonElement e : c.getAsJsonArray("sub_categories")) {
                JsonObject sub = e.getAsJsonObject();
                int subId = sub.get("sub_category_id").getAsInt();
                List<JsonObject> vs = videos(v -> v.get("sub_category_id").getAsInt() == subId && filter.test(v));
                if (vs.isEmpty()) continue;
                JsonObject cl = new JsonObject();
                cl.addProperty("key", subId);
                cl.addProperty("sub_category_name", sub.get("name").getAsString());
                cl.addProperty("category_id", 0);
                cl.addProperty("videos_count", vs.size());
                cl.add("videos", items(vs, 0, 0));
                out.add(cl);
            }
        }
        return out;
    }

    private JsonElement categories(Req r) throws Fail {
        auth(r);
        JsonObject o = list(copies(state.categories));
        o.add("categories", copies(state.categories));
        return o;
    }

    /** Featured: one multi cluster per category (tap opens its sub-categories). */
    private JsonElement home(Req r) throws Fail {
        auth(r);
        return list(categoryClusters(null));
    }

    /**
     * One multi cluster per category, its sub-categories as chips; with a {@code filter}, only the categories that
     * hold videos passing it, with those videos.
     */
    private JsonArray categoryClusters(Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonObject c : state.categories) {
            int id = c.get("id").getAsInt();
            List<JsonObject> vs = filter == null ? new ArrayList<>()
                    : videos(v -> v.get("category_id").getAsInt() == id && filter.test(v));
            if (filter != null && vs.isEmpty()) continue;
            JsonObject cl = new JsonObject();
            cl.addProperty("category_id", id);
            cl.addProperty("name", c.get("name").getAsString());
            cl.add("sub_categories", c.get("sub_categories").deepCopy());
            cl.add("videos", items(vs, 0, 0));
            out.add(cl);
        }
        return out;
    }

    private JsonElement catchUps(Req r) throws Fail {
        auth(r);
        String menu = r.s("menu");
        String kind = menu.equals("series") ? "series" : menu.equals("films") ? "film" : menu.equals("live") ? "live" : "catchup";
        return list(clusters(v -> v.get("kind").getAsString().equals(kind)));
    }

    private JsonElement categoryVideos(Req r) throws Fail {
        auth(r);
        int cat = r.i("category_id", -1);
        return list(clusters(v -> v.get("category_id").getAsInt() == cat));
    }

    private JsonElement curated(Req r) throws Fail {
        auth(r);
        int lms = r.i("lms_job_id", -1);
        return list(clusters(v -> v.has("lms_job_id") && v.get("lms_job_id").getAsInt() == lms
                && !v.get("kind").getAsString().equals("live")));
    }

    private JsonElement browse(Req r) throws Fail {
        auth(r);
        JsonObject c = State.find(state.categories, "id", r.i("key", -1));
        if (c == null) throw new Fail(404, "Category not found");
        JsonObject o = ok("");
        o.add("data", c.deepCopy());
        return o;
    }

    private JsonElement subCategory(Req r, String key) throws Fail {
        auth(r);
        int sub = r.i(key, -1);
        return list(items(videos(v -> v.get("sub_category_id").getAsInt() == sub), r.i("skip", 0), 0));
    }

    private JsonElement search(Req r) throws Fail {
        auth(r);
        String key = r.s("key").toLowerCase(Locale.ROOT);
        if (key.isEmpty()) return list(new JsonArray());
        return list(items(videos(v -> v.get("title").getAsString().toLowerCase(Locale.ROOT).contains(key)
                || v.get("description").getAsString().toLowerCase(Locale.ROOT).contains(key)), 0, 0));
    }

    private JsonElement genreVideos(Req r) throws Fail {
        auth(r);
        int genre = r.i("genre_id", -1), sub = r.i("sub_category_id", 0), self = r.i("admin_video_id", -1);
        return list(items(videos(v -> v.get("genre_id").getAsInt() == genre
                && (sub <= 0 || v.get("sub_category_id").getAsInt() == sub)
                && v.get("admin_video_id").getAsInt() != self), r.i("skip", 0), 10));
    }

    private JsonObject collection(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "description", "thumbnail"}) o.add(k, c.get(k));
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("episodes")) ids.add(e.getAsInt());
        o.add("first_part", items(byIds(ids), 0, 0));
        return o;
    }

    private JsonElement collections(Req r) throws Fail {
        auth(r);
        boolean vodOnly = r.s("vod_only").equals("true") || r.s("vod_only").equals("1");
        int skip = r.i("skip", 0), take = r.i("take", 0), i = 0;
        JsonArray out = new JsonArray();
        for (JsonObject c : state.collections) {
            if (vodOnly && c.get("vod").getAsInt() != 1) continue;
            if (i++ >= skip && (take <= 0 || out.size() < take)) out.add(collection(c));
        }
        return list(out);
    }

    private JsonElement collectionVideos(Req r) throws Fail {
        auth(r);
        JsonObject c = State.find(state.collections, "id", r.i("collection_id", -1));
        if (c == null) throw new Fail(404, "Collection not found");
        return list(collection(c).getAsJsonArray("first_part"));
    }

    private int likes(JsonObject v) {
        int id = v.get("admin_video_id").getAsInt(), n = v.get("likes").getAsInt();
        for (Account a : state.accounts) for (Profile p : a.profiles) if (p.likes.contains(id)) n++;
        return n;
    }

    /** The video's channel is airing a blocked programme now. */
    private boolean blockedNow(JsonObject v) {
        JsonObject ch = State.find(state.channels, "video_id", v.get("admin_video_id").getAsInt());
        if (ch == null) return false;
        long now = System.currentTimeMillis();
        for (JsonObject e : state.epg) {
            if (e.get("channel_id").getAsInt() == ch.get("id").getAsInt() && e.get("is_blocked").getAsInt() == 1
                    && e.get("start_ms").getAsLong() <= now && now < e.get("end_ms").getAsLong()) return true;
        }
        return false;
    }

    private JsonElement singleVideo(Req r) throws Fail {
        Account a = auth(r);
        Profile p = profile(a, r);
        int id = r.i("admin_video_id", -1);
        JsonObject v = state.video(id);
        if (v == null) throw new Fail(404, "Video not found");
        int sub = v.get("sub_category_id").getAsInt(), genre = v.get("genre_id").getAsInt();
        JsonObject o = ok("");
        o.addProperty("share_link", "Watch \"" + v.get("title").getAsString() + "\": " + url + "/media/watch-" + id + ".html");
        o.addProperty("main_video", v.get("main_video").getAsString());
        o.addProperty("main_video_mpd", "");
        o.addProperty("trailer_video", v.get("trailer_video").getAsString());
        o.addProperty("trailer_video_mpd", "");
        o.addProperty("is_liked", p.likes.contains(id) ? 1 : 0);
        o.addProperty("likes", String.valueOf(likes(v)));
        o.add("video", item(v));
        boolean open = v.get("needs_plan").getAsInt() == 0 || v.get("is_public").getAsInt() == 1;
        o.addProperty("user_type", open || state.subscribed(a) ? 1 : 0);
        JsonArray cast = new JsonArray();
        for (JsonElement c : v.getAsJsonArray("cast")) {
            JsonObject m = State.find(state.cast, "id", c.getAsInt());
            if (m != null) cast.add(m.deepCopy());
        }
        o.add("cast_crews", cast);
        o.addProperty("wishlist_status", p.wishlist.contains(id) ? 1 : 0);
        o.addProperty("pay_per_view_status", !isPpv(v) || a.ppvBought.containsKey(id));
        o.addProperty("currency", v.get("currency").getAsString());
        o.addProperty("is_genre", genre > 0 ? 1 : 0);
        o.addProperty("genre_id", genre);
        // Every genre: the detail page's genre popup switches among them.
        o.add("genres", copies(state.genres));
        JsonArray playList = new JsonArray();
        List<JsonObject> siblings = videos(x -> x.get("sub_category_id").getAsInt() == sub && x != v);
        if (v.get("kind").getAsString().equals("series")) {
            for (JsonObject x : videos(x -> x.get("sub_category_id").getAsInt() == sub)) {
                if (state.videos.indexOf(x) <= state.videos.indexOf(v)) continue;
                JsonObject pl = new JsonObject();
                pl.addProperty("id", x.get("admin_video_id").getAsInt());
                pl.addProperty("title", x.get("title").getAsString());
                pl.addProperty("video", x.get("main_video").getAsString());
                pl.addProperty("video_mpd", "");
                pl.addProperty("protection_type", x.get("protection_type").getAsString());
                playList.add(pl);
            }
        }
        o.add("play_list", playList);
        o.addProperty("is_ppv_subscribe_page", 0);
        o.addProperty("blocked", blockedNow(v) ? 1 : 0);
        o.addProperty("video_play_duration", p.positions.getOrDefault(id, "00:00:00"));
        o.addProperty("vmx_widevine_device_id", "");
        o.add("sub_videos", items(siblings, 0, 0));
        o.add("ads_static", copies(state.deals));
        return o;
    }

    // ---------------------------------------------------------------------------------------------- live, EPG, radio

    /** Channels with their live video; with {@code tz} set, also their EPG events of [from, to). */
    private JsonArray channels(boolean events, TimeZone tz, long from, long to) {
        JsonArray out = new JsonArray();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        if (tz != null) fmt.setTimeZone(tz);
        for (JsonObject c : state.channels) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "channel_name", "thumbnail", "hls_url"}) o.add(k, c.get(k));
            o.add("video", item(state.video(c.get("video_id").getAsInt())));
            if (events) {
                JsonArray ev = new JsonArray();
                for (JsonObject e : state.epg) {
                    long s = e.get("start_ms").getAsLong(), end = e.get("end_ms").getAsLong();
                    if (e.get("channel_id").getAsInt() != c.get("id").getAsInt() || s >= to || end <= from) continue;
                    JsonObject x = new JsonObject();
                    for (String k : new String[]{"id", "title", "description", "is_blocked"}) x.add(k, e.get(k));
                    x.addProperty("start", fmt.format(new Date(s)));
                    x.addProperty("end", fmt.format(new Date(end)));
                    x.addProperty("start_timestamp", s);
                    x.addProperty("end_timestamp", end);
                    ev.add(x);
                }
                o.add("events", ev);
            }
            out.add(o);
        }
        return out;
    }

    private JsonElement epg(Req r) throws Fail {
        auth(r);
        TimeZone tz = TimeZone.getTimeZone(r.s("timezone").isEmpty() ? "UTC" : r.s("timezone"));
        SimpleDateFormat day = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        day.setTimeZone(tz);
        long from;
        try {
            from = day.parse(r.s("date")).getTime();
        } catch (java.text.ParseException e) {
            from = day.parse(day.format(new Date()), new java.text.ParsePosition(0)).getTime();
        }
        return list(channels(true, tz, from, from + 24 * 3600000L));
    }

    /** Programmes airing now with is_blocked=1, as {lms_id, is_blocked}; no auth. */
    private JsonElement epgBlocked(Req r) {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonObject e : state.epg) {
            if (e.get("is_blocked").getAsInt() != 1 || e.get("start_ms").getAsLong() > now || now >= e.get("end_ms").getAsLong()) continue;
            JsonObject ch = State.find(state.channels, "id", e.get("channel_id").getAsInt());
            JsonObject x = new JsonObject();
            x.addProperty("lms_id", state.video(ch.get("video_id").getAsInt()).get("lms_job_id").getAsInt());
            x.addProperty("is_blocked", 1);
            out.add(x);
        }
        return list(out);
    }

    private JsonElement radios(Req r) throws Fail {
        auth(r);
        JsonArray out = new JsonArray();
        for (JsonObject s : state.radios) {
            if (s.get("active").getAsInt() != 1) continue;
            JsonObject o = s.deepCopy();
            o.remove("active");
            out.add(o);
        }
        return list(out);
    }

    private JsonElement notifications(Req r) throws Fail {
        Account a = auth(r);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : state.notifications) {
            int to = n.get("account_id").getAsInt();
            if (to == 0 || to == a.id) mine.add(n);
        }
        mine.sort((x, y) -> y.get("created_at").getAsString().compareTo(x.get("created_at").getAsString()));
        JsonArray out = new JsonArray();
        for (JsonObject n : mine) {
            JsonObject o = n.deepCopy();
            o.remove("account_id");
            out.add(o);
        }
        return list(out);
    }

    // ---------------------------------------------------------------------------------------------- my list, history, likes

    private JsonObject listFrom(Req r, List<Integer> ids) {
        return list(items(byIds(ids), r.i("skip", 0), 0));
    }

    private JsonElement addWishlist(Req r) throws Fail {
        Profile p = profile(auth(r), r);
        Integer id = r.i("admin_video_id", -1);
        if (state.video(id) == null) throw new Fail(404, "Video not found");
        boolean had = p.wishlist.remove(id);
        if (!had) p.wishlist.add(0, id);
        JsonObject o = ok(had ? "Removed from My List" : "Added to My List");
        o.addProperty("wishlist_status", had ? 0 : 1);
        return o;
    }

    private JsonElement deleteWishlist(Req r) throws Fail {
        Profile p = profile(auth(r), r);
        String msg = "My List cleared";
        if (r.s("status").equals("1")) {
            p.wishlist.clear();
        } else {
            Integer id = r.i("wishlist_id", r.i("admin_video_id", -1));
            if (!p.wishlist.remove(id)) throw new Fail(404, "Not in My List");
            msg = "Removed from My List";
        }
        JsonObject o = listFrom(r, p.wishlist);
        o.addProperty("messages", msg);
        o.addProperty("message", msg);
        return o;
    }

    private JsonElement addHistory(Req r, String key) throws Fail {
        Profile p = profile(auth(r), r);
        Integer id = r.i(key, -1);
        if (state.video(id) == null) throw new Fail(400, "Video not found");
        p.history.remove(id);
        p.history.add(0, id);
        return ok("");
    }

    private JsonElement deleteHistory(Req r) throws Fail {
        Profile p = profile(auth(r), r);
        String msg = "History cleared";
        if (r.s("status").equals("1")) {
            p.history.clear();
        } else {
            if (!p.history.remove((Integer) r.i("admin_video_id", -1))) throw new Fail(404, "Not in history");
            msg = "Removed from history";
        }
        JsonObject o = listFrom(r, p.history);
        o.addProperty("messages", msg);
        o.addProperty("message", msg);
        return o;
    }

    /** like_video sets the like; dis_like_video removes it. */
    private JsonElement like(Req r, boolean like) throws Fail {
        Profile p = profile(auth(r), r);
        int id = r.i("admin_video_id", -1);
        if (state.video(id) == null) throw new Fail(404, "Video not found");
        if (like) p.likes.add(id);
        else p.likes.remove(id);
        return ok(like ? "Liked" : "Like removed");
    }

    private JsonElement saveWatching(Req r) throws Fail {
        Profile p = profile(auth(r), r);
        String d = r.s("duration");
        if (d.matches("\\d+(\\.\\d+)?")) {
            long s = (long) Double.parseDouble(d);
            d = String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        p.positions.put(r.i("admin_video_id", -1), d.isEmpty() ? "00:00:00" : d);
        return ok("Saved");
    }

    // ---------------------------------------------------------------------------------------------- plans and payments

    private static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(ms));
    }

    private JsonObject planItem(JsonObject plan, Subscription s) {
        JsonObject o = plan.deepCopy();
        boolean on = s != null && s.active();
        o.addProperty("is_currently_subscribed", on ? 1 : 0);
        o.addProperty("expiry_date", s == null ? "" : date(s.expiry));
        o.addProperty("billing_date", s == null ? "" : date(s.expiry));
        o.addProperty("cancelled", s != null && s.cancelled ? 1 : 0);
        o.addProperty("payment_mode", s == null ? "" : s.paymentMode);
        o.addProperty("total_amount", s == null ? plan.get("amount").getAsFloat() : s.totalAmount);
        return o;
    }

    private JsonElement plans(Req r, boolean hideFree) throws Fail {
        Account a = auth(r);
        JsonArray out = new JsonArray();
        for (JsonObject p : state.plans) {
            if (p.get("status").getAsInt() != 1 || hideFree && p.get("is_free").getAsInt() == 1) continue;
            out.add(planItem(p, state.subscription(a, p.get("subscription_id").getAsInt())));
        }
        JsonObject o = list(out);
        o.addProperty("flash", state.settings.get("flash").getAsString());
        return o;
    }

    private JsonElement myPlans(Req r) throws Fail {
        Account a = auth(r);
        JsonArray out = new JsonArray();
        for (int i = state.subscriptions.size() - 1; i >= 0; i--) {
            Subscription s = state.subscriptions.get(i);
            JsonObject p = State.find(state.plans, "subscription_id", s.planId);
            if (s.accountId == a.id && p != null) out.add(planItem(p, s));
        }
        JsonObject o = list(out);
        o.addProperty("flash", "");
        return o;
    }

    private JsonObject plan(Req r) throws Fail {
        JsonObject p = State.find(state.plans, "subscription_id", r.i("subscription_id", -1));
        if (p == null || p.get("status").getAsInt() != 1) throw new Fail(404, "Plan not found");
        return p;
    }

    private void activate(Account a, JsonObject plan, String mode, float amount) {
        Calendar c = Calendar.getInstance();
        String type = plan.get("subscription_type").getAsString().toLowerCase(Locale.ROOT);
        int n = plan.get("plan").getAsInt();
        c.add(type.startsWith("day") ? Calendar.DAY_OF_MONTH : type.startsWith("year") ? Calendar.YEAR : Calendar.MONTH, n);
        Subscription s = new Subscription();
        s.id = state.nextId();
        s.accountId = a.id;
        s.planId = plan.get("subscription_id").getAsInt();
        s.start = System.currentTimeMillis();
        s.expiry = c.getTimeInMillis();
        s.paymentMode = mode;
        s.totalAmount = amount;
        state.subscriptions.add(s);
    }

    private JsonElement payNow(Req r) throws Fail {
        Account a = auth(r);
        JsonObject plan = plan(r);
        int planId = plan.get("subscription_id").getAsInt();
        String gateway = r.s("payment_gateway").isEmpty() ? r.s("payment_mode") : r.s("payment_gateway");
        if (gateway.equals("free")) {
            if (plan.get("amount").getAsFloat() != 0 && plan.get("is_free").getAsInt() != 1) throw new Fail(400, "This plan is not free");
            for (Subscription s : state.subscriptions) {
                if (s.accountId == a.id && s.planId == planId) throw new Fail(400, "The free plan can be used once");
            }
            activate(a, plan, "free", 0);
            return ok("Subscription activated");
        }
        if (gateway.equals("walesi_pay")) {
            for (Payment p : state.payments) {
                if (p.type.equals("credits") && p.accountId == a.id && p.planId == planId && !p.used && p.ref.equals(r.s("payment_id"))) {
                    p.used = true;
                    activate(a, plan, "walesi_pay", p.amount);
                    return ok("Subscription activated");
                }
            }
            throw new Fail(400, "Invalid payment");
        }
        throw new Fail(400, "Unsupported payment method");
    }

    private Payment newPayment(Account a, JsonObject plan, String type, float amount) {
        Payment p = new Payment();
        p.id = state.nextId();
        p.type = type;
        p.accountId = a.id;
        p.planId = plan.get("subscription_id").getAsInt();
        p.amount = amount;
        state.payments.add(p);
        return p;
    }

    private JsonElement payByPayPal(Req r) throws Fail {
        Account a = auth(r);
        JsonObject plan = plan(r);
        Payment p = newPayment(a, plan, "paypal", plan.get("paypal_amount").getAsFloat());
        String link = url + "/checkout/paypal?payment=" + p.id;
        JsonObject o = ok("");
        o.addProperty("data", link);
        o.addProperty("url", link);
        return o;
    }

    private JsonElement vodafone(Req r) throws Fail {
        Account a = auth(r);
        JsonObject plan = plan(r);
        Payment p = newPayment(a, plan, "vodafone", plan.get("amount").getAsFloat());
        p.ref = "VF" + p.id;
        p.itemDetails = r.s("item_details");
        p.notifyUrl = r.s("url_notifhandler");
        String link = url + "/checkout/vodafone?client_id=" + enc(r.s("client_id")) + "&tID=" + p.ref;
        JsonObject o = ok("");
        o.addProperty("data", link);
        o.addProperty("url", link);
        return o;
    }

    /** Answers from the payment's state: pending unless something (a test) set it to "paid". */
    private JsonElement checkPayment(Req r, String type) throws Fail {
        Account a = auth(r);
        Payment found = null;
        for (Payment p : state.payments) {
            if (!p.type.equals(type) || p.accountId != a.id) continue;
            if (type.equals("vodafone") ? p.ref.equals(r.s("tID")) : p.planId == r.i("subscription_id", -1)) found = p;
        }
        if (found == null) throw new Fail(404, "No payment found");
        // Nothing in this class sets a PayPal or Vodafone payment to "paid", neither the checkout
        // page nor notif/handler/mobile. So this answers 402 until a test changes found.status
        // through state(). Only the walesi_pay payments from payByCredits start out paid.
        if (!found.status.equals("paid")) throw new Fail(402, "Payment pending");
        if (!found.used) {
            found.used = true;
            activate(a, State.find(state.plans, "subscription_id", found.planId), type, found.amount);
        }
        return ok("Payment successful");
    }

    private JsonElement payByCredits(Req r) throws Fail {
        Account a = auth(r);
        JsonObject plan = plan(r);
        float price = plan.get("walesipay_amount").getAsFloat();
        if (a.credits < price) throw new Fail(402, "Insufficient credits");
        a.credits -= (int) Math.ceil(price);
        Payment p = newPayment(a, plan, "credits", price);
        p.status = "paid";
        p.ref = "WP" + p.id;
        JsonObject o = ok("Paid with credits");
        JsonObject data = new JsonObject();
        data.addProperty("payment_id", p.ref);
        o.add("data", data);
        return o;
    }

    private JsonElement cancel(Req r) throws Fail {
        Account a = auth(r);
        JsonObject plan = plan(r);
        Subscription s = state.subscription(a, plan.get("subscription_id").getAsInt());
        if (s == null || s.cancelled || plan.get("one_time").getAsInt() == 1) throw new Fail(400, "No subscription to cancel");
        s.cancelled = true;
        return ok("Subscription cancelled");
    }

    private JsonElement addCredits(Req r) throws Fail {
        Account a = auth(r);
        if (!a.password.equals(r.s("password"))) throw new Fail(400, "Incorrect password");
        JsonObject v = State.find(state.vouchers, "code", r.s("vouchercode"));
        if (v == null || v.get("used").getAsBoolean()) throw new Fail(400, "Invalid or used voucher");
        v.addProperty("used", true);
        int n = v.get("credits").getAsInt();
        a.credits += n;
        return ok(n + " credits added");
    }

    // ---------------------------------------------------------------------------------------------- pages and media

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
    }

    /** The simulated PayPal / Vodafone checkout: shows the order; the payment stays pending. */
    private String checkoutPage(Req r) {
        // A PayPal link carries the payment id as payment=, and a Vodafone link carries the ref as
        // tID=. The loop keeps the last payment that matches either one. Unlike PayPal's real
        // checkout, which collects money from the buyer, this page only renders the plan, amount
        // and current status and changes no state.
        Payment found = null;
        for (Payment p : state.payments) {
            if (String.valueOf(p.id).equals(r.s("payment")) || !p.ref.isEmpty() && p.ref.equals(r.s("tID"))) found = p;
        }
        String title = r.path.endsWith("vodafone") ? "Vodafone checkout" : "PayPal checkout";
        if (found == null) return html(title, "<p>Unknown payment.</p>");
        JsonObject plan = State.find(state.plans, "subscription_id", found.planId);
        return html(title, "<p>Plan: " + plan.get("title").getAsString() + "</p><p>Amount: " + found.amount
                + "</p><p>Status: " + found.status + "</p><p>This test checkout takes no payment; press back to return to the app.</p>");
    }

    private void media(HttpExchange ex, Req r) throws IOException {
        String name = r.path.substring("media/".length());
        if (name.startsWith("upload/") && state.uploads.containsKey(name.substring(7))) {
            send(ex, 200, "image/jpeg", state.uploads.get(name.substring(7)));
        } else if (name.endsWith(".m3u8")) {
            // Every .m3u8 under media/ gets the same fixed playlist: one 10-second segment named
            // segment0.ts, closed by #EXT-X-ENDLIST. A player resolves that segment to
            // media/segment0.ts, which falls through to the PNG branch below. It therefore
            // receives image bytes, not an MPEG-TS segment, and any stream served here is a
            // finished recording rather than a live one.
            send(ex, 200, "application/vnd.apple.mpegurl", PLAYLIST);
        } else if (name.endsWith(".html")) {
            send(ex, 200, "text/html", html(name, "<p>" + name + "</p>"));
        } else {
            // Every other media path, including segment0.ts and any unknown image name, gets the
            // same embedded PNG with status 200. Missing media never yields a 404 here. Uploaded
            // pictures are the exception and are served from state.uploads.
            send(ex, 200, "image/png", PNG);
        }
    }
}
