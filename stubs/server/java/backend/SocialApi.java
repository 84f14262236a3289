/*
 * Stand-in for the app's backend (its servers cannot be had): the social part of its REST API
 * (accounts, profile, follow graph, fans, clubs, walls and statuses, news feeds, clans, direct
 * messages, notifications and the user look-ups), computed from the in-memory store.
 * Envelope: {"result":"success","data":...}; business errors are HTTP 200 with result "error",
 * error_message and error {code, code_numebr}. Status times are epoch milliseconds, others ISO UTC.
 */
package backend;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import backend.Store.Comment;
import backend.Store.Notific;
import backend.Store.Status;
import backend.Store.Topic;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import static backend.BackendServer.str;

class SocialApi {
    static final int PAGE = 20;

    static void register(BackendServer s) {
        // accounts
        s.route("GET", "/login", SocialApi::login);
        s.route("GET", "/register", SocialApi::signUp);
        s.route("GET", "/verify", r -> r.store.verify(r.q("email", ""), r.q("code", "-"))
                ? "<h1>E-mail verified</h1><p>You can now log in.</p>" : "<h1>This link is not valid</h1>");
        s.route("GET", "/access/password/request/reset", SocialApi::requestReset);
        s.route("GET", "/access/password/reset", SocialApi::reset);
        s.route("GET", "/login/add/facebook", r -> link(r, "facebook"));
        s.route("GET", "/login/add/twitter", r -> link(r, "twitter"));
        // me
        s.route("GET", "/me", r -> ok(me(r, r.user())));
        s.route("POST", "/me/follow/*/follow", SocialApi::follow);
        s.route("POST", "/me/unfollow/*", r -> { r.user().following.remove(user(r, r.p(0)).id); return ok(null); });
        s.route("POST", "/me/fan/*", SocialApi::fan);
        s.route("DELETE", "/me/fan/*", SocialApi::unfan);
        s.route("POST", "/me/player/*", r -> { r.user().playerOf.putIfAbsent(player(r, r.p(0)), r.store.now()); return ok(null); });
        s.route("DELETE", "/me/player/*", r -> { r.user().playerOf.remove(player(r, r.p(0))); return ok(null); });
        s.route("POST", "/me/set/device", SocialApi::device);
        s.route("POST", "/me/set/userdata", SocialApi::setScreenName);
        s.route("POST", "/me/set/password", SocialApi::setPassword);
        s.route("POST", "/me/set/motto", SocialApi::setMotto);
        s.route("POST", "/me/set/picture", SocialApi::setPicture);
        s.route("POST", "/me/contacts", SocialApi::contacts);
        // clubs
        s.route("GET", "/clubs", SocialApi::clubs);
        s.route("GET", "/clubs/officialids", SocialApi::officialIds);
        s.route("GET", "/club/*", r -> ok(clubJson(r, club(r, r.p(0)))));
        // walls and statuses
        s.route("GET", "/me/wall", SocialApi::meWall);
        s.route("GET", "/user/*/wall", r -> { r.user(); String id = user(r, r.p(0)).id; return wall(r, st -> isOwner(st, "User", id), List.of()); });
        s.route("GET", "/club/*/wall", SocialApi::clubWall);
        s.route("GET", "/player/*/wall", r -> { r.user(); String id = player(r, r.p(0)); return wall(r, st -> isOwner(st, "Player", id), List.of()); });
        // a missing (deleted) status: success without a type, which the app takes as gone
        s.route("GET", "/status/*", r -> { r.user(); Status st = r.store.statuses.get(r.p(0)); return ok(st == null ? new JsonObject() : statusItem(r, st)); });
        s.route("POST", "/me/status", SocialApi::publish);
        s.route("POST", "/status/*/share", r -> share(r, "status", status(r, r.p(0)).id));
        s.route("POST", "/status/*/like", SocialApi::likeStatus);
        s.route("POST", "/status/*/comment", SocialApi::commentStatus);
        s.route("GET", "/status/*/comments", r -> { r.user(); return comments(r, status(r, r.p(0)).comments, "status"); });
        // news feeds
        s.route("GET", "/me/feeds", r -> { User u = r.user(); return feeds(r, f -> u.club != null && u.club.equals(feedClub(r, f))); });
        s.route("GET", "/club/*/feeds", r -> { r.user(); String id = club(r, r.p(0)).get("_id").getAsString(); return feeds(r, f -> id.equals(feedClub(r, f))); });
        s.route("GET", "/market", r -> { r.user(); return feeds(r, f -> "MARKET".equals(str(f, "kind"))); });
        s.route("GET", "/highlights", r -> { r.user(); return feeds(r, f -> "HIGHLIGHTS".equals(str(f, "kind"))); });
        s.route("GET", "/feeds/*", r -> { r.user(); return ok(List.of(feedJson(r, feed(r, r.p(0))))); });
        s.route("GET", "/feeds/*/comments", r -> {
            if (r.q("token") != null) r.user();
            return comments(r, r.store.feedComments.getOrDefault(feedId(r, r.p(0)), List.of()), "feed");
        });
        s.route("POST", "/feeds/*/comment", SocialApi::commentFeed);
        s.route("POST", "/feeds/*/like", r -> {
            User u = r.user();
            if (!r.store.feedLikes.computeIfAbsent(feedId(r, r.p(0)), k -> new LinkedHashSet<>()).add(u.id)) throw new ApiError("Already liked");
            return ok(null);
        });
        s.route("POST", "/feeds/*/share", r -> share(r, "news", feedId(r, r.p(0))));
        // clans
        s.route("GET", "/me/chat", SocialApi::topics);
        s.route("POST", "/me/chat", SocialApi::newTopic);
        s.route("GET", "/chat/*", r -> { r.user(); return ok(topicJson(r, topic(r, r.p(0)))); });
        s.route("POST", "/chat/*/up", r -> { topic(r, r.p(0)).votes.put(r.user().id, 1); return ok(null); });
        s.route("POST", "/chat/*/down", r -> { topic(r, r.p(0)).votes.put(r.user().id, -1); return ok(null); });
        s.route("GET", "/chat/*/comments", SocialApi::topicComments);
        s.route("POST", "/chat/*/comment", SocialApi::commentTopic);
        s.route("POST", "/chat/*/comment/*/up", r -> { clanComment(r, r.p(1)).votes.put(r.user().id, 1); return ok(null); });
        s.route("POST", "/chat/*/comment/*/down", r -> { clanComment(r, r.p(1)).votes.put(r.user().id, -1); return ok(null); });
        s.route("POST", "/chat/*/share", r -> share(r, "topic", topic(r, r.p(0)).id));
        s.route("POST", "/chat/*/comment/*/share", r -> share(r, "clancomment", clanComment(r, r.p(1)).id));
        // direct messages
        s.route("POST", "/dm/*/message", SocialApi::message);
        s.route("GET", "/dm/*/messages", r -> { r.user(); return BackendServer.json(r.store.messages.getOrDefault(r.p(0), List.of())); });
        // notifications
        s.route("GET", "/me/notifics", SocialApi::notifics);
        UsersRoutes.register(s);
    }

    // ---- look-ups ----

    /** The value looked up, or the API's NOT-FOUND error naming what was not found. */
    static <T> T found(T value, String what) {
        if (value == null) throw new ApiError(what + " not found", "NOT-FOUND", null);
        return value;
    }

    static User user(Req r, String id) { return found(r.store.users.get(id), "User"); }

    static JsonObject club(Req r, String id) { return found(r.store.ref.club(id), "Club"); }

    static String player(Req r, String id) { return found(r.store.ref.player(id), "Player").get("id").getAsString(); }

    static Status status(Req r, String id) { return found(r.store.statuses.get(id), "Status"); }

    static JsonObject feed(Req r, String id) { return found(r.store.ref.feeds.get(id), "News"); }

    static String feedId(Req r, String id) { return feed(r, id).get("_id").getAsString(); }

    static Topic topic(Req r, String id) { return found(r.store.topics.get(id), "Topic"); }

    static Comment clanComment(Req r, String id) { return found(r.store.clanComments.get(id), "Comment"); }

    // ---- accounts ----

    static JsonObject login(Req r) {
        Store st = r.store;
        String type = r.q("type", "internal");
        if (type.equals("internal")) {
            User u = st.byEmail(r.q("username", ""));
            if (u == null) throw new ApiError("No account has this e-mail", "WRONG-EMAIL", "001");
            if (u.password == null || !u.password.equals(r.q("password"))) throw new ApiError("Wrong password", "WRONG-PASSWORD", "002");
            JsonObject out = obj("result", "success", "access_token", st.token(u), "verified", u.verified);
            if (u.verified && !u.loggedIn) out.addProperty("first_login", true);
            if (u.verified) u.loggedIn = true;
            return out;
        }
        boolean facebook = type.equals("facebook");
        if (!facebook && !type.equals("twitter")) throw new ApiError("Unknown login type " + type);
        String id = r.q(facebook ? "facebook_user_id" : "twitter_user_id", ""), token = r.q(facebook ? "facebook_token" : "twitter_token", "");
        if (id.isEmpty() || token.isEmpty()) throw new ApiError((facebook ? "Facebook" : "Twitter") + " sign-in failed", "SOCIAL", null);
        User u = null;
        for (User x : st.users.values()) if (id.equals(facebook ? x.facebookId : x.twitterId)) u = x;
        boolean created = false;
        if (u == null) {
            String email = r.q("email", "");
            if (email.equals("null")) email = "";
            if (!facebook && email.isEmpty()) throw new ApiError("Twitter gives no e-mail: please type yours", "EMAIL-VOID", null);
            if (!email.isEmpty()) u = st.byEmail(email);
            if (u == null) {
                u = newUser(st, email.isEmpty() ? null : email, uniqueName(st, facebook ? "fan" : "tw"));
                created = true;
            }
            if (facebook) u.facebookId = id; else u.twitterId = id;
            u.verified = true;
        }
        if (facebook) u.facebookToken = token;
        else { u.twitterToken = token; u.twitterSecret = r.q("twitter_token_secret"); }
        u.loggedIn = true;
        return obj("result", "success", "access_token", st.token(u), "verified", true, "registration", created ? true : null);
    }

    static User newUser(Store st, String email, String name) {
        User u = new User();
        u.id = st.newId();
        u.email = email;
        u.screenName = name;
        u.created = st.now();
        st.users.put(u.id, u);
        return u;
    }

    static String uniqueName(Store st, String prefix) {
        for (int i = st.users.size() + 1; ; i++) if (byName(st, prefix + i) == null) return prefix + i;
    }

    static User byName(Store st, String name) {
        for (User u : st.users.values()) if (u.screenName.equalsIgnoreCase(name)) return u;
        return null;
    }

    static JsonObject signUp(Req r) {
        Store st = r.store;
        String email = r.q("email", "").trim(), name = r.q("name", "").trim(), password = r.q("password", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError("The e-mail is not valid", "EMAIL", null);
        if (name.isEmpty()) throw new ApiError("Choose a nickname", "NAME", null);
        if (password.length() < 4) throw new ApiError("The password needs at least 4 characters", "PASSWORD", null);
        if (st.byEmail(email) != null) throw new ApiError("An account already has this e-mail", "EMAIL-USED", null);
        if (byName(st, name) != null) throw new ApiError("This nickname is taken", "NAME-USED", null);
        User u = newUser(st, email, name);
        u.password = password;
        u.firstName = r.q("firstname", "");
        u.lastName = r.q("secondname", "");
        u.lang = r.q("lang", "");
        u.verifyCode = UUID.randomUUID().toString().replace("-", "");
        System.out.println("[backend] verification link for " + email + ": " + r.base + "/verify?email="
                + URLEncoder.encode(email, StandardCharsets.UTF_8) + "&code=" + u.verifyCode);
        return obj("result", "success", "verified", false);
    }

    static JsonObject requestReset(Req r) {
        User u = r.store.byEmail(r.q("email", ""));
        if (u == null) throw new ApiError("No account has this e-mail", "NOT-FOUND", "001");
        u.resetCode = UUID.randomUUID().toString().replace("-", "");
        System.out.println("[backend] password reset link for " + u.email + ": " + r.base + "/access/password/reset?email="
                + URLEncoder.encode(u.email, StandardCharsets.UTF_8) + "&code=" + u.resetCode);
        return ok(null);
    }

    /** The reset link: a form for the new password, which it then sets. */
    static String reset(Req r) {
        User u = r.store.byEmail(r.q("email", ""));
        if (u == null || u.resetCode == null || !u.resetCode.equals(r.q("code"))) return "<h1>This link is not valid</h1>";
        String password = r.q("password", "");
        if (password.length() >= 4) {
            u.password = password;
            u.resetCode = null;
            return "<h1>Password changed</h1>";
        }
        return "<form><input type=hidden name=email value=\"" + u.email + "\"><input type=hidden name=code value=\"" + u.resetCode
                + "\"><input type=password name=password> <button>Set password</button></form>";
    }

    static JsonObject link(Req r, String kind) {
        User u = r.user();
        String id = r.q(kind + "_user_id", "");
        if (id.isEmpty()) throw new ApiError("No " + kind + " id");
        for (User x : r.store.users.values())
            if (x != u && id.equals(kind.equals("facebook") ? x.facebookId : x.twitterId)) throw new ApiError("This account is linked to another user");
        if (kind.equals("facebook")) { u.facebookId = id; u.facebookToken = r.q("facebook_token"); }
        else { u.twitterId = id; u.twitterToken = r.q("twitter_token"); u.twitterSecret = r.q("twitter_token_secret"); }
        return ok(null);
    }

    // ---- me ----

    static JsonObject me(Req r, User u) {
        JsonObject o = userJson(r, u);
        o.addProperty("main_email", u.email == null ? "" : u.email);
        o.addProperty("first_name", u.firstName);
        o.addProperty("last_name", u.lastName);
        JsonArray players = new JsonArray();
        for (Map.Entry<String, Long> p : u.playerOf.entrySet())
            players.add(obj("_id", u.id + "-" + p.getKey(), "role", obj("name", "fan", "level", "1"),
                    "player", playerJson(r, r.store.ref.player(p.getKey())), "creation_time", Store.iso(p.getValue())));
        o.add("player_roles", players);
        return o;
    }

    static JsonObject follow(Req r) {
        User u = r.user(), other = user(r, r.p(0));
        if (other == u) throw new ApiError("You cannot follow yourself");
        if (u.following.add(other.id)) r.store.notify(new HashSet<>(Set.of(u.id)), "NEW-FOLLOWER", other.id, u.id, null, null, null);
        return ok(null);
    }

    static JsonObject fan(Req r) {
        User u = r.user();
        String id = club(r, r.p(0)).get("_id").getAsString();
        u.fanOf.putIfAbsent(id, r.store.now());
        if (u.club == null) u.club = id;
        return ok(null);
    }

    static JsonObject unfan(Req r) {
        User u = r.user();
        String id = club(r, r.p(0)).get("_id").getAsString();
        if (u.fanOf.remove(id) == null) throw new ApiError("You are not a fan of this club");
        if (id.equals(u.club)) u.club = u.fanOf.isEmpty() ? null : u.fanOf.keySet().iterator().next();
        return ok(null);
    }

    static JsonObject device(Req r) {
        User u = r.user();
        String uuid = r.q("uuid", "");
        if (uuid.isEmpty()) throw new ApiError("No device id");
        u.devices.put(uuid, obj("uuid", uuid, "so", r.q("so"), "soversion", r.q("soversion"), "notificid", r.q("notificid"), "appversion", r.q("appversion")));
        return ok(null);
    }

    static JsonObject setScreenName(Req r) {
        User u = r.user();
        String name = r.q("screen_name", "").trim();
        if (name.isEmpty()) throw new ApiError("Choose a nickname");
        User other = byName(r.store, name);
        if (other != null && other != u) throw new ApiError("This nickname is taken");
        u.screenName = name;
        return ok(null);
    }

    static JsonObject setPassword(Req r) {
        User u = r.user();
        String next = r.q("newpassword", "");
        if (u.password != null && !u.password.equals(r.q("oldpassword"))) throw new ApiError("The old password is wrong");
        if (next.length() < 4) throw new ApiError("The password needs at least 4 characters");
        if (!next.equals(r.q("confirmpassword"))) throw new ApiError("The passwords differ");
        u.password = next;
        return ok(null);
    }

    static JsonObject setMotto(Req r) {
        User u = r.user();
        String motto = r.q("motto", "");
        if (motto.length() > 40) throw new ApiError("The motto is longer than 40 characters");
        u.motto = motto;
        return ok(null);
    }

    static JsonObject setPicture(Req r) {
        User u = r.user();
        String url = upload(r);
        if (url == null) throw new ApiError("No picture");
        u.picture = url;
        return ok(obj("url", r.abs(url)));
    }

    /** Keeps the request's picture (its file part) and gives its server path, or null without one. */
    static String upload(Req r) {
        for (Multipart.Part p : r.files.values()) {
            if (p.data.length == 0) continue;
            String name = r.store.newId() + (p.filename != null && p.filename.toLowerCase().endsWith(".png") ? ".png" : ".jpg");
            r.store.uploads.put(name, p.data);
            return "/media/uploads/" + name;
        }
        return null;
    }

    static JsonObject contacts(Req r) {
        User u = r.user();
        JsonElement list = r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().get("contacts") != null
                && r.json.getAsJsonObject().get("contacts").isJsonArray() ? r.json.getAsJsonObject().get("contacts")
                : JsonParser.parseString(r.q("contacts", "[]"));
        int added = 0;
        for (JsonElement c : list.getAsJsonArray())
            if (c.isJsonObject() && !u.contacts.contains(c.getAsJsonObject())) { u.contacts.add(c.getAsJsonObject()); added++; }
        return ok(obj("added", added, "count", u.contacts.size()));
    }

    // ---- JSON of people and clubs ----

    /** A user as the app's Gson User reads it. */
    static JsonObject userJson(Req r, User u) {
        Store st = r.store;
        JsonArray clubRoles = new JsonArray(), clanRoles = new JsonArray();
        for (Map.Entry<String, Long> c : u.fanOf.entrySet())
            clubRoles.add(obj("_id", u.id + "-" + c.getKey(), "role", obj("name", "fan", "level", "1"),
                    "club", clubJson(r, st.ref.club(c.getKey())), "creation_time", Store.iso(c.getValue())));
        if (u.club != null)
            clanRoles.add(obj("_id", u.id + "-clan", "role", obj("name", "member", "level", "1"),
                    "clan", obj("_id", u.club, "club", clubJson(r, st.ref.club(u.club)), "name", str(st.ref.club(u.club), "name"))));
        return obj("_id", u.id, "screen_name", u.screenName, "nick_name", u.screenName, "motto", u.motto, "verified", u.verified,
                "picture", obj("url", r.abs(u.picture)), "club", u.club == null ? null : clubJson(r, st.ref.club(u.club)),
                "follower", connections(st.followers(u.id)), "following", connections(u.following),
                "club_roles", clubRoles, "clan_roles", clanRoles);
    }

    static JsonObject connections(Iterable<String> ids) {
        JsonArray users = new JsonArray();
        for (String id : ids) users.add(obj("user", id));
        return obj("count", String.valueOf(users.size()), "users", users);
    }

    /** The short account form of comments, topics and notifications (picture as a string). */
    static JsonObject account(Req r, String userId) {
        User u = r.store.users.get(userId);
        return obj("_id", userId, "screen_name", u.screenName, "picture", r.abs(u.picture));
    }

    static JsonObject clubJson(Req r, JsonObject c) {
        String id = c.get("_id").getAsString(), opta = c.has("opta_id") ? c.get("opta_id").getAsString() : id;
        JsonArray comps = ReferenceData.compIds(c);
        JsonObject comp = comps.size() > 0 ? r.store.ref.competitions.get(comps.get(0).getAsString()) : null;
        return obj("_id", id, "name", str(c, "name"), "picture", r.abs("/media/imgs/club/big/" + opta + ".png"), "opta_id", opta,
                "category", str(c, "category"), "tetractis_id", str(c, "tetractis_id"), "opta_comp_name", comp == null ? null : str(comp, "name"),
                "colors", c.get("colors"), "fans_number", String.valueOf(r.store.fans(id)),
                "official", String.valueOf(c.has("official") && c.get("official").getAsBoolean()));
    }

    static JsonObject playerJson(Req r, JsonObject p) {
        String id = p.get("id").getAsString();
        JsonObject club = r.store.ref.club(str(p, "club"));
        return obj("_id", id, "screen_name", playerName(p), "picture", r.abs("/media/imgs/player/big/" + id.replaceAll("p", "") + ".png"),
                "club", club == null ? null : club.get("_id").getAsString());
    }

    static String playerName(JsonObject p) {
        String known = str(p, "known");
        return known != null ? known : (str(p, "first") + " " + str(p, "last")).trim();
    }

    // ---- clubs ----

    static JsonArray clubs(Req r) {
        List<JsonObject> list = new ArrayList<>();
        String comp = r.q("comp_id");
        for (JsonObject c : r.store.ref.clubs.values()) {
            if (comp != null && !ReferenceData.compIds(c).contains(new JsonPrimitive(comp))) continue;
            if ("true".equals(r.q("official")) && !(c.has("official") && c.get("official").getAsBoolean())) continue;
            list.add(c);
        }
        Comparator<JsonObject> order = "fans_number".equals(r.q("orderby"))
                ? Comparator.comparingInt(c -> r.store.fans(c.get("_id").getAsString()))
                : Comparator.comparing(c -> str(c, "name").toLowerCase());
        list.sort("desc".equals(r.q("orderdirection")) ? order.reversed() : order);
        JsonArray out = new JsonArray();
        for (JsonObject c : list) out.add(clubJson(r, c));
        return out;
    }

    static JsonArray officialIds(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject c : r.store.ref.clubs.values())
            if (c.has("official") && c.get("official").getAsBoolean()) out.add(obj("_id", str(c, "_id"), "name", str(c, "name")));
        return out;
    }

    // ---- statuses ----

    static boolean isOwner(Status s, String kind, String id) { return s.ownerKind.equals(kind) && s.ownerId.equals(id); }

    static JsonObject meWall(Req r) {
        User u = r.user();
        Store st = r.store;
        List<JsonObject> activity = new ArrayList<>();
        // what the accounts I follow commented
        for (Status s : st.statuses.values()) activity(r, u, s.comments, () -> statusActivity(r, s), activity);
        for (Map.Entry<String, List<Comment>> f : st.feedComments.entrySet())
            activity(r, u, f.getValue(), () -> obj("type", "COMMENT_NEWS", "source", newsNode(r, st.ref.feeds.get(f.getKey()))), activity);
        return wall(r, s -> s.ownerKind.equals("User") && (s.ownerId.equals(u.id) || u.following.contains(s.ownerId))
                || s.ownerKind.equals("Club") && u.fanOf.containsKey(s.ownerId), activity);
    }

    interface Item { JsonObject make(); }

    /** A "X and others commented" item when accounts that u follows commented: newest commenter first. */
    static void activity(Req r, User u, List<Comment> comments, Item item, List<JsonObject> into) {
        Map<String, Long> who = new LinkedHashMap<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (u.following.contains(c.userId)) who.putIfAbsent(c.userId, c.created);
        }
        if (who.isEmpty()) return;
        JsonObject o = item.make();
        JsonArray users = new JsonArray();
        for (String id : who.keySet()) users.add(userNode(r, id));
        o.add("users", users);
        o.addProperty("creation_time", String.valueOf(who.values().iterator().next()));
        into.add(o);
    }

    static JsonObject statusActivity(Req r, Status s) {
        JsonObject o = obj("type", "COMMENT_STATUS", "source", statusNode(s), "owner", ownerNode(r, s.ownerKind, s.ownerId), "photo", photoNode(r, s));
        if ("status".equals(s.sharedKind)) {
            Status shared = r.store.statuses.get(s.sharedId);
            o.add("shared", statusNode(shared));
            o.add("sharedowner", ownerNode(r, shared.ownerKind, shared.ownerId));
            if (shared.photo != null) o.add("sharedphoto", photoNode(r, shared));
        } else if ("news".equals(s.sharedKind)) o.add("shared", newsNode(r, r.store.ref.feeds.get(s.sharedId)));
        return o;
    }

    static JsonObject clubWall(Req r) {
        r.user();
        String id = club(r, r.p(0)).get("_id").getAsString();
        return wall(r, s -> isOwner(s, "Club", id) || s.ownerKind.equals("User") && r.store.users.get(s.ownerId).fanOf.containsKey(id), List.of());
    }

    /** A wall page: the statuses shown and the activity items, newest first, 20 older than until=. */
    static JsonObject wall(Req r, Predicate<Status> show, List<JsonObject> activity) {
        long until = r.q("until") == null ? Long.MAX_VALUE : Store.time(r.q("until"));
        List<JsonObject> items = new ArrayList<>(activity);
        for (Status s : r.store.statuses.values()) if (show.test(s)) items.add(statusItem(r, s));
        items.removeIf(i -> Long.parseLong(i.get("creation_time").getAsString()) >= until);
        items.sort(Comparator.comparingLong((JsonObject i) -> Long.parseLong(i.get("creation_time").getAsString())).reversed());
        return ok(items.subList(0, Math.min(PAGE, items.size())));
    }

    static JsonObject statusItem(Req r, Status s) {
        Store st = r.store;
        String type = s.sharedKind == null ? "USER_STATUS" : Map.of("status", "SHARED_USER_STATUS", "news", "SHARED_NEWS",
                "topic", "SHARED_CHAT_ROOM", "clancomment", "SHARED_CHAT_MESSAGE").get(s.sharedKind);
        JsonArray users = new JsonArray();
        for (String id : s.mentions) users.add(userNode(r, id));
        JsonObject o = obj("type", type, "creation_time", String.valueOf(s.created), "source", statusNode(s),
                "owner", ownerNode(r, s.ownerKind, s.ownerId), "users", users, "photo", photoNode(r, s));
        if (type.equals("SHARED_USER_STATUS")) {
            Status shared = st.statuses.get(s.sharedId);
            o.add("shared", statusNode(shared));
            o.add("sharedowner", ownerNode(r, shared.ownerKind, shared.ownerId));
            if (shared.photo != null) o.add("sharedphoto", photoNode(r, shared));
        } else if (type.equals("SHARED_NEWS")) o.add("shared", newsNode(r, st.ref.feeds.get(s.sharedId)));
        else if (type.equals("SHARED_CHAT_ROOM")) {
            Topic t = st.topics.get(s.sharedId);
            o.add("shared", obj("labels", List.of("ChatRoom"), "properties", roomProperties(r, t, "")));
        } else if (type.equals("SHARED_CHAT_MESSAGE")) {
            Comment c = st.clanComments.get(s.sharedId);
            Topic t = st.topics.get(c.on);
            JsonObject p = roomProperties(r, t, "room_");
            p.addProperty("message_id", c.id);
            p.addProperty("text", c.text);
            p.addProperty("account_id", c.userId);
            p.addProperty("account_name", st.users.get(c.userId).screenName);
            p.addProperty("account_picture", r.abs(st.users.get(c.userId).picture));
            o.add("shared", obj("labels", List.of("ChatMessage"), "properties", p));
        }
        return o;
    }

    /** The topic's fields for shared chat nodes: room_id, text, account_*, club_* (the text and account under a prefix). */
    static JsonObject roomProperties(Req r, Topic t, String prefix) {
        User a = r.store.users.get(t.userId);
        return obj("room_id", t.id, prefix + "text", t.text, prefix + "account_id", a.id, prefix + "account_name", a.screenName,
                prefix + "account_picture", r.abs(a.picture), "club_id", t.clubId, "club_name", str(r.store.ref.club(t.clubId), "name"));
    }

    static JsonObject statusNode(Status s) {
        return obj("labels", List.of("Status"), "properties", obj("status_id", s.id, "likes_count", String.valueOf(s.likes.size()),
                "comments_count", String.valueOf(s.comments.size()), "notlikes_count", "0", "text", s.text, "creation_time", String.valueOf(s.created)));
    }

    static JsonObject userNode(Req r, String id) {
        User u = r.store.users.get(id);
        return obj("labels", List.of("User"), "properties", obj("user_id", u.id, "screen_name", u.screenName, "picture", r.abs(u.picture)));
    }

    static JsonObject ownerNode(Req r, String kind, String id) {
        if (kind.equals("User")) return userNode(r, id);
        if (kind.equals("Club")) {
            JsonObject c = clubJson(r, r.store.ref.club(id));
            JsonArray colors = c.has("colors") ? c.getAsJsonArray("colors") : new JsonArray();
            return obj("labels", List.of("Club"), "properties", obj("club_id", id, "name", str(c, "name"), "picture", str(c, "picture"),
                    "color1", colors.size() > 0 ? colors.get(0) : null, "color2", colors.size() > 1 ? colors.get(1) : null));
        }
        JsonObject p = playerJson(r, r.store.ref.player(id));
        return obj("labels", List.of("Player"), "properties", obj("player_id", id, "screen_name", str(p, "screen_name"), "picture", str(p, "picture")));
    }

    static JsonObject photoNode(Req r, Status s) {
        if (s.photo == null) return null;
        return obj("labels", List.of("Photo"), "properties", obj("photo_id", s.id, "url", r.abs(s.photo), "text", s.text,
                "likes_count", "0", "comments_count", "0", "notlikes_count", "0"));
    }

    /** A feed item as a News node of a status (shares and comment activity). */
    static JsonObject newsNode(Req r, JsonObject f) {
        String id = f.get("_id").getAsString();
        JsonObject o = f.getAsJsonObject("original_feed");
        JsonObject club = r.store.ref.club(str(f, "club"));
        String title = BackendServer.first(f, "title"), description = BackendServer.first(f, "text"), link = null, picture = BackendServer.first(f, "picture", "media.0.picture");
        if (o.has("facebook")) {
            title = BackendServer.first(o, "name", "message");
            description = BackendServer.first(o, "message", "description");
            link = str(o, "link");
        } else if (o.has("twitter")) {
            title = str(o, "text");
            link = "http://twitter.com/" + str(o, "user.screen_name") + "/status/" + str(o, "id_str");
            picture = BackendServer.first(o, "entities.media.0.media_url");
        } else if (o.has("youtube")) {
            title = str(o, "snippet.title");
            description = str(o, "snippet.description");
            link = "https://www.youtube.com/watch?v=" + str(o, "id.videoId");
            picture = BackendServer.first(o, "snippet.thumbnails.high.url", "snippet.thumbnails.medium.url", "snippet.thumbnails.default.url");
        } else if (o.has("instagram")) {
            title = str(o, "caption.text");
            link = str(o, "link");
            picture = BackendServer.first(o, "images.standard_resolution.url", "images.low_resolution.url");
        } else {
            title = BackendServer.first(o, "title");
            description = BackendServer.first(o, "description");
            link = str(o, "link");
            if (picture == null) picture = BackendServer.first(o, "enclosures.0.url");
        }
        String sourceName = BackendServer.first(f, "source.name", "player.screen_name"), sourcePicture = BackendServer.first(f, "source.picture", "player.picture");
        if (sourceName == null && club != null) { sourceName = str(club, "name"); sourcePicture = str(clubJson(r, club), "picture"); }
        return obj("labels", List.of("News"), "properties", obj("news_id", id, "title", title, "description", description, "link", link,
                "picture", r.abs(picture), "source_name", sourceName, "source_picture", r.abs(sourcePicture), "creation_time", str(f, "feed_time"),
                "likes_count", String.valueOf(r.store.feedLikes.getOrDefault(id, Set.of()).size()),
                "comments_count", String.valueOf(r.store.feedComments.getOrDefault(id, List.of()).size()), "notlikes_count", "0"));
    }

    static List<String> mentions(Req r, String text) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : r.q("users", "").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        Matcher m = Pattern.compile("~NAME=[^~]*?,ID=([^~]+)~").matcher(text);
        while (m.find()) ids.add(m.group(1).trim());
        ids.removeIf(id -> !r.store.users.containsKey(id));
        return new ArrayList<>(ids);
    }

    static Status newStatus(Req r, User u, String text, String photo, String sharedKind, String sharedId) {
        Store st = r.store;
        Status s = st.addStatus("User", u.id, text, photo, sharedKind, sharedId);
        s.mentions = mentions(r, text);
        Set<String> told = new HashSet<>(Set.of(u.id));
        for (String id : s.mentions) st.notify(told, "STATUS-MENTION", id, u.id, s.id, null, null);
        return s;
    }

    static JsonObject publish(Req r) {
        User u = r.user();
        String text = r.q("text", ""), photo = upload(r);
        if (text.trim().isEmpty() && photo == null) throw new ApiError("Write something or add a photo");
        return ok(statusItem(r, newStatus(r, u, text, photo, null, null)));
    }

    static JsonObject share(Req r, String kind, String id) {
        return ok(statusItem(r, newStatus(r, r.user(), r.q("text", ""), null, kind, id)));
    }

    static JsonObject likeStatus(Req r) {
        User u = r.user();
        Status s = status(r, r.p(0));
        if (!s.likes.add(u.id)) throw new ApiError("Already liked");
        Set<String> told = new HashSet<>(Set.of(u.id));
        if (s.ownerKind.equals("User")) r.store.notify(told, "STATUS-LIKE", s.ownerId, u.id, s.id, null, null);
        for (String id : s.mentions) r.store.notify(told, "STATUS-MENTION-LIKE", id, u.id, s.id, null, null);
        return ok(null);
    }

    static Comment newComment(Req r, User u, String on) {
        String text = r.q("text", "");
        if (text.trim().isEmpty()) throw new ApiError("Write a comment");
        Comment c = new Comment();
        c.id = r.store.newId();
        c.userId = u.id;
        c.text = text;
        c.on = on;
        c.mentions = mentions(r, text);
        c.created = r.store.now();
        return c;
    }

    static JsonObject commentStatus(Req r) {
        User u = r.user();
        Status s = status(r, r.p(0));
        Comment c = newComment(r, u, s.id);
        Store st = r.store;
        Set<String> told = new HashSet<>(Set.of(u.id));
        if (s.ownerKind.equals("User")) st.notify(told, "STATUS-COMMENT", s.ownerId, u.id, s.id, null, null);
        for (String id : c.mentions) st.notify(told, "COMMENT-MENTION-STATUS", id, u.id, s.id, null, null);
        for (String id : s.mentions) st.notify(told, "STATUS-MENTION-COMMENT", id, u.id, s.id, null, null);
        for (Comment earlier : s.comments) st.notify(told, "COMMENT-COMMENTED-STATUS", earlier.userId, u.id, s.id, null, null);
        s.comments.add(c);
        st.bump("Statuses/Status_" + s.id, s.comments.size());
        return ok(commentJson(r, c, "status"));
    }

    static JsonObject commentFeed(Req r) {
        User u = r.user();
        String id = feedId(r, r.p(0));
        Comment c = newComment(r, u, id);
        Store st = r.store;
        List<Comment> list = st.feedComments.computeIfAbsent(id, k -> new ArrayList<>());
        Set<String> told = new HashSet<>(Set.of(u.id));
        for (String m : c.mentions) st.notify(told, "COMMENT-MENTION-NEWS", m, u.id, null, id, null);
        for (Comment earlier : list) st.notify(told, "COMMENT-COMMENTED-NEWS", earlier.userId, u.id, null, id, null);
        list.add(c);
        st.bump("News/News_" + id, list.size());
        return ok(commentJson(r, c, "feed"));
    }

    static JsonObject commentJson(Req r, Comment c, String on) {
        return obj("_id", c.id, "text", c.text, "creation_time", Store.iso(c.created), "account", account(r, c.userId), on, obj("_id", c.on));
    }

    /**
     * A page of comments (kept oldest first): newest first, limit= of them older than until=; with
     * since= all newer ones, oldest first (the app puts each on top).
     */
    static JsonObject comments(Req r, List<Comment> all, String on) {
        List<Comment> list = page(r, all, r.qi("limit", 15), 0);
        JsonArray out = new JsonArray();
        for (Comment c : list) out.add(commentJson(r, c, on));
        return ok(out);
    }

    static List<Comment> page(Req r, List<Comment> all, int limit, int skip) {
        List<Comment> list = new ArrayList<>();
        if (r.q("since") != null) {
            long since = Store.time(r.q("since"));
            for (Comment c : all) if (c.created > since) list.add(c);
            return list;
        }
        long until = r.q("until") == null ? Long.MAX_VALUE : Store.time(r.q("until"));
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).created < until) list.add(all.get(i));
        return list.subList(Math.min(skip, list.size()), Math.min(skip + limit, list.size()));
    }

    // ---- news feeds ----

    static String feedClub(Req r, JsonObject f) {
        JsonObject c = r.store.ref.club(str(f, "club"));
        return c == null ? null : c.get("_id").getAsString();
    }

    /** A page of feed items: newest first, 20 older than until= (feed_time). */
    static JsonObject feeds(Req r, Predicate<JsonObject> show) {
        long until = r.q("until") == null ? Long.MAX_VALUE : Store.time(r.q("until"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : r.store.ref.feeds.values()) if (show.test(f) && Store.time(str(f, "feed_time")) < until) list.add(f);
        list.sort(Comparator.comparingLong((JsonObject f) -> Store.time(str(f, "feed_time"))).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject f : list.subList(0, Math.min(PAGE, list.size()))) out.add(feedJson(r, f));
        return ok(out);
    }

    static JsonObject feedJson(Req r, JsonObject f) {
        JsonObject o = absolute(r, f.deepCopy()).getAsJsonObject();
        String id = str(f, "_id");
        JsonObject club = r.store.ref.club(str(f, "club"));
        if (club != null) o.add("club", clubJson(r, club)); else o.remove("club");
        o.addProperty("likes_count", String.valueOf(r.store.feedLikes.getOrDefault(id, Set.of()).size()));
        o.addProperty("comments_count", String.valueOf(r.store.feedComments.getOrDefault(id, List.of()).size()));
        return o;
    }

    /** Gives the server's address to the "/media/..." strings of reference data. */
    static JsonElement absolute(Req r, JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(absolute(r, x.getValue()));
        else if (e.isJsonArray()) { JsonArray a = e.getAsJsonArray(); for (int i = 0; i < a.size(); i++) a.set(i, absolute(r, a.get(i))); }
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/media/")) return new JsonPrimitive(r.abs(e.getAsString()));
        return e;
    }

    // ---- clans ----

    static JsonObject topicJson(Req r, Topic t) {
        return obj("_id", t.id, "creation_time", Store.iso(t.created), "replyes", t.comments.size(), "points", points(t.votes),
                "text", t.text, "account", account(r, t.userId), "club", clubJson(r, r.store.ref.club(t.clubId)));
    }

    static int points(Map<String, Integer> votes) { return votes.values().stream().mapToInt(Integer::intValue).sum(); }

    /** My club's topics, newest or best voted first, 20 after skip=. */
    static JsonObject topics(Req r) {
        User u = r.user();
        List<Topic> list = new ArrayList<>();
        for (Topic t : r.store.topics.values()) if (t.clubId.equals(u.club)) list.add(t);
        Comparator<Topic> newest = Comparator.comparingLong((Topic t) -> t.created).reversed();
        list.sort("points".equals(r.q("order_by")) ? Comparator.comparingInt((Topic t) -> points(t.votes)).reversed().thenComparing(newest) : newest);
        int skip = Math.min(r.qi("skip", 0), list.size());
        JsonArray out = new JsonArray();
        for (Topic t : list.subList(skip, Math.min(skip + PAGE, list.size()))) out.add(topicJson(r, t));
        return ok(out);
    }

    static JsonObject newTopic(Req r) {
        User u = r.user();
        String text = r.q("text", "");
        if (text.trim().isEmpty()) throw new ApiError("Write the topic");
        if (u.club == null) throw new ApiError("Choose your club first");
        Topic t = new Topic();
        t.id = r.store.newId();
        t.userId = u.id;
        t.clubId = u.club;
        t.text = text;
        t.created = r.store.now();
        r.store.topics.put(t.id, t);
        return ok(topicJson(r, t));
    }

    static JsonObject clanCommentJson(Req r, Comment c) {
        return obj("_id", c.id, "creation_time", Store.iso(c.created), "points", points(c.votes), "room", c.on, "text", c.text, "account", account(r, c.userId));
    }

    static JsonObject topicComments(Req r) {
        r.user();
        JsonArray out = new JsonArray();
        for (Comment c : page(r, topic(r, r.p(0)).comments, PAGE, r.qi("skip", 0))) out.add(clanCommentJson(r, c));
        return ok(out);
    }

    static JsonObject commentTopic(Req r) {
        User u = r.user();
        Topic t = topic(r, r.p(0));
        Comment c = newComment(r, u, t.id);
        Store st = r.store;
        Set<String> told = new HashSet<>(Set.of(u.id));
        st.notify(told, "CLAN_COMMENT", t.userId, u.id, null, null, t.id);
        for (String m : c.mentions) st.notify(told, "COMMENT-MENTION-CLAN", m, u.id, null, null, t.id);
        for (Comment earlier : t.comments) st.notify(told, "COMMENT-COMMENTED-CLAN", earlier.userId, u.id, null, null, t.id);
        t.comments.add(c);
        st.clanComments.put(c.id, c);
        st.bump("ClanChats/ClanRoom_" + t.id, t.comments.size());
        return ok(clanCommentJson(r, c));
    }

    // ---- direct messages and notifications ----

    static JsonObject message(Req r) {
        User u = r.user();
        String text = r.q("text", "");
        if (text.trim().isEmpty()) throw new ApiError("Write a message");
        JsonObject m = obj("_id", r.store.newId(), "text", text, "user", account(r, u.id), "creation_time", Store.iso(r.store.now()));
        r.store.messages.computeIfAbsent(r.p(0), k -> new ArrayList<>()).add(m);
        return ok(m);
    }

    static JsonObject notifics(Req r) {
        User u = r.user();
        long until = r.q("until") == null ? Long.MAX_VALUE : Store.time(r.q("until"));
        JsonArray out = new JsonArray();
        List<Notific> all = r.store.notifics;
        for (int i = all.size() - 1; i >= 0 && out.size() < PAGE; i--) {
            Notific n = all.get(i);
            if (!n.to.equals(u.id) || n.created >= until) continue;
            out.add(obj("_id", n.id, "type", n.type, "creation_time", Store.iso(n.created), "user", account(r, n.from), "account", obj("_id", n.to),
                    "status", n.status == null ? null : obj("_id", n.status), "news", n.news == null ? null : obj("_id", n.news),
                    "chat_room", n.room == null ? null : obj("_id", n.room)));
        }
        return ok(out);
    }
}
