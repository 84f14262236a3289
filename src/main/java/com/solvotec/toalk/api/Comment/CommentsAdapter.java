/*
 * Feeds comments to a RecyclerView and pages older ones from the server. onBindViewHolder sets
 * fonts on the row and lets the comment draw itself. loadNextData asks for items before the last
 * shown comment's creation time and appends any it receives through onItemsReady. It calls the
 * caller's callback on success, on a JSON or network error, and when paging is off. The loadNext
 * flag, which onItemsReady sets from the size of the list it gets, decides whether a request is
 * sent at all.
 */
package com.solvotec.toalk.api.Comment;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.solvotec.toalk.R;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.classes.MediaControllers.model.HttpRequests;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentsAdapter extends RecyclerView.Adapter<CommentViewHolder> implements IItemsReadyListener {


    public ArrayList<Comments.Comment> messageArrayList;
    Context mContext;
    /**
     * Cleared only when onItemsReady gets an empty list; while false, loadNextData sends nothing
     * and just calls back.
     */
    private boolean loadNext = true;
    private final Typeface helvetica_md;
    private final Typeface helvetica_bold;
    private final Typeface helvetica_roman;

    /**
     * The three fonts are loaded from assets once here and reused on every bind.
     */
    public CommentsAdapter(final Context context, final ArrayList<Comments.Comment> items) {
        mContext = context;
        this.messageArrayList = items;
        helvetica_md = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Md.otf");
        helvetica_bold = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        helvetica_roman = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_layout, parent, false);
        return new CommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int position) {

        final Comments.Comment comment = messageArrayList.get(position);
        holder.itemView.setTag(comment);
        holder.userName.setTypeface(helvetica_bold);
        holder.messageText.setTypeface(helvetica_md);
        holder.dateTime.setTypeface(helvetica_roman);
        // Holders are recycled, so createView overwrites the previous row's views only where this
        // comment has the needed data.
        comment.createView(mContext, holder);
    }

    @Override
    public int getItemCount() {
        return messageArrayList.size();
    }

    /**
     * Replaces the list without notifying the RecyclerView, so no refresh happens here.
     */
    public void setItems(ArrayList<Comments.Comment> comments) {
        this.messageArrayList = comments;
    }

    public void loadNextData(String mUrl, final CallbackFunction callbackFunction) {
        if (loadNext) {
            // Needs a non-empty list, as the last element is read, and mUrl must already hold a
            // query string since the parameter is appended with &. Example: mUrl ending in
            // ?limit=20 and a last time T gives ?limit=20&until=T.
            String newUrl = mUrl + "&until=" + this.messageArrayList.get(this.messageArrayList.size() - 1).creation_time;
            HttpRequests.Get(newUrl, new HttpRequests.RequestCallback() {
                @Override
                public void callbackCall(Object response) throws JSONException {
                    try {
                        JSONObject res = new JSONObject((String) response);
                        // Without a "data" key no items are delivered, but completion is still
                        // signalled.
                        if (res.has("data")) {
                            Gson gson = new Gson();
                            Comments comments = gson.fromJson(res.toString(), Comments.class);
                            // Only a non-empty page reaches onItemsReady, so loadNext is not
                            // changed on this path.
                            if (comments != null && comments.data != null && comments.data.size() > 0) {
                                onItemsReady(comments.data);
                            }
                        }
                        callbackFunction.callbackCall();
                    } catch (JSONException e) {
                        callbackFunction.callbackCall();
                        e.printStackTrace();
                    }
                }

                @Override
                public void callbackError(VolleyError error) {
                    // Network errors are logged and still end with the callback, so the caller can
                    // stop waiting.
                    VolleyLog.d("Get Likes Comments Counts", "Error: " + error.getMessage());
                    callbackFunction.callbackCall();
                }
            });
        } else {
            callbackFunction.callbackCall();
        }
    }

    public void addItemsOnTop(ArrayList<Comments.Comment> comments) {
        // Each item is inserted at index 0, so the batch ends up reversed: adding [a, b] to [x]
        // gives [b, a, x].
        for (Comments.Comment comment : comments) {
            this.messageArrayList.add(0, comment);
        }
        this.notifyDataSetChanged();
    }

    public ArrayList<Comments.Comment> getItems() {
        return this.messageArrayList;
    }

    public int getItemsCount() {
        return messageArrayList.size();
    }


    /**
     * Empty body; the listener is not used.
     */
    public void getComments(IItemsReadyListener listener) {

    }

    @Override
    public void onItemsReady(ArrayList<Comments.Comment> data) {
        this.messageArrayList.addAll(data);
        loadNext = data.size() > 0;
        this.notifyDataSetChanged();
    }

}
