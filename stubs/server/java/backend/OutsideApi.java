/*
 * Stand-in for the app's backend and for the outside services the app reaches through settings
 * (their servers cannot be had): media (crests, player pictures, uploads), the public web page of a
 * news item, the few Parse REST calls of the Parse Android SDK (classes/<Class>[/<objectId>]: the
 * installation save and the UserNotificsBadge query and update), Twitter's friends/ids and
 * followers/ids for twitter4j, and Facebook Graph's video "source" of a feed item.
 */
package backend;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendServer.obj;
import static backend.BackendServer.str;

class OutsideApi {

    static void register(BackendServer s) {
        s.route("GET", "/media/**", OutsideApi::media);
        s.route("GET", "/feed/*", OutsideApi::feedPage);
        s.route("*", "/parse/classes/*", r -> parse(r, r.p(0), null));
        s.route("*", "/parse/classes/*/*", r -> parse(r, r.p(0), r.p(1)));
        s.route("GET", "/twitter/1.1/friends/ids.json", r -> twitterIds(r, "friends"));
        s.route("GET", "/twitter/1.1/followers/ids.json", r -> twitterIds(r, "followers"));
        s.route("GET", "/graph/*/*", OutsideApi::graph);
    }

    // ---- media ----

    static Object media(Req r) throws IOException {
        String path = r.p(0);
        File dir = r.store.ref.mediaDir, file = dir == null ? null : new File(dir, path);
        if (file != null && file.isFile() && file.getCanonicalPath().startsWith(dir.getCanonicalPath()))
            return new Resp(200, type(path), Files.readAllBytes(file.toPath()));
        if (path.startsWith("uploads/") && r.store.uploads.containsKey(path.substring(8)))
            return new Resp(200, type(path), r.store.uploads.get(path.substring(8)));
        Matcher m = Pattern.compile("imgs/(club|player)/(medium|big)/([^/]+)\\.png").matcher(path);
        if (m.matches()) {
            JsonObject club = m.group(1).equals("club") ? r.store.ref.club(m.group(3)) : null;
            JsonObject player = m.group(1).equals("player") ? r.store.ref.player(m.group(3)) : null;
            if (player != null) club = r.store.ref.club(str(player, "club"));
            if (club != null || player != null) {
                // a crest in the club's first colour, a player in its second
                String color = club == null ? null : str(club, player == null ? "colors.0" : "colors.1");
                return new Resp(200, "image/png", png(m.group(2).equals("big") ? 256 : 128, color == null ? "#808080" : color));
            }
        }
        return Resp.json(404, BackendServer.error("No such picture: " + path, "NOT-FOUND", null));
    }

    static String type(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg" : p.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    /** A square PNG of one colour. */
    static byte[] png(int size, String color) throws IOException {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The public page of a news item (site_url + "feed/<id>", the link the app shares). */
    static String feedPage(Req r) {
        JsonObject p = SocialApi.newsNode(r, SocialApi.feed(r, r.p(0))).getAsJsonObject("properties");
        String link = str(p, "link");
        return "<h1>" + html(str(p, "title")) + "</h1><p>" + html(str(p, "description")) + "</p><p>" + html(str(p, "source_name")) + "</p>"
                + (link == null ? "" : "<a href=\"" + html(link) + "\">" + html(link) + "</a>");
    }

    static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- Parse ----

    /**
     * The Parse SDK's object calls: POST creates (an _Installation with a known installationId is
     * updated instead), PUT updates, GET fetches; a query is a GET, or a POST with "_method":"GET",
     * with where= (JSON, equality and $in). Field operations (__op) Increment, Add, AddUnique,
     * Remove and Delete are applied.
     */
    static Resp parse(Req r, String className, String objectId) {
        Store st = r.store;
        Map<String, JsonObject> objects = st.parseClass(className);
        JsonObject body = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        String method = body.has("_method") ? str(body, "_method").toUpperCase() : r.method;
        body.remove("_method");
        String now = Store.iso(st.now());
        if (objectId != null) {
            JsonObject o = objects.get(objectId);
            if (o == null) return Resp.json(404, obj("code", 101, "error", "Object not found."));
            if (method.equals("GET")) return Resp.json(200, o);
            if (method.equals("DELETE")) { objects.remove(objectId); return Resp.json(200, new JsonObject()); }
            apply(o, body);
            o.addProperty("updatedAt", now);
            return Resp.json(200, obj("updatedAt", now));
        }
        if (method.equals("GET")) {
            JsonObject where = r.q("where") == null ? (body.has("where") ? JsonParser.parseString(str(body, "where")).getAsJsonObject() : new JsonObject())
                    : JsonParser.parseString(r.q("where")).getAsJsonObject();
            // Of the query options only where and limit are read, and limit has no cap. Skip,
            // order, keys and count are ignored here, unlike Parse, which applies them.
            int limit = body.has("limit") ? body.get("limit").getAsInt() : r.qi("limit", 100);
            JsonArray results = new JsonArray();
            for (JsonObject o : objects.values()) if (results.size() < limit && matches(o, where)) results.add(o);
            return Resp.json(200, obj("results", results));
        }
        JsonObject o = null;
        if (className.equals("_Installation") && body.has("installationId"))
            for (JsonObject x : objects.values()) if (body.get("installationId").equals(x.get("installationId"))) o = x;
        boolean created = o == null;
        if (created) {
            o = obj("objectId", st.newId().substring(14), "createdAt", now);
            objects.put(o.get("objectId").getAsString(), o);
        }
        apply(o, body);
        o.addProperty("updatedAt", now);
        return Resp.json(created ? 201 : 200, obj("objectId", o.get("objectId"), "createdAt", o.get("createdAt")));
    }

    static void apply(JsonObject o, JsonObject changes) {
        for (Map.Entry<String, JsonElement> c : changes.entrySet()) {
            JsonElement v = c.getValue();
            String op = v.isJsonObject() ? str(v, "__op") : null;
            if (op == null) { o.add(c.getKey(), v); continue; }
            JsonElement old = o.get(c.getKey());
            if (op.equals("Delete")) o.remove(c.getKey());
            else if (op.equals("Increment")) {
                double sum = (old == null ? 0 : old.getAsDouble()) + v.getAsJsonObject().get("amount").getAsDouble();
                o.addProperty(c.getKey(), sum == Math.rint(sum) ? (Number) (long) sum : sum);
            }
            else {
                JsonArray list = old != null && old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                for (JsonElement x : v.getAsJsonObject().getAsJsonArray("objects")) {
                    if (op.equals("Remove")) while (list.remove(x)) { }
                    else if (op.equals("Add") || !list.contains(x)) list.add(x);
                }
                o.add(c.getKey(), list);
            }
        }
    }

    /**
     * Only $in is read as an operator: another constraint such as $gt is compared whole by
     * equality, and an array field must equal the wanted value. Parse, by contrast, applies its
     * operators and matches an array field that contains the value.
     */
    static boolean matches(JsonObject o, JsonObject where) {
        for (Map.Entry<String, JsonElement> w : where.entrySet()) {
            JsonElement v = o.get(w.getKey()), want = w.getValue();
            if (want.isJsonObject() && want.getAsJsonObject().has("$in")) {
                if (v == null || !want.getAsJsonObject().getAsJsonArray("$in").contains(v)) return false;
            } else if (!want.equals(v)) return false;
        }
        return true;
    }

    // ---- Twitter and Facebook ----

    /** Twitter's friends/ids or followers/ids for twitter4j: every id in one page. */
    static Resp twitterIds(Req r, String kind) {
        List<String> auth = r.headers.get("Authorization");
        // Only the start of the Authorization header is checked, so any OAuth header passes,
        // unlike Twitter, which verifies the token and signature.
        if (auth == null || !auth.get(0).startsWith("OAuth")) return Resp.json(401, obj("errors", List.of(obj("code", 215, "message", "Bad Authentication data."))));
        // The same ids are given whoever is asked about: user_id, screen_name, cursor and count
        // are not read, and next_cursor is always 0. Twitter, by contrast, pages the ids.
        List<Long> ids = new ArrayList<>();
        String setting = System.getProperty("backend.twitter." + kind);
        if (setting != null) { for (String id : setting.split(",")) if (!id.trim().isEmpty()) ids.add(Long.parseLong(id.trim())); }
        else if (r.store.ref.twitter.has(kind)) for (JsonElement id : r.store.ref.twitter.getAsJsonArray(kind)) ids.add(id.getAsLong());
        return Resp.json(200, obj("ids", ids, "next_cursor", 0, "next_cursor_str", "0", "previous_cursor", 0, "previous_cursor_str", "0"));
    }

    /** Graph API <version>/<object id>?fields=source: the video of the Facebook feed item with that object id. */
    static Resp graph(Req r) {
        // The version segment, r.p(0), and any access_token are not read, and a requested field
        // the item lacks is left out. The Graph API, by contrast, requires a token and answers a
        // field the node does not have with an error.
        String id = r.p(1);
        for (JsonObject f : r.store.ref.feeds.values()) {
            JsonObject o = f.getAsJsonObject("original_feed");
            if (o != null && o.has("facebook") && (id.equals(str(o, "object_id")) || id.equals(str(o, "id")))) {
                JsonObject out = obj("id", id);
                for (String field : r.q("fields", "id").split(","))
                    if (o.has(field)) out.add(field, SocialApi.absolute(r, o.get(field).deepCopy()));
                return Resp.json(200, out);
            }
        }
        return Resp.json(404, obj("error", obj("message", "Unsupported get request. Object with ID '" + id + "' does not exist", "type", "GraphMethodException", "code", 100)));
    }
}
