// Stand-in for the app's own server (not the real backend): every /api/v1/auth/* and /api/mobile/* endpoint the app
// calls, answered from an in-memory store seeded from stubs/server/seed.json; plus the files (covers, novel and
// episode downloads, uploads, narration audio) under /files/. Runs on the JDK's com.sun.net.httpserver, 127.0.0.1 only.
package stub.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Wire conventions (the app's NetworkClient reads exactly these):
 * <ul>
 * <li>Auth: header {@code Authorization: Bearer <token>}. Tokens are issued by login, register, firebase-google (known
 *     account) and complete-registration, in {@code data.token}; seeded accounts also hold a fixed token (seed field
 *     "token"). A call that needs a session and has none, or an unknown token, gets HTTP 401 with
 *     {@code {"success":false,"message":...}}. Catalogue-like endpoints take the token when given (to compute
 *     is_purchased, is_liked ...) and answer anonymously without it.</li>
 * <li>Bodies: JSON in, JSON out ({@code application/json; charset=utf-8}). Every reply has {@code success}; a refusal
 *     (wrong password, too few coins, already claimed ...) is HTTP 200 with {@code success:false} and a {@code message}.
 *     A field whose value is null is left out of the reply. Other statuses: 401 (no session), 403 (file not
 *     unlocked), 404 (no such path or file), 426 (upgrade), 400/500; their bodies are JSON with {@code message} too.
 *     A POST body that is not JSON is read as form fields ({@code a=1&b=x}), as /gifts/send and /gems/vote send;
 *     an empty body counts as {}.</li>
 * <li>Upgrade required: when the store's settings.force_upgrade is true, or the request carries header
 *     {@code X-App-Version-Code: <n>} with n below settings.min_version_code, every /api call is answered with HTTP 426,
 *     headers {@code X-Upgrade-Required: true}, {@code X-Upgrade-Message: <text>}, {@code X-Upgrade-Url: <store url>}, and
 *     body {@code {"success":false,"upgrade_required":true,"message":<text>,"upgrade_url":<url>}}.
 *     NetworkClient should then call onUpgradeRequired(message[, upgradeUrl]).</li>
 * <li>Screenshot policy: every /api reply carries {@code X-Screenshots-Allowed: true|false} (settings.allow_screenshots);
 *     NetworkClient passes that boolean to onScreenshotsPolicyChanged.</li>
 * <li>Google sign-in: /api/v1/auth/firebase-google takes {@code {"id_token": T}}; T is either
 *     {@code test-id-token:<email>} or a JWT-shaped {@code header.payload.signature} whose base64url JSON payload holds
 *     "email" (and optional "name", "picture"); the signature is not checked. Known email: {@code success:true,
 *     data:{token,user}}. New email: {@code success:true, username_required:true, data:{temp_token,email,name}}, then
 *     /api/v1/auth/complete-registration {temp_token, username, name, dob} creates the account.</li>
 * <li>Files: URLs in replies are absolute, built from the request's Host header ({@code http://<host>/files/...}):
 *     covers /files/covers/novel-N.png, writer-N.png, genre-N.png; single-file novels /files/novels/N.pdf|.txt;
 *     episodes /files/episodes/N.pdf|.txt; uploads /files/uploads/NAME; narration /files/audio/NAME.wav.
 *     Paid files are served only to an account that may read them: the Bearer header, or the {@code key} query parameter
 *     that the server appends to download_url when the listing was asked with a token. PDFs are generated here.</li>
 * <li>Chat messages (the app's loader is not written yet): GET /api/mobile/chat/messages?group_id=N returns
 *     {@code success, group, can_send, is_restricted, pinned{id,content,author_name} (absent: none), messages[]} where each message
 *     has id, group_id, content, user_id, user_name, user_role, avatar, time, created_at, is_mine, is_forwarded,
 *     image_url, sticker_name, reply_to_id, reply_to_user, reply_to_content, reactions{emoji:count}, my_reactions[].
 *     /chat/send and /chat/send-image without group_id go to the group whose messages the user last opened (else 1).</li>
 * </ul>
 * Tests: {@code StubServer.start(0, Paths.get("stubs/server/seed.json"))}, then {@link #port()}, {@link #setSetting},
 * {@link #stop()}. Command line: {@code java -cp <classes>:<org.json jar> stub.server.StubServer [port=8080] [seed]}.
 */
public final class StubServer {
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final long startMs = System.currentTimeMillis();
    private int seq = 10_000;

    private final JSONObject settings;
    private final Map<Integer, JSONObject> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, JSONObject> pendingGoogle = new HashMap<>();
    private final Map<Integer, JSONObject> novels = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> episodes = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> genres = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> comments = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> groups = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> messages = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> events = new LinkedHashMap<>();
    private final Map<String, JSONObject> accessCodes = new LinkedHashMap<>();
    private final List<JSONObject> gemTx = new ArrayList<>();
    private final List<JSONObject> gifts = new ArrayList<>();
    private final List<JSONObject> packages = new ArrayList<>();
    private final List<JSONObject> notifications = new ArrayList<>();
    private final List<JSONObject> deviceTokens = new ArrayList<>();
    private final JSONArray giftCatalog;
    /** Facts as strings: buy:uid:nid, ep:uid:eid, like:uid:cid, follow:uid:wid, login:uid:date, gem:uid:date, ... */
    private final Set<String> facts = new HashSet<>();
    private final Map<Integer, Integer> openGroup = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    private StubServer(JSONObject seed, int port) throws Exception {
        settings = seed.optJSONObject("settings") != null ? seed.getJSONObject("settings") : new JSONObject();
        for (JSONObject a : list(seed, "accounts")) {
            int id = a.getInt("id");
            accounts.put(id, a);
            if (a.has("token")) tokens.put(a.getString("token"), id);
            a.put("dl_key", hex(12));
            for (int n : ints(a, "purchased")) facts.add("buy:" + id + ":" + n);
            for (int e : ints(a, "unlocked_episodes")) facts.add("ep:" + id + ":" + e);
            for (int w : ints(a, "follows")) facts.add("follow:" + id + ":" + w);
            JSONObject rt = new JSONObject();
            for (int d : ints(a, "read_days_ago")) rt.put(LocalDate.now().minusDays(d).toString(), 0);
            if (a.optInt("today_reading_time") > 0) rt.put(today(), a.optInt("today_reading_time"));
            a.put("read_time", rt).put("progress", new JSONObject());
        }
        for (JSONObject g : list(seed, "genres")) genres.put(g.getInt("id"), g);
        for (JSONObject n : list(seed, "novels")) {
            novels.put(n.getInt("id"), n);
            n.put("user_ratings", new JSONObject());
            for (JSONObject e : list(n, "episodes")) episodes.put(e.getInt("id"), e.put("novel_id", n.getInt("id")));
        }
        for (JSONObject c : list(seed, "comments")) {
            comments.put(c.getInt("id"), stamp(c));
            for (int u : ints(c, "liked_by")) facts.add("like:" + u + ":" + c.getInt("id"));
        }
        for (JSONObject g : list(seed, "chat_groups")) groups.put(g.getInt("id"), g);
        for (JSONObject m : list(seed, "chat_messages")) messages.put(m.getInt("id"), stamp(m));
        for (JSONObject e : list(seed, "events")) {
            events.put(e.getInt("id"), stamp(e));
            for (int u : ints(e, "read_by")) facts.add("event:" + u + ":" + e.getInt("id"));
        }
        for (JSONObject t : list(seed, "gem_transactions")) gemTx.add(stamp(t));
        for (JSONObject g : list(seed, "gifts")) gifts.add(stamp(g));
        for (JSONObject c : list(seed, "access_codes")) accessCodes.put(c.getString("code"), c);
        packages.addAll(list(seed, "coin_packages"));
        notifications.addAll(list(seed, "notifications"));
        giftCatalog = seed.optJSONArray("gift_catalog") != null ? seed.getJSONArray("gift_catalog") : new JSONArray();

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
    }

    // ---------------------------------------------------------------- life cycle

    public static StubServer start(int port, Path seedFile) throws IOException {
        StubServer s;
        try {
            s = new StubServer(new JSONObject(Files.readString(seedFile)), port);
        } catch (JSONException e) {
            throw new IOException("Bad seed file " + seedFile + ": " + e.getMessage(), e);
        } catch (IOException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); }

    /** Changes a store setting at run time, e.g. setSetting("allow_screenshots", true) or ("force_upgrade", true). */
    public synchronized void setSetting(String key, Object value) {
        try { settings.put(key, value); } catch (JSONException e) { throw new IllegalArgumentException(e); }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        StubServer s = start(port, seed);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Stub server listening on " + s.baseUrl() + " (seed " + seed + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    private static final class Res {
        final int status; final String type; final byte[] bytes; final Map<String, String> headers = new LinkedHashMap<>();
        Res(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
    }

    private static final class Req {
        final String method, path, base, contentType; final Headers headers; final byte[] raw;
        final Map<String, String> query = new HashMap<>();
        private JSONObject body;
        Req(HttpExchange ex, int port) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getRawPath() == null ? "/" : decode(ex.getRequestURI().getRawPath());
            headers = ex.getRequestHeaders();
            String host = headers.getFirst("Host");
            base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port : host);
            contentType = Objects.toString(headers.getFirst("Content-Type"), "");
            form(ex.getRequestURI().getRawQuery(), query);
            raw = ex.getRequestBody().readAllBytes();
        }
        String q(String k) { return query.getOrDefault(k, "").trim(); }
        String token() {
            String a = headers.getFirst("Authorization");
            return a != null && a.regionMatches(true, 0, "Bearer ", 0, 7) && a.length() > 7 ? a.substring(7).trim() : null;
        }
        JSONObject body() {
            if (body != null) return body;
            String s = new String(raw, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) {
                try { return body = new JSONObject(s); } catch (JSONException e) { throw new Fail(400, "Malformed JSON body."); }
            }
            Map<String, String> f = new LinkedHashMap<>();
            if (!contentType.startsWith("multipart/")) form(s, f);
            body = new JSONObject();
            try {
                for (Map.Entry<String, String> e : f.entrySet()) body.put(e.getKey(), e.getValue());
            } catch (JSONException e) { throw new Fail(400, "Malformed form body."); }
            return body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = new Req(ex, port());
            synchronized (this) {
                try {
                    res = dispatch(r);
                } catch (Fail f) {
                    res = json(f.status, no(f.getMessage()));
                } catch (Exception e) {
                    e.printStackTrace();
                    res = json(500, no("Server error: " + e));
                }
                if (r.path.startsWith("/api/"))
                    res.headers.put("X-Screenshots-Allowed", String.valueOf(settings.optBoolean("allow_screenshots")));
            }
        } catch (Exception e) {
            res = json(400, no("Bad request: " + e.getMessage()));
        }
        try {
            res.headers.forEach(ex.getResponseHeaders()::set);
            ex.getResponseHeaders().set("Content-Type", res.type);
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(res.status, head ? -1 : res.bytes.length == 0 ? -1 : res.bytes.length);
            if (!head && res.bytes.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(res.bytes); }
        } finally {
            ex.close();
        }
    }

    private Res dispatch(Req r) throws Exception {
        if (r.path.startsWith("/files/")) return file(r);
        if (!r.path.startsWith("/api/")) throw new Fail(404, "Not found: " + r.path);
        Res up = upgradeRequired(r);
        return up != null ? up : json(200, api(r));
    }

    private Res upgradeRequired(Req r) throws Exception {
        int min = settings.optInt("min_version_code", 0);
        String v = r.headers.getFirst("X-App-Version-Code");
        boolean old = false;
        if (v != null && min > 0) try { old = Integer.parseInt(v.trim()) < min; } catch (NumberFormatException ignored) { }
        if (!settings.optBoolean("force_upgrade") && !old) return null;
        String msg = settings.optString("upgrade_message", "Please update the app to continue.");
        String url = settings.optString("upgrade_url", "");
        Res res = json(426, no(msg).put("upgrade_required", true).put("upgrade_url", url));
        res.headers.put("X-Upgrade-Required", "true");
        res.headers.put("X-Upgrade-Message", msg.replaceAll("[^\\x20-\\x7e]", "?"));
        res.headers.put("X-Upgrade-Url", url);
        return res;
    }

    private static final Pattern NOVEL_SUB = Pattern.compile("/api/mobile/novels/(\\d+)/(rate|view|comments)");
    private static final Pattern COMMENT_SUB = Pattern.compile("/api/mobile/comments/(\\d+)/(like|delete)");
    private static final Pattern EP_UNLOCK = Pattern.compile("/api/v1/novels/(\\d+)/unlock");

    private JSONObject api(Req r) throws Exception {
        String key = r.method + " " + r.path;
        switch (key) {
            case "POST /api/v1/auth/login": return login(r);
            case "POST /api/v1/auth/register": return register(r);
            case "POST /api/v1/auth/firebase-google": return google(r);
            case "GET /api/v1/auth/check-username": return checkUsername(r);
            case "POST /api/v1/auth/complete-registration": return completeRegistration(r);
            case "POST /api/v1/auth/forgot-password": return forgotPassword(r);
            case "GET /api/mobile/novels": return novelList(r);
            case "GET /api/mobile/genres": return genreList(r);
            case "POST /api/mobile/novels/unlock": return unlockNovel(r, me(r), r.body().optInt("novel_id"));
            case "GET /api/mobile/gifts/recent": return recentGifts(r);
            case "POST /api/mobile/gifts/send": return sendGift(r);
            case "POST /api/mobile/gems/vote": return voteGems(r);
            case "POST /api/mobile/narration/generate": return narration(r);
            case "POST /api/mobile/analytics/update": return analytics(r);
            case "GET /api/mobile/sync/all": return syncAll(r);
            case "GET /api/mobile/profile": { JSONObject me = me(r); return ok(null).put("user", userJson(me, r)).put("bookshelf_count", shelf(me).size()); }
            case "POST /api/mobile/profile/update": return updateProfile(r);
            case "POST /api/mobile/profile/upload-avatar": return uploadAvatar(r);
            case "POST /api/mobile/referral/claim": return claimReferral(r);
            case "POST /api/mobile/login-reward": return loginReward(r);
            case "POST /api/mobile/gems/claim-reading": return claimReadingGem(r);
            case "GET /api/mobile/gems/details": return gemDetails(r);
            case "GET /api/mobile/coins/packages": return ok(null).put("packages", new JSONArray(packages)).put("purchase_url", settings.optString("purchase_url"));
            case "POST /api/mobile/orders/claim": return claimAccessCode(r);
            case "GET /api/mobile/events": return eventList(r);
            case "POST /api/mobile/events/read": return markEventRead(r);
            case "POST /api/mobile/device-token": return deviceToken(r);
            case "GET /api/mobile/writer-profile": return writerProfile(r);
            case "POST /api/mobile/writer/follow": return follow(r);
            case "GET /api/mobile/updates": return updates(r);
            case "GET /api/mobile/chat/groups": return chatGroups(r);
            case "GET /api/mobile/chat/messages": return chatMessages(r);
            case "POST /api/mobile/chat/send": return chatSend(r);
            case "POST /api/mobile/chat/send-image": return chatSendImage(r);
            case "POST /api/mobile/chat/react": return chatReact(r);
            case "POST /api/mobile/chat/forward": return chatForward(r);
            case "POST /api/mobile/chat/pin": return chatPin(r);
            default: break;
        }
        Matcher m;
        if ((m = EP_UNLOCK.matcher(r.path)).matches() && r.method.equals("POST")) return unlockEpisode(r, Integer.parseInt(m.group(1)));
        if ((m = NOVEL_SUB.matcher(r.path)).matches()) {
            JSONObject n = novel(Integer.parseInt(m.group(1)));
            switch (r.method + " " + m.group(2)) {
                case "POST rate": return rate(r, n);
                case "POST view": n.put("views", n.optInt("views") + 1); return ok(null).put("views", n.optInt("views"));
                case "GET comments": return commentList(r, n);
                case "POST comments": return postComment(r, n);
                default: break;
            }
        }
        if ((m = COMMENT_SUB.matcher(r.path)).matches() && r.method.equals("POST"))
            return m.group(2).equals("like") ? likeComment(r, Integer.parseInt(m.group(1))) : deleteComment(r, Integer.parseInt(m.group(1)));
        throw new Fail(404, "No such endpoint: " + key);
    }

    // ---------------------------------------------------------------- accounts and sessions

    private JSONObject me(Req r) {
        String t = r.token();
        if (t == null || t.isEmpty()) throw new Fail(401, "Unauthenticated. Please log in.");
        Integer id = tokens.get(t);
        if (id == null) throw new Fail(401, "Session expired. Please log in again.");
        return accounts.get(id);
    }

    private JSONObject optMe(Req r) {
        Integer id = r.token() == null ? null : tokens.get(r.token());
        return id == null ? null : accounts.get(id);
    }

    private static int uid(JSONObject a) { return a == null ? 0 : a.optInt("id"); }

    private JSONObject byEmail(String email) {
        for (JSONObject a : accounts.values()) if (a.optString("email").equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    private JSONObject byUsername(String name) {
        for (JSONObject a : accounts.values()) if (a.optString("username").equalsIgnoreCase(name.trim())) return a;
        return null;
    }

    private JSONObject session(JSONObject a, Req r, String message) throws Exception {
        String token = "tok_" + hex(16);
        tokens.put(token, uid(a));
        return ok(message).put("data", o("token", token, "user", userJson(a, r)));
    }

    private JSONObject login(Req r) throws Exception {
        JSONObject b = r.body();
        String id = b.optString("email_or_username", b.optString("email", "")).trim();
        String pw = b.optString("password", "");
        if (id.isEmpty() || pw.isEmpty()) return no("Email or username and password are required.");
        JSONObject a = id.contains("@") ? byEmail(id) : byUsername(id);
        if (a == null) return no("Invalid credentials.");
        if (str(a, "password") == null) return no("This account uses Google sign-in. Please continue with Google.");
        if (!pw.equals(a.optString("password"))) return no("Invalid credentials.");
        return session(a, r, "Login successful.");
    }

    private JSONObject register(Req r) throws Exception {
        JSONObject b = r.body();
        String name = b.optString("name").trim(), email = b.optString("email").trim(), pw = b.optString("password");
        if (name.isEmpty()) return no("The name field is required.");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return no("Please enter a valid email address.");
        if (pw.length() < 6) return no("The password must be at least 6 characters.");
        if (b.has("password_confirmation") && !pw.equals(b.optString("password_confirmation"))) return no("The password confirmation does not match.");
        if (byEmail(email) != null) return no("The email has already been taken.");
        return session(newAccount(name, email, pw, null, null), r, "Registration successful.");
    }

    private JSONObject newAccount(String name, String email, String pw, String username, String picture) throws Exception {
        int id = accounts.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1;
        if (username == null) {
            String base = email.substring(0, email.indexOf('@')).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
            base = base.isEmpty() ? "reader" : base.substring(0, Math.min(16, base.length()));
            username = base + id;
            for (int i = 2; byUsername(username) != null; i++) username = base + id + "" + i;
        }
        String code = (username.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT) + "XXXX").substring(0, 4) + id;
        JSONObject a = o("id", id, "name", name, "email", email, "username", username, "role", "READER",
                "coins", settings.optInt("signup_coins", 0), "gems", 0, "referral_code", code, "dl_key", hex(12),
                "read_time", new JSONObject(), "progress", new JSONObject());
        if (pw != null) a.put("password", pw);
        if (picture != null) a.put("profile_picture_url", picture);
        accounts.put(id, a);
        return a;
    }

    /** Reads the email from a Google id token: "test-id-token:<email>" or a JWT whose base64url payload holds "email". */
    private static JSONObject idTokenClaims(String t) {
        JSONObject c = null;
        if (t.startsWith("test-id-token:")) c = o("email", t.substring("test-id-token:".length()).trim());
        else if (t.split("\\.").length == 3) {
            try {
                String p = t.split("\\.")[1];
                c = new JSONObject(new String(Base64.getUrlDecoder().decode(p.replace('+', '-').replace('/', '_').replace("=", "")), StandardCharsets.UTF_8));
            } catch (Exception e) { return null; }
        }
        return c != null && c.optString("email").matches("[^@\\s]+@[^@\\s]+") ? c : null;
    }

    private JSONObject google(Req r) throws Exception {
        JSONObject claims = idTokenClaims(r.body().optString("id_token", "").trim());
        if (claims == null) return no("Invalid Google ID token.");
        String email = claims.getString("email");
        JSONObject a = byEmail(email);
        if (a != null) return session(a, r, "Login successful.");
        String temp = "temp_" + hex(16);
        String name = claims.optString("name", email.substring(0, email.indexOf('@')));
        pendingGoogle.put(temp, o("email", email, "name", name, "picture", str(claims, "picture")));
        return ok("Choose a username to finish creating your account.").put("username_required", true)
                .put("data", o("temp_token", temp, "email", email, "name", name));
    }

    private static String usernameProblem(String u) {
        if (u.length() < 3) return "Username must be at least 3 characters.";
        if (u.length() > 30) return "Username must be at most 30 characters.";
        if (!u.matches("[A-Za-z0-9_.-]+")) return "Username may only contain letters, numbers, '.', '_' and '-'.";
        if (u.startsWith("-") || u.endsWith("-")) return "Username cannot start or end with '-'.";
        if (!u.matches(".*\\d.*")) return "Username must include at least one number.";
        return null;
    }

    private JSONObject checkUsername(Req r) throws Exception {
        String u = r.q("username");
        String problem = usernameProblem(u);
        if (problem != null) return ok(problem).put("available", false);
        if (byUsername(u) != null) return ok("This username already exists. Please change it.").put("available", false);
        return ok("Username is available.").put("available", true);
    }

    private JSONObject completeRegistration(Req r) throws Exception {
        JSONObject b = r.body();
        JSONObject pending = pendingGoogle.get(b.optString("temp_token"));
        if (pending == null) return no("Your sign-in session has expired. Please sign in with Google again.");
        String username = b.optString("username").trim(), name = b.optString("name").trim(), dob = b.optString("dob").trim();
        if (name.isEmpty()) return no("Full name is required.");
        String problem = usernameProblem(username);
        if (problem != null) return no(problem);
        if (byUsername(username) != null) return no("This username already exists. Please change it.");
        String dobProblem = dobProblem(dob);
        if (dob.isEmpty() || dobProblem != null) return no(dob.isEmpty() ? "Date of birth is required." : dobProblem);
        if (byEmail(pending.getString("email")) != null) return no("The email has already been taken.");
        pendingGoogle.remove(b.optString("temp_token"));
        JSONObject a = newAccount(name, pending.getString("email"), null, username, str(pending, "picture"));
        a.put("dob", dob);
        return session(a, r, "Account created.");
    }

    private static String dobProblem(String dob) {
        try {
            return LocalDate.parse(dob).isAfter(LocalDate.now()) ? "Date of birth cannot be in the future." : null;
        } catch (RuntimeException e) { return "Date of birth must look like 2000-01-31."; }
    }

    private JSONObject forgotPassword(Req r) throws Exception {
        String email = r.body().optString("email").trim();
        if (email.isEmpty()) return no("Email is required.");
        JSONObject a = byEmail(email);
        if (a == null) return no("We could not find an account with that email address.");
        a.put("password_reset_requests", a.optInt("password_reset_requests") + 1);
        return ok("Password reset link has been sent to " + a.getString("email") + ".");
    }

    private JSONObject userJson(JSONObject a, Req r) throws Exception {
        int[] st = streak(a);
        return o("id", uid(a), "account_id", String.valueOf(uid(a)), "name", a.optString("name"), "email", a.optString("email"),
                "username", a.optString("username"), "role", a.optString("role", "READER"),
                "mobile_number", a.optString("mobile_number", ""), "mobile_verified", a.optBoolean("mobile_verified"),
                "coins", a.optInt("coins"), "gems", a.optInt("gems"), "profile_picture_url", abs(r, str(a, "profile_picture_url")),
                "dob", str(a, "dob"), "gender", str(a, "gender"), "city", str(a, "city"), "referral_code", a.optString("referral_code"),
                "bookshelf_count", shelf(a).size(), "reading_streak_current", st[0], "reading_streak_longest", st[1],
                "daily_reading_goal", goal(), "today_reading_time", a.getJSONObject("read_time").optInt(today()),
                "total_reading_time", a.optInt("total_reading_time"), "weekly_read_dates", weekDates(a));
    }

    private JSONObject updateProfile(Req r) throws Exception {
        JSONObject me = me(r), b = r.body();
        String name = b.optString("name").trim();
        if (name.isEmpty()) return no("Name is required.");
        String dob = str(b, "dob");
        if (dob != null && !dob.isBlank() && dobProblem(dob.trim()) != null) return no(dobProblem(dob.trim()));
        me.put("name", name);
        for (String k : new String[]{"dob", "gender", "city"}) {
            String v = str(b, k);
            if (v == null || v.isBlank()) me.remove(k); else me.put(k, v.trim());
        }
        return ok("Profile updated successfully.").put("user", userJson(me, r));
    }

    private JSONObject uploadAvatar(Req r) throws Exception {
        JSONObject me = me(r);
        Map<String, Part> parts = multipart(r);
        Part p = parts.get("avatar");
        if (p == null || p.data.length == 0) return no("No image was uploaded (field 'avatar').");
        String ext = imageExt(p.data);
        if (ext == null) return no("The avatar must be a JPEG, PNG, WebP or GIF image.");
        String path = "/files/uploads/avatar-" + uid(me) + "-" + (++seq) + "." + ext;
        uploads.put(path, p.data);
        me.put("profile_picture_url", path);
        return ok("Profile picture updated.").put("profile_picture_url", abs(r, path));
    }

    // ---------------------------------------------------------------- rewards, claims, coins and gems

    private JSONObject loginReward(Req r) throws Exception {
        JSONObject me = me(r);
        String f = "login:" + uid(me) + ":" + today();
        if (facts.contains(f)) return no("Daily login reward already claimed today.").put("coins", me.optInt("coins")).put("reward", 0);
        facts.add(f);
        int reward = settings.optInt("daily_login_coins", 50);
        me.put("coins", me.optInt("coins") + reward);
        return ok("Daily login reward claimed! +" + reward + " coins.").put("coins", me.optInt("coins")).put("reward", reward);
    }

    private JSONObject claimReadingGem(Req r) throws Exception {
        JSONObject me = me(r);
        String f = "gem:" + uid(me) + ":" + today();
        if (facts.contains(f)) return no("You have already claimed today's reading gem.").put("gems", me.optInt("gems"));
        int read = me.getJSONObject("read_time").optInt(today());
        if (read < goal())
            return no("Please read for " + goal() / 60 + " minutes today to earn your gem (" + read / 60 + " so far).").put("gems", me.optInt("gems"));
        facts.add(f);
        int gem = settings.optInt("reading_gem", 1);
        me.put("gems", me.optInt("gems") + gem);
        gemTx.add(o("id", ++seq, "user_id", uid(me), "type", "reading_task", "gems", gem, "description", "Reading Reward", "created_ms", now()));
        return ok("Reading reward claimed! +" + gem + " gem.").put("gems", me.optInt("gems"));
    }

    private JSONObject gemDetails(Req r) throws Exception {
        JSONObject me = me(r);
        JSONArray tx = new JSONArray();
        gemTx.stream().filter(t -> t.optInt("user_id") == uid(me)).sorted((x, y) -> Long.compare(y.optLong("created_ms"), x.optLong("created_ms")))
                .forEach(t -> tx.put(o("id", t.optInt("id"), "type", t.optString("type"), "gems", t.optInt("gems"),
                        "description", t.optString("description"), "created_at", isoTime(t.optLong("created_ms")))));
        return ok(null).put("gems", me.optInt("gems")).put("transactions", tx);
    }

    private JSONObject claimReferral(Req r) throws Exception {
        JSONObject me = me(r);
        String code = r.body().optString("referral_code").trim();
        if (code.isEmpty()) return no("Enter a referral code.");
        if (facts.contains("referral:" + uid(me))) return no("You have already redeemed a referral code.");
        JSONObject owner = null;
        for (JSONObject a : accounts.values()) if (a.optString("referral_code").equalsIgnoreCase(code)) owner = a;
        if (owner == null) return no("Invalid referral code.");
        if (owner == me) return no("You cannot redeem your own referral code.");
        facts.add("referral:" + uid(me));
        int bonus = settings.optInt("referral_coins", 100);
        me.put("coins", me.optInt("coins") + bonus);
        owner.put("coins", owner.optInt("coins") + settings.optInt("referrer_coins", 50));
        return ok("Referral code claimed! +" + bonus + " bonus coins.").put("coins", me.optInt("coins"));
    }

    private JSONObject claimAccessCode(Req r) throws Exception {
        JSONObject me = me(r);
        String code = r.body().optString("access_code").trim();
        if (!code.matches("[A-Za-z0-9]{6}")) return no("Code must be 6 characters.");
        JSONObject c = accessCodes.get(code);
        if (c == null) return no("Invalid access code.");
        if (c.has("claimed_by")) return no("This access code has already been used.");
        JSONObject n = novels.get(c.optInt("novel_id"));
        if (n == null) return no("The novel for this code is no longer available.");
        if (owns(me, n)) return no("You already have access to \"" + n.optString("title") + "\".");
        c.put("claimed_by", uid(me)).put("claimed_at", isoTime(now()));
        facts.add("buy:" + uid(me) + ":" + n.optInt("id"));
        return ok("Access granted to \"" + n.optString("title") + "\"!").put("novel_id", n.optInt("id"));
    }

    private JSONObject sendGift(Req r) throws Exception {
        JSONObject me = me(r), b = r.body();
        JSONObject n = novels.get(b.optInt("novel_id"));
        if (n == null) return no("Novel not found.");
        String giftName = b.optString("gift_name").trim();
        int price = b.optInt("coins_spent");
        for (int i = 0; i < giftCatalog.length(); i++)
            if (giftCatalog.getJSONObject(i).optString("name").equalsIgnoreCase(giftName)) price = giftCatalog.getJSONObject(i).optInt("coins");
        if (giftName.isEmpty() || price <= 0) return no("Choose a gift to send.");
        if (me.optInt("coins") < price) return no("Insufficient coins. Please Top Up.").put("coins", me.optInt("coins"));
        me.put("coins", me.optInt("coins") - price);
        JSONObject author = accounts.get(n.optInt("author_id"));
        if (author != null) author.put("gift_coins_received", author.optInt("gift_coins_received") + price);
        gifts.add(o("id", ++seq, "novel_id", n.optInt("id"), "user_id", uid(me), "gift_name", giftName, "coins_spent", price, "created_ms", now()));
        return ok("Gift sent!").put("coins", me.optInt("coins"));
    }

    private JSONObject recentGifts(Req r) throws Exception {
        int nid = num(r.q("novel_id"), 0);
        JSONArray out = new JSONArray();
        gifts.stream().filter(g -> g.optInt("novel_id") == nid).sorted((x, y) -> Long.compare(y.optLong("created_ms"), x.optLong("created_ms")))
                .limit(10).forEach(g -> {
                    JSONObject u = accounts.get(g.optInt("user_id"));
                    String who = u == null ? "A reader" : u.optString("name");
                    out.put(o("id", g.optInt("id"), "novel_id", nid, "user_name", who, "username", u == null ? "" : u.optString("username"),
                            "gift_name", g.optString("gift_name"), "coins_spent", g.optInt("coins_spent"), "created_at", isoTime(g.optLong("created_ms")),
                            "time_ago", human(g.optLong("created_ms")), "message", who + " sent a " + g.optString("gift_name") + "!"));
                });
        return ok(null).put("recent_rewards", out);
    }

    private JSONObject voteGems(Req r) throws Exception {
        JSONObject me = me(r), b = r.body();
        JSONObject n = novels.get(b.optInt("novel_id"));
        if (n == null) return no("Novel not found.");
        int g = b.optInt("gems");
        if (g < 1) return no("Choose at least one gem.");
        if (me.optInt("gems") < g) return no("Not enough gems.").put("gems", me.optInt("gems"));
        me.put("gems", me.optInt("gems") - g);
        n.put("votes", n.optInt("votes") + g);
        gemTx.add(o("id", ++seq, "user_id", uid(me), "type", "vote", "gems", -g, "description", "Voted for " + n.optString("title"), "created_ms", now()));
        return ok("Thank you for voting!").put("gems", me.optInt("gems")).put("votes", n.optInt("votes"));
    }

    // ---------------------------------------------------------------- novels, episodes, ratings, comments

    private JSONObject novel(int id) {
        JSONObject n = novels.get(id);
        if (n == null) throw new Fail(404, "Novel not found.");
        return n;
    }

    private List<JSONObject> episodesOf(JSONObject n) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject e : episodes.values()) if (e.optInt("novel_id") == n.optInt("id")) l.add(e);
        return l;
    }

    private boolean isFree(JSONObject n) {
        return n.optDouble("price", 0) <= 0 && episodesOf(n).stream().noneMatch(e -> e.optDouble("price", 0) > 0);
    }

    private boolean owns(JSONObject me, JSONObject n) {
        return me != null && (facts.contains("buy:" + uid(me) + ":" + n.optInt("id")) || uid(me) == n.optInt("author_id")
                || "ADMIN".equals(me.optString("role")));
    }

    private boolean novelAccess(JSONObject me, JSONObject n) { return isFree(n) || owns(me, n); }

    private boolean episodeAccess(JSONObject me, JSONObject e) {
        return e.optDouble("price", 0) <= 0 || novelAccess(me, novels.get(e.optInt("novel_id")))
                || (me != null && facts.contains("ep:" + uid(me) + ":" + e.optInt("id")));
    }

    private double rating(JSONObject n) throws Exception {
        JSONObject ur = n.getJSONObject("user_ratings");
        double sum = n.optDouble("rating", 0) * n.optInt("reviews_count");
        for (Iterator<String> it = ur.keys(); it.hasNext(); ) sum += ur.getDouble(it.next());
        int count = n.optInt("reviews_count") + ur.length();
        return count == 0 ? 0 : Math.round(sum / count * 10) / 10.0;
    }

    private String ext(JSONObject n) { return "pdf".equals(n.optString("format")) ? "pdf" : "txt"; }

    private String fileUrl(Req r, JSONObject me, String path) { return abs(r, path) + (me == null ? "" : "?key=" + me.optString("dl_key")); }

    private String authorName(JSONObject n) {
        if (str(n, "pen_name") != null) return n.optString("pen_name");
        JSONObject a = accounts.get(n.optInt("author_id"));
        return a == null ? "Unknown Author" : a.optString("name");
    }

    private JSONObject novelJson(JSONObject n, JSONObject me, Req r) throws Exception {
        int id = n.optInt("id");
        List<JSONObject> eps = episodesOf(n);
        boolean access = novelAccess(me, n), single = eps.isEmpty();
        String cover = abs(r, "/files/covers/novel-" + id + ".png");
        JSONArray epArr = new JSONArray();
        int num = 0;
        for (JSONObject e : eps) {
            boolean ea = episodeAccess(me, e);
            epArr.put(o("id", e.optInt("id"), "novel_id", id, "title", e.optString("title"), "episode_number", ++num,
                    "price", e.optDouble("price", 0), "is_free", e.optDouble("price", 0) <= 0, "is_unlocked", ea,
                    "source_type", n.optString("format", "text"),
                    "download_url", fileUrl(r, me, "/files/episodes/" + e.optInt("id") + "." + ext(n)),
                    "content", ea && !"pdf".equals(n.optString("format")) ? e.optString("text") : null,
                    "published_at", str(e, "published_at")));
        }
        return o("id", id, "title", n.optString("title"), "slug", n.optString("slug"), "author_id", n.optInt("author_id"),
                "author_name", authorName(n), "pen_name", str(n, "pen_name"), "category", n.optString("category", "General"),
                "price", n.optDouble("price", 0), "is_free", isFree(n), "cover_image", cover, "cover_image_url", cover,
                "is_purchased", me != null && facts.contains("buy:" + uid(me) + ":" + id), "has_access", access,
                "download_url", single ? fileUrl(r, me, "/files/novels/" + id + "." + ext(n)) : null,
                "description", n.optString("description"), "description_lang", n.optString("description_lang", "english"),
                "views", n.optInt("views"), "rating", rating(n), "reviews_count", n.optInt("reviews_count") + n.getJSONObject("user_ratings").length(),
                "votes", n.optInt("votes"), "status", n.optString("status", "ongoing"), "is_completed", "completed".equals(n.optString("status")),
                "novel_format", n.optString("format", "text"), "structure", single ? "single" : "episodic",
                "total_chapters", Math.max(1, eps.size()), "updated_at", n.optString("updated_at"), "bookmarks_count", n.optInt("bookmarks_count"),
                "is_verified_author", true, "age_rating", n.optString("age_rating", "All"), "episodes", epArr);
    }

    private JSONObject novelList(Req r) throws Exception {
        JSONObject me = optMe(r);
        String cat = r.q("category");
        JSONArray arr = new JSONArray();
        for (JSONObject n : novels.values()) {
            boolean match = cat.isEmpty() || cat.equalsIgnoreCase("all") || cat.equalsIgnoreCase(n.optString("category"))
                    || genres.values().stream().anyMatch(g -> g.optString("slug").equalsIgnoreCase(cat) && g.optString("name").equalsIgnoreCase(n.optString("category")));
            if (match) arr.put(novelJson(n, me, r));
        }
        return ok(null).put("novels", arr).put("total", arr.length());
    }

    private JSONObject genreList(Req r) throws Exception {
        JSONArray arr = new JSONArray();
        for (JSONObject g : genres.values()) {
            long count = novels.values().stream().filter(n -> n.optString("category").equalsIgnoreCase(g.optString("name"))).count();
            arr.put(o("id", g.optInt("id"), "name", g.optString("name"), "slug", g.optString("slug"),
                    "image_url", abs(r, "/files/covers/genre-" + g.optInt("id") + ".png"), "novels_count", count));
        }
        return ok(null).put("genres", arr);
    }

    private JSONObject unlockNovel(Req r, JSONObject me, int nid) throws Exception {
        JSONObject n = novels.get(nid);
        if (n == null) return no("Novel not found.");
        if (novelAccess(me, n)) return ok("You already have access to this novel.").put("coins", me.optInt("coins")).put("novel_id", nid);
        int price = (int) Math.ceil(n.optDouble("price", 0));
        return spend(me, price, "buy:" + uid(me) + ":" + nid, "Novel unlocked!").put("novel_id", nid);
    }

    private JSONObject spend(JSONObject me, int price, String fact, String message) throws Exception {
        int coins = me.optInt("coins");
        if (coins < price)
            return no("Insufficient coins: this costs " + price + " coins and you have " + coins + ".").put("coins", coins).put("required", price);
        me.put("coins", coins - price);
        facts.add(fact);
        return ok(message).put("coins", coins - price).put("coins_spent", price);
    }

    private JSONObject unlockEpisode(Req r, int nid) throws Exception {
        JSONObject me = me(r), b = r.body();
        if (!b.has("episode_id")) return unlockNovel(r, me, nid);
        JSONObject e = episodes.get(b.optInt("episode_id"));
        if (e == null || e.optInt("novel_id") != nid) return no("Episode not found.");
        if (episodeAccess(me, e)) return ok("Episode already unlocked.").put("coins", me.optInt("coins")).put("episode_id", e.optInt("id"));
        return spend(me, (int) Math.ceil(e.optDouble("price")), "ep:" + uid(me) + ":" + e.optInt("id"), "Episode unlocked!")
                .put("episode_id", e.optInt("id"));
    }

    private JSONObject rate(Req r, JSONObject n) throws Exception {
        JSONObject me = me(r);
        double v = r.body().optDouble("rating", 0);
        if (!(v >= 1 && v <= 5)) return no("Rating must be between 1 and 5.");
        n.getJSONObject("user_ratings").put(String.valueOf(uid(me)), v);
        double avg = rating(n);
        int count = n.optInt("reviews_count") + n.getJSONObject("user_ratings").length();
        return ok("Thank you for rating!").put("rating", avg).put("formatted_rating", String.format(Locale.US, "%.1f", avg))
                .put("reviews_count", count).put("formatted_ratings", compact(count)).put("your_rating", v);
    }

    private JSONObject commentJson(JSONObject c, JSONObject me, Req r) throws Exception {
        JSONObject u = accounts.get(c.optInt("user_id")), n = novels.get(c.optInt("novel_id"));
        int id = c.optInt("id");
        return o("id", id, "novel_id", c.optInt("novel_id"),
                "user", o("id", c.optInt("user_id"), "name", u == null ? "User" : u.optString("name"), "username", u == null ? "user" : u.optString("username"),
                        "profile_picture_url", u == null ? null : abs(r, str(u, "profile_picture_url"))),
                "content", c.optString("content"), "created_at", isoTime(c.optLong("created_ms")), "created_at_human", human(c.optLong("created_ms")),
                "likes_count", c.optInt("likes"), "is_liked", me != null && facts.contains("like:" + uid(me) + ":" + id),
                "is_author", n != null && n.optInt("author_id") == c.optInt("user_id"), "is_spoiler", c.optBoolean("is_spoiler"),
                "is_mine", me != null && uid(me) == c.optInt("user_id"));
    }

    private JSONObject commentList(Req r, JSONObject n) throws Exception {
        JSONObject me = optMe(r);
        String sort = r.q("sort").toLowerCase(Locale.ROOT);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : comments.values()) if (c.optInt("novel_id") == n.optInt("id")) l.add(c);
        Comparator<JSONObject> newest = (x, y) -> Long.compare(y.optLong("created_ms"), x.optLong("created_ms"));
        if (sort.equals("top")) l.sort(Comparator.<JSONObject>comparingInt(c -> -c.optInt("likes")).thenComparing(newest));
        else if (sort.equals("author")) l.sort(Comparator.<JSONObject>comparingInt(c -> c.optInt("user_id") == n.optInt("author_id") ? 0 : 1).thenComparing(newest));
        else l.sort(newest);
        JSONArray arr = new JSONArray();
        for (JSONObject c : l) arr.put(commentJson(c, me, r));
        return ok(null).put("comments", arr).put("total", arr.length());
    }

    private JSONObject postComment(Req r, JSONObject n) throws Exception {
        JSONObject me = me(r), b = r.body();
        String content = b.optString("content").trim();
        if (content.isEmpty()) return no("Comment cannot be empty.");
        if (content.length() > 2000) return no("Comment is too long (2000 characters at most).");
        JSONObject c = o("id", ++seq, "novel_id", n.optInt("id"), "user_id", uid(me), "content", content,
                "is_spoiler", b.optBoolean("is_spoiler"), "likes", 0, "created_ms", now());
        comments.put(c.getInt("id"), c);
        return ok("Comment posted.").put("comment", commentJson(c, me, r));
    }

    private JSONObject likeComment(Req r, int cid) throws Exception {
        JSONObject me = me(r), c = comments.get(cid);
        if (c == null) return no("Comment not found.");
        String f = "like:" + uid(me) + ":" + cid;
        boolean liked = !facts.remove(f);
        if (liked) facts.add(f);
        c.put("likes", Math.max(0, c.optInt("likes") + (liked ? 1 : -1)));
        return ok(null).put("is_liked", liked).put("likes_count", c.optInt("likes"));
    }

    private JSONObject deleteComment(Req r, int cid) throws Exception {
        JSONObject me = me(r), c = comments.get(cid);
        if (c == null) return no("Comment not found.");
        if (c.optInt("user_id") != uid(me) && !"ADMIN".equals(me.optString("role"))) return no("You can only delete your own comments.");
        comments.remove(cid);
        return ok("Comment deleted.");
    }

    private JSONObject narration(Req r) throws Exception {
        JSONObject b = r.body();
        String text = b.optString("text", b.length() == 0 ? new String(r.raw, StandardCharsets.UTF_8) : "").trim();
        if (text.isEmpty()) return no("No text to narrate.");
        int seconds = Math.max(1, Math.min(5, text.split("\\s+").length / 3));
        String path = "/files/audio/narration-" + (++seq) + ".wav";
        uploads.put(path, wav(seconds));
        return ok("Narration ready.").put("audio_url", abs(r, path)).put("duration_seconds", seconds);
    }

    // ---------------------------------------------------------------- reading analytics and streaks

    private int goal() { return settings.optInt("reading_goal_seconds", 1200); }

    private JSONObject analytics(Req r) throws Exception {
        JSONObject me = me(r), b = r.body();
        JSONObject rt = me.getJSONObject("read_time");
        int spent = Math.max(0, b.optInt("time_spent"));
        if (spent > 0) rt.put(today(), rt.optInt(today()) + spent);
        me.put("total_reading_time", me.optInt("total_reading_time") + spent);
        JSONArray dates = b.optJSONArray("read_dates");
        for (int i = 0; dates != null && i < dates.length(); i++) {
            String d = dates.optString(i);
            if (dobProblem(d) == null && !rt.has(d)) rt.put(d, 0);
        }
        JSONObject n = novels.get(b.optInt("novel_id"));
        if (n != null) {
            JSONObject p = me.getJSONObject("progress").optJSONObject(String.valueOf(n.optInt("id")));
            if (p == null) me.getJSONObject("progress").put(String.valueOf(n.optInt("id")), p = new JSONObject());
            p.put("last_page_read", b.optInt("last_page")).put("completion_percent", b.optInt("completion_percent"));
            if (b.optJSONArray("bookmarked_pages") != null) p.put("bookmarked_pages", b.getJSONArray("bookmarked_pages"));
        }
        int[] st = streak(me);
        return ok(null).put("streak", o("current", st[0], "longest", st[1], "daily_goal", goal(), "today_reading_time", rt.optInt(today()),
                "weekly_read_dates", weekDates(me))).put("analytics", o("overall_total_reading_time", me.optInt("total_reading_time")));
    }

    private Set<Integer> shelf(JSONObject a) {
        Set<Integer> ids = new TreeSet<>();
        for (JSONObject n : novels.values()) if (facts.contains("buy:" + uid(a) + ":" + n.optInt("id"))) ids.add(n.optInt("id"));
        for (Iterator<String> it = a.optJSONObject("progress").keys(); it.hasNext(); ) ids.add(Integer.parseInt(it.next()));
        return ids;
    }

    private JSONObject syncAll(Req r) throws Exception {
        JSONObject me = me(r), prog = me.getJSONObject("progress");
        JSONArray list = new JSONArray();
        for (Iterator<String> it = prog.keys(); it.hasNext(); ) {
            String k = it.next();
            JSONObject p = prog.getJSONObject(k);
            list.put(o("novel_id", Integer.parseInt(k), "last_page_read", p.optInt("last_page_read"), "completion_percent", p.optInt("completion_percent"),
                    "bookmarked_pages", p.optJSONArray("bookmarked_pages") == null ? new JSONArray() : p.getJSONArray("bookmarked_pages")));
        }
        return ok(null).put("bookshelf_novel_ids", new JSONArray(shelf(me))).put("reading_progress", list);
    }

    private static TreeSet<LocalDate> readDates(JSONObject a) {
        TreeSet<LocalDate> s = new TreeSet<>();
        for (Iterator<String> it = a.optJSONObject("read_time").keys(); it.hasNext(); ) s.add(LocalDate.parse(it.next()));
        return s;
    }

    /** {current, longest}: current counts back from today (or yesterday, if today has no reading yet). */
    private static int[] streak(JSONObject a) {
        TreeSet<LocalDate> ds = readDates(a);
        LocalDate d = LocalDate.now();
        if (!ds.contains(d)) d = d.minusDays(1);
        int cur = 0, longest = 0, run = 0;
        for (; ds.contains(d); d = d.minusDays(1)) cur++;
        LocalDate prev = null;
        for (LocalDate x : ds) { run = prev != null && prev.plusDays(1).equals(x) ? run + 1 : 1; longest = Math.max(longest, run); prev = x; }
        return new int[]{cur, Math.max(Math.max(longest, cur), a.optInt("longest_streak"))};
    }

    private static JSONArray weekDates(JSONObject a) {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        JSONArray out = new JSONArray();
        for (LocalDate d : readDates(a)) if (!d.isBefore(monday) && d.isBefore(monday.plusDays(7))) out.put(d.toString());
        return out;
    }

    // ---------------------------------------------------------------- events, devices, writers, updates

    private JSONObject eventList(Req r) throws Exception {
        JSONObject me = optMe(r);
        JSONArray arr = new JSONArray();
        int unread = 0;
        List<JSONObject> l = new ArrayList<>(events.values());
        l.sort((x, y) -> Long.compare(y.optLong("created_ms"), x.optLong("created_ms")));
        for (JSONObject e : l) {
            boolean read = me != null && facts.contains("event:" + uid(me) + ":" + e.optInt("id"));
            if (!read) unread++;
            arr.put(o("id", e.optInt("id"), "title", e.optString("title"), "description", e.optString("description"),
                    "created_at", isoTime(e.optLong("created_ms")), "created_at_formatted", date(e.optLong("created_ms"), "d MMM yyyy"),
                    "is_read", read, "landing_url", str(e, "landing_url")));
        }
        return ok(null).put("events", arr).put("unread_count", unread);
    }

    private JSONObject markEventRead(Req r) throws Exception {
        JSONObject me = me(r);
        int id = r.body().optInt("event_id");
        if (!events.containsKey(id)) return no("Event not found.");
        facts.add("event:" + uid(me) + ":" + id);
        long unread = events.keySet().stream().filter(e -> !facts.contains("event:" + uid(me) + ":" + e)).count();
        return ok(null).put("unread_count", unread);
    }

    private JSONObject deviceToken(Req r) throws Exception {
        JSONObject me = optMe(r), b = r.body();
        String t = b.optString("fcm_token").trim();
        if (t.isEmpty()) return no("fcm_token is required.");
        deviceTokens.removeIf(d -> d.optString("fcm_token").equals(t));
        deviceTokens.add(o("fcm_token", t, "platform", b.optString("platform", "android"), "user_id", me == null ? null : uid(me)));
        return ok("Device token saved.");
    }

    private int followers(int wid) {
        JSONObject w = accounts.get(wid);
        int n = w == null || w.optJSONObject("writer") == null ? 0 : w.optJSONObject("writer").optInt("followers_base");
        for (int a : accounts.keySet()) if (facts.contains("follow:" + a + ":" + wid)) n++;
        return n;
    }

    private JSONObject writer(int wid) {
        JSONObject w = accounts.get(wid);
        boolean writes = novels.values().stream().anyMatch(n -> n.optInt("author_id") == wid);
        return w != null && (w.has("writer") || writes) ? w : null;
    }

    private JSONObject writerProfile(Req r) throws Exception {
        JSONObject me = optMe(r);
        int wid = num(r.q("writer_id"), 0);
        JSONObject w = writer(wid);
        if (w == null) return no("Writer not found.");
        JSONObject wp = w.optJSONObject("writer") == null ? new JSONObject() : w.getJSONObject("writer");
        List<JSONObject> books = new ArrayList<>();
        for (JSONObject n : novels.values()) if (n.optInt("author_id") == wid) books.add(n);
        int views = 0, ratings = 0, chapters = 0, lists = 0;
        double rsum = 0;
        JSONArray arr = new JSONArray();
        for (JSONObject n : books) {
            views += n.optInt("views"); ratings += n.optInt("reviews_count") + n.getJSONObject("user_ratings").length();
            chapters += Math.max(1, episodesOf(n).size()); lists += n.optInt("bookmarks_count"); rsum += rating(n);
            arr.put(novelJson(n, me, r));
        }
        int following = wp.optInt("following_count");
        for (int a : accounts.keySet()) if (facts.contains("follow:" + wid + ":" + a)) following++;
        JSONObject pin = novels.get(wp.optInt("pinned_novel_id", books.isEmpty() ? 0 : books.stream().max(Comparator.comparingInt(n -> n.optInt("views"))).get().optInt("id")));
        JSONObject writerJson = o("id", wid, "name", w.optString("name"), "username", w.optString("username"), "bio", wp.optString("bio", ""),
                "followers_count", followers(wid), "following_count", following,
                "is_following", me != null && facts.contains("follow:" + uid(me) + ":" + wid), "total_views", views,
                "avg_rating", books.isEmpty() ? 0 : Math.round(rsum / books.size() * 10) / 10.0, "total_ratings", ratings,
                "books_count", books.size(), "chapters_count", chapters, "reading_lists_count", lists, "total_reads", views,
                "join_date_formatted", wp.optString("join_date_formatted", "Joined " + date(startMs, "MMMM yyyy")),
                "primary_language", wp.optString("primary_language", "English"), "posting_frequency", wp.optString("posting_frequency", "Weekly Updates"),
                "featured_quote", wp.optString("featured_quote", ""),
                "social_links", wp.optJSONObject("social_links") == null ? new JSONObject() : wp.getJSONObject("social_links"),
                "profile_picture_url", abs(r, str(w, "profile_picture_url")), "cover_image_url", abs(r, "/files/covers/writer-" + wid + ".png"));
        return ok(null).put("writer", writerJson).put("novels", arr)
                .put("pinned_novel", pin == null ? null : o("id", pin.optInt("id"), "title", pin.optString("title"), "category", pin.optString("category"),
                        "description", pin.optString("description"), "rating", rating(pin), "views", pin.optInt("views"),
                        "cover_image_url", abs(r, "/files/covers/novel-" + pin.optInt("id") + ".png")))
                .put("achievements", wp.optJSONArray("achievements") == null ? new JSONArray() : wp.getJSONArray("achievements"))
                .put("activities", wp.optJSONArray("activities") == null ? new JSONArray() : wp.getJSONArray("activities"));
    }

    private JSONObject follow(Req r) throws Exception {
        JSONObject me = me(r);
        int wid = r.body().optInt("writer_id");
        JSONObject w = writer(wid);
        if (w == null) return no("Writer not found.");
        if (wid == uid(me)) return no("You cannot follow yourself.");
        String f = "follow:" + uid(me) + ":" + wid;
        boolean following = !facts.remove(f);
        if (following) facts.add(f);
        return ok(following ? "Followed " + w.optString("name") + "!" : "Unfollowed.").put("is_following", following).put("followers_count", followers(wid));
    }

    private JSONObject updates(Req r) throws Exception {
        JSONObject out = ok(null);
        JSONObject latest = novels.values().stream().max(Comparator.comparingInt(n -> n.optInt("id"))).orElse(null);
        if (latest != null) out.put("latest_novel", brief(latest, r));
        JSONObject ep = episodes.values().stream().max(Comparator.comparingInt(e -> e.optInt("id"))).orElse(null);
        if (ep != null) {
            JSONObject n = novels.get(ep.optInt("novel_id"));
            out.put("latest_episode", o("id", ep.optInt("id"), "novel_id", n.optInt("id"), "novel_title", n.optString("title"), "title", ep.optString("title"),
                    "novel_cover_image", abs(r, "/files/covers/novel-" + n.optInt("id") + ".png")));
        }
        JSONObject promo = novels.get(settings.optInt("promo_novel_id"));
        if (promo != null) out.put("promotional_novel", brief(promo, r));
        JSONObject custom = notifications.stream().max(Comparator.comparingInt(c -> c.optInt("id"))).orElse(null);
        if (custom != null) out.put("custom_notification", o("id", custom.optInt("id"), "title", custom.optString("title"), "message", custom.optString("message"),
                "novel_id", custom.optInt("novel_id"), "cover_image", custom.optInt("novel_id") > 0 ? abs(r, "/files/covers/novel-" + custom.optInt("novel_id") + ".png") : ""));
        return out;
    }

    private JSONObject brief(JSONObject n, Req r) throws Exception {
        return o("id", n.optInt("id"), "title", n.optString("title"), "author_name", authorName(n), "description", n.optString("description"),
                "cover_image", abs(r, "/files/covers/novel-" + n.optInt("id") + ".png"));
    }

    // ---------------------------------------------------------------- chat

    private JSONObject group(int gid) {
        JSONObject g = groups.get(gid);
        if (g == null) throw new Fail(404, "Chat group not found.");
        return g;
    }

    /** Why this account may not post in the group, or null when it may. */
    private static String cannotSend(JSONObject me, JSONObject g) {
        if (me.optBoolean("muted")) return "You have been muted by a moderator and cannot send messages.";
        if (g.optBoolean("is_announcement_only") && !"ADMIN".equals(me.optString("role"))) return "Only admins can post in this channel.";
        return null;
    }

    private JSONObject chatGroups(Req r) throws Exception {
        JSONArray arr = new JSONArray();
        for (JSONObject g : groups.values()) {
            JSONObject last = null;
            int count = 0;
            for (JSONObject m : messages.values()) if (m.optInt("group_id") == g.optInt("id")) { count++; last = m; }
            arr.put(o("id", g.optInt("id"), "name", g.optString("name"), "slug", g.optString("slug"), "description", g.optString("description"),
                    "icon", g.optString("icon", "ic_chat"), "is_announcement_only", g.optBoolean("is_announcement_only"), "messages_count", count,
                    "last_message", last == null ? null : o("content", last.optString("content"), "time", human(last.optLong("created_ms")))));
        }
        return ok(null).put("groups", arr);
    }

    private JSONObject messageJson(JSONObject m, JSONObject me, Req r) throws Exception {
        JSONObject u = accounts.get(m.optInt("user_id")), parent = messages.get(m.optInt("parent_id", -1));
        JSONObject reactions = m.optJSONObject("reactions") == null ? new JSONObject() : m.getJSONObject("reactions");
        JSONArray mine = new JSONArray();
        for (Iterator<String> it = reactions.keys(); it.hasNext(); ) {
            String e = it.next();
            if (me != null && facts.contains("react:" + uid(me) + ":" + m.optInt("id") + ":" + e)) mine.put(e);
        }
        JSONObject pu = parent == null ? null : accounts.get(parent.optInt("user_id"));
        String pic = u == null ? null : abs(r, str(u, "profile_picture_url"));
        long t = m.optLong("created_ms");
        return o("id", m.optInt("id"), "group_id", m.optInt("group_id"), "content", m.optString("content"), "user_id", m.optInt("user_id"),
                "user_name", u == null ? "User" : u.optString("name"), "user_role", u == null ? "READER" : u.optString("role"),
                "avatar", pic == null ? "" : pic, "time", date(t, date(t, "yyyyMMdd").equals(date(now(), "yyyyMMdd")) ? "HH:mm" : "d MMM HH:mm"),
                "created_at", isoTime(t), "is_mine", me != null && uid(me) == m.optInt("user_id"), "is_forwarded", m.optBoolean("is_forwarded"),
                "forwarded_from", str(m, "forwarded_from"), "image_url", abs(r, str(m, "image_url")), "sticker_name", str(m, "sticker_name"),
                "reply_to_id", parent == null ? null : parent.optInt("id"), "reply_to_user", pu == null ? null : pu.optString("name"),
                "reply_to_content", parent == null ? null : parent.optString("content"), "reactions", reactions, "my_reactions", mine);
    }

    private JSONObject chatMessages(Req r) throws Exception {
        JSONObject me = me(r);
        int gid = num(r.q("group_id"), 1);
        JSONObject g = group(gid);
        openGroup.put(uid(me), gid);
        JSONArray arr = new JSONArray();
        for (JSONObject m : messages.values()) if (m.optInt("group_id") == gid) arr.put(messageJson(m, me, r));
        JSONObject pinned = messages.get(g.optInt("pinned_message_id", -1));
        JSONObject pu = pinned == null ? null : accounts.get(pinned.optInt("user_id"));
        String why = cannotSend(me, g);
        return ok(null).put("group", o("id", gid, "name", g.optString("name"), "description", g.optString("description"),
                        "is_announcement_only", g.optBoolean("is_announcement_only")))
                .put("can_send", why == null).put("is_restricted", me.optBoolean("muted")).put("restriction_message", why)
                .put("pinned", pinned == null ? null : o("id", pinned.optInt("id"), "content", pinned.optString("content"),
                        "author_name", pu == null ? "Admin" : pu.optString("name")))
                .put("messages", arr);
    }

    private JSONObject addMessage(JSONObject me, JSONObject g, String content, Req r, Object... extra) throws Exception {
        JSONObject m = o(extra).put("id", ++seq).put("group_id", g.optInt("id")).put("user_id", uid(me)).put("content", content).put("created_ms", now());
        messages.put(m.getInt("id"), m);
        return m;
    }

    private JSONObject chatSend(Req r) throws Exception {
        JSONObject me = me(r), b = r.body();
        JSONObject g = group(b.has("group_id") ? b.optInt("group_id") : openGroup.getOrDefault(uid(me), 1));
        String why = cannotSend(me, g);
        if (why != null) return no(why);
        String sticker = b.optString("sticker_name").trim();
        String content = sticker.isEmpty() ? b.optString("content").trim() : "[Sticker]";
        if (content.isEmpty()) return no("Message cannot be empty.");
        if (content.length() > 1000) return no("Message is too long (1000 characters at most).");
        JSONObject parent = b.has("parent_id") ? messages.get(b.optInt("parent_id")) : null;
        if (b.has("parent_id") && (parent == null || parent.optInt("group_id") != g.optInt("id"))) return no("The message you replied to no longer exists.");
        JSONObject m = addMessage(me, g, content, r, "parent_id", parent == null ? null : parent.optInt("id"), "sticker_name", sticker.isEmpty() ? null : sticker);
        return ok("Message sent.").put("data", messageJson(m, me, r));
    }

    private JSONObject chatSendImage(Req r) throws Exception {
        JSONObject me = me(r);
        Map<String, Part> parts = multipart(r);
        Part gp = parts.get("group_id");
        String gs = gp != null ? new String(gp.data, StandardCharsets.UTF_8).trim() : r.q("group_id");
        JSONObject g = group(num(gs, openGroup.getOrDefault(uid(me), 1)));
        String why = cannotSend(me, g);
        if (why != null) return no(why);
        Part p = parts.get("image");
        if (p == null || p.data.length == 0) return no("No image was uploaded (field 'image').");
        String ext = imageExt(p.data);
        if (ext == null) return no("Only JPEG, PNG, WebP or GIF images can be sent.");
        String path = "/files/uploads/chat-" + (++seq) + "." + ext;
        uploads.put(path, p.data);
        JSONObject m = addMessage(me, g, "[Image]", r, "image_url", path);
        return ok("Image sent.").put("data", messageJson(m, me, r));
    }

    private JSONObject chatReact(Req r) throws Exception {
        JSONObject me = me(r), b = r.body();
        JSONObject m = messages.get(b.optInt("message_id"));
        String emoji = b.optString("emoji").trim();
        if (m == null) return no("Message not found.");
        if (emoji.isEmpty() || emoji.length() > 16) return no("Choose an emoji.");
        if (m.optJSONObject("reactions") == null) m.put("reactions", new JSONObject());
        JSONObject re = m.getJSONObject("reactions");
        String f = "react:" + uid(me) + ":" + m.optInt("id") + ":" + emoji;
        int c = re.optInt(emoji) + (facts.remove(f) ? -1 : 1);
        if (c > re.optInt(emoji)) facts.add(f);
        if (c <= 0) re.remove(emoji); else re.put(emoji, c);
        return ok(null).put("reactions", re);
    }

    private JSONObject chatForward(Req r) throws Exception {
        JSONObject me = me(r), b = r.body();
        JSONObject m = messages.get(b.optInt("message_id"));
        if (m == null) return no("Message not found.");
        JSONObject target = groups.get(b.optInt("target_group_id"));
        if (target == null) return no("Target group not found.");
        String why = cannotSend(me, target);
        if (why != null) return no(why);
        JSONObject from = accounts.get(m.optInt("user_id"));
        JSONObject copy = addMessage(me, target, m.optString("content"), r, "is_forwarded", true, "image_url", str(m, "image_url"),
                "sticker_name", str(m, "sticker_name"), "forwarded_from", from == null ? null : from.optString("name"));
        return ok("Message forwarded to " + target.optString("name") + ".").put("data", messageJson(copy, me, r));
    }

    private JSONObject chatPin(Req r) throws Exception {
        JSONObject me = me(r), b = r.body();
        if (!"ADMIN".equals(me.optString("role")) && !"WRITER".equals(me.optString("role"))) return no("Only admins and writers can pin messages.");
        JSONObject g = groups.get(b.optInt("group_id")), m = messages.get(b.optInt("message_id"));
        if (g == null) return no("Chat group not found.");
        if (m == null || m.optInt("group_id") != g.optInt("id")) return no("Message not found in this group.");
        g.put("pinned_message_id", m.optInt("id"));
        return ok("Message pinned.");
    }

    // ---------------------------------------------------------------- files

    private static final Pattern COVER = Pattern.compile("/files/covers/(novel|writer|genre)-(\\d+)\\.png");
    private static final Pattern BOOK = Pattern.compile("/files/(novels|episodes)/(\\d+)\\.(pdf|txt)");

    private Res file(Req r) throws Exception {
        byte[] up = uploads.get(r.path);
        if (up != null) return new Res(200, mime(up), up);
        Matcher m = COVER.matcher(r.path);
        if (m.matches()) {
            int id = Integer.parseInt(m.group(2));
            JSONObject src = m.group(1).equals("novel") ? novels.get(id) : m.group(1).equals("genre") ? genres.get(id) : writer(id);
            if (src == null) throw new Fail(404, "No such image.");
            String color = src.optString(src.has("cover_color") ? "cover_color" : "color", String.format("#%06X", (id * 0x3F5A7B) & 0xFFFFFF));
            return new Res(200, "image/png", png(color, 90, 135));
        }
        if (!(m = BOOK.matcher(r.path)).matches()) throw new Fail(404, "No such file: " + r.path);
        JSONObject me = optMe(r);
        if (me == null && !r.q("key").isEmpty())
            for (JSONObject a : accounts.values()) if (a.optString("dl_key").equals(r.q("key"))) me = a;
        int id = Integer.parseInt(m.group(2));
        boolean isNovel = m.group(1).equals("novels");
        JSONObject item = isNovel ? novels.get(id) : episodes.get(id);
        JSONObject n = item == null ? null : isNovel ? item : novels.get(item.optInt("novel_id"));
        if (n == null || !ext(n).equals(m.group(3)) || (isNovel && !episodesOf(n).isEmpty())) throw new Fail(404, "No such file: " + r.path);
        if (!(isNovel ? novelAccess(me, n) : episodeAccess(me, item)))
            throw new Fail(403, me == null ? "Log in and unlock this content to download it." : "Unlock this content with coins to download it.");
        String title = isNovel ? n.optString("title") : n.optString("title") + " - " + item.optString("title");
        byte[] bytes = ext(n).equals("pdf") ? pdf(title, item.optString("text")) : item.optString("text").getBytes(StandardCharsets.UTF_8);
        Res res = new Res(200, ext(n).equals("pdf") ? "application/pdf" : "text/plain; charset=utf-8", bytes);
        res.headers.put("Content-Disposition", "attachment; filename=\"" + m.group(1).replaceAll("s$", "") + "_" + id + "." + m.group(3) + "\"");
        return res;
    }

    private static String imageExt(byte[] d) {
        if (d.length > 3 && (d[0] & 0xFF) == 0xFF && (d[1] & 0xFF) == 0xD8 && (d[2] & 0xFF) == 0xFF) return "jpg";
        if (d.length > 8 && (d[0] & 0xFF) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "png";
        if (d.length > 12 && d[0] == 'R' && d[1] == 'I' && d[2] == 'F' && d[3] == 'F' && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') return "webp";
        if (d.length > 6 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F' && d[3] == '8') return "gif";
        return null;
    }

    private static String mime(byte[] d) {
        String e = imageExt(d);
        if (e != null) return e.equals("jpg") ? "image/jpeg" : "image/" + e;
        return d.length > 4 && d[0] == 'R' && d[1] == 'I' && d[2] == 'F' && d[3] == 'F' ? "audio/wav" : "application/octet-stream";
    }

    private static final class Part {
        final String name, fileName; final byte[] data;
        Part(String name, String fileName, byte[] data) { this.name = name; this.fileName = fileName; this.data = data; }
    }

    /** Parses a multipart/form-data body into its parts by field name. */
    private static Map<String, Part> multipart(Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(r.contentType);
        if (!r.contentType.startsWith("multipart/form-data") || !bm.find()) throw new Fail(400, "Expected a multipart/form-data upload.");
        byte[] body = r.raw, delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2 >= headEnd + 4 ? next - 2 : headEnd + 4;
            Matcher nm = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(head), fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (nm.find()) parts.put(nm.group(1), new Part(nm.group(1), fm.find() ? fm.group(1) : null, Arrays.copyOfRange(body, headEnd + 4, dataEnd)));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A small valid PDF: one page per "[PAGE]" or "---" section (long sections run on), Helvetica, Flate streams. */
    static byte[] pdf(String title, String text) {
        List<List<String>> pages = new ArrayList<>();
        for (String section : text.split("\\n\\s*(\\[PAGE\\]|---)\\s*\\n")) {
            List<String> lines = new ArrayList<>();
            if (pages.isEmpty()) { lines.add("\u0001" + title); lines.add(""); }
            for (String para : section.trim().split("\\n")) {
                StringBuilder line = new StringBuilder();
                for (String w : para.trim().split("\\s+")) {
                    if (line.length() + w.length() + 1 > 62) { lines.add(line.toString()); line.setLength(0); }
                    line.append(line.length() == 0 ? "" : " ").append(w);
                }
                lines.add(line.toString());
            }
            for (int i = 0; i < lines.size(); i += 34) pages.add(lines.subList(i, Math.min(lines.size(), i + 34)));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        int n = pages.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(4 + 2 * i).append(" 0 R ");
        write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        pdfObj(out, offsets, "<< /Type /Catalog /Pages 2 0 R >>", null);
        pdfObj(out, offsets, "<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + n + " >>", null);
        pdfObj(out, offsets, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>", null);
        for (int i = 0; i < n; i++) {
            StringBuilder c = new StringBuilder("BT /F1 11 Tf 15 TL 40 555 Td\n");
            for (String line : pages.get(i)) {
                boolean heading = line.startsWith("\u0001");
                String s = pdfEscape(heading ? line.substring(1) : line);
                c.append(heading ? "/F1 16 Tf (" + s + ") Tj /F1 11 Tf T*\n" : "(" + s + ") Tj T*\n");
            }
            c.append("ET\n");
            pdfObj(out, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 595] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>", null);
            pdfObj(out, offsets, null, deflate(c.toString().getBytes(StandardCharsets.ISO_8859_1)));
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) x.append(String.format("%010d 00000 n \n", off));
        x.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, x.toString());
        return out.toByteArray();
    }

    private static void pdfObj(ByteArrayOutputStream out, List<Integer> offsets, String dict, byte[] stream) {
        offsets.add(out.size());
        write(out, offsets.size() + " 0 obj\n");
        if (stream == null) write(out, dict + "\nendobj\n");
        else {
            write(out, "<< /Length " + stream.length + " /Filter /FlateDecode >>\nstream\n");
            out.write(stream, 0, stream.length);
            write(out, "\nendstream\nendobj\n");
        }
    }

    private static String pdfEscape(String s) {
        StringBuilder b = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') b.append('\\');
            b.append(ch < 256 && ch >= 32 ? ch : '?');
        }
        return b.toString();
    }

    private static void write(ByteArrayOutputStream out, String s) { out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1)); }

    private static byte[] deflate(byte[] in) {
        Deflater d = new Deflater();
        d.setInput(in);
        d.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) out.write(buf, 0, d.deflate(buf));
        d.end();
        return out.toByteArray();
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(String hex, int w, int h) {
        int rgb = Integer.parseInt(hex.replace("#", ""), 16);
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) { raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb; }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        pngChunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        pngChunk(out, "IDAT", deflate(raw));
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A mono 16-bit 8 kHz WAV: a soft 440 Hz tone of the given length (the stand-in's "narration"). */
    static byte[] wav(int seconds) {
        int rate = 8000, samples = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 3000 * Math.min(1, (samples - i) / 800.0)));
        return b.array();
    }

    // ---------------------------------------------------------------- small helpers

    /** Builds an object from key, value pairs; a key whose value is null is left out (the app reads it as null). */
    private static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject();
        try {
            for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) j.put((String) kv[i], kv[i + 1]);
        } catch (JSONException e) { throw new IllegalArgumentException(e); }
        return j;
    }

    private static JSONObject ok(String message) { return message == null ? o("success", true) : o("success", true, "message", message); }

    private static JSONObject no(String message) { return o("success", false, "message", message); }

    private static Res json(int status, JSONObject body) {
        return new Res(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String str(JSONObject o, String k) { return o.isNull(k) ? null : o.optString(k); }

    private static String abs(Req r, String path) { return path == null || path.isEmpty() ? null : path.startsWith("/") ? r.base + path : path; }

    private static List<JSONObject> list(JSONObject o, String k) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = o.optJSONArray(k);
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.optJSONObject(i));
        return l;
    }

    private static int[] ints(JSONObject o, String k) {
        JSONArray a = o.optJSONArray(k);
        int[] r = new int[a == null ? 0 : a.length()];
        for (int i = 0; i < r.length; i++) r[i] = a.optInt(i);
        return r;
    }

    private JSONObject stamp(JSONObject o) throws Exception {
        return o.put("created_ms", startMs - o.optLong("minutes_ago") * 60_000L - o.optLong("days_ago") * 86_400_000L);
    }

    private static long now() { return System.currentTimeMillis(); }

    private static String today() { return LocalDate.now().toString(); }

    private static String date(long ms, String pattern) {
        return DateTimeFormatter.ofPattern(pattern, Locale.US).format(LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault()));
    }

    private static String isoTime(long ms) { return date(ms, "yyyy-MM-dd HH:mm:ss"); }

    private static String human(long ms) {
        long min = (now() - ms) / 60_000;
        if (min < 1) return "Just now";
        if (min < 60) return min + " min ago";
        if (min < 24 * 60) return min / 60 + " h ago";
        if (min < 30 * 24 * 60) return min / (24 * 60) + " d ago";
        return date(ms, "d MMM yyyy");
    }

    private static int num(String s, int fallback) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return fallback; }
    }

    private static String compact(int n) { return n >= 1000 ? String.format(Locale.US, "%.1fK", n / 1000.0) : String.valueOf(n); }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String decode(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

    private static String decodeForm(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(decodeForm(pair.substring(0, eq)), decodeForm(pair.substring(eq + 1)));
        }
    }
}
