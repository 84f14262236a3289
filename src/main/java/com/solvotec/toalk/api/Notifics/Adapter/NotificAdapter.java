/*
 * Shows notifications in a RecyclerView and fetches older ones on request. The adapter keeps the
 * list it is given and reads from it when counting and binding. Each bind sets the row fonts,
 * records the position and leaves the rest of the drawing to the Notific itself. loadNextData asks
 * for items older than the last one held, appends them, refreshes the whole list and always
 * reports back through the caller's callback. Once a page comes back empty it stops asking.
 */
package com.solvotec.toalk.api.Notifics.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Notifics.Notific;
import com.solvotec.toalk.api.Notifics.NotificApi;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;

import java.util.ArrayList;

public class NotificAdapter extends RecyclerView.Adapter<NotificAdapter.NotificViewHolder> {

    /**
     * The caller's own list, not a copy, so items the caller adds or removes show up here too, and
     * loadNextData appends to that same list.
     */
    private final ArrayList<Notific> notificArrayList ;
    private final Context mContext ;
    /**
     * The three typefaces are read from assets once in the constructor and reused for every row.
     */
    private final Typeface helvetica_md ;
    private final Typeface helvetica_bold ;
    private final Typeface helvetica_roman ;
    /**
     * Only set from a successful page, and only while it is true, so after one empty page no
     * further requests are made by this adapter.
     */
    private boolean loadNext = true ;

    public NotificAdapter(Context context, ArrayList<Notific> items) {
        mContext = context ;
        notificArrayList = items ;
        helvetica_md = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Md.otf");
        helvetica_bold = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        helvetica_roman = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
    }

    @Override
    public NotificViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notific_layout, parent, false);
        return new NotificViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final NotificViewHolder holder, final int position) {
        final Notific notific = notificArrayList.get(position) ;
        // The row view carries its Notific as a tag, so code that only holds the view can reach
        // the item.
        holder.itemView.setTag(notific);

        holder.first_article.setTypeface(helvetica_roman);
        holder.user_name.setTypeface(helvetica_bold);
        holder.subject.setTypeface(helvetica_bold);
        holder.activity_text.setTypeface(helvetica_roman);

        // The holder keeps the position it was last bound at. It is refreshed only when this
        // method runs again.
        holder.position = position ;

        // The Notific fills the remaining views itself, given the holder, the context and this
        // adapter.
        notific.createView(holder,mContext,this);

    }

    @Override
    public int getItemCount() {
        return notificArrayList.size();
    }

    /**
     * The list must hold at least one item, because the cursor comes from the last one. mUrl must
     * already have a query string, since the cursor is added with "&". For example, "base?t=1"
     * with a last creation time of 1500 becomes "base?t=1&until=1500".
     */
    public void loadNextData(String mUrl, final CallbackFunction callbackFunction) {
        if(loadNext) {
            String newUrl = mUrl + "&until=" + notificArrayList.get(notificArrayList.size() - 1).getCreationTime();
            NotificApi.getNotificsUntil(newUrl, new NotificApi.CallbackNotific() {
                @Override
                public void onSuccess(ArrayList<Notific> notifics) {
                    // New items go to the end, after the oldest one held, and the whole list is
                    // then redrawn.
                    notificArrayList.addAll(notifics);
                    NotificAdapter.this.notifyDataSetChanged();
                    callbackFunction.callbackCall();
                    // An empty page turns further loading off. It is set after the callback has
                    // run, so the callback still sees the old value.
                    loadNext = notifics.size() > 0;
                }

                @Override
                public void onError() {
                    // An error leaves loadNext as it was, so a later call tries the same cursor
                    // again.
                    callbackFunction.callbackCall();
                }
            });
        } else {
            // The callback still runs when loading is off, so the caller is told the request has
            // finished in this case too.
            callbackFunction.callbackCall();
        }
    }

    /**
     * Holds the views of one row, filled by ButterKnife when the holder is built.
     */
    public static class NotificViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.type)
        public ImageView type;
        @Bind(R.id.activity_text)
        public TextView activity_text;
        @Bind(R.id.user_name)
        public TextView user_name;
        @Bind(R.id.first_article)
        public TextView first_article;
        @Bind(R.id.avatar)
        public ImageView avatar;
        @Bind(R.id.subject)
        public TextView subject;
        @Bind(R.id.date)
        public TextView date;
        /**
         * Written by onBindViewHolder on every bind.
         */
        public int position ;

        public NotificViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
