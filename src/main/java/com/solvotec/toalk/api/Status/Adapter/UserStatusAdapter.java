/*
 * Feeds a RecyclerView with one profile header row followed by one row per status, so row 0 is
 * always the header and row n shows list item n-1; every conversion between adapter position and
 * list index adds or subtracts one. getItemViewType picks one of five layouts from the status type
 * string, onCreateViewHolder inflates it, and onBindViewHolder sets typefaces and passes the
 * holder to the status's own createView. createUserHeader fills the header from the cached user,
 * then refreshes it from an asynchronous user fetch that replaces mUser. loadNextData pages older
 * statuses using the last status's creation time, and row clicks open a detail screen for some
 * status types.
 */
package com.solvotec.toalk.api.Status.Adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.Status.StatusApi;
import com.solvotec.toalk.api.Status.Statuses.Status;
import com.solvotec.toalk.api.Status.Statuses.Status_CommentNews;
import com.solvotec.toalk.api.Status.Statuses.Status_CommentStatus;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedChatArgoment;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedChatComment;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedNews;
import com.solvotec.toalk.api.Status.Statuses.Status_SharedUser;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.api.Users.UsersApi;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.classes.Callbacks.CallbackWithResult;
import com.solvotec.toalk.ui.activities.Elements.StatusElemActivity;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.utils.ToalkUtils;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Acts as the click listener for every row, finding the clicked status through the view tag set
 * during binding.
 */
public class UserStatusAdapter extends RecyclerView.Adapter<StatusViewHolders.StatusMainViewHolder> implements View.OnClickListener{

    /**
     * Holds statuses only, never the header row; setItems and replaceAllItem replace it and
     * loadNextData appends to it.
     */
    private ArrayList<Status> statusArrayList;
    /**
     * The five view-type values only need to be distinct, because onCreateViewHolder switches on
     * exactly these constants.
     */
    private static final int TYPE_USER_HEADER = 10;
    private static final int TYPE_STATUS = 0;
    private static final int TYPE_STATUS_ACTIVITY = 1;
    private static final int TYPE_STATUS_ACTIVITY_NEWS = 2;
    private static final int TYPE_STATUS_ACTIVITY_CHAT = 3;
    /**
     * Cleared when a page comes back empty. Only replaceAllItem sets it back to true; setItems
     * does not.
     */
    private boolean loadNext = true;

    private final Context mContext;
    private final Me mMe;
    private final UsersApi userApi;
    /**
     * Not final because the user fetch in createUserHeader replaces it with the fetched user.
     */
    private User mUser;

    /**
     * Assigned from assets on every bind in onBindViewHolder, then read by the binding code and
     * createUserHeader.
     */
    private Typeface md,rm,bd;

    public UserStatusAdapter(Context mContext,
                             User mUser,
                             ArrayList<Status> statusArrayList
                             ) {

        this.mContext = mContext;
        this.statusArrayList = statusArrayList;
        this.mUser = mUser;
        mMe = new Me(this.mContext);
        userApi = new UsersApi(mContext);
    }

    @Override
    public StatusViewHolders.StatusMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a viewType outside the five constants, which getItemViewType never
        // returns.
        StatusViewHolders.StatusMainViewHolder holder = null;
        View v;
        switch (viewType) {
            case TYPE_STATUS:
                // attachToRoot is false because the RecyclerView attaches the row itself; the
                // shared listener is set so onClick can read the tag.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status_layout, parent, false);
                v.setOnClickListener(this);
                holder = new StatusViewHolders.StatusViewHolder(v);
                break;
            case TYPE_STATUS_ACTIVITY:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status_activity_status_layout, parent, false);
                v.setOnClickListener(this);
                // All three activity layouts share StatusActivityViewHolder, so fields missing
                // from one layout come back null and are null-checked when binding.
                holder = new StatusViewHolders.StatusActivityViewHolder(v);
                break;
            case TYPE_STATUS_ACTIVITY_NEWS:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status_activity_news_layout, parent, false);
                v.setOnClickListener(this);
                holder = new StatusViewHolders.StatusActivityViewHolder(v);
                break;
            case TYPE_STATUS_ACTIVITY_CHAT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status_activity_chat_layout, parent, false);
                v.setOnClickListener(this);
                holder = new StatusViewHolders.StatusActivityViewHolder(v);
                break;
            case TYPE_USER_HEADER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_status_user_header, parent, false);
                v.setOnClickListener(this);
                // The header also gets the shared listener, but this code never tags it, so
                // chooseRightActivity sees null and does nothing.
                holder = new StatusViewHolders.StatusUserHeader(v);
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {


        // Position 0 is the header; any other position reads list index position-1. COMMENT_STATUS
        // and SHARED_USER_STATUS map to 1, COMMENT_NEWS and SHARED_NEWS to 2, SHARED_CHAT_ROOM and
        // SHARED_CHAT_MESSAGE to 3, and any other type, such as USER_STATUS, to 0. For example,
        // position 3 reads index 2, and a type of SHARED_NEWS gives 2. With an empty list
        // getItemCount is 1, so only position 0 is asked for.
        return position == 0 ?
                TYPE_USER_HEADER
                :
                statusArrayList.size() > 0 ?
                        !statusArrayList.get(position - 1).getType().equals("COMMENT_STATUS") && !statusArrayList.get(position - 1).getType().equals("SHARED_USER_STATUS") ?
                                !statusArrayList.get(position - 1).getType().equals("COMMENT_NEWS") && !statusArrayList.get(position - 1).getType().equals("SHARED_NEWS") ?
                                        !statusArrayList.get(position - 1).getType().equals("SHARED_CHAT_ROOM") && !statusArrayList.get(position - 1).getType().equals("SHARED_CHAT_MESSAGE") ?
                                        TYPE_STATUS : TYPE_STATUS_ACTIVITY_CHAT : TYPE_STATUS_ACTIVITY_NEWS : TYPE_STATUS_ACTIVITY
                        : TYPE_STATUS;
    }

    @Override
    public void onBindViewHolder(StatusViewHolders.StatusMainViewHolder viewHolder, final int position) {
        // Each bind creates all three typefaces from assets again before applying them.
        md = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Md.otf");
        rm = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
        bd = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");

        // The header is filled only when the context is a UserActivity, which createUserHeader
        // also needs for its casts.
        if(mContext instanceof UserActivity && position == 0){
            final StatusViewHolders.StatusUserHeader header = (StatusViewHolders.StatusUserHeader) viewHolder;

            createUserHeader(header);

        }else if (statusArrayList.size() > 0) {

            // Adapter position minus one gives the list index, because of the header row.
            final Status status = statusArrayList.get(position - 1);
            // The tag is what the shared onClick and chooseRightActivity use to find the status
            // behind a row.
            viewHolder.itemView.setTag(status);

            // These classes must match the type strings that getItemViewType sends to activity
            // layouts; otherwise the cast below would not match the inflated holder.
            if (status instanceof Status_CommentStatus
                    || status instanceof Status_CommentNews
                    || status instanceof Status_SharedNews
                    || status instanceof Status_SharedUser
                    || status instanceof Status_SharedChatArgoment
                    || status instanceof Status_SharedChatComment) {
                StatusViewHolders.StatusActivityViewHolder scvh = (StatusViewHolders.StatusActivityViewHolder) viewHolder;
                scvh.date.setTypeface(rm);
                scvh.name.setTypeface(bd);
                scvh.text.setTypeface(md);

                scvh.source_text.setTypeface(md);
                scvh.source_date.setTypeface(rm);
                scvh.source_name.setTypeface(bd);

                // These views exist only in some activity layouts, so they are set only when
                // present.
                if(scvh.sub_source_name != null)
                    scvh.sub_source_name.setTypeface(bd);

                if(scvh.sub_source_text != null)
                    scvh.sub_source_text.setTypeface(md);

                // Clears any listener a previous bind left on a recycled view before createView
                // runs.
                if(scvh.source_img != null)
                    scvh.source_img.setOnClickListener(null);

                scvh.activity_subject.setTypeface(bd);
                scvh.activity_text.setTypeface(rm);
                scvh.article.setTypeface(rm);
                scvh.user_subject.setTypeface(bd);

                scvh.likes_count.setTypeface(md);
                scvh.comments_count.setTypeface(md);

                // Stores the adapter position, header offset included, before the status renders
                // itself into the holder.
                scvh.position = position;
                status.createView(scvh, mContext, this);

            }else{
                StatusViewHolders.StatusViewHolder cvh = (StatusViewHolders.StatusViewHolder) viewHolder;
                cvh.text.setTypeface(md);
                cvh.likes_count.setTypeface(md);
                cvh.comments_count.setTypeface(md);
                cvh.date.setTypeface(rm);
                cvh.name.setTypeface(bd);

                // Removes a listener left from an earlier bind of this recycled holder.
                cvh.img.setOnClickListener(null);

                cvh.position = position;



                status.createView(cvh, mContext, this);
            }

        }


    }

    /**
     * Fills the header views from mUser, wires owner-only editing, then asks the user API for
     * fresh data and overwrites the views when it arrives.
     */
    private void createUserHeader(final StatusViewHolders.StatusUserHeader header){
        header.user_name.setTypeface(bd);
        header.follower_count.setTypeface(bd);
        header.following_count.setTypeface(bd);

        header.follower_text.setTypeface(rm);
        header.following_text.setTypeface(rm);
        header.motto.setTypeface(rm);

        // An empty picture string shows the default avatar. Otherwise a 110 by 110 image URL is
        // resolved first and loaded with the default avatar as placeholder.
        if (!mUser.getPicture().equals("")) {
            ToalkUtils.getHDImage(mUser.getPicture(), mContext, 110,110, new ToalkUtils.CallbackImageUrl() {
                @Override
                public void success(String url) {
                    Picasso.with(mContext).load(url).placeholder(R.drawable.default_user_avatar).into(header.user_avatar);
                }

                @Override
                public void error() {
                    header.user_avatar.setImageResource(R.drawable.default_user_avatar);
                }
            });
        } else {
            header.user_avatar.setImageResource(R.drawable.default_user_avatar);
        }

        // Only when the viewer is the profile owner do the motto field and the avatar accept
        // edits; any other viewer gets a motto with its key listener removed.
        if(mMe.getMeId().equals(mUser.get_id())) {
            header.motto.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    // Only the Send and Done editor actions save; any other action is left
                    // unhandled.
                    if (actionId == EditorInfo.IME_ACTION_SEND ||
                            actionId == EditorInfo.IME_ACTION_DONE) {

                        // Hides the keyboard using the focused view's window token; the cast
                        // requires the context to be an Activity.
                        View view = ((Activity) mContext).getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        // A motto longer than 40 characters is not saved and the event is not
                        // consumed; for example, 41 characters returns false here.
                        if (header.motto.getText().toString().length() > 40)
                            return false;

                        mMe.meSetMotto(header.motto.getText().toString(), new CallbackWithResult() {
                            @Override
                            public void callbackCall(Object result) {
                                // After the motto is saved, the owner's info is reloaded and a
                                // confirmation toast is shown.
                                mMe.getMeInfo();
                                Toast.makeText(mContext, mContext.getString(R.string.toast_motto_changed), Toast.LENGTH_LONG).show();
                            }
                        });

                        handled = true;
                    }

                    return handled;
                }
            });
            header.user_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // On API 23 and above, a missing read-storage permission is requested with
                    // request code 50 and this click ends without opening the picker; the activity
                    // receives the permission result.
                    if (Build.VERSION.SDK_INT >= 23) {
                        int permissionCheckExt = ((Activity) mContext).checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        List<String> permissions = new ArrayList<>();

                        if (permissionCheckExt != PackageManager.PERMISSION_GRANTED) {
                            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        }

                        if (!permissions.isEmpty()) {
                            ((Activity) mContext).requestPermissions(permissions.toArray(new String[permissions.size()]), 50);
                            return;
                        }
                    }

                    // Opens the image picker with the activity as the caller, so that activity
                    // receives the picked image.
                    Crop.pickImage(((Activity) mContext));
                }
            });

        }else{
            header.motto.setKeyListener(null);
        }

        // Following opens fragment 2 and followers opens fragment 1; both casts require a
        // UserActivity context.
        header.following_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UserActivity)mContext).changeFragment(2);
            }
        });
        header.follower_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UserActivity)mContext).changeFragment(1);
            }
        });

        // Shows the cached name at once so the header is not blank while the fetch runs.
        header.user_name.setText(mUser.getScreen_name());

        // The fetch is asynchronous and writes straight into the header views; onError leaves
        // whatever the cached user already showed.
        userApi.getUserInfo(mUser.get_id(), new UsersApi.UserCallback() {
            @Override
            public void onSuccess(User usr) {
                header.user_name.setText(usr.screen_name);

                // Loads the fetched picture only when the cached user had none, since a non-empty
                // cached picture was already requested above.
                if (mUser.getPicture().equals("") && !usr.getPicture().equals("")) {
                    ToalkUtils.getHDImage(usr.getPicture(), mContext, 110,110, new ToalkUtils.CallbackImageUrl() {
                        @Override
                        public void success(String url) {
                            Picasso.with(mContext).load(url).placeholder(R.drawable.default_user_avatar).into(header.user_avatar);
                        }

                        @Override
                        public void error() {
                            header.user_avatar.setImageResource(R.drawable.default_user_avatar);
                        }
                    });
                }

                // Left and right use the first and second club colours with an alpha prefix:
                // "#1A2B3C" loses its "#" and becomes "#AA1A2B3C", an ARGB colour. Any exception,
                // such as a missing second colour or a string that parseColor rejects, falls to
                // the catch, which resets the colours to transparent and hides the shadows.
                if(usr.club != null){
                    try {
                        header.sciarpa_shadow_left.setVisibility(View.VISIBLE);
                        header.sciarpa_shadow_right.setVisibility(View.VISIBLE);
                        header.sciarpa_shadow_center.setVisibility(View.VISIBLE);

                        // setBackground exists only from API 16, so older versions use
                        // setBackgroundDrawable for the same effect.
                        if(Build.VERSION.SDK_INT < 16){
                            header.sciarpa_left.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA" + usr.club.colors.get(0).replaceAll("#", ""))));
                            header.club_color1.setBackgroundDrawable(new ColorDrawable(Color.parseColor(usr.club.colors.get(0))));
                            header.club_color2.setBackgroundDrawable(new ColorDrawable(Color.parseColor(usr.club.colors.get(1))));
                            header.sciarpa_right.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#AA" + usr.club.colors.get(1).replaceAll("#", ""))));
                        }else{
                            header.sciarpa_left.setBackground(new ColorDrawable(Color.parseColor("#AA" + usr.club.colors.get(0).replaceAll("#", ""))));
                            header.club_color1.setBackground(new ColorDrawable(Color.parseColor(usr.club.colors.get(0))));
                            header.club_color2.setBackground(new ColorDrawable(Color.parseColor(usr.club.colors.get(1))));
                            header.sciarpa_right.setBackground(new ColorDrawable(Color.parseColor("#AA" + usr.club.colors.get(1).replaceAll("#", ""))));
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        if(Build.VERSION.SDK_INT < 16) {
                            header.sciarpa_left.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            header.club_color1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            header.club_color2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            header.sciarpa_right.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        }else{
                            header.sciarpa_left.setBackground(new ColorDrawable(Color.TRANSPARENT));
                            header.club_color1.setBackground(new ColorDrawable(Color.TRANSPARENT));
                            header.club_color2.setBackground(new ColorDrawable(Color.TRANSPARENT));
                            header.sciarpa_right.setBackground(new ColorDrawable(Color.TRANSPARENT));
                        }

                        header.sciarpa_shadow_left.setVisibility(View.GONE);
                        header.sciarpa_shadow_right.setVisibility(View.GONE);
                        header.sciarpa_shadow_center.setVisibility(View.GONE);
                    }
                }else{
                    // With no club, the colour views become transparent and the shadows are
                    // hidden, the same state the failure branch produces.
                    if(Build.VERSION.SDK_INT < 16) {
                        header.sciarpa_left.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        header.club_color1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        header.club_color2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        header.sciarpa_right.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }else{
                        header.sciarpa_left.setBackground(new ColorDrawable(Color.TRANSPARENT));
                        header.club_color1.setBackground(new ColorDrawable(Color.TRANSPARENT));
                        header.club_color2.setBackground(new ColorDrawable(Color.TRANSPARENT));
                        header.sciarpa_right.setBackground(new ColorDrawable(Color.TRANSPARENT));
                    }

                    header.sciarpa_shadow_left.setVisibility(View.GONE);
                    header.sciarpa_shadow_right.setVisibility(View.GONE);
                    header.sciarpa_shadow_center.setVisibility(View.GONE);
                }

                // An empty or null motto hides the field, but the next check shows it again for
                // the owner so an empty motto can still be typed.
                if(usr.motto != null && !usr.motto.equals("")) {
                    header.motto.setVisibility(View.VISIBLE);
                    header.motto.setText(usr.motto);
                }else
                    header.motto.setVisibility(View.GONE);

                if(mMe.getMeId().equals(mUser.get_id()))
                    header.motto.setVisibility(View.VISIBLE);


                // Counts are set only when the fetched user carries them; otherwise the views keep
                // their earlier text.
                if(usr.followers != null)
                    header.follower_count.setText(usr.followers.count);

                if(usr.following != null)
                    header.following_count.setText(usr.following.count);

                // Later header binds, such as one triggered by refreshUserInfo, start from the
                // fetched user, including its picture check.
                mUser = usr;
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Replaces the list and redraws every row but leaves loadNext as it was.
     */
    public void setItems(ArrayList<Status> list) {
            statusArrayList = list;
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row runs createUserHeader again, which starts another user fetch.
     */
    public void refreshUserInfo(){
        notifyDataSetChanged();
    }

    /**
     * The position is an index into the status list; the header row shifts it by one.
     */
    public void add(Status item, int position) {
        // position is a list index, so the adapter row is one higher; adding at index 0 notifies
        // row 1, just below the header.
        statusArrayList.add(position, item);
        notifyItemInserted(position + 1);
    }

    public void remove(Status item) {
        // If the item is not in the list, indexOf gives -1 and the remove call throws
        // IndexOutOfBoundsException.
        int position = statusArrayList.indexOf(item);
        statusArrayList.remove(position);
        notifyItemRemoved(position + 1);
    }

    /**
     * Unlike setItems, this also turns paging back on.
     */
    public void replaceAllItem(ArrayList<Status> items){
        statusArrayList = items;
        loadNext = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still yields one row.
        return statusArrayList.size() + 1;
    }

    @Override
    public void onClick(View v) {
        chooseRightActivity(v);
    }

    public void loadNextData(final View footer, final String url, final CallbackFunction callback){

        // Paging needs loadNext and at least one status. The url must already hold a query string,
        // because "&until=" plus the last status's creation time is appended to it.
        if (loadNext && statusArrayList.size() > 0) {
            final String newUrl = url + "&until=" + statusArrayList.get(statusArrayList.size() - 1).getCreation_time();
            StatusApi.getStatusUntil(newUrl, new StatusApi.CallbackStatusses() {
                @Override
                public void callbackSuccess(ArrayList<Status> status) {
                    // The footer is hidden on success and on error, but the callback runs only on
                    // success and in the else branch.
                    footer.setVisibility(View.GONE);
                    statusArrayList.addAll(status);
                    notifyDataSetChanged();
                    callback.callbackCall();
                    // An empty page stops further paging until replaceAllItem re-enables it; this
                    // flag is set after the callback has run.
                    loadNext = status.size() > 0;
                }

                @Override
                public void callbackError() {
                    footer.setVisibility(View.GONE);
                }
            });
        } else {
            // With nothing to page, the caller's callback runs right away.
            callback.callbackCall();
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * Same paging as the footer variant, with no footer and no callback; on error nothing changes.
     */
    public void loadNextData(final String url){

        if (loadNext && statusArrayList.size() > 0) {
            final String newUrl = url + "&until=" + statusArrayList.get(statusArrayList.size() - 1).getCreation_time();
            StatusApi.getStatusUntil(newUrl, new StatusApi.CallbackStatusses() {
                @Override
                public void callbackSuccess(ArrayList<Status> status) {
                    statusArrayList.addAll(status);
                    notifyDataSetChanged();
                    loadNext = status.size() > 0;
                }

                @Override
                public void callbackError() {

                }
            });
        }
    }

    public void chooseRightActivity(View v){
        // The tag set during binding; the header has none, so its clicks give null.
        Status status = (Status) v.getTag();

        // Only USER_STATUS, SHARED_USER_STATUS and SHARED_NEWS open a detail screen; other types,
        // such as COMMENT_STATUS, ignore the click.
        if(status != null && (status.getType().equals("USER_STATUS") || status.getType().equals("SHARED_USER_STATUS") || status.getType().equals("SHARED_NEWS"))) {
            Intent intent = new Intent(mContext, StatusElemActivity.class);
            // The status is wrapped with Parceler under the extra key "Status", which the
            // receiving activity must read with the same key.
            Parcelable parcel = Parcels.wrap(status);
            intent.putExtra("Status", parcel);

            mContext.startActivity(intent);
        }

    }

}
