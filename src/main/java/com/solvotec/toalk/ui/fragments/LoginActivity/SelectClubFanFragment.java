/*
 * Shows a screen where the user picks a competition and then a club, using two RecyclerViews in
 * one fragment. onCreateView binds the layout, installs the toolbar as the activity's action bar
 * and fills the upper list from a fixed map of names to ids. It then loads clubs for "21", which
 * is the first entry in that map. Tapping a competition row marks it and calls
 * getClubListFromComp, whose callback replaces the lower list's adapter. Tapping a club downloads
 * its image and then shows a confirm dialog; the positive button stores the club through Me and
 * opens HomeActivity.
 */
package com.solvotec.toalk.ui.fragments.LoginActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clubs.Club;
import com.solvotec.toalk.api.Clubs.ClubApi;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.News.Adapter.DividerItemDecoration;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.CallbackWithResult;
import com.solvotec.toalk.classes.MediaControllers.MediaDownloader;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class SelectClubFanFragment extends Fragment {

    private FragmentActivity mContext;
    private Typeface helvetica_bold;

    @Bind(R.id.toolbarLayout)
    RelativeLayout toolbarLayout;
    @Bind(R.id.titleToolbar) TextView titleToolbar;
    @Bind(R.id.actionBar) Toolbar toolbar;

    @Bind(R.id.left_button_bg) View left_button_bg;
    @Bind(R.id.right_button_bg) View right_button_bg;
    @Bind(R.id.toolbar_background) View toolbar_background;
    @Bind(R.id.toolbar_shadow) View toolbar_shadow;


    @Bind(R.id.campionati) RecyclerView campionati;
    @Bind(R.id.clubs) RecyclerView clubs;


    private Me mMe;

    /**
     * Takes no arguments; everything the fragment needs comes from the host activity in onCreate.
     */
    public static Fragment newInstance() {
        return new SelectClubFanFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the flag written in onSaveInstanceState, so a fragment that was hidden before
        // being recreated is hidden again.
        if (savedInstanceState != null && savedInstanceState.getBoolean("STATE_HIDDEN")){
            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
        }

        // mContext, mMe and helvetica_bold are set once here and are then used by the adapters and
        // the dialog callbacks. onCreate must therefore run before any row is bound.
        mContext = getActivity();

        mMe = new Me(mContext);

        helvetica_bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_HIDDEN", isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without this call, onCreateOptionsMenu below is not invoked for this fragment.
        setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.loginactivity_fragment_selectclub, container, false);
        // Fills the @Bind fields from rootView, so it must come before every line below that uses
        // them.
        ButterKnife.bind(this, rootView);

        // Hides the toolbar's background, its shadow and both side button backgrounds, leaving the
        // title and the navigation icon.
        toolbar_background.setVisibility(View.GONE);
        toolbar_shadow.setVisibility(View.GONE);
        right_button_bg.setVisibility(View.GONE);
        left_button_bg.setVisibility(View.GONE);
        titleToolbar.setText(getString(R.string.select_club_fragment_title));
        titleToolbar.setTextColor(getResources().getColor(R.color.white));
        titleToolbar.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf"));


        AppController.addTransparentStatusBar(getActivity(), toolbarLayout);


        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The casts require the host to be an AppCompatActivity. getSupportActionBar then returns
        // the toolbar installed on the line above.
        ActionBar mActionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayUseLogoEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeButtonEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_back_white);



        // A LinkedHashMap keeps insertion order, so the rows appear in this order and row 0 holds
        // id "21". Keys are the displayed names; values are the ids sent as comp_id and used to
        // build the drawable names.
        LinkedHashMap<String,String> titles =new LinkedHashMap<String,String>();
        titles.put(getString(R.string.serie_a),"21");
        titles.put(getString(R.string.serie_b),"105");
        titles.put(getString(R.string.premier),"8");
        titles.put(getString(R.string.liga),"23");
        titles.put(getString(R.string.bundesliga),"22");
        titles.put(getString(R.string.ligue),"24");

        final CompetitionAdapter adapter = new CompetitionAdapter(titles,getActivity());
        campionati.setLayoutManager(new LinearLayoutManager(getActivity()));
        campionati.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        campionati.setAdapter(adapter);



        // The clubs list gets its layout manager and divider now, but an adapter only when
        // getClubListFromComp's callback succeeds.
        clubs.setLayoutManager(new LinearLayoutManager(getActivity()));
        clubs.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));


        // Loads clubs for the entry at row 0, which CompetitionAdapter marks until the user taps
        // another competition.
        getClubListFromComp("21");







        return rootView;
    }














    /**
     * Sends the id as the comp_id argument. On success it installs a new ClubAdapter on the clubs
     * list, replacing any earlier one, so the most recent successful response decides what is
     * shown.
     */
    private void getClubListFromComp(String comp_id){

        HashMap<String,String> args = new HashMap<String,String>();
        args.put("comp_id",comp_id);
        ClubApi.getClubsList(args, new ClubApi.ClubsListCallback() {
            @Override
            public void onSuccessResult(ArrayList<Club> clubs_list) {
                ClubAdapter adapter = new ClubAdapter(clubs_list,getActivity());
                clubs.setAdapter(adapter);
            }

            @Override
            public void onError() {

            }
        });

    }














    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Drops any items already in this menu, so only custom_icon's items remain.
        menu.clear();
        inflater.inflate(R.menu.custom_icon, menu);

        // Find the menu item you want to target
        final MenuItem clubItem = menu.findItem(R.id.club);
        // The casts expect the club item's action view to be a RelativeLayout holding an ImageView
        // with id icon.
        RelativeLayout clubRelativeLayout = (RelativeLayout) MenuItemCompat.getActionView(clubItem);
        ImageView club_icon = (ImageView) clubRelativeLayout.findViewById(R.id.icon);

        // A null bitmap leaves the club icon empty on this screen.
        club_icon.setImageBitmap(null);

        super.onCreateOptionsMenu(menu, inflater);
    }







    /**
     * Both adapters use this holder, so each row layout must contain text, img_stem and selected
     * views or the bind in the constructor fails.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text) public TextView text;
        @Bind(R.id.img_stem) public ImageView img;
        @Bind(R.id.selected) public ImageView selected;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }










    /**
     * Lists clubs in the order the API returned them. The adapter itself is the click listener for
     * every row and finds the tapped Club through the row's tag.
     */
    private class ClubAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener{

        private final Context mContext;
        private ArrayList<Club> clubs = new ArrayList<Club>();

        public ClubAdapter(ArrayList<Club> clubs, Context activity){
            this.clubs = clubs;
            this.mContext = activity;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_clublist_layout, viewGroup, false);
            v.setOnClickListener(this);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            final Club club = clubs.get(i);
            // The tag is reset on each bind, so a recycled row always reports the club it
            // currently shows.
            viewHolder.itemView.setTag(club);

            String club_name = club.name.toLowerCase();
            // Capitalizes only the first letter: "REAL MADRID" becomes "real madrid" and then
            // "Real madrid".
            club_name = club_name.substring(0,1).toUpperCase()+club_name.substring(1).toLowerCase();

            viewHolder.text.setText(club_name);
            viewHolder.text.setTextColor(mContext.getResources().getColor(R.color.control));
            viewHolder.text.setTypeface(helvetica_bold);

            // The address is the media-server base string plus imgs/club/medium/<id>.png; onClick
            // downloads the same address for the dialog icon.
            Picasso.with(mContext).load(getString(R.string.mediaserver_url)+"imgs/club/medium/"+club.id+".png").into(viewHolder.img);

            // Club rows never show the selection marker.
            viewHolder.selected.setVisibility(View.GONE);

        }

        @Override
        public int getItemCount() {
            return clubs.size();
        }

        @Override
        public void onClick(final View v) {

            // The dialog is built straight away but shown only from the download callback, and
            // only when the image comes back non-null.
            final Club club = (Club) v.getTag();


            final MaterialDialog mMaterialDialog = new MaterialDialog.Builder(mContext)
                    .title(club.name)
                    .content(R.string.fan_dialog_message)
                    .positiveColorRes(R.color.toalk_actionbar_color1)
                    .negativeColor(0xFF000000)
                    .positiveText(R.string.positive_button_dialog)
                    .negativeText(R.string.negative_button_dialog)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {

                            // Stores the chosen club id through Me before leaving this screen.
                            mMe.setClubFun(club.id);

                            // Here mContext is the adapter's own field, the activity passed in
                            // onSuccessResult; the casts below require it to be an Activity.
                            // Finishing that activity means the back button does not return to
                            // this screen.
                            Intent i = new Intent(mContext, HomeActivity.class);
                            mContext.startActivity(i);
                            ((Activity)mContext).overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
                            ((Activity)mContext).finish();
                            dialog.dismiss();

                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build();

            new MediaDownloader(mContext).downloadImmagine(getString(R.string.mediaserver_url) + "imgs/club/medium/" + club.id + ".png", new CallbackWithResult() {
                @Override
                public void callbackCall(Object object) {


                    if(object!=null) {

                        mMaterialDialog.setIcon((Drawable) object);

                        // The isShowing check stops a repeated callback from opening the same
                        // dialog twice. Any exception from show is printed and does not propagate.
                        if(!mMaterialDialog.isShowing()){
                            try {
                                mMaterialDialog.show();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }


                }
            });
        }


    }





    /**
     * Shows the competition map as rows and keeps the chosen id in selectedId, which stays null
     * until the first tap.
     */
    private class CompetitionAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener{

        private final Context mContext;
        private LinkedHashMap<String,String> competitions = new LinkedHashMap<>();
        private String selectedId;

        public CompetitionAdapter(LinkedHashMap<String,String> competitions, Context activity){
            this.competitions = competitions;
            this.mContext = activity;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_competition_layout, viewGroup, false);
            v.setOnClickListener(this);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {

            // Maps a position to a name by rebuilding the key array on each bind: position i gives
            // the i-th inserted key, so 0 gives the serie_a string, whose value is "21".
            String[] keys = competitions.keySet().toArray(new String[competitions.keySet().size()]);

            String competition_name = keys[i];
            String competition_id = competitions.get(competition_name);

            // The marker image is set on every bind; whether it is visible is decided below.
            viewHolder.selected.setImageDrawable(mContext.getResources().getDrawable(R.drawable.later_clublist_selection_white));

            // onClick reads the competition id back from this tag.
            viewHolder.itemView.setTag(competition_id);

            viewHolder.text.setText(competition_name);
            viewHolder.text.setTypeface(helvetica_bold);

            // Looks the image up by name, so id "21" needs a drawable named competition_21;
            // getIdentifier returns 0 when no such drawable exists.
            int competition_drawable = mContext.getResources().getIdentifier("competition_"+competition_id, "drawable", mContext.getPackageName());
            viewHolder.img.setImageResource(competition_drawable);

            // Only the chosen row is marked on bind, or position 0, matching the competition loaded
            // first in onCreateView, until one is chosen.
            if(selectedId==null ? i==0 : selectedId.equals(competition_id)) {
                viewHolder.selected.setVisibility(View.VISIBLE);
                viewHolder.text.setSelected(true);
            }else{
                viewHolder.selected.setVisibility(View.GONE);
                viewHolder.text.setSelected(false);
            }
        }


        @Override
        public int getItemCount() {
            return competitions.size();
        }




        /**
         * Clears the marker on every attached competition row through campionati's children.
         */
        private void resetSelection(){
            for(int i =0; i<campionati.getChildCount();i++) {
                View v = campionati.getChildAt(i);
                final ImageView selected = (ImageView) v.findViewById(R.id.selected);
                final TextView selected_text = (TextView) v.findViewById(R.id.text);
                selected_text.setSelected(false);
                selected.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Clears the markers on the attached rows and then marks the tapped row directly. Rows
            // bound later rely on selectedId instead.
            resetSelection();

            final ImageView selected = (ImageView) v.findViewById(R.id.selected);
            final TextView selected_text = (TextView) v.findViewById(R.id.text);

            selected.setVisibility(View.VISIBLE);
            selected_text.setSelected(true);



            // Saves the tapped id so that rebinding marks the correct row, then reloads the club
            // list for that competition.
            String comp = (String)v.getTag();
            selectedId = comp;
            getClubListFromComp(comp);






        }






    }






}
