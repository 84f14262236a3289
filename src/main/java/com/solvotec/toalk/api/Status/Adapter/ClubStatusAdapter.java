/*
 * Drives a RecyclerView feed for one club: adapter position 0 is a club header, and every later
 * position p shows statusArrayList entry p-1. getItemViewType maps each status type string to one
 * of four row layouts, onCreateViewHolder inflates that layout with this adapter as its click
 * listener, and onBindViewHolder applies fonts before handing drawing to the status's own
 * createView. The loadNextData methods page backwards by sending the last status's creation time
 * as an until parameter, and the shared loadNext flag stops paging once a page comes back empty.
 * Clicks recover the status from the row's tag and may open a detail screen.
 */
package com.solvotec.toalk.api.Status.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clubs.Club;
import com.solvotec.toalk.api.Clubs.ClubApi;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.Status.StatusApi;
import com.solvotec.toalk.api.Status.Statuses.Status;
import com.solvotec.toalk.api.Status.Statuses.Status_CommentNews;
import com.solvotec.toalk.api.Status.Statuses.Status_CommentStatus;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedChatArgoment;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedChatComment;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedNews;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedUser;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.ui.activities.Elements.ClubActivity;
import com.solvotec.toalk.ui.activities.Elements.StatusElemActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.parceler.Parcels;

public class ClubStatusAdapter extends RecyclerView.Adapter<StatusViewHolders.StatusMainViewHolder> implements View.OnClickListener {
    /**
     * Row view types; the header uses 10, so it stays apart from the status types 0 to 3.
     */
    private static final int TYPE_STATUS = 0;
    private static final int TYPE_STATUS_ACTIVITY = 1;
    private static final int TYPE_STATUS_ACTIVITY_NEWS = 2;
    private static final int TYPE_STATUS_ACTIVITY_CHAT = 3;
    private static final int TYPE_CLUB_HEADER = 10;
    private final Context mContext;
    private final Me mMe;
    /**
     * Holds statuses only, never the header, so adapter positions are always list index plus one.
     */
    private ArrayList<Status> statusArrayList;
    /**
     * May be replaced by the club returned from ClubApi when the fan count was missing.
     */
    private Club mClub;
    /**
     * These three faces are reloaded on every bind and then reused by createClubHeader during the
     * same bind.
     */
    private Typeface mediumTypeface;
    private Typeface romanTypeface;
    private Typeface boldTypeface;
    /**
     * Becomes false after a page with no statuses and true again in replaceAllItem.
     */
    private boolean loadNext = true;

    public ClubStatusAdapter(Context context, Club club, ArrayList<Status> items) {
        this.mContext = context;
        this.statusArrayList = items;
        this.mClub = club;
        mMe = new Me(this.mContext);
    }

    @Override
    public StatusViewHolders.StatusMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatusViewHolders.StatusMainViewHolder holder = null;
        View v;
        // Every layout gets this adapter as its root click listener; onClick then reads the Status
        // that onBindViewHolder stored as the view's tag.
        switch (viewType) {
            case TYPE_STATUS: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status_layout, parent, false);
                v.setOnClickListener(this);
                holder = new StatusViewHolders.StatusViewHolder(v);
            }
            break;
            case TYPE_STATUS_ACTIVITY: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status_activity_status_layout, parent, false);
                v.setOnClickListener(this);
                holder = new StatusViewHolders.StatusActivityViewHolder(v);
            }
            break;
            case TYPE_STATUS_ACTIVITY_NEWS: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status_activity_news_layout, parent, false);
                v.setOnClickListener(this);
                holder = new StatusViewHolders.StatusActivityViewHolder(v);
            }
            break;
            case TYPE_STATUS_ACTIVITY_CHAT: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status_activity_chat_layout, parent, false);
                v.setOnClickListener(this);
                holder = new StatusViewHolders.StatusActivityViewHolder(v);
            }
            break;
            case TYPE_CLUB_HEADER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status_club_header, parent, false);
                v.setOnClickListener(this);
                holder = new StatusViewHolders.StatusClubHeader(v);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the club header, statuses start at position 1
        if (position == 0){
            return TYPE_CLUB_HEADER;
        } else if (statusArrayList.size() > 0){
            if (statusArrayList.get(position-1).getType().equals("COMMENT_STATUS") || statusArrayList.get(position-1).getType().equals("SHARED_USER_STATUS")) {
                return TYPE_STATUS_ACTIVITY;
            } else if (statusArrayList.get(position-1).getType().equals("COMMENT_NEWS") || statusArrayList.get(position-1).getType().equals("SHARED_NEWS")){
                return TYPE_STATUS_ACTIVITY_NEWS;
            } else if (statusArrayList.get(position-1).getType().equals("SHARED_CHAT_ROOM") || statusArrayList.get(position-1).getType().equals("SHARED_CHAT_MESSAGE")){
                return TYPE_STATUS_ACTIVITY_CHAT;
            } else {
                return TYPE_STATUS;
            }
        } else {
            return TYPE_STATUS;
        }
    }

    @Override
    public void onBindViewHolder(final StatusViewHolders.StatusMainViewHolder viewHolder, int i) {
        // Fonts load before the branch because the header and the status rows both use them.
        this.mediumTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Md.otf");
        this.romanTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
        this.boldTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        // The header is drawn only when the adapter lives in a ClubActivity.
        if (mContext instanceof ClubActivity && i == 0) {
            StatusViewHolders.StatusClubHeader ViewHolder = (StatusViewHolders.StatusClubHeader) viewHolder;
            createClubHeader(ViewHolder);
        } else if (statusArrayList.size() > 0) {
            Status status = statusArrayList.get(i-1);
            // The tag lets onClick and chooseRightActivity find the status without tracking
            // positions.
            viewHolder.itemView.setTag(status);
            // The cast below holds only while these classes match the type strings that
            // getItemViewType sends to the three activity layouts.
            if (status instanceof Status_CommentStatus || status instanceof Status_CommentNews || status instanceof Status_SharedNews || status instanceof Status_SharedUser || status instanceof Status_SharedChatArgoment || status instanceof Status_SharedChatComment) {
                StatusViewHolders.StatusActivityViewHolder ViewHolder = (StatusViewHolders.StatusActivityViewHolder) viewHolder;
                ViewHolder.date.setTypeface(this.romanTypeface);
                ViewHolder.name.setTypeface(this.boldTypeface);
                ViewHolder.text.setTypeface(this.mediumTypeface);
                ViewHolder.source_text.setTypeface(this.mediumTypeface);
                ViewHolder.source_date.setTypeface(this.romanTypeface);
                ViewHolder.source_name.setTypeface(this.boldTypeface);
                // These views may be null in the holder, so they are styled only when present.
                if (ViewHolder.sub_source_name != null) {
                    ViewHolder.sub_source_name.setTypeface(this.boldTypeface);
                }
                if (ViewHolder.sub_source_text != null) {
                    ViewHolder.sub_source_text.setTypeface(this.mediumTypeface);
                }
                ViewHolder.activity_subject.setTypeface(this.boldTypeface);
                ViewHolder.activity_text.setTypeface(this.romanTypeface);
                ViewHolder.article.setTypeface(this.romanTypeface);
                ViewHolder.user_subject.setTypeface(this.boldTypeface);
                // A recycled holder could still carry a listener from an earlier status, so it is
                // cleared before createView draws the new one.
                if (ViewHolder.source_img != null) {
                    ViewHolder.source_img.setOnClickListener(null);
                }
                ViewHolder.likes_count.setTypeface(this.mediumTypeface);
                ViewHolder.comments_count.setTypeface(this.mediumTypeface);
                // Stores the adapter position, which is one more than the list index.
                ViewHolder.position = i;
                status.createView(ViewHolder, mContext, this);
            } else {
                StatusViewHolders.StatusViewHolder ViewHolder = (StatusViewHolders.StatusViewHolder) viewHolder;
                ViewHolder.text.setTypeface(this.mediumTypeface);
                ViewHolder.likes_count.setTypeface(this.mediumTypeface);
                ViewHolder.comments_count.setTypeface(this.mediumTypeface);
                ViewHolder.date.setTypeface(this.romanTypeface);
                ViewHolder.name.setTypeface(this.boldTypeface);
                ViewHolder.img.setOnClickListener(null);
                ViewHolder.position = i;
                status.createView(ViewHolder, mContext, this);
            }
        }
    }

    /**
     * Builds the avatar URL from the mediaserver string resource and the club id. The fan count is
     * shown at once when known; otherwise it is fetched. The two colour swatches come from the
     * club's first two colour strings.
     */
    private void createClubHeader(final StatusViewHolders.StatusClubHeader ViewHolder) {
        Picasso.with(mContext)
                .load(mContext.getResources().getString(R.string.mediaserver_url) +"imgs/club/big/"+mClub.id+".png")
                .into(ViewHolder.club_avatar);
        ViewHolder.clubName.setTypeface(boldTypeface);
        ViewHolder.clubName.setText(mClub.name);
        ViewHolder.clubFans.setTypeface(romanTypeface);
        if (mClub.fans_number != null) {
            ViewHolder.clubFans.setText(mClub.fans_number + " fans");
        } else {
            // The callback writes into the holder it captured. A result with a fan count also
            // replaces mClub, so later binds skip the fetch. Errors leave the fan text unset.
            ClubApi.getClubInfo(mClub.id, new ClubApi.ClubCallback() {
                @Override
                public void onSuccessResult(Club club) {
                    if (club != null) {
                        if (club.fans_number != null) {
                            mClub = club;
                            ViewHolder.clubFans.setText(mClub.fans_number + " fans");
                        }
                    }
                }

                @Override
                public void onError() {

                }
            });
        }

        // Any failure here, such as a missing list, fewer than two colours or an unparsable
        // string, sets both swatches to ColorDrawable(0), which is fully transparent.
        try{
            ViewHolder.color1.setImageDrawable(new ColorDrawable(Color.parseColor(mClub.colors.get(0))));
            ViewHolder.color2.setImageDrawable(new ColorDrawable(Color.parseColor(mClub.colors.get(1))));
        } catch (Exception e){
            e.printStackTrace();
            ViewHolder.color1.setImageDrawable(new ColorDrawable(0));
            ViewHolder.color2.setImageDrawable(new ColorDrawable(0));
        }
    }

    /**
     * Rebinds every row, header included, so a changed club or fan count is redrawn.
     */
    public void refreshClubInfo() {
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<Status> status) {
        this.statusArrayList = status;
        notifyDataSetChanged();
    }

    /**
     * The position is a list index, so the insert is reported one row lower; adding at index 0
     * notifies row 1, just under the header.
     */
    public void add(Status item, int position ) {
        statusArrayList.add(position, item);
        notifyItemInserted(position + 1);
    }

    /**
     * The found list index is reported shifted by one for the header row.
     */
    public void remove(Status item) {
        int position = statusArrayList.indexOf(item);
        statusArrayList.remove(position);
        notifyItemRemoved(position + 1);
    }

    /**
     * Unlike setItems, this also turns paging back on after an earlier empty page.
     */
    public void replaceAllItem(ArrayList<Status> feeds){
        this.statusArrayList = feeds;
        this.loadNext = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so the count is at least 1 even with no statuses.
        return statusArrayList.size()+1;
    }

    @Override
    public void onClick(View v) {
        chooseRightActivity(v);
    }

    /**
     * With 20 statuses whose last creation time is T, the request is mUrl + "&until=T". On success
     * the page is appended, the whole list refreshed, the callback run, and paging stopped if the
     * page was empty. On error only the progress view is hidden; the callback is not run. When
     * paging is off or the list is empty, the callback runs at once.
     */
    public void loadNextData(final View progressBottom, String mUrl, final CallbackFunction callbackFunction){
        if (loadNext && statusArrayList.size() > 0) {
            String newUrl = mUrl + "&until=" + statusArrayList.get(statusArrayList.size() - 1).getCreation_time();
            StatusApi.getStatusUntil(newUrl, new StatusApi.CallbackStatusses() {
                @Override
                public void callbackSuccess(ArrayList<Status> statuses) {
                    progressBottom.setVisibility(View.GONE);
                    statusArrayList.addAll(statuses);
                    notifyDataSetChanged();
                    callbackFunction.callbackCall();
                    loadNext= statuses.size() > 0;
                }

                @Override
                public void callbackError() {
                    progressBottom.setVisibility(View.GONE);
                }
            });
        } else {
            callbackFunction.callbackCall();
            progressBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Same paging without a progress view or callback. Nothing is requested while the list is
     * empty, and errors are ignored.
     */
    public void loadNextData(final String mUrl){
        if (loadNext) {
            if (statusArrayList.size() > 0) {
                String newUrl = mUrl + "&until=" + statusArrayList.get(statusArrayList.size() - 1).getCreation_time();
                StatusApi.getStatusUntil(newUrl, new StatusApi.CallbackStatusses() {
                    @Override
                    public void callbackSuccess(ArrayList<Status> statuses) {
                        statusArrayList.addAll(statuses);
                        notifyDataSetChanged();
                        loadNext= statuses.size() > 0;
                    }

                    @Override
                    public void callbackError() {
                    }
                });
            }
        }
    }

    /**
     * Only USER_STATUS, SHARED_USER_STATUS and SHARED_NEWS open StatusElemActivity, with the
     * status wrapped by Parceler under the "Status" extra. The header row has no tag, so its
     * clicks do nothing.
     */
    public void chooseRightActivity(View v) {
        Status status = (Status) v.getTag();
        if (status != null && (status.getType().equals("USER_STATUS") || status.getType().equals("SHARED_USER_STATUS") || status.getType().equals("SHARED_NEWS"))){
            Intent intent = new Intent(mContext, StatusElemActivity.class);
            Parcelable wrapped = Parcels.wrap(status);
            intent.putExtra("Status", wrapped);
            mContext.startActivity(intent);
        }

    }
}
