package com.solvotec.toalk.users;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvotec.toalk.AppTest;
import com.solvotec.toalk.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** Helpers of the users' tests: other accounts made through the backend, and reading the lists. */
abstract class UsersBase extends AppTest {

    /** A verified account, fan of the club when one is given; returns its token. */
    static String account(String name, String club) throws Exception {
        String token = server.addAccount(newEmail(), "password", name);
        if (club != null) call("POST", "/me/fan/" + club + "?token=" + token);
        return token;
    }

    static JSONObject me(String token) throws Exception {
        return call("GET", "/me?token=" + token).getJSONObject("data");
    }

    static String id(String token) throws Exception {
        return me(token).getString("_id");
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static SearchView searchBox(FragmentActivity activity) {
        return find(activity.getWindow().getDecorView(), SearchView.class);
    }

    /** Whether a view under root shows the text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return true;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
            if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
        return false;
    }

    /** The names of a user list, each row bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            out.add(((TextView) row.itemView.findViewById(R.id.user_name)).getText().toString());
        }
        return out;
    }

    /** Scrolls to the last row and starts a scroll there, as a finger at the list's end does. */
    static void scrollToEnd(RecyclerView list) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> true);
        list.smoothScrollBy(0, 1);
        list.stopScroll();
    }

    /** The visible fragment under the tag (once its view exists), else null. */
    static Fragment shown(FragmentActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isVisible() && f.getView() != null ? f : null;
    }

    /** Lets replies that the app does not wait for arrive, and delayed work (Picasso's batches) run. */
    static void settle() throws Exception {
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
