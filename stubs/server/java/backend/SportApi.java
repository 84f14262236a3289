/*
 * Stand-in for the app's backend (its servers cannot be had): its sport data (E59-E69), computed
 * from the matches of the reference data: latest results by competition, calendar by match day,
 * rankings from the finished matches (overall, home, away; one per group), a match's events table,
 * chronicle and line-ups from its events and players. Scores are counted from the goal events.
 */
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

class SportApi {
    static final String[] PERIODS = {"", "FirstHalf", "SecondHalf", "ExtraFirstHalf", "ExtraSecondHalf"};
    static final String[] SIDES = {"Home", "Away"};

    static void register(BackendServer s) {
        s.route("GET", "/sportdata/matches/latest", SportApi::latest);
        s.route("GET", "/sportdata/calendar/match/*", r -> { r.user(); return ok(calendarMatch(r, match(r, r.p(0)))); });
        s.route("GET", "/sportdata/calendar/*", r -> calendar(r, r.p(0), null));
        s.route("GET", "/sportdata/calendar/*/*", r -> calendar(r, r.p(0), r.p(1)));
        s.route("GET", "/sportdata/live/match/*", r -> { r.user(); return ok(liveMatch(r, match(r, r.p(0)))); });
        s.route("GET", "/sportdata/live/chronicle/*", SportApi::chronicle);
        s.route("GET", "/sportdata/table/*", r -> table(r, false));
        s.route("GET", "/sportdata/table/*/subs", r -> table(r, true));
        s.route("GET", "/sportdata/lineup/*", SportApi::lineup);
        s.route("GET", "/sportdata/ranking/*", r -> { r.user(); return ranking(r, r.p(0)); });
        s.route("GET", "/sportdata/ranking", SportApi::clubRanking);
    }

    // ---- a match ----

    static JsonObject match(Req r, String id) {
        Map<String, JsonObject> all = r.store.ref.matches;
        return SocialApi.found(all.containsKey(id) ? all.get(id) : all.get(id.replaceFirst("^g", "")), "Match");
    }

    static String id(JsonObject m) { return m.get("id").getAsString(); }
    static String period(JsonObject m) { return str(m, "period") == null ? "PreMatch" : str(m, "period"); }
    static boolean started(JsonObject m) { return !period(m).equals("PreMatch"); }
    static boolean finished(JsonObject m) { return period(m).matches("FullTime|Full Time|PostMatch"); }
    static int day(JsonObject m) { return m.has("match_day") ? m.get("match_day").getAsInt() : 1; }
    static String group(JsonObject m) { return str(m, "group"); }

    static JsonObject club(Req r, JsonObject m, String side) {
        JsonObject c = r.store.ref.club(str(m, side.toLowerCase()));
        if (c == null) throw new ApiError("Unknown club " + str(m, side.toLowerCase()));
        return c;
    }

    static String teamRef(JsonObject club) { return "t" + (club.has("opta_id") ? club.get("opta_id").getAsString() : club.get("_id").getAsString()); }

    /** The match's events in time order. */
    static List<JsonObject> events(JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        if (m.has("events")) for (JsonElement e : m.getAsJsonArray("events")) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparingInt((JsonObject e) -> num(e, "period", 1)).thenComparingInt(e -> num(e, "minute", 0)));
        return out;
    }

    static int num(JsonObject o, String key, int def) { return o.has(key) ? o.get(key).getAsInt() : def; }

    static int goals(JsonObject m, String side, int upToPeriod) {
        int n = 0;
        for (JsonObject e : events(m)) if ("goal".equals(str(e, "type")) && side.equals(str(e, "side")) && num(e, "period", 1) <= upToPeriod) n++;
        return n;
    }

    static String winner(Req r, JsonObject m) {
        int h = goals(m, "Home", 9), a = goals(m, "Away", 9);
        return !finished(m) ? null : h == a ? "Draw" : teamRef(club(r, m, h > a ? "Home" : "Away"));
    }

    static JsonObject personName(Req r, String playerId) {
        JsonObject p = r.store.ref.player(playerId);
        return p == null ? obj("First", "", "Last", playerId) : obj("First", str(p, "first"), "Last", str(p, "last"), "Known", str(p, "known"));
    }

    static List<String> lineup(JsonObject m, String side) {
        List<String> out = new ArrayList<>();
        JsonElement l = m.has("lineup") ? m.getAsJsonObject("lineup").get(side.toLowerCase()) : null;
        if (l != null) for (JsonElement e : l.getAsJsonArray()) out.add(e.getAsString());
        return out;
    }

    // ---- latest results and calendar ----

    /** Started matches grouped by competition and kick-off, newest first, 20 groups after skip=. */
    static JsonObject latest(Req r) {
        r.user();
        Map<String, List<JsonObject>> groups = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject m : r.store.ref.matches.values())
            if (started(m)) groups.computeIfAbsent(str(m, "date") + "|c" + str(m, "comp_id"), k -> new ArrayList<>()).add(m);
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            JsonArray matches = new JsonArray();
            for (JsonObject m : g.getValue()) matches.add(liveMatch(r, m));
            String[] key = g.getKey().split("\\|");
            out.add(obj("_id", obj("comp_id", key[1], "date", key[0]), "matches", matches));
        }
        int skip = Math.min(r.qi("skip", 0), out.size());
        return ok(out.subList(skip, Math.min(skip + SocialApi.PAGE, out.size())));
    }

    /** A competition's matches of one match day (by default the first one not over) grouped by kick-off. */
    static JsonObject calendar(Req r, String compId, String day) {
        r.user();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : r.store.ref.matches.values()) if (compId.equals(str(m, "comp_id"))) all.add(m);
        if (all.isEmpty()) throw new ApiError("No matches for this competition", "NOT-FOUND", null);
        int max = 0, current = Integer.MAX_VALUE;
        for (JsonObject m : all) {
            max = Math.max(max, day(m));
            if (!finished(m)) current = Math.min(current, day(m));
        }
        if (current == Integer.MAX_VALUE) current = max;
        int d;
        try { d = day == null ? current : Integer.parseInt(day); } catch (NumberFormatException e) { throw new ApiError("Bad match day " + day); }
        Map<String, JsonArray> byDate = new TreeMap<>();
        for (JsonObject m : all) if (day(m) == d) byDate.computeIfAbsent(str(m, "date"), k -> new JsonArray()).add(calendarMatch(r, m));
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> g : byDate.entrySet()) groups.add(obj("_id", g.getKey(), "matches", g.getValue()));
        return ok(obj("currentMatchDay", String.valueOf(current), "maxMatchDay", String.valueOf(max), "groupped_matches", groups));
    }

    static JsonObject calendarMatch(Req r, JsonObject m) {
        JsonObject comp = r.store.ref.competitions.getOrDefault(str(m, "comp_id"), new JsonObject());
        JsonArray teams = new JsonArray();
        for (String side : SIDES) {
            JsonObject c = club(r, m, side);
            teams.add(obj("Score", goals(m, side, 9), "HalfScore", goals(m, side, 1), "Side", side, "TeamRef", teamRef(c),
                    "toalk_data", obj("club", SocialApi.clubJson(r, c))));
        }
        return obj("detail_id", id(m), "period", period(m), "Venue", str(m, "venue"), "season_name", str(comp, "season_name"),
                "MatchInfo", obj("Date", str(m, "date"), "GroupName", group(m), "MatchDay", day(m), "MatchType", "Regular",
                        "MatchWinner", winner(r, m), "Period", period(m), "RoundNumber", day(m), "RoundType", group(m) == null ? "Round" : "Group",
                        "TZ", "UTC", "Venue_id", "v" + id(m)),
                "season_id", str(comp, "season_id"), "City", str(m, "city"), "uID", id(m), "timestamp_accuracy_id", 1,
                "competition_name", str(comp, "name"), "game_system_id", 1, "competition_id", str(m, "comp_id"),
                "competition_code", str(comp, "code"), "TeamData", teams, "last_modified", str(m, "date"), "timing_id", 1);
    }

    /** A match in the shape of the live feed: teams with their players, scores, goals, bookings, substitutions. */
    static JsonObject liveMatch(Req r, JsonObject m) {
        JsonObject comp = r.store.ref.competitions.getOrDefault(str(m, "comp_id"), new JsonObject());
        JsonArray teams = new JsonArray(), data = new JsonArray();
        int minute = finished(m) ? 90 : 0, n = 0;
        for (String side : SIDES) {
            JsonObject c = club(r, m, side);
            JsonArray players = new JsonArray(), lineUp = new JsonArray(), goals = new JsonArray(), bookings = new JsonArray(), subs = new JsonArray();
            for (String pid : lineup(m, side)) {
                JsonObject p = r.store.ref.player(pid);
                String position = p == null ? null : str(p, "position");
                players.add(obj("PersonName", personName(r, pid), "uID", pid, "Position", position));
                lineUp.add(obj("ShirtNumber", p != null && p.has("shirt") ? p.get("shirt").getAsInt() : null, "Position", position,
                        "PlayerRef", pid, "Captain", 0, "Status", "Start"));
            }
            for (JsonObject e : events(m)) {
                if (!side.equals(str(e, "side"))) continue;
                String type = str(e, "type"), p = PERIODS[num(e, "period", 1)];
                int t = num(e, "minute", 0);
                minute = Math.max(minute, t);
                String eventId = id(m) + "-" + (++n);
                if ("goal".equals(type)) goals.add(obj("uID", eventId, "Period", p, "Time", t, "EventNumber", n, "PlayerRef", str(e, "player"), "Type", "Goal", "EventID", eventId));
                else if (type != null && type.endsWith(" card"))
                    bookings.add(obj("uID", eventId, "EventID", eventId, "Period", p, "Time", t, "EventNumber", n, "PlayerRef", str(e, "player"),
                            "Card", type.startsWith("red") ? "Red" : "Yellow", "CardType", type.startsWith("red") ? "StraightRed" : "Yellow"));
                else if ("substitution".equals(type))
                    subs.add(obj("uID", eventId, "EventID", eventId, "Period", p, "Time", t, "EventNumber", n, "SubOff", str(e, "off"), "SubOn", str(e, "on")));
            }
            teams.add(obj("Country", str(c, "country"), "uID", teamRef(c), "Name", str(c, "name"), "Player", players));
            data.add(obj("Score", String.valueOf(goals(m, side, 9)), "Side", side, "TeamRef", teamRef(c), "Booking", bookings,
                    "PlayerLineUp", lineUp, "Substitution", subs, "Goal", goals));
        }
        return obj("id", id(m), "type", finished(m) ? "Result" : "Latest",
                "competition", obj("name", str(comp, "name"), "id", "c" + str(m, "comp_id"),
                        "round", obj("name", group(m) == null ? "Regular season" : group(m), "number", String.valueOf(day(m))),
                        "stat", obj("season_id", number(str(comp, "season_id")), "season_name", str(comp, "season_name"),
                                "symd", str(m, "date") == null ? null : str(m, "date").substring(0, 10).replace("-", ""), "matchday", day(m))),
                "match", obj("matchtype", "Regular", "period", period(m), "timestamp", str(m, "date"), "date", str(m, "date"),
                        "result", finished(m) ? obj("Winner", winner(r, m), "Type", "NormalResult") : null),
                "AssistantOfficials", new JsonArray(), "Stat", obj("match_time", started(m) ? minute : 0),
                "Venue", obj("Name", str(m, "venue"), "uID", "v" + id(m)), "Team", teams, "TeamData", data);
    }

    static Integer number(String s) {
        try { return Integer.valueOf(s); } catch (Exception e) { return null; }
    }

    // ---- a match's chronicle, events table and line-ups ----

    static JsonObject chronicle(Req r) {
        r.user();
        JsonObject m = match(r, r.p(0));
        List<JsonObject> events = events(m);
        JsonArray messages = new JsonArray();
        for (int i = events.size() - 1; i >= 0; i--) {
            JsonObject e = events.get(i);
            messages.add(obj("period", String.valueOf(num(e, "period", 1)), "minute", String.valueOf(num(e, "minute", 0)),
                    "comment", str(e, "comment") != null ? str(e, "comment") : comment(r, m, e), "type", str(e, "type")));
        }
        return ok(obj("home_score", String.valueOf(goals(m, "Home", 9)), "away_score", String.valueOf(goals(m, "Away", 9)), "messages", messages));
    }

    static String comment(Req r, JsonObject m, JsonObject e) {
        String club = str(club(r, m, str(e, "side")), "name"), type = String.valueOf(str(e, "type"));
        switch (type) {
            case "goal": return "Goal! " + name(r, str(e, "player")) + " (" + club + ")";
            case "substitution": return "Substitution, " + club + ": " + name(r, str(e, "on")) + " replaces " + name(r, str(e, "off"));
            default: return Character.toUpperCase(type.charAt(0)) + type.substring(1) + ": " + name(r, str(e, "player")) + " (" + club + ")";
        }
    }

    static String name(Req r, String playerId) {
        JsonObject p = r.store.ref.player(playerId);
        return p == null ? String.valueOf(playerId) : SocialApi.playerName(p);
    }

    /** Goals, cards and substitutions in time order (only substitutions for /subs); the whole reply is read. */
    static JsonObject table(Req r, boolean subsOnly) {
        r.user();
        JsonObject m = match(r, r.p(0));
        JsonArray rows = new JsonArray();
        Map<String, String> types = Map.of("goal", "GOAL", "yellow card", "YC", "red card", "RC", "substitution", "SUB");
        for (JsonObject e : events(m)) {
            String type = types.get(String.valueOf(str(e, "type")));
            if (type == null || subsOnly && !type.equals("SUB")) continue;
            JsonObject player = personName(r, str(e, "player"));
            JsonObject d = obj("period", PERIODS[num(e, "period", 1)], "time", String.valueOf(num(e, "minute", 0)));
            if (type.equals("SUB")) {
                d.add("sub_on", subPlayer(r, str(e, "on")));
                d.add("sub_off", subPlayer(r, str(e, "off")));
            } else {
                d.addProperty("first", str(player, "First"));
                d.addProperty("last", str(player, "Last"));
                d.addProperty("player_firstname", str(player, "First"));
                d.addProperty("player_name", str(player, "Last"));
            }
            rows.add(obj("side", str(e, "side"), "type", type, "data", d));
        }
        return obj("result", "success", "data", rows);
    }

    static JsonObject subPlayer(Req r, String playerId) {
        JsonObject n = personName(r, playerId);
        return obj("player_firstname", str(n, "First"), "player_name", str(n, "Last"));
    }

    /** The starting players of both sides with their goals, cards and substitution minutes. */
    static JsonObject lineup(Req r) {
        r.user();
        JsonObject m = match(r, r.p(0));
        JsonObject out = obj("home_score", String.valueOf(goals(m, "Home", 9)), "away_score", String.valueOf(goals(m, "Away", 9)));
        for (String side : SIDES) {
            JsonArray players = new JsonArray();
            for (String pid : lineup(m, side)) {
                JsonObject p = r.store.ref.player(pid);
                List<String> goals = new ArrayList<>(), yellows = new ArrayList<>();
                String red = null, off = null;
                for (JsonObject e : events(m)) {
                    String t = str(e, "type"), at = num(e, "minute", 0) + "'";
                    if (pid.equals(str(e, "off")) && "substitution".equals(t)) off = at;
                    if (!pid.equals(str(e, "player"))) continue;
                    if ("goal".equals(t)) goals.add(at);
                    else if ("yellow card".equals(t)) yellows.add(at);
                    else if ("red card".equals(t)) red = at;
                }
                players.add(obj("goal", goals.isEmpty() ? null : String.join(", ", goals), "yellow_card", yellows.isEmpty() ? null : yellows.get(0),
                        "second_yellow_card", yellows.size() > 1 ? yellows.get(1) : null, "red_card", red, "substituted", off,
                        "Position", obj("ShirtNumber", p != null && p.has("shirt") ? p.get("shirt").getAsString() : "", "PlayerRef", pid,
                                "Position", p == null ? null : str(p, "position"), "Status", "Start"),
                        "PersonName", personName(r, pid)));
            }
            out.add(side.toLowerCase() + "_lineup", players);
        }
        return ok(out);
    }

    // ---- rankings ----

    /** A team's record: played, won, drawn, lost, goals for, against (overall, home, away). */
    static class Row {
        final JsonObject club;
        final int[] all = new int[6], home = new int[6], away = new int[6];
        Row(JsonObject club) { this.club = club; }
        static int points(int[] a) { return a[1] * 3 + a[2]; }
    }

    static void add(int[] a, int f, int g) {
        a[0]++;
        a[f > g ? 1 : f == g ? 2 : 3]++;
        a[4] += f;
        a[5] += g;
    }

    /** Every team of the matches, with the finished matches up to a match day counted. */
    static Map<String, Row> rows(Req r, List<JsonObject> matches, int upToDay) {
        Map<String, Row> rows = new LinkedHashMap<>();
        for (JsonObject m : matches) {
            Row h = rows.computeIfAbsent(teamRef(club(r, m, "Home")), k -> new Row(club(r, m, "Home")));
            Row a = rows.computeIfAbsent(teamRef(club(r, m, "Away")), k -> new Row(club(r, m, "Away")));
            if (!finished(m) || day(m) > upToDay) continue;
            int hg = goals(m, "Home", 9), ag = goals(m, "Away", 9);
            add(h.all, hg, ag);
            add(h.home, hg, ag);
            add(a.all, ag, hg);
            add(a.away, ag, hg);
        }
        return rows;
    }

    /** Team refs in table order: points, goal difference, goals for, name. */
    static List<String> order(Map<String, Row> rows, java.util.function.Function<Row, int[]> which) {
        List<String> refs = new ArrayList<>(rows.keySet());
        refs.sort(Comparator.comparingInt((String k) -> -Row.points(which.apply(rows.get(k))))
                .thenComparingInt(k -> -(which.apply(rows.get(k))[4] - which.apply(rows.get(k))[5]))
                .thenComparingInt(k -> -which.apply(rows.get(k))[4])
                .thenComparing(k -> str(rows.get(k).club, "name")));
        return refs;
    }

    static JsonObject ranking(Req r, String compId) {
        JsonObject comp = r.store.ref.competitions.get(compId);
        Map<String, List<JsonObject>> groups = new TreeMap<>();
        for (JsonObject m : r.store.ref.matches.values())
            if (compId.equals(str(m, "comp_id"))) groups.computeIfAbsent(group(m) == null ? "" : group(m), k -> new ArrayList<>()).add(m);
        if (comp == null || groups.isEmpty()) throw new ApiError("No ranking for this competition", "NOT-FOUND", null);
        JsonArray standings = new JsonArray();
        int round = 0;
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            int last = 0;
            for (JsonObject m : g.getValue()) if (finished(m)) last = Math.max(last, day(m));
            Map<String, Row> rows = rows(r, g.getValue(), last), before = rows(r, g.getValue(), last - 1);
            List<String> all = order(rows, x -> x.all), home = order(rows, x -> x.home), away = order(rows, x -> x.away), start = order(before, x -> x.all);
            JsonArray competitors = new JsonArray();
            for (String ref : all) {
                Row x = rows.get(ref);
                int position = all.indexOf(ref) + 1;
                JsonObject c = obj("TeamRef", ref, "toalk_data", obj("club", SocialApi.clubJson(r, x.club)), "Position", position,
                        "StartDayPosition", start.indexOf(ref) + 1, "Points", Row.points(x.all), "Qualification", qualification(comp, position),
                        "HomePosition", home.indexOf(ref) + 1, "HomePoints", Row.points(x.home), "AwayPosition", away.indexOf(ref) + 1, "AwayPoints", Row.points(x.away));
                String[] names = {"Played", "Won", "Drawn", "Lost", "For", "Against"};
                for (int i = 0; i < 6; i++) {
                    c.addProperty(names[i], x.all[i]);
                    c.addProperty("Home" + names[i], x.home[i]);
                    c.addProperty("Away" + names[i], x.away[i]);
                }
                competitors.add(c);
            }
            round++;
            standings.add(obj("match_day", last, "round", obj("name", g.getKey().isEmpty() ? str(comp, "name") : g.getKey(), "id", String.valueOf(round)),
                    "competitors", competitors));
        }
        return ok(obj("type", "Standings", "competition_code", str(comp, "code"), "competition_id", compId, "competition_name", str(comp, "name"),
                "game_system_id", 1, "season_id", str(comp, "season_id"), "season_name", str(comp, "season_name"),
                "timestamp", Store.iso(System.currentTimeMillis()), "competitors_list", standings));
    }

    static String qualification(JsonObject comp, int position) {
        if (comp.has("qualification"))
            for (JsonElement q : comp.getAsJsonArray("qualification")) {
                JsonObject o = q.getAsJsonObject();
                if (position >= o.get("from").getAsInt() && position <= o.get("to").getAsInt()) return str(o, "name");
            }
        return null;
    }

    /** The ranking of the first competition of the club that has matches. */
    static JsonObject clubRanking(Req r) {
        r.user();
        JsonObject club = SocialApi.club(r, r.q("club_id", ""));
        for (JsonElement comp : ReferenceData.compIds(club))
            for (JsonObject m : r.store.ref.matches.values())
                if (comp.getAsString().equals(str(m, "comp_id"))) return ranking(r, comp.getAsString());
        throw new ApiError("No ranking for this club", "NOT-FOUND", null);
    }

}
