/*
 * Groups the RecyclerView view holders for the status feed: a club header, a user header, a plain
 * status row, an activity row and a tutorial card. All five extend StatusMainViewHolder, so they
 * can be handled through one base type. Each constructor hands its item view to ButterKnife.bind,
 * which fills the @Bind fields through the matching $$ViewBinder class. A field marked @Nullable
 * stays null when its id is missing, while a missing unmarked id makes the constructor throw.
 */
package com.solvotec.toalk.api.Status.Adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.classes.CustomViews.MentionsTextView;

/**
 * Viewholders
 */

public class StatusViewHolders {
    /**
     * Club header holder. Its fields are package-private, which the binder can still set because
     * it lives in the same package.
     */
    public static class StatusClubHeader extends StatusMainViewHolder {
        @Bind(R.id.color1)
        ImageView color1;
        @Bind(R.id.color2)
        ImageView color2;
        @Bind(R.id.club_avatar)
        ImageView club_avatar;
        @Bind(R.id.clubName)
        TextView clubName;
        @Bind(R.id.clubFans)
        TextView clubFans;
        @Bind(R.id.club_background)
        RelativeLayout club_background;

        /**
         * Binding runs in the constructor, so the fields are ready as soon as the holder exists.
         * itemView must already contain all six club header ids.
         */
        public StatusClubHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * User header holder with package-private fields. The color1 and color2 ids are held under the
     * names club_color1 and club_color2.
     */
    public static class StatusUserHeader extends StatusMainViewHolder {
        @Bind(R.id.sciarpa_left)
        ImageView sciarpa_left;
        @Bind(R.id.sciarpa_right)
        ImageView sciarpa_right;
        @Bind(R.id.color1)
        ImageView club_color1;
        @Bind(R.id.color2)
        ImageView club_color2;
        /**
         * motto is an EditText, so the header layout must use an editable view for this id.
         */
        @Bind(R.id.motto)
        EditText motto;
        @Bind(R.id.user_avatar)
        ImageView user_avatar;
        @Bind(R.id.user_name)
        TextView user_name;
        @Bind(R.id.user_background)
        RelativeLayout user_background;

        /**
         * Declared as plain View, so binding stores them without a cast and accepts any view type
         * with these ids.
         */
        @Bind(R.id.sciarpa_shadow_left)
        View sciarpa_shadow_left;
        @Bind(R.id.sciarpa_shadow_right)
        View sciarpa_shadow_right;
        @Bind(R.id.sciarpa_shadow_center)
        View sciarpa_shadow_center;

        @Bind(R.id.follower_button)
        LinearLayout follower_button;
        @Bind(R.id.follower_count)
        TextView follower_count;
        @Bind(R.id.follower_text)
        TextView follower_text;

        @Bind(R.id.following_button)
        LinearLayout following_button;
        @Bind(R.id.following_count)
        TextView following_count;
        @Bind(R.id.following_text)
        TextView following_text;

        public StatusUserHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shared base for every holder in this file. It adds nothing to RecyclerView.ViewHolder and
     * does no binding, so each subclass binds its own fields.
     */
    public static class StatusMainViewHolder extends RecyclerView.ViewHolder {

        public StatusMainViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class StatusViewHolder extends StatusMainViewHolder {

        @Bind(R.id.avatar)
        public ImageView avatar;
        @Bind(R.id.name)
        public TextView name;
        @Bind(R.id.date)
        public TextView date;

        /**
         * The view with id text must be a MentionsTextView or a subclass of it, or the cast during
         * binding fails.
         */
        @Bind(R.id.text)
        public MentionsTextView text;

        @Bind(R.id.img)
        public ImageView img;

        @Bind(R.id.likes_count)
        public TextView likes_count;
        @Bind(R.id.comments_count)
        public TextView comments_count;
        @Bind(R.id.like_icon)
        public ImageView like_icon;
        @Bind(R.id.like_button)
        public LinearLayout like_button;
        @Bind(R.id.comment_button)
        public LinearLayout comment_button;
        @Bind(R.id.share_button)
        public LinearLayout share_button;

        /**
         * position is a boxed Integer that is not bound to any view and starts as null until
         * assigned. Unboxing it before it is set throws NullPointerException.
         */
        public Integer position;

        public StatusViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
    public static class StatusActivityViewHolder extends StatusMainViewHolder {

        @Bind(R.id.avatar)
        public ImageView avatar;
        @Bind(R.id.name)
        public TextView name;
        @Bind(R.id.date)
        public TextView date;

        /**
         * source_view may be null, yet source_avatar, source_name, source_date and source_text
         * below are required. A layout without the source card still needs those four ids.
         */
        @Bind(R.id.source_view)
        @Nullable
        public CardView source_view;
        @Bind(R.id.source_avatar)
        public ImageView source_avatar;
        @Bind(R.id.source_name)
        public TextView source_name;
        @Bind(R.id.source_activity_text)
        @Nullable
        public TextView source_activity_text;
        @Bind(R.id.source_activity_subject)
        @Nullable
        public TextView source_activity_subject;
        @Bind(R.id.source_article)
        @Nullable
        public TextView source_article;
        @Bind(R.id.source_user_subject)
        @Nullable
        public TextView source_user_subject;
        @Bind(R.id.source_date)
        public TextView source_date;
        @Bind(R.id.source_text)
        public MentionsTextView source_text;
        @Bind(R.id.source_img)
        @Nullable
        public ImageView source_img;

        @Bind(R.id.activity_text)
        public TextView activity_text;
        @Bind(R.id.activity_subject)
        public TextView activity_subject;
        @Bind(R.id.article)
        public TextView article;

        @Bind(R.id.user_subject)
        public TextView user_subject;

        @Bind(R.id.text)
        public MentionsTextView text;

        @Bind(R.id.bottomButtons)
        public LinearLayout bottomButtons;
        @Bind(R.id.likes_count)
        public TextView likes_count;
        @Bind(R.id.comments_count)
        public TextView comments_count;
        @Bind(R.id.like_icon)
        public ImageView like_icon;
        @Bind(R.id.like_button)
        public LinearLayout like_button;
        @Bind(R.id.comment_button)
        public LinearLayout comment_button;
        @Bind(R.id.share_button)
        public LinearLayout share_button;

        @Bind(R.id.sub_source_view)
        @Nullable
        public CardView sub_source_view;
        @Bind(R.id.sub_source_avatar)
        @Nullable
        public ImageView sub_source_avatar;
        @Bind(R.id.sub_source_name)
        @Nullable
        public TextView sub_source_name;
        @Bind(R.id.sub_source_date)
        @Nullable
        public TextView sub_source_date;
        @Bind(R.id.sub_source_text)
        @Nullable
        public MentionsTextView sub_source_text;
        @Bind(R.id.subsource_content)
        @Nullable
        public LinearLayout subsource_content;

        /**
         * Same unbound, initially null position value as in StatusViewHolder.
         */
        public Integer position;

        public StatusActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public static class TutorialStatusViewHolder extends StatusMainViewHolder{
        @Bind(R.id.name)
        public TextView name;
        @Bind(R.id.date)
        public TextView date;
        @Bind(R.id.close)
        public View close;
        @Bind(R.id.text)
        public MentionsTextView text;
        @Bind(R.id.fb_invite)
        @Nullable
        public LinearLayout fb_invite;
        @Bind(R.id.tw_invite)
        @Nullable
        public LinearLayout tw_invite;
        @Bind(R.id.rubrica_invite)
        @Nullable
        public LinearLayout rubrica_invite;
        @Bind(R.id.account_profile_button)
        @Nullable
        public Button account_profile_button;
        /**
         * Binds in the constructor like the other holders; a missing name, date, close or text id
         * throws here.
         */
        public TutorialStatusViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
