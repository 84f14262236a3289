/*
 * Shows a settings screen where the user picks a competition from a fixed list and then marks
 * clubs of that competition as favourites. onCreateView fills the competition list and loads clubs
 * for its first entry. A tap on a competition records it and fetches that competition's clubs
 * through ClubApi, whose success callback swaps in a fresh ClubAdapter. ClubAdapter reads the
 * favourites from default SharedPreferences under a key prefixed by the stored account id, and
 * writes them back with a news-refresh flag after every toggle. Both adapters use the shared
 * ViewHolder and the bold typeface loaded in onCreate.
 */
package com.solvotec.toalk.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clubs.Club;
import com.solvotec.toalk.api.Clubs.ClubApi;
import com.solvotec.toalk.api.Clubs.ClubFavoriteList;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.News.Adapter.DividerItemDecoration;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class NewsConfigFragment extends Fragment {
    @Bind(R.id.campionati)
    RecyclerView campionati;
    @Bind(R.id.clubs)
    RecyclerView clubs;

    private FragmentActivity mContext;
    private Me mMe;
    private Typeface helvetica_bold;

    public NewsConfigFragment() {
    }

    /**
     * Each call returns a new instance.
     */
    public static Fragment newInstance() {
        return new NewsConfigFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the hidden state saved in onSaveInstanceState, so a fragment hidden before
        // recreation comes back hidden.
        if (savedInstanceState != null && savedInstanceState.getBoolean("STATE_HIDDEN"))
            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();

        setHasOptionsMenu(true);

        // The activity, Me and the typeface are set here once; onCreateView and both adapters read
        // them, which relies on onCreate running first.
        mContext = this.getActivity();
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
        View rootView = inflater.inflate(R.layout.homeactivity_fragment_news_config, container, false);
        ButterKnife.bind(this, rootView);

        // LinkedHashMap keeps insertion order, so rows appear in the order put here and adapter
        // position 0 is the serie_a title paired with id "21".
        LinkedHashMap<String, String> titles = new LinkedHashMap<String, String>();
        titles.put(getString(R.string.serie_a), "21");
        titles.put(getString(R.string.serie_b), "105");
        titles.put(getString(R.string.premier), "8");
        titles.put(getString(R.string.liga), "23");
        titles.put(getString(R.string.bundesliga), "22");
        titles.put(getString(R.string.ligue), "24");

        CompetitionAdapter adapter = new CompetitionAdapter(titles, getActivity());
        campionati.setLayoutManager(new LinearLayoutManager(getActivity()));
        campionati.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        campionati.setAdapter(adapter);

        clubs.setLayoutManager(new LinearLayoutManager(getActivity()));
        clubs.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // Loads clubs for "21", the first entry's id, matching CompetitionAdapter's default marker
        // on row 0 before any tap.
        getClubListFromComp("21");
        return rootView;
    }


    /**
     * Requests the clubs of one competition; each success replaces the clubs adapter with a new
     * ClubAdapter, which rereads the favourites, while an error leaves the current list as it is.
     */
    private void getClubListFromComp(String comp_id){
        HashMap<String, String> args = new HashMap<String, String>();
        args.put("comp_id", comp_id);

        ClubApi.getClubsList(args, new ClubApi.ClubsListCallback() {
            @Override
            public void onSuccessResult(ArrayList<Club> clubs_list) {
                ClubAdapter adapter = new ClubAdapter(clubs_list, getActivity());
                clubs.setAdapter(adapter);
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items already in the menu so only the news_config items show.
        menu.clear();
        inflater.inflate(R.menu.news_config, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        switch (item.getItemId()) {
            case R.id.close:
                // Reuses the host's click handling by handing it a new view whose id is R.id.news;
                // the cast needs the host to be a HomeActivity.
                View view = new View(getActivity());
                view.setId(R.id.news);
                ((HomeActivity) getActivity()).onClick(view);
                b = true;
                break;

            default:
                b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    /**
     * Serves both adapters, so item_competition_layout and item_clublist_layout each need the
     * img_stem, text and selected ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img_stem)
        public ImageView img;
        @Bind(R.id.text)
        public TextView text;

        @Bind(R.id.selected)
        public ImageView selected;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class CompetitionAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
        private LinkedHashMap<String, String> competitions = new LinkedHashMap<String, String>();
        private final Context mContext;
        /**
         * Holds the tapped competition's id and stays null until the first tap.
         */
        private String selectedId;

        public CompetitionAdapter(LinkedHashMap<String, String> competitions, Context activity) {
            this.competitions = competitions;
            mContext = activity;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_competition_layout, viewGroup, false);
            v.setOnClickListener(this);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Position i maps to the i-th key in insertion order, with the key array rebuilt on
            // every bind; e.g. i = 1 gives the serie_b title and id "105".
            String[] names = competitions.keySet().toArray(new String[competitions.keySet().size()]);
            String name = names[i];
            String id = competitions.get(name);

            // The tag carries the competition id that onClick reads back.
            viewHolder.itemView.setTag(id);
            viewHolder.text.setText(name);
            viewHolder.text.setTypeface(helvetica_bold);

            // Looks up a drawable named competition_ plus the id, e.g. competition_105;
            // getIdentifier returns 0 when no such drawable exists.
            int drawableResourceId = mContext.getResources().getIdentifier("competition_"+id, "drawable", mContext.getPackageName());
            viewHolder.img.setImageResource(drawableResourceId);

            // Every bind marks only the chosen row as selected, or the first row, matching the
            // clubs loaded in onCreateView, until one is chosen.
            if (selectedId == null ? i == 0 : selectedId.equals(id)){
                viewHolder.selected.setVisibility(View.VISIBLE);
                viewHolder.text.setSelected(true);
            } else {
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
            for (int i = 0; i < campionati.getChildCount(); i++){
                View v = campionati.getChildAt(i);
                ImageView selected = (ImageView) v.findViewById(R.id.selected);
                TextView selected_text = (TextView) v.findViewById(R.id.text);

                selected_text.setSelected(false);
                selected.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v){
            // resetSelection only reaches rows currently attached; rows bound later get the right
            // marker from selectedId in onBindViewHolder.
            resetSelection();

            ImageView selected = (ImageView) v.findViewById(R.id.selected);
            TextView selected_text = (TextView) v.findViewById(R.id.text);

            selected.setVisibility(View.VISIBLE);
            selected_text.setSelected(true);

            String comp = (String) v.getTag();
            // Storing the id keeps the marker on this row when rows are rebound after scrolling.
            selectedId = comp;
            getClubListFromComp(comp);
        }
    }

    private class ClubAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
        private ArrayList<Club> clubs = new ArrayList<Club>();
        /**
         * Maps club name to club id; the row marker compares ids, while toggling adds and removes
         * by name.
         */
        private LinkedHashMap<String, String> clubs_selected = new LinkedHashMap<String, String>();
        private final Context mContext;

        public ClubAdapter(ArrayList<Club> clubs, Context activity) {
            this.clubs = clubs;
            mContext = activity;

            // Any exception while reading or parsing skips the assignment, keeping the empty map.
            try{
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(NewsConfigFragment.this.getActivity().getApplicationContext());
                // The key is the stored me_account_id followed by _club_favored_list; an empty
                // string means nothing has been saved yet.
                String wrapperStr = sharedPreferences.getString(sharedPreferences.getString("me_account_id","") + "_club_favored_list", "");

                if (!wrapperStr.equals("")){
                    Gson gson = new Gson();
                    ClubFavoriteList wrapper = gson.fromJson(wrapperStr, ClubFavoriteList.class);
                    clubs_selected = wrapper.getClubs();
                }
            } catch (Exception e){
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_clublist_layout, viewGroup, false);
            v.setOnClickListener(this);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            Club club = clubs.get(i);

            // The Club object rides on the row so onClick can read its name and id.
            viewHolder.itemView.setTag(club);

            String name = club.name.toLowerCase();
            // Needs a non-empty name, since substring(0, 1) throws otherwise; e.g. "NORTH CITY"
            // becomes "North city".
            name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();

            // Rows are recycled, so both selected states are reset before the favourites check
            // sets them again.
            viewHolder.selected.setSelected(false);
            viewHolder.text.setSelected(false);

            viewHolder.text.setText(name);
            viewHolder.text.setTypeface(helvetica_bold);

            Picasso.with(mContext)
                    .load(getString(R.string.mediaserver_url)+"imgs/club/medium/" + club.id + ".png")
                    .into(viewHolder.img);

            // Marks the row when any stored id equals this club's id and stops at the first match;
            // an empty map leaves the reset state.
            for (String s : clubs_selected.keySet()){
                if (club.id.equals(clubs_selected.get(s))){
                    viewHolder.selected.setSelected(true);
                    viewHolder.text.setSelected(true);
                    break;
                } else {
                    viewHolder.selected.setSelected(false);
                    viewHolder.text.setSelected(false);
                }
            }

            // The user's own club, matched by id from Me, is always shown as selected, whatever
            // the favourites hold.
            if (club.id.equals(mMe.getMeClubId())){
                viewHolder.selected.setSelected(true);
                viewHolder.text.setSelected(true);
            }
        }

        @Override
        public void onClick(View v){
            ImageView selected = (ImageView) v.findViewById(R.id.selected);
            TextView selected_text = (TextView) v.findViewById(R.id.text);
            Club club = (Club) v.getTag();

            // Taps on the user's own club, matched by name, change nothing and save nothing.
            if (!club.name.equals(mMe.getMeClubName())){

                // The view's current selected state decides the toggle: selected removes the club,
                // unselected adds it.
                if (selected.isSelected()){
                    if (clubs_selected.containsKey(club.name)){
                        clubs_selected.remove(club.name);
                    }
                    selected.setSelected(false);
                    selected_text.setSelected(false);
                } else {
                    clubs_selected.put(club.name, club.id);
                    selected.setSelected(true);
                    selected_text.setSelected(true);
                }

                // The whole map is rewritten on every toggle, wrapped in ClubFavoriteList as the
                // constructor expects when reading it back.
                Gson gson = new Gson();
                ClubFavoriteList wrapper = new ClubFavoriteList();
                wrapper.setClubs(clubs_selected);

                String serializedMap = gson.toJson(wrapper);

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(NewsConfigFragment.this.getActivity().getApplicationContext());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(sharedPreferences.getString("me_account_id", "") + "_club_favored_list",  serializedMap);
                // Also sets a per-account _refresh_news flag to true alongside the list; commit
                // writes both synchronously and returns whether it succeeded.
                editor.putBoolean(sharedPreferences.getString("me_account_id","") + "_refresh_news", true);
                editor.commit();
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the list handed over by the ClubApi callback.
            return clubs.size();
        }
    }
}
