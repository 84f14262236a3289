/*
 * Feeds a RecyclerView wall of statuses. The statuses can be preceded by up to two tutorial cards,
 * one to invite friends and one to complete the profile, and two SharedPreferences flags decide
 * whether each card shows. getItemCount recomputes post_offset, the number of tutorial cards
 * currently shown. getItemViewType and onBindViewHolder subtract post_offset from the adapter
 * position to index statusArrayList, so a count must be taken before positions are typed or bound.
 * Each status row carries its Status as the view tag, and onClick passes it to
 * chooseRightActivity. loadNextData pages in older statuses and stops once a page comes back
 * empty.
 */
package com.solvotec.toalk.api.Status.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.Status.StatusApi;
import com.solvotec.toalk.api.Status.Statuses.Status;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.ui.activities.Elements.StatusElemActivity;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.utils.SearchUserUtils;

import java.util.ArrayList;

import org.parceler.Parcels;

public class WallStatusAdapter extends RecyclerView.Adapter<StatusViewHolders.StatusMainViewHolder> implements View.OnClickListener {
    /**
     * View types for status rows; the tutorial cards use negative values so they can never clash
     * with these.
     */
    private static final int TYPE_STATUS = 0;
    private static final int TYPE_STATUS_ACTIVITY =1;
    private static final int TYPE_STATUS_ACTIVITY_NEWS =2;
    private static final int TYPE_STATUS_ACTIVITY_CHAT =3;
    private static final int TUTORIAL_COMPLETE_ACCOUNT =-1;
    private static final int TUTORIAL_INVITE_FRIENDS =-2;

    private final Context mContext;
    /**
     * Cleared when a page load returns no statuses, which stops further paging until
     * replaceAllItem sets it again.
     */
    private boolean loadNext = true;
    private final Me mMe;
    private ArrayList<Status> statusArrayList;
    /**
     * Number of tutorial cards before the first status (0 to 2), written only by getItemCount and
     * read wherever an adapter position is turned into a list index.
     */
    private int post_offset = 0;

    public WallStatusAdapter(Context context, ArrayList<Status> items) {
        this.mContext = context;
        mMe = new Me(context);
        this.statusArrayList = items;
    }

    @Override
    public StatusViewHolders.StatusMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType outside the six constants.
        StatusViewHolders.StatusMainViewHolder holder = null;
        View v;
        switch (viewType){
            case TUTORIAL_INVITE_FRIENDS:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_friends, parent, false);
                holder = new StatusViewHolders.TutorialStatusViewHolder(v);
            break;

            case TUTORIAL_COMPLETE_ACCOUNT:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_complete_profile, parent, false);
                holder = new StatusViewHolders.TutorialStatusViewHolder(v);
                break;

            case TYPE_STATUS:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_status_layout, parent, false);
                // Only status layouts get this listener, so every view reaching onClick carries a
                // Status tag set in onBindViewHolder.
                v.setOnClickListener(this);
                holder = new StatusViewHolders.StatusViewHolder(v);
            break;

            case TYPE_STATUS_ACTIVITY:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_status_activity_status_layout, parent, false);
                v.setOnClickListener(this);
                holder = new StatusViewHolders.StatusActivityViewHolder(v);
            break;

            case TYPE_STATUS_ACTIVITY_NEWS:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_status_activity_news_layout, parent, false);
                v.setOnClickListener(this);
                holder = new StatusViewHolders.StatusActivityViewHolder(v);
            break;

            case TYPE_STATUS_ACTIVITY_CHAT:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_status_activity_chat_layout, parent, false);
                v.setOnClickListener(this);
                holder = new StatusViewHolders.StatusActivityViewHolder(v);
            break;

        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The flags become true once the user closes the matching card, so a false flag means that
        // card is still shown.
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        Boolean search_friends = mSharedPreferences.getBoolean("search_friends_post",false);
        Boolean complete_profile = mSharedPreferences.getBoolean("complete_profilo_post",false);

        //tutorial posts come first; statuses follow, shifted by post_offset
        if((search_friends && statusArrayList.size()!=0)|| position!=0) {
            // Since && binds tighter than ||, this reads (A && position == 1) || B. With both
            // cards shown (or an empty list), the profile card is at position 1; with only the
            // profile card shown, it is at position 0. Example: search=true, complete=false, 5
            // statuses gives post_offset 1, so position 0 is this card and position 1 is status 0.
            if(((!complete_profile && !search_friends) || statusArrayList.size()==0) && position == 1|| ( !complete_profile && search_friends && position == 0))
                return TUTORIAL_COMPLETE_ACCOUNT;

            // COMMENT_STATUS and SHARED_USER_STATUS map to TYPE_STATUS_ACTIVITY, COMMENT_NEWS and
            // SHARED_NEWS to the news layout, SHARED_CHAT_ROOM and SHARED_CHAT_MESSAGE to the chat
            // layout, and any other type to the plain status layout.
            if(!statusArrayList.get(position-post_offset).getType().equals("COMMENT_STATUS") &&
                    !statusArrayList.get(position-post_offset).getType().equals("SHARED_USER_STATUS"))
                if(!statusArrayList.get(position-post_offset).getType().equals("COMMENT_NEWS") &&
                        !statusArrayList.get(position-post_offset).getType().equals("SHARED_NEWS"))
                    if(statusArrayList.get(position-post_offset).getType().equals("SHARED_CHAT_ROOM") || statusArrayList.get(position-post_offset).getType().equals("SHARED_CHAT_MESSAGE")) {
                        return TYPE_STATUS_ACTIVITY_CHAT;
                    } else {
                        return TYPE_STATUS;
                    }
                else{
                    return TYPE_STATUS_ACTIVITY_NEWS;
                }
            else{
                return TYPE_STATUS_ACTIVITY;
            }
        }
        else {
            // Reached only at position 0 when the invite card is still shown or the list is empty.
            return TUTORIAL_INVITE_FRIENDS;
        }
    }

    @Override
    public void onBindViewHolder(final StatusViewHolders.StatusMainViewHolder viewHolder, int position) {
        // The three typefaces are loaded from assets again on every bind.
        Typeface mediumFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Md.otf");
        Typeface  romanFont = Typeface.createFromAsset(mContext.getAssets(),"fonts/HelveticaNeueLTStd-Roman.otf");
        Typeface   boldFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");

        // Both tutorial cards share one holder class, so a null fb_invite is what marks a
        // position-0 holder as the profile card rather than the invite card.
        if(viewHolder instanceof StatusViewHolders.TutorialStatusViewHolder && position == 0
                && ( (StatusViewHolders.TutorialStatusViewHolder) viewHolder).fb_invite !=null ){

            final StatusViewHolders.TutorialStatusViewHolder ViewHolder = (StatusViewHolders.TutorialStatusViewHolder) viewHolder;
            ViewHolder.text.setTypeface(mediumFont);
            ViewHolder.date.setTypeface(romanFont);
            ViewHolder.name.setTypeface(boldFont);
            ViewHolder.text.setText(Html.fromHtml(mContext.getResources().getString(R.string.tutorial_search_friends)));
            ViewHolder.fb_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SearchUserUtils.getFacebookFriends(mContext);
                }
            });

            ViewHolder.tw_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchUserUtils.getTwitterFriends(mContext);
                }
            });

            ViewHolder.rubrica_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchUserUtils.getRubricaFriends(mContext);
                }
            });


            ViewHolder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeSearchPost();
                }
            });
        }
        else if (viewHolder instanceof StatusViewHolders.TutorialStatusViewHolder && position ==1 || ( viewHolder instanceof StatusViewHolders.TutorialStatusViewHolder && position ==0 && ((StatusViewHolders.TutorialStatusViewHolder) viewHolder).fb_invite ==null) ) {
            // Profile card: at position 1 when both cards show, or at position 0 when it is the
            // only one.
            final StatusViewHolders.TutorialStatusViewHolder ViewHolder = (StatusViewHolders.TutorialStatusViewHolder) viewHolder;
            ViewHolder.text.setTypeface(mediumFont);
            ViewHolder.date.setTypeface(romanFont);
            ViewHolder.name.setTypeface(boldFont);
            ViewHolder.account_profile_button.setTypeface(boldFont);

            ViewHolder.text.setText(Html.fromHtml(mContext.getResources().getString(R.string.tutorial_complete_profile)));
            ViewHolder.account_profile_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the user's own profile, built only from the id and screen name held by
                    // Me.
                    Intent intent = new Intent(mContext, UserActivity.class);
                    User usr = new User();
                    usr.set_id(mMe.getMeId());
                    usr.setScreen_name(mMe.getMeName());

                    Parcelable wrapped = Parcels.wrap(usr);

                    intent.putExtra("User", wrapped);
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
                }
            });

            ViewHolder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeProfiloPost();
                }
            });
        }
        else if (viewHolder instanceof StatusViewHolders.StatusActivityViewHolder) {
            // The adapter position minus post_offset gives the index into statusArrayList; the
            // same index is stored on the holder below.
            Status status = statusArrayList.get(position-post_offset);
            // onClick later reads this tag to choose the detail screen.
            viewHolder.itemView.setTag(status);
            final StatusViewHolders.StatusActivityViewHolder ViewHolder = (StatusViewHolders.StatusActivityViewHolder)viewHolder;


            ViewHolder.date.setTypeface(romanFont);
            ViewHolder.name.setTypeface(boldFont);
            ViewHolder.text.setTypeface(mediumFont);
            ViewHolder.source_text.setTypeface(mediumFont);
            ViewHolder.source_date.setTypeface(romanFont);
            ViewHolder.source_name.setTypeface(boldFont);
            if(ViewHolder.sub_source_name !=null)
                ViewHolder.sub_source_name.setTypeface(boldFont);
            if(ViewHolder.sub_source_text !=null)
                ViewHolder.sub_source_text.setTypeface(mediumFont);
            // Clears the listener a recycled holder may still have from the status it showed
            // before.
            if(ViewHolder.source_img !=null)
                ViewHolder.source_img.setOnClickListener(null);
            ViewHolder.activity_subject.setTypeface(boldFont);
            ViewHolder.activity_text.setTypeface(romanFont);
            ViewHolder.article.setTypeface(romanFont);
            ViewHolder.user_subject.setTypeface(boldFont);
            ViewHolder.likes_count.setTypeface(mediumFont);
            ViewHolder.comments_count.setTypeface(mediumFont);


            // From here the Status fills in its own row through createView, with this adapter
            // passed along.
            ViewHolder.position = position-post_offset;
            status.createView(ViewHolder,mContext,this);
        }
        else {
            Status status = statusArrayList.get(position-post_offset);
            viewHolder.itemView.setTag(status);

            final StatusViewHolders.StatusViewHolder ViewHolder = (StatusViewHolders.StatusViewHolder)viewHolder;
            ViewHolder.text.setTypeface(mediumFont);
            // Clears any listener left on a recycled holder before createView runs.
            ViewHolder.img.setOnClickListener(null);
            ViewHolder.likes_count.setTypeface(mediumFont);
            ViewHolder.comments_count.setTypeface(mediumFont);
            ViewHolder.date.setTypeface(romanFont);
            ViewHolder.name.setTypeface(boldFont);

            ViewHolder.position = position-post_offset;
            status.createView(ViewHolder,mContext,this);

        }
    }

    private void closeSearchPost() {

        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("search_friends_post",true);
        // commit writes synchronously, so the getItemCount call caused by the next line already
        // sees the flag and drops the card.
        editor.commit();
        // A full refresh is needed because hiding a card changes post_offset and so shifts every
        // status position.
        notifyDataSetChanged();

    }
    private void closeProfiloPost() {

        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("complete_profilo_post",true);
        editor.commit();
        notifyDataSetChanged();

    }

    /**
     * position is an index into the status list and is shifted by post_offset for notifyItemInserted.
     */
    public void add(Status item, int position) {
        statusArrayList.add(position, item);
        // Example: with both cards shown (post_offset 2), inserting at list index 0 notifies
        // adapter position 2.
        notifyItemInserted(position + post_offset);
    }

    public void remove(Status item) {
        // The item must be in the list: indexOf returns -1 otherwise, and ArrayList.remove(-1)
        // throws IndexOutOfBoundsException.
        int position = statusArrayList.indexOf(item);
        statusArrayList.remove(position);
        notifyItemRemoved(position + post_offset);
    }
    public void replaceAllItem(ArrayList<Status> feeds){
        // The adapter keeps the caller's list object itself, so later changes made through add,
        // remove or paging also change it.
        statusArrayList = feeds;
        // A fresh list re-enables paging that an earlier empty page had stopped.
        loadNext = true;
        notifyDataSetChanged();

    }
    @Override
    public int getItemCount() {
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
        Boolean search_friends = mSharedPreferences.getBoolean("search_friends_post",false);
        Boolean complete_profile = mSharedPreferences.getBoolean("complete_profilo_post",false);
        // post_offset is rebuilt from zero on each count, so it always matches the current flags
        // and list size.
        post_offset = 0;
        Integer count = statusArrayList.size();
        // An empty list shows both cards whatever the flags say. Example: flags both true, 0
        // statuses gives count 2 and post_offset 2.
        if(!search_friends || statusArrayList.size() == 0) {
            count = count + 1;
            post_offset++;
        }
        if (!complete_profile || statusArrayList.size() == 0) {
            count = count + 1;
            post_offset ++;
        }

        return count;
    }
    @Override
    public void onClick(View v) {
        chooseRightActivity(v);
    }


    public void loadNextData(final View progressBottom,final String mUrl, final CallbackFunction callbackFunction) {
        // Paging needs a last status to anchor on, so an empty list skips the request.
        if (loadNext && statusArrayList.size()>0){
            // The creation time of the oldest loaded status becomes the until bound; the "&"
            // assumes mUrl already has a query string.
            String newUrl = mUrl+"&until="+statusArrayList.get(statusArrayList.size()-1).getCreation_time();
            StatusApi.getStatusUntil(newUrl, new StatusApi.CallbackStatusses() {
                @Override
                public void callbackSuccess(ArrayList<Status> statuses) {
                    progressBottom.setVisibility(View.GONE);
                    statusArrayList.addAll(statuses);
                    notifyDataSetChanged();
                    callbackFunction.callbackCall();
                    // Any non-empty page keeps paging on; an empty page ends it.
                    loadNext = (statuses.size()>0);
                }

                @Override
                public void callbackError() {
                    // On error the callback is not called and loadNext is left as it was, so a
                    // later call retries the same page.
                    progressBottom.setVisibility(View.GONE);
                }
            });
        }
        else{
            // When no request is made, the callback runs at once so the caller is not left
            // waiting.
            callbackFunction.callbackCall();
            progressBottom.setVisibility(View.GONE);

        }
    }
    public void loadNextData(String mUrl){
        if (loadNext && statusArrayList.size()>0) {
            String newUrl = mUrl + "&until=" + statusArrayList.get(statusArrayList.size() - 1).getCreation_time();
            StatusApi.getStatusUntil(newUrl, new StatusApi.CallbackStatusses() {
                @Override
                public void callbackSuccess(ArrayList<Status> statuses) {
                    statusArrayList.addAll(statuses);
                    notifyDataSetChanged();
                    // Same paging as above without a progress view or callback; errors are
                    // ignored.
                    loadNext = (statuses.size() > 0);
                }

                @Override
                public void callbackError() {

                }
            });

        }
    }
    public void chooseRightActivity(View v){
        Status status = (Status)v.getTag();
        // Only USER_STATUS, SHARED_USER_STATUS and SHARED_NEWS open StatusElemActivity; a tap on
        // any other type does nothing.
        if(status.getType().equals("USER_STATUS") || status.getType().equals("SHARED_USER_STATUS") || status.getType().equals("SHARED_NEWS")){

            Intent intent = new Intent(mContext, StatusElemActivity.class);
            Parcelable wrapped = Parcels.wrap(status);
            intent.putExtra("Status", wrapped);
            mContext.startActivity(intent);

        }
    }
}
