/*
 * Stand-in for the app's backend (its servers cannot be had): its in-memory store. Reference data
 * (competitions, clubs, players, matches, feed items) comes from the data file; accounts, statuses,
 * comments, clan topics, notifications and the Parse objects start empty.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Store {

    public static class User {
        public String id, email, password, screenName, firstName = "", lastName = "", lang = "", motto = "", picture = "";
        public String verifyCode, resetCode, facebookId, facebookToken, twitterId, twitterToken, twitterSecret;
        /** The favourite club's _id (the first club the account became a fan of). */
        public String club;
        public boolean verified, loggedIn;
        public long created;
        public final Map<String, Long> fanOf = new LinkedHashMap<>(), playerOf = new LinkedHashMap<>();
        public final Set<String> following = new LinkedHashSet<>();
        public final List<JsonObject> contacts = new ArrayList<>();
        public final Map<String, JsonObject> devices = new LinkedHashMap<>();
    }

    /** A status on a wall; a share is a status that points at what it shares. */
    public static class Status {
        public String id, ownerKind, ownerId, text = "", photo, sharedKind, sharedId;
        public List<String> mentions = new ArrayList<>();
        public long created;
        public final Set<String> likes = new LinkedHashSet<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    /** A comment on a status, a feed item or a clan topic ("on" is its id). */
    public static class Comment {
        public String id, userId, text, on;
        public List<String> mentions = new ArrayList<>();
        public long created;
        public final Map<String, Integer> votes = new HashMap<>();
    }

    /** A clan topic; it belongs to the club of the account that wrote it. */
    public static class Topic {
        public String id, userId, clubId, text;
        public long created;
        public final Map<String, Integer> votes = new HashMap<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    public static class Notific {
        public String id, type, to, from, status, news, room;
        public long created;
    }

    public final ReferenceData ref;
    final String selfUrl;
    public final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    public final Map<String, Status> statuses = new LinkedHashMap<>();
    public final Map<String, Topic> topics = new LinkedHashMap<>();
    final Map<String, Comment> clanComments = new HashMap<>();
    final Map<String, List<Comment>> feedComments = new HashMap<>();
    final Map<String, Set<String>> feedLikes = new HashMap<>();
    public final List<Notific> notifics = new ArrayList<>();
    final Map<String, List<JsonObject>> messages = new HashMap<>();
    /** Parse objects by class name and objectId. */
    final Map<String, Map<String, JsonObject>> parse = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private long clock, ids;
    private final ExecutorService firebase = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "firebase-count");
        t.setDaemon(true);
        return t;
    });

    Store(ReferenceData ref, String selfUrl) {
        this.ref = ref;
        this.selfUrl = selfUrl;
    }

    void shutdown() { firebase.shutdownNow(); }

    String newId() { return String.format("5a%022x", ++ids); }

    /** Epoch milliseconds, strictly increasing so that time cursors never tie. */
    long now() { clock = Math.max(clock + 1, System.currentTimeMillis()); return clock; }

    static String iso(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(ms);
    }

    /** An ISO time (as the app sends it back) or epoch milliseconds. */
    static long time(String s) {
        if (s.matches("\\d+")) return Long.parseLong(s);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        try { return f.parse(s).getTime(); } catch (Exception e) { throw new BackendServer.ApiError("Bad time: " + s); }
    }

    // ---- accounts ----

    String token(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    User auth(String token) {
        User u = token == null ? null : users.get(tokens.get(token));
        if (u == null) throw new BackendServer.ApiError("Invalid or expired token", "INVALID-TOKEN", null);
        if (!u.verified) throw new BackendServer.ApiError("E-mail not verified", "NOT-VERIFIED", null);
        return u;
    }

    User byEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    /** Verifies an account by its link's code (or any code when null). */
    boolean verify(String email, String code) {
        User u = byEmail(email);
        if (u == null || (code != null && !code.equals(u.verifyCode))) return false;
        u.verified = true;
        return true;
    }

    /**
     * Adds a status ("User", "Club" or "Player" owner); a share names what it shares ("status",
     * "news", "topic" or "clancomment" and its id). Tests use it for club statuses.
     */
    public synchronized Status addStatus(String ownerKind, String ownerId, String text, String photo, String sharedKind, String sharedId) {
        Status s = new Status();
        s.id = newId();
        s.ownerKind = ownerKind;
        s.ownerId = ownerId;
        s.text = text;
        s.photo = photo;
        s.sharedKind = sharedKind;
        s.sharedId = sharedId;
        s.created = now();
        statuses.put(s.id, s);
        return s;
    }

    int fans(String clubId) {
        int n = 0;
        for (User u : users.values()) if (u.fanOf.containsKey(clubId)) n++;
        return n;
    }

    List<String> followers(String userId) {
        List<String> out = new ArrayList<>();
        for (User u : users.values()) if (u.following.contains(userId)) out.add(u.id);
        return out;
    }

    // ---- notifications ----

    /**
     * Tells an account about an event once: "told" holds who was told already (and the actor, who is
     * never told). Each notification also counts on the account's Parse UserNotificsBadge.
     */
    void notify(Set<String> told, String type, String to, String from, String status, String news, String room) {
        if (to == null || !users.containsKey(to) || !told.add(to)) return;
        Notific n = new Notific();
        n.id = newId();
        n.type = type;
        n.to = to;
        n.from = from;
        n.status = status;
        n.news = news;
        n.room = room;
        n.created = now();
        notifics.add(n);
        JsonObject badge = null;
        for (JsonObject o : parseClass("UserNotificsBadge").values())
            if (to.equals(BackendServer.str(o, "user_id"))) badge = o;
        if (badge == null) {
            badge = BackendServer.obj("objectId", newId().substring(14), "user_id", to, "count", 0, "createdAt", iso(n.created));
            parseClass("UserNotificsBadge").put(badge.get("objectId").getAsString(), badge);
        }
        badge.addProperty("count", badge.get("count").getAsInt() + 1);
        badge.addProperty("updatedAt", iso(n.created));
    }

    Map<String, JsonObject> parseClass(String name) { return parse.computeIfAbsent(name, k -> new LinkedHashMap<>()); }

    /** The unread count the app resets through Parse (UserNotificsBadge.count), 0 when none. */
    public int notificationBadge(String userId) {
        synchronized (this) {
            for (JsonObject o : parseClass("UserNotificsBadge").values())
                if (userId.equals(BackendServer.str(o, "user_id"))) return o.get("count").getAsInt();
            return 0;
        }
    }

    // ---- Firebase ----

    /**
     * Sets a Firebase count node to the number of comments, so that the app's listener sees a change
     * and fetches the new comments. Best-effort: nothing happens when firebase-server is not running.
     */
    void bump(String node, int count) {
        String base = System.getProperty("backend.firebase", "http://localhost:8766");
        firebase.submit(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(base + "/" + node + "/count.json").openConnection();
                c.setConnectTimeout(2000);
                c.setReadTimeout(2000);
                c.setRequestMethod("PUT");
                c.setDoOutput(true);
                try (OutputStream os = c.getOutputStream()) { os.write(String.valueOf(count).getBytes(StandardCharsets.UTF_8)); }
                c.getResponseCode();
                c.disconnect();
            } catch (Exception ignored) {
                // firebase-server is not running
            }
        });
    }
}
