/*
 * Stand-in for the app's backend (its servers cannot be had): the user look-ups of the app's UsersApi
 * (paths as the README's table of UsersApi calls gives them), each answering a list of Users (one for
 * /user/<id>) from the accounts and the follow graph in the store.
 */
package backend;

import backend.BackendServer.Req;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static backend.BackendServer.ok;
import static backend.BackendServer.str;

class UsersRoutes {

    static void register(BackendServer s) {
        s.route("GET", "/user/*", r -> { r.user(); return ok(SocialApi.userJson(r, SocialApi.user(r, r.p(0)))); });
        s.route("GET", "/me/friends/possible", UsersRoutes::possibleFriends);
        s.route("GET", "/users/search", r -> { User me = r.user(); return users(r, r.store.users.values(), u -> u != me && named(r, u)); });
        s.route("GET", "/me/following", r -> {
            User me = r.user();
            String club = r.q("club_id");
            return users(r, ids(r, me.following), u -> named(r, u) && (club == null || u.fanOf.containsKey(club)));
        });
        s.route("GET", "/user/*/followers", r -> { r.user(); return page(r, ids(r, r.store.followers(SocialApi.user(r, r.p(0)).id))); });
        s.route("GET", "/user/*/following", r -> { r.user(); return page(r, ids(r, SocialApi.user(r, r.p(0)).following)); });
        s.route("POST", "/users/social", r -> {
            User me = r.user();
            Set<String> ids = new HashSet<>(Arrays.asList(r.q("ids", "").split("#")));
            ids.remove("");
            return users(r, r.store.users.values(), u -> u != me && (ids.contains(u.facebookId) || ids.contains(u.twitterId)));
        });
        s.route("POST", "/users/contacts", UsersRoutes::contactFriends);
    }

    static List<User> ids(Req r, Iterable<String> ids) {
        List<User> out = new ArrayList<>();
        for (String id : ids) out.add(r.store.users.get(id));
        return out;
    }

    static boolean named(Req r, User u) {
        return u.verified && u.screenName.toLowerCase().contains(r.q("name", "").toLowerCase());
    }

    static JsonObject users(Req r, Iterable<User> all, Predicate<User> keep) {
        JsonArray out = new JsonArray();
        for (User u : all) if (keep.test(u)) out.add(SocialApi.userJson(r, u));
        return ok(out);
    }

    /** Followers / following: name= filter, 20 after skip=. */
    static JsonObject page(Req r, List<User> all) {
        all.removeIf(u -> !named(r, u));
        int skip = Math.min(r.qi("skip", 0), all.size());
        return users(r, all.subList(skip, Math.min(skip + SocialApi.PAGE, all.size())), u -> true);
    }

    /** Accounts followed by those I follow, then fans of my club; not me, not already followed. */
    static JsonObject possibleFriends(Req r) {
        User me = r.user();
        Set<User> out = new LinkedHashSet<>();
        for (String id : me.following) for (String next : r.store.users.get(id).following) out.add(r.store.users.get(next));
        for (User u : r.store.users.values()) if (me.club != null && u.fanOf.containsKey(me.club)) out.add(u);
        return users(r, out, u -> u != me && u.verified && !me.following.contains(u.id));
    }

    /** Accounts whose e-mail is one of the contacts' (contacts= is a JSON array of {name, email, phone, ...}). */
    static JsonObject contactFriends(Req r) {
        User me = r.user();
        Set<String> emails = new HashSet<>();
        for (JsonElement c : JsonParser.parseString(r.q("contacts", "[]")).getAsJsonArray()) {
            String email = str(c, "email");
            if (email != null) emails.add(email.toLowerCase());
        }
        return users(r, r.store.users.values(), u -> u != me && u.email != null && emails.contains(u.email.toLowerCase()));
    }
}
