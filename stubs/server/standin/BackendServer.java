// The backend stand-in of the app: a small HTTP server (JDK com.sun.net.httpserver + Gson), in memory, seeded from data.json.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers every path of the app's WebServices under /p1/status/api/ (HTTP 200 with status and message,
 * see shared/catalog/server.md), the media it names under /media/ (files of standin/media on the
 * classpath), uploaded images under /uploads/, and the photo feed of PhotoApi at
 * /services/feeds/photos_public.gne (set photo.feed.url to feedUrl()).
 *
 * What it holds, for tests (read it under synchronized (server) while the app may be calling):
 * - users: mobile_no -> User (id, password, balance, wallet lines, profile map, my_pin, parent_id, ...).
 *   No user is seeded: register them. Ids start at 1001, my_pin is "ST" + id.
 * - transfers (redeem requests, status "Pending" until a test changes it), tickets, uploads (screenshots
 *   and profile images), savedNumbers, credits (every point credit: welcome, referral, level,
 *   media_added, impression, video, ads_app_install), each in arrival order.
 * - data: the parsed data.json; data.settings is what settings/get serves (is_refer_code "enable":
 *   the app requires and sends referral codes), data.rules holds the points and daily quotas.
 * Referrals: a user registered with referral_code = another user's my_pin gets that user as parent;
 * the parent earns settings.referral_point (referral_credit), the parent's ancestors at depth 2, 3
 * earn rules.level_points (friend_credit).
 */
public class BackendServer {
    static final String API = "/p1/status/api/";

    public static class User {
        public int id, parent_id, balance, welcome_credit, referral_credit, friend_credit, upload_credit;
        public int referral_point; // what the parent earned from this user joining
        public String name, mobile_no, password, imei_no, device_id, device_ip, device_model, city, state,
                address, zipcode, referral_code, my_pin, transfer_mobile_no = "0", created_at;
        // lname, email, gender, date_of_birth, address_1, ..., religion, profile_image (absolute URL)
        public final Map<String, String> profile = new LinkedHashMap<>();
        public String day = "";
        public int today_impression, today_video, today_click;
    }

    public static class Transfer {
        public int id, user_id, transfers_type_id, coins, point, amount;
        public String name, transaction_id, mobile_no, email, currency, charge_amount, charge, charge_type,
                status = "Pending", reason = "", request_date;
    }

    public static class Ticket {
        public int user_id;
        public String title, question, answer = "", status = "Open", created_at;
    }

    public static class Upload {
        public int id, user_id, point;
        public String kind, ss_type, file_name, content_type, url, status = "Pending", created_at;
        public byte[] bytes;
    }

    public static class SavedNumber {
        public int user_id, number_id;
        public String imei_number, created_at;
    }

    public static class Credit {
        public int user_id, point, from_user_id;
        public String type, key, created_at;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Transfer> transfers = new ArrayList<>();
    public final List<Ticket> tickets = new ArrayList<>();
    public final List<Upload> uploads = new ArrayList<>();
    public final List<SavedNumber> savedNumbers = new ArrayList<>();
    public final List<Credit> credits = new ArrayList<>();
    public final JsonObject data;

    private final HttpServer http;
    private final String host;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private int nextUserId = 1001;

    public static void main(String[] args) throws IOException {
        System.out.println(start(Integer.parseInt(args[0])).baseUrl());
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/standin/data.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return host + API.substring(1);
    }

    public String feedUrl() {
        return host + "services/feeds/photos_public.gne";
    }

    public void stop() {
        http.stop(0);
    }

    // ---------------------------------------------------------------------------------------------

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> f = form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Upload file = null;
            if (type != null && type.startsWith("multipart/form-data")) {
                file = multipart(body, type, f);
            } else if (body.length > 0) {
                f.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            if (path.startsWith("/media/") && path.matches("/media/[A-Za-z0-9_.-]+")) {
                InputStream in = BackendServer.class.getResourceAsStream("/standin" + path);
                if (in != null) {
                    try (in) {
                        send(ex, 200, contentType(path), in.readAllBytes());
                    }
                    return;
                }
            } else if (path.startsWith("/uploads/")) {
                for (Upload u : uploads) {
                    if (u.url.equals(host + path.substring(1))) {
                        send(ex, 200, u.content_type, u.bytes);
                        return;
                    }
                }
            } else if (path.equals("/services/feeds/photos_public.gne")) {
                List<Object> items = new ArrayList<>();
                for (int i = 1; i <= 12; i++) {
                    items.add(obj("title", "Photo " + i, "media", obj("m", host + String.format("media/photo%02d.png", i))));
                }
                send(ex, 200, "application/json", gson.toJson(obj("title", "Uploads from everyone", "items", items)).getBytes(StandardCharsets.UTF_8));
                return;
            } else if (path.startsWith(API)) {
                String lang = ex.getRequestHeaders().getFirst("X-localization");
                Object reply = api(path.substring(API.length()), f, file, lang == null ? "en" : lang);
                if (reply != null) {
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(ex, 404, "application/json", gson.toJson(obj("status", 404, "message", "Not found")).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", gson.toJson(obj("status", 500, "message", "" + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object api(String p, Map<String, String> f, Upload file, String lang) {
        User u = byId(f.get("user_id"));
        JsonObject rules = data.getAsJsonObject("rules");
        if (p.startsWith("get/state/") || p.startsWith("get/city/")) {
            boolean state = p.startsWith("get/state/");
            String parent = p.substring(p.lastIndexOf('/') + 1);
            List<Object> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray(state ? "states" : "cities")) {
                if (s(e, state ? "country_id" : "state_id").equals(parent)) list.add(obj("id", i(e, "id"), "name", s(e, "name")));
            }
            return ok(state ? "States" : "Cities", "data", list);
        }
        if (p.startsWith("cms/") && data.getAsJsonObject("cms").has(p.substring(4))) {
            JsonObject page = data.getAsJsonObject("cms").getAsJsonObject(p.substring(4));
            String description = s(page, "description");
            if (p.equals("cms/terms") || p.equals("cms/privacy-policy")) description = host + description;
            return ok(s(page, "title"), "data", List.of(obj("title", s(page, "title"), "description", description)));
        }
        switch (p) {
            case "get/country": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("countries")) list.add(obj("id", i(e, "id"), "name", s(e, "name")));
                return ok("Countries", "data", list);
            }
            case "languages/get":
                return ok("Languages", "data", data.get("languages"));
            case "settings/get":
                return ok("Settings", "data", data.get("settings"));
            case "get/notifications":
                return ok("Notifications", "data", data.get("notifications"));
            case "faqs/get":
                return ok("FAQs", "data", data.get("faqs"));
            case "transfers-type/get": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("transfer_types")) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    t.addProperty("app_icon", host + s(t, "app_icon"));
                    list.add(t);
                }
                return ok("Payout methods", "data", list);
            }
            case "get/number": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("numbers")) {
                    int saved = 0;
                    for (SavedNumber n : savedNumbers) if (n.number_id == i(e, "id")) saved++;
                    if (saved < i(e, "user_limit")) list.add(e);
                }
                return ok("Numbers", "content", list);
            }
            case "get/content": {
                String pincode = f.getOrDefault("pincode", "");
                boolean any = false;
                for (JsonElement e : data.getAsJsonArray("contents")) any |= s(e, "language").equals(lang);
                List<Object> list = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("contents")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!s(c, "language").equals(any ? lang : "en") || (c.has("pincode") && !s(c, "pincode").equals(pincode))) continue;
                    List<Object> images = new ArrayList<>();
                    for (JsonElement im : c.getAsJsonArray("images")) images.add(obj("image", host + s(im, "image"), "desc", s(im, "desc")));
                    list.add(obj("id", i(c, "id"), "type", s(c, "type"), "title", s(c, "title"), "text", s(c, "text"),
                            "media_file", c.has("media_file") ? host + s(c, "media_file") : null, "ss_type", s(c, "ss_type"), "images", images));
                }
                if (list.isEmpty()) return obj("status", 400, "message", "No status found", "data", list);
                return ok("Status content", "data", list);
            }
            case "login": {
                User l = users.get(f.get("mobile_no"));
                if (l == null || !l.password.equals(f.get("password"))) return fail(401, "Invalid mobile number or password");
                if (!f.getOrDefault("imei_no", "").isEmpty()) l.imei_no = f.get("imei_no");
                return ok("Login successful", "data", account(l));
            }
            case "register": {
                String mobile = f.getOrDefault("mobile_no", "");
                if (mobile.isEmpty() || f.getOrDefault("password", "").isEmpty()) return fail(400, "Mobile number and password are required");
                if (users.containsKey(mobile)) return fail(409, "This mobile number is already registered");
                String code = f.getOrDefault("referral_code", "");
                User parent = null;
                for (User o : users.values()) if (o.my_pin.equals(code)) parent = o;
                if (!code.isEmpty() && parent == null) return fail(404, "Invalid referral code");
                User n = new User();
                n.id = nextUserId++;
                n.my_pin = "ST" + n.id;
                n.name = f.getOrDefault("name", "");
                n.mobile_no = mobile;
                n.password = f.get("password");
                n.imei_no = f.get("imei_no");
                n.device_id = f.get("device_id");
                n.device_ip = f.get("device_ip");
                n.device_model = f.get("device_model");
                n.city = f.get("city");
                n.state = f.get("state");
                n.address = f.get("address");
                n.zipcode = f.get("zipcode");
                n.referral_code = code;
                n.created_at = now();
                users.put(mobile, n);
                credit(n, "welcome", rules.get("welcome_credit").getAsInt(), null, null);
                if (parent != null) {
                    n.parent_id = parent.id;
                    n.referral_point = Integer.parseInt(s(data.getAsJsonObject("settings"), "referral_point"));
                    credit(parent, "referral", n.referral_point, null, n);
                    JsonObject levels = rules.getAsJsonObject("level_points");
                    User a = byId("" + parent.parent_id);
                    for (int level = 2; a != null && levels.has("" + level); level++, a = byId("" + a.parent_id)) {
                        credit(a, "level", levels.get("" + level).getAsInt(), "" + level, n);
                    }
                }
                return ok("Registration successful", "data", account(n));
            }
            case "user-forgot/save": {
                User l = users.get(f.get("mobile_no"));
                if (l == null || !l.name.trim().equalsIgnoreCase(f.getOrDefault("name", "").trim())) {
                    return fail(404, "No account matches this mobile number and name");
                }
                return ok("Account found", "data", obj("user_id", "" + l.id));
            }
            case "user-reset/save": {
                String password = f.containsKey("password") ? f.get("password") : f.getOrDefault("new_password", "");
                if (u == null || password.isEmpty()) return fail(400, "Password not changed");
                u.password = password;
                return ok("Password changed", null, null);
            }
        }
        if (u == null && !p.equals("media_added") && p.matches("wallet-task/get|.*/save|save/.*|impression|ads_app_install")) {
            return fail(404, "User not found");
        }
        switch (p) {
            case "wallet-task/get": {
                int pending = 0, withdrawn = 0, total = 0;
                for (Transfer t : transfers) {
                    if (t.user_id == u.id && t.status.equalsIgnoreCase("Pending")) pending += t.point;
                    if (t.user_id == u.id && t.status.equals("Approved")) withdrawn += t.point;
                }
                for (Credit c : credits) if (c.user_id == u.id) total += c.point;
                Map<String, Object> profle = obj("id", u.id, "name", u.name, "mobile_no", u.mobile_no, "my_pin", u.my_pin,
                        "transfer_mobile_no", u.transfer_mobile_no, "mobile_status", u.transfer_mobile_no.equals("0") ? 0 : 1,
                        "referral_code", u.referral_code, "parent_id", u.parent_id, "status", "active", "created_at", u.created_at);
                profle.putAll(u.profile);
                today(u);
                return ok("Wallet", "data", obj("profle", profle,
                        "wallet", obj("current_point", u.balance, "welcome_credit", u.welcome_credit, "referral_credit", u.referral_credit,
                                "friend_credit", u.friend_credit, "upload_credit", u.upload_credit, "total_point", "" + total,
                                "pending_withdrawal", pending, "total_withdrawal", withdrawn),
                        "task", obj("total_click", s(rules, "total_click"), "today_click", u.today_click, "is_adsclick_enable", s(rules, "is_adsclick_enable"),
                                "total_impression", s(rules, "total_impression"), "today_impression", u.today_impression,
                                "is_impression_enable", s(rules, "is_impression_enable"),
                                "total_video", s(rules, "total_video"), "today_video", u.today_video, "is_video_enable", s(rules, "is_video_enable"),
                                "total_days_check_in", "0", "total_days_checked_in", 0)));
            }
            case "network/get": {
                List<Object> list = new ArrayList<>();
                for (User c : users.values()) {
                    if (u != null && c.parent_id == u.id) {
                        list.add(obj("id", c.id, "name", c.name, "mobile_no", c.mobile_no, "created_at", c.created_at, "referral_point", "" + c.referral_point));
                    }
                }
                return ok("Friends", "data", list);
            }
            case "get/levels": {
                List<Object> list = new ArrayList<>();
                List<User> level = new ArrayList<>();
                if (u != null) level.add(u);
                for (int depth = 1; !level.isEmpty(); depth++) {
                    List<User> next = new ArrayList<>();
                    for (User c : users.values()) {
                        for (User parent : level) {
                            if (c.parent_id == parent.id) {
                                next.add(c);
                                list.add(obj("level", depth, "name", c.name));
                            }
                        }
                    }
                    level = next;
                }
                return ok("Levels", "data", list);
            }
            case "get/downline-earning": {
                List<Object> list = new ArrayList<>();
                for (Credit c : credits) {
                    if (u != null && c.user_id == u.id && c.from_user_id != 0) {
                        String from = byId("" + c.from_user_id).name;
                        list.add(obj("point", c.point, "type", c.type.equals("referral") ? "Direct referral: " + from : "Level " + c.key + ": " + from, "created_at", c.created_at));
                    }
                }
                return ok("Downline earnings", "data", list);
            }
            case "support-history/get": {
                List<Object> list = new ArrayList<>();
                for (Ticket t : tickets) {
                    if (u != null && t.user_id == u.id) list.add(0, obj("title", t.title, "question", t.question, "answer", t.answer, "status", t.status));
                }
                return ok("Support history", "data", list);
            }
            case "transfers-history/get": {
                List<Object> list = new ArrayList<>();
                for (Transfer t : transfers) {
                    if (u != null && t.user_id == u.id) {
                        list.add(0, obj("name", t.name, "transaction_id", t.transaction_id, "mobile_no", t.mobile_no, "point", "" + t.point,
                                "amount", "" + t.amount, "charge_amount", t.charge_amount, "charge", t.charge, "charge_type", t.charge_type,
                                "status", t.status, "request_date", t.request_date, "reason", t.reason));
                    }
                }
                return ok("Redeem history", "data", list);
            }
            case "get/userdata": {
                List<Object> list = new ArrayList<>();
                for (Upload up : uploads) {
                    if (u != null && up.user_id == u.id && up.kind.equals("screenshot")) {
                        list.add(obj("point", up.point, "ss_type", up.ss_type, "status", up.status, "image_file", up.url, "created_at", up.created_at));
                    }
                }
                return ok("Uploads", "content", list);
            }
            case "support-request/save": {
                Ticket t = new Ticket();
                t.user_id = u.id;
                t.title = f.getOrDefault("title", "");
                t.question = f.getOrDefault("question", "");
                t.created_at = now();
                tickets.add(t);
                return ok("Your ticket has been submitted", null, null);
            }
            case "update-number/save": {
                u.transfer_mobile_no = f.getOrDefault("transfer_mobile_no", "");
                return ok("Mobile number updated", "data", obj("mobile_status", 1));
            }
            case "update-profile/save": {
                if (file != null) {
                    u.profile.put("profile_image", store(file, u, "profile").url);
                    return ok("Profile image updated", null, null);
                }
                if (f.containsKey("fname")) u.name = f.get("fname");
                for (String k : new String[]{"lname", "email", "gender", "date_of_birth", "address_1", "address_2", "country_id", "state_id",
                        "city_id", "pincode", "occupation", "interest", "income", "relationship_status", "education", "family_members", "religion"}) {
                    if (f.containsKey(k)) u.profile.put(k, f.get(k));
                }
                return ok("Profile updated", null, null);
            }
            case "save/screenshot": {
                if (file == null) return obj("status", "fail", "message", "No image received");
                Upload up = store(file, u, "screenshot");
                up.ss_type = f.get("ss_type");
                return obj("status", "success", "message", "Screenshot uploaded");
            }
            case "save/number": {
                int numberId = (int) num(f.get("number_id"));
                boolean known = false;
                for (JsonElement e : data.getAsJsonArray("numbers")) known |= i(e, "id") == numberId;
                if (!known) return fail(404, "Unknown number");
                for (SavedNumber n : savedNumbers) {
                    if (n.user_id == u.id && n.number_id == numberId) return ok("Number already saved", null, null);
                }
                SavedNumber n = new SavedNumber();
                n.user_id = u.id;
                n.number_id = numberId;
                n.imei_number = f.get("imei_number");
                n.created_at = now();
                savedNumbers.add(n);
                return ok("Number saved", null, null);
            }
            case "transfer-request/save": {
                JsonObject type = null;
                for (JsonElement e : data.getAsJsonArray("transfer_types")) {
                    if (s(e, "id").equals("" + (int) num(f.get("transfers_type_id")))) type = e.getAsJsonObject();
                }
                if (type == null) return fail(404, "Unknown payout method");
                boolean percent = s(type, "charge_type").equals("percentage");
                double charge = num(s(type, "charge")), sent = num(f.get("point"));
                // the app sends the coins plus its fee; take the coins back out and recompute the fee
                int coins = (int) Math.round(percent ? sent / (1 + charge / 100) : sent - charge);
                coins -= coins % 100;
                int fee = (int) Math.round(percent ? coins * charge / 100 : charge);
                int amount = coins / i(type, "point");
                if (coins < i(type, "min_point")) return fail(400, "The minimum redeem for " + s(type, "name") + " is " + i(type, "min_point") + " coins");
                if (amount <= 0) return fail(400, "Not a valid request");
                if (coins + fee > u.balance) return fail(400, "Not enough coins: your balance is " + u.balance);
                Transfer t = new Transfer();
                t.id = transfers.size() + 1;
                t.user_id = u.id;
                t.transfers_type_id = i(type, "id");
                t.name = s(type, "name");
                t.transaction_id = "TR" + (100000 + t.id);
                t.mobile_no = f.get("mobile_no");
                t.email = f.get("email");
                t.currency = f.get("currency");
                t.coins = coins;
                t.point = coins + fee;
                t.amount = amount;
                t.charge_amount = "" + (percent ? (float) (coins * charge / 100 / i(type, "point")) : (float) charge);
                t.charge = s(type, "charge");
                t.charge_type = s(type, "charge_type");
                t.request_date = now();
                transfers.add(t);
                u.balance -= t.point;
                return ok("Your redeem request has been received", "data", obj("balance", "" + u.balance));
            }
            case "media_added": {
                String device = f.getOrDefault("imei_number", "");
                User d = null;
                for (User o : users.values()) if (device.equals(o.imei_no)) d = o;
                if (d == null) return obj("status", "fail", "message", "This device is not registered");
                String key = device + ":" + f.get("media_id");
                for (Credit c : credits) {
                    if (c.type.equals("media_added") && c.key.equals(key)) return obj("status", "fail", "message", "Coins for this status were already added");
                }
                credit(d, "media_added", rules.get("media_point").getAsInt(), key, null);
                return obj("status", "success", "message", "You earned " + rules.get("media_point").getAsInt() + " coins for sharing this status");
            }
            case "impression": {
                today(u);
                boolean video = "video".equalsIgnoreCase(f.get("type"));
                int total = rules.get(video ? "total_video" : "total_impression").getAsInt();
                if ((video ? u.today_video : u.today_impression) >= total) return obj("status", "fail", "message", "Your tasks for today are over");
                int point = rules.get(video ? "video_point" : "impression_point").getAsInt();
                if (video) u.today_video++;
                else u.today_impression++;
                credit(u, video ? "video" : "impression", point, null, null);
                return obj("status", "success", "message", "You earned " + point + " coins", "is_point", 1, "balance", "" + u.balance,
                        "total_impression", s(rules, "total_impression"), "today_impression", u.today_impression,
                        "total_video", s(rules, "total_video"), "today_video", u.today_video,
                        "is_impression_enable", rules.get("is_impression_enable").getAsInt(), "is_video_enable", rules.get("is_video_enable").getAsInt());
            }
            case "ads_app_install": {
                today(u);
                String pkg = f.getOrDefault("package_name", "");
                for (Credit c : credits) {
                    if (c.user_id == u.id && c.type.equals("ads_app_install") && c.key.equals(pkg)) {
                        return obj("status", "fail", "message", "Coins for this app were already added");
                    }
                }
                if (pkg.isEmpty()) return obj("status", "fail", "message", "No app install found");
                if (u.today_click >= rules.get("total_click").getAsInt()) return obj("status", "fail", "message", "Your tasks for today are over");
                u.today_click++;
                credit(u, "ads_app_install", rules.get("click_point").getAsInt(), pkg, null);
                return obj("status", "success", "message", "You earned " + rules.get("click_point").getAsInt() + " coins", "balance", "" + u.balance,
                        "total_click", s(rules, "total_click"), "today_click", u.today_click, "is_adsclick_enable", s(rules, "is_adsclick_enable"));
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------

    private Map<String, Object> account(User u) {
        return obj("user_id", "" + u.id, "name", u.name, "mobile_no", u.mobile_no, "referral_code", u.referral_code, "my_pin", u.my_pin,
                "parent_id", u.parent_id, "status", "active", "balance", "" + u.balance, "transfer_mobile_no", u.transfer_mobile_no);
    }

    private void credit(User u, String type, int point, String key, User from) {
        Credit c = new Credit();
        c.user_id = u.id;
        c.type = type;
        c.point = point;
        c.key = key;
        c.from_user_id = from == null ? 0 : from.id;
        c.created_at = now();
        credits.add(c);
        u.balance += point;
        if (type.equals("welcome")) u.welcome_credit += point;
        if (type.equals("referral")) u.referral_credit += point;
        if (type.equals("level")) u.friend_credit += point;
        if (type.equals("media_added")) u.upload_credit += point;
    }

    private Upload store(Upload file, User u, String kind) {
        file.id = uploads.size() + 1;
        file.user_id = u.id;
        file.kind = kind;
        String name = file.file_name == null ? "image" : file.file_name.replaceAll("[^A-Za-z0-9_.-]", "_");
        file.url = host + "uploads/" + file.id + "-" + name;
        file.created_at = now();
        uploads.add(file);
        return file;
    }

    private void today(User u) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!day.equals(u.day)) {
            u.day = day;
            u.today_impression = u.today_video = u.today_click = 0;
        }
    }

    private User byId(String id) {
        for (User u : users.values()) if (("" + u.id).equals(id)) return u;
        return null;
    }

    private static Map<String, Object> ok(String message, String key, Object payload) {
        Map<String, Object> m = obj("status", 200, "message", message);
        if (key != null) m.put(key, payload);
        return m;
    }

    private static Map<String, Object> fail(int status, String message) {
        return obj("status", status, "message", message);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    private static String s(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static int i(JsonElement e, String key) {
        return e.getAsJsonObject().get(key).getAsInt();
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    // Text parts go into f; the first part with a filename is returned.
    private static Upload multipart(byte[] body, String type, Map<String, String> f) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        Upload file = null;
        int pos = indexOf(all, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= all.length && all[pos + delim.length] != '-') {
            int start = pos + delim.length + 2, next = indexOf(all, delim, start);
            int split = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || split < 0) break;
            String headers = new String(all, start, split - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(all, split + 4, next);
            String name = header(headers, " name=\""), filename = header(headers, "filename=\"");
            if (filename == null) {
                f.put(name, new String(content, StandardCharsets.UTF_8));
            } else if (file == null) {
                file = new Upload();
                file.file_name = filename;
                file.bytes = content;
                file.content_type = contentType(filename.toLowerCase());
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:") && !line.contains("*")) file.content_type = line.substring(13).trim();
                }
            }
            pos = next;
        }
        return file;
    }

    private static String header(String headers, String key) {
        int k = headers.indexOf(key);
        return k < 0 ? null : headers.substring(k + key.length(), headers.indexOf('"', k + key.length()));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int k = from; k <= a.length - b.length; k++) {
            for (int j = 0; j < b.length; j++) if (a[k + j] != b[j]) continue outer;
            return k;
        }
        return -1;
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".mp4")) return "video/mp4";
        if (path.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
