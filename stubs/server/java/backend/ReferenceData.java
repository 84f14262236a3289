/*
 * Stand-in for the app's backend (its servers cannot be had): the reference data it serves.
 *
 * The data file is one JSON object; every key is optional:
 * {
 *   "competitions": [ {"id": "21", "name": "Serie A", "code": "SEA", "season_id": "2015",
 *                      "season_name": "Season 2015/2016",
 *                      "qualification": [ {"from": 1, "to": 3, "name": "Champions_League"}, ... ]} ],
 *   "clubs":   [ {"_id": "roma", "opta_id": "121", "name": "Roma", "comp_id": ["21"] (or one string),
 *                 "colors": ["#8E1F2F", "#F0BC42"], "official": true, "category": "...", "tetractis_id": "..."} ],
 *   "players": [ {"id": "p1001", "club": "roma" (club _id or opta_id), "first": "..", "last": "..",
 *                 "known": ".." (optional), "position": "Goalkeeper|Defender|Midfielder|Striker", "shirt": 1} ],
 *   "matches": [ {"id": "803201", "comp_id": "21", "match_day": 1, "date": "2015-08-22T18:45:00.000Z",
 *                 "period": "PreMatch|FirstHalf|HalfTime|SecondHalf|ExtraFirstHalf|ExtraSecondHalf|FullTime|Abandoned",
 *                 "group": "Group A" (optional), "venue": "..", "city": "..",
 *                 "home": "roma", "away": "juventus" (club _id or opta_id),
 *                 "lineup": {"home": ["p1001", ...], "away": [...]}   (starting players),
 *                 "events": [ {"type": "goal|yellow card|red card|substitution|offside", "side": "Home|Away",
 *                              "period": 1..4, "minute": 23, "player": "p1009",
 *                              "off": "p1007", "on": "p1012" (substitutions), "comment": ".." (optional)} ]} ],
 *                 Scores are counted from the goal events.
 *   "feeds":   [ feed items as the app reads them (_id, kind, type, feed_time, original_feed, source, media,
 *                 title, text, picture, player), with "club" the club's _id; likes and comments are counted
 *                 by the server. A string value that starts with "/media/" is served with the server's address. ]
 *   "twitter": {"friends": [ids], "followers": [ids]}   (answers of Twitter's friends/ids and followers/ids;
 *               the system properties backend.twitter.friends / backend.twitter.followers, comma-separated, win)
 * }
 * Pictures put under <data file's folder>/media/<path> are served as they are; any other crest or player
 * picture is a generated one-colour PNG.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReferenceData {
    public final Map<String, JsonObject> competitions = new LinkedHashMap<>();
    public final Map<String, JsonObject> clubs = new LinkedHashMap<>();
    public final Map<String, JsonObject> players = new LinkedHashMap<>();
    public final Map<String, JsonObject> matches = new LinkedHashMap<>();
    public final Map<String, JsonObject> feeds = new LinkedHashMap<>();
    public JsonObject twitter = new JsonObject();
    public File mediaDir;

    public static ReferenceData load(File file) throws IOException {
        ReferenceData d = new ReferenceData();
        if (file == null) return d;
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        d.mediaDir = new File(file.getAbsoluteFile().getParentFile(), "media");
        put(root, "competitions", "id", d.competitions);
        put(root, "clubs", "_id", d.clubs);
        put(root, "players", "id", d.players);
        put(root, "matches", "id", d.matches);
        put(root, "feeds", "_id", d.feeds);
        if (root.has("twitter")) d.twitter = root.getAsJsonObject("twitter");
        return d;
    }

    private static void put(JsonObject root, String key, String idKey, Map<String, JsonObject> into) {
        if (!root.has(key)) return;
        for (JsonElement e : root.getAsJsonArray(key)) into.put(e.getAsJsonObject().get(idKey).getAsString(), e.getAsJsonObject());
    }

    /** A club by its _id or its Opta id (with or without the "t" of a team ref). */
    public JsonObject club(String id) {
        if (id == null) return null;
        if (clubs.containsKey(id)) return clubs.get(id);
        String opta = id.startsWith("t") ? id.substring(1) : id;
        for (JsonObject c : clubs.values()) if (c.has("opta_id") && c.get("opta_id").getAsString().equals(opta)) return c;
        return null;
    }

    /** A player by its id, with or without the "p" of a player ref. */
    public JsonObject player(String id) {
        if (id == null) return null;
        return players.containsKey(id) ? players.get(id) : players.get("p" + id);
    }

    /** The competition ids a club plays in ("comp_id" is one id or an array of them). */
    public static JsonArray compIds(JsonObject club) {
        JsonElement c = club.get("comp_id");
        if (c == null) return new JsonArray();
        if (c.isJsonArray()) return c.getAsJsonArray();
        JsonArray a = new JsonArray();
        a.add(c);
        return a;
    }
}
