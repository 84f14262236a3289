/*
 * Shows a profile header (avatar and name taken from me) above menu rows, each of which opens
 * another activity with the same slide animation pair. onCreate restores the hidden flag and
 * creates me. onCreateView binds the views, loads the avatar, sets the bold font and routes every
 * click to onClick, which switches on the view id. refreshInfo repeats the header step. The
 * toolbar icon forwards to the host by casting it to HomeActivity, so the fragment must live
 * inside that activity.
 */
package com.solvotec.toalk.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.Menu.ClassificaActivity;
import com.solvotec.toalk.ui.activities.Menu.ClubListActivity;
import com.solvotec.toalk.ui.activities.Menu.InviteUsersActivity;
import com.solvotec.toalk.ui.activities.Menu.MatchesActivity;
import com.solvotec.toalk.ui.activities.Menu.SearchActivity;
import com.solvotec.toalk.ui.activities.Menu.SettingsActivity;
import com.solvotec.toalk.utils.ToalkUtils;
import com.squareup.picasso.Picasso;

import org.parceler.Parcels;

public class MenuFragment extends Fragment implements View.OnClickListener {

    /**
     * ButterKnife fills these fields in onCreateView, so they are null before it runs and must not
     * be touched earlier.
     */
    @Bind(R.id.user_Avatar) ImageView user_avatar;
    @Bind(R.id.user_name) TextView user_name;
    @Bind(R.id.clubs) RelativeLayout clubs;
    @Bind(R.id.clubs_text) TextView clubs_text;
    @Bind(R.id.risultati) RelativeLayout risultati;
    @Bind(R.id.risultati_text) TextView risultati_text;
    @Bind(R.id.classifica) RelativeLayout classifica;
    @Bind(R.id.classifica_text) TextView classifica_text;
    @Bind(R.id.invite) RelativeLayout invite;
    @Bind(R.id.invite_text) TextView invite_text;
    @Bind(R.id.search) RelativeLayout search;
    @Bind(R.id.search_text) TextView search_text;
    /**
     * Declared as a plain View because it only needs a click listener.
     */
    @Bind(R.id.settings) View settings;

    /**
     * Taken from the activity in onCreate and kept so that the Picasso call in the asynchronous
     * image callback has a context.
     */
    private Context mContext;
    private Me me;

    public static MenuFragment newInstance(){
        return new MenuFragment();
    }

    /**
     * Re-hides the fragment when the saved state says it was hidden, so a fragment hidden before
     * recreation stays hidden afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(savedInstanceState != null && savedInstanceState.getBoolean("STATE_HIDDEN"))
            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();

        // Without this call onCreateOptionsMenu below would never be invoked.
        setHasOptionsMenu(true);
        mContext = getActivity();
        me = new Me(mContext);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate reads back.
        outState.putBoolean("STATE_HIDDEN", isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.homeactivity_fragment_menu,container,false);
        // Binding must come before any use of the bound fields below.
        ButterKnife.bind(this,rootView);

        //Set Deafult Value or from Me
        if(!me.getMePicture().equals(""))
            ToalkUtils.getHDImage(me.getMePicture(), getActivity(), 110, 110, new ToalkUtils.CallbackImageUrl() {
                // getHDImage is asked for a 110 by 110 image and returns a URL that Picasso loads,
                // showing the default avatar until it arrives.
                @Override
                public void success(String bigurl) {
                    Picasso.with(mContext)
                            .load(bigurl)
                            .placeholder(R.drawable.default_user_avatar)
                            .into(user_avatar);
                }
                @Override
                public void error() {
                    // If the URL lookup fails, the default drawable is used instead, so the view
                    // never stays empty.
                    user_avatar.setImageResource(R.drawable.default_user_avatar);
                }
            });
        else
            user_avatar.setImageResource(R.drawable.default_user_avatar);
        // An empty name leaves the text defined in the layout. Both checks assume the getters
        // return a non-null string, because equals is called on the result.
        if(!me.getMeName().equals(""))
            user_name.setText(me.getMeName());

        //FONTS
        Typeface bd = Typeface.createFromAsset(getActivity().getAssets(),"fonts/HelveticaNeueLTStd-Bd.otf");
        // One typeface is created from assets and shared by all six labels.
        user_name.setTypeface(bd);
        clubs_text.setTypeface(bd);
        risultati_text.setTypeface(bd);
        classifica_text.setTypeface(bd);
        invite_text.setTypeface(bd);
        search_text.setTypeface(bd);
        //OnClickListener
        user_avatar.setOnClickListener(this);
        // Every listener is this fragment, so the ids handled in onClick must match these views.
        user_name.setOnClickListener(this);
        clubs.setOnClickListener(this);
        risultati.setOnClickListener(this);
        classifica.setOnClickListener(this);
        invite.setOnClickListener(this);
        search.setOnClickListener(this);
        settings.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clears any items already in the menu, so the custom_icon items are not added on top of
        // them.
        menu.clear();
        inflater.inflate(R.menu.custom_icon, menu);
        // The club item's action view must be a RelativeLayout containing an ImageView with the id
        // icon, or these casts fail.
        RelativeLayout layout = (RelativeLayout) MenuItemCompat.getActionView(menu.findItem(R.id.club));
        ImageView icon = (ImageView) layout.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.toolbar_settings_right);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A throwaway View exists only to carry R.id.settings, so that the host's onClick
                // takes its settings branch. The cast throws if the host is not a HomeActivity.
                View view = new View(getActivity());
                view.setId(R.id.settings);
                ((HomeActivity) getActivity()).onClick(view);
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Redraws the avatar and name from me using the same steps as onCreateView. Call it only after
     * the view is created, since it writes to the bound fields.
     */
    public void refreshInfo(){

        if(!me.getMePicture().equals(""))
            ToalkUtils.getHDImage(me.getMePicture(), getActivity(), 110, 110, new ToalkUtils.CallbackImageUrl() {
                @Override
                public void success(String bigurl) {
                    Picasso.with(mContext)
                            .load(bigurl)
                            .placeholder(R.drawable.default_user_avatar)
                            .into(user_avatar);
                }
                @Override
                public void error() {
                    user_avatar.setImageResource(R.drawable.default_user_avatar);
                }
            });
        else
            user_avatar.setImageResource(R.drawable.default_user_avatar);
        if(!me.getMeName().equals(""))
            user_name.setText(me.getMeName());
        if(!me.getMeName().equals(""))
            user_name.setText(me.getMeName());
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        // Ids not listed here fall through and do nothing.
        switch (v.getId()){

            case R.id.user_Avatar:
            case R.id.user_name:
                // Only the id and screen name are set. The object is wrapped with Parceler and
                // passed under the extra key User.
                User user = new User();
                user.set_id(me.getMeId());
                user.setScreen_name(me.getMeName());
                Parcelable wrappedUser = Parcels.wrap(user);
                intent = new Intent(getActivity(), UserActivity.class);
                intent.putExtra("User",wrappedUser);
                getActivity().startActivity(intent);
                // Called right after startActivity to replace the default transition. Every branch
                // uses the same animation pair.
                getActivity().overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
                break;
            case R.id.clubs:
                // Declared in this case, i stays in scope for the later cases of the switch. Those
                // cases assign it again before use, because the value from this branch is not
                // carried over.
                Intent i = new Intent(getActivity(), ClubListActivity.class);
                getActivity().startActivity(i);
                getActivity().overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
                break;
            case R.id.risultati:
                i = new Intent(getActivity(), MatchesActivity.class);
                getActivity().startActivity(i);
                getActivity().overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
                break;
            case R.id.classifica:
                i = new Intent(getActivity(), ClassificaActivity.class);
                getActivity().startActivity(i);
                getActivity().overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
                break;
            case R.id.search:

                intent = new Intent(getActivity(), SearchActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
                break;
            case R.id.invite:

                intent = new Intent(getActivity(), InviteUsersActivity.class);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);

                break;
            case R.id.settings:
                intent = new Intent(getActivity(), SettingsActivity.class);
                // The request is started from the activity, so result code 111 is delivered to the
                // host activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(intent,111);
                getActivity().overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
                break;
        }
    }
}
