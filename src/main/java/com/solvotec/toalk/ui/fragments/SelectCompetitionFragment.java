/*
 * Lists competitions as selectable rows and remembers the chosen one per account in the default
 * shared preferences. onCreateView builds an ordered map from title to id whose entries depend on
 * the host activity, and CompetitionAdapter draws each row and handles clicks. The selected id
 * lives in comp_selected. onCreate and onHiddenChanged reload it from preferences, and the click
 * handler writes it back before telling ClassificaActivity or MatchesActivity which fragment to
 * show. The hidden flag is saved and restored across recreation.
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

import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.Menu.ClassificaActivity;
import com.solvotec.toalk.ui.activities.Menu.MatchesActivity;

import java.util.LinkedHashMap;

/**
 * Fragment to select a competition
 */
public class SelectCompetitionFragment extends Fragment {

    private FragmentActivity mContext;
    /**
     * Id of the chosen competition; it is empty when preferences hold no value, and an empty id is
     * also the id of the last matches row.
     */
    private String comp_selected ;

    @Bind(R.id.campionati)
    RecyclerView campionati;
    /**
     * Loaded once in onCreate and reused for every row's title.
     */
    private Typeface helvetica_bold;


    public static Fragment newInstance() {
        return new SelectCompetitionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.getBoolean("STATE_HIDDEN")) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
        }
        setHasOptionsMenu(true);

        mContext = getActivity();

        helvetica_bold = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/HelveticaNeueLTStd-Bd.otf");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // The preference key is the stored account id followed by "_classific_selected", so each
        // account keeps its own choice.
        this.comp_selected = prefs.getString(prefs.getString("me_account_id", "") + "_classific_selected", "");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_HIDDEN", isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.selectcompetition_fragment, container, false);
        ButterKnife.bind(this, rootView);


        // LinkedHashMap keeps insertion order, which the adapter uses as row order, so the
        // position of each put decides where its row appears.
        LinkedHashMap<String, String> titles = new LinkedHashMap<>();
        // Only MatchesActivity gets the last matches row, placed first with an empty id.
        if(this.getActivity() instanceof MatchesActivity) {
            titles.put(getString(R.string.last_matches), "");
        }

        titles.put(getString(R.string.serie_a), "21");
        titles.put(getString(R.string.serie_b), "105");
        // Row count depends on the host: 10 under MatchesActivity, 8 under ClassificaActivity and
        // 9 under any other activity.
        if(!(this.getActivity() instanceof ClassificaActivity)) {
            titles.put(getString(R.string.coppa_italia), "259");
        }

        titles.put(getString(R.string.premier), "8");
        titles.put(getString(R.string.liga), "23");
        titles.put(getString(R.string.bundesliga), "22");
        titles.put(getString(R.string.ligue), "24");

        titles.put(getString(R.string.champions_l), "5");
        titles.put(getString(R.string.europa_l), "6");

        CompetitionAdapter adapter = new CompetitionAdapter(titles, getActivity());
        this.campionati.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.campionati.setAdapter(adapter);


        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears existing items before inflating news_config, which supplies the close item
        // handled in onOptionsItemSelected.
        menu.clear();
        inflater.inflate(R.menu.news_config, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The selection may have changed while the fragment was hidden, so it is reread and the
        // rows are redrawn when shown again; campionati is null before the view is created.
        if(!hidden){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            this.comp_selected = prefs.getString(prefs.getString("me_account_id", "") + "_classific_selected", "");
            if (campionati != null && campionati.getAdapter() != null) {
                campionati.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Close returns to fragment 0 in ClassificaActivity and goes back in MatchesActivity;
            // the item is consumed under any host.
            case R.id.close:
                if(this.getActivity() instanceof ClassificaActivity) {
                    ((ClassificaActivity)this.getActivity()).shoWFragment(0);
                }
                if(this.getActivity() instanceof MatchesActivity) {
                    this.getActivity().onBackPressed();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Renders the ordered competition map as rows and acts as the click listener for every row,
     * reading the row's competition id from the view tag set during binding.
     */
    private class CompetitionAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener{
        private LinkedHashMap<String,String> competitions = new LinkedHashMap<>();
        private final Context mContext;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.
                    from(viewGroup.getContext()).
                    inflate(R.layout.item_select_competition_layout, viewGroup, false);
            itemView.setClickable(true);
            // One listener instance serves all rows; onClick tells them apart by tag.
            itemView.setOnClickListener(this);

            return new ViewHolder(itemView);
        }

        public CompetitionAdapter(LinkedHashMap<String,String> competitions, Context activity) {
            this.competitions = competitions;
            this.mContext = activity;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {
            // A map has no positional access, so the keys are copied to an array on each bind to
            // pick the title at this position.
            String[] titles = this.competitions.keySet().toArray(new String[this.competitions.keySet().size()]);
            String title = titles[position];
            String id = this.competitions.get(title);

            // The tag carries the id to onClick.
            viewHolder.itemView.setTag(id);

            viewHolder.text.setText(title);
            viewHolder.text.setTypeface(helvetica_bold);
            // The marker view is always hidden; selection is shown through the selected state
            // instead.
            viewHolder.selected.setVisibility(View.GONE);

            // An empty id uses a fixed drawable; any other id builds a drawable name, e.g. id "21"
            // looks up competition_21.
            if (id.equals("")) {
                viewHolder.img.setImageResource(R.drawable.last_matches_states);
            } else {
                int id_drawable = this.mContext.getResources().getIdentifier(
                        "competition_" + id, "drawable", this.mContext.getPackageName());
                viewHolder.img.setImageResource(id_drawable);
            }

            // The selected state is set in every branch, so recycled row views never keep a
            // previous row's state.
            if(comp_selected != null ) {
                // Under MatchesActivity, an empty choice matches the last matches row's empty id
                // here.
                if (id.equals(comp_selected)) {
                    viewHolder.img.setSelected(true);
                    viewHolder.text.setSelected(true);
                    viewHolder.itemView.setSelected(true);
                } else if(getActivity() instanceof MatchesActivity && position == 0 && comp_selected.equals("")) {
                    viewHolder.text.setSelected(true);
                    viewHolder.img.setSelected(true);
                    viewHolder.itemView.setSelected(true);
                } else {
                    viewHolder.text.setSelected(false);
                    viewHolder.img.setSelected(false);
                    viewHolder.itemView.setSelected(false);
                }
            } else {
                viewHolder.img.setSelected(false);
                viewHolder.text.setSelected(false);
                viewHolder.itemView.setSelected(false);
            }
        }

        @Override
        public int getItemCount() {
            return competitions.size();
        }

        @Override
        public void onClick(View v) {
            // Stores the tapped id and redraws so the highlight moves at once, then saves it under
            // the per-account key with apply, which writes in the background.
            String comp = (String)v.getTag();
            comp_selected = comp;
            notifyDataSetChanged();

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(prefs.getString("me_account_id", "") + "_classific_selected", comp);
            editor.apply();


            // ClassificaActivity always returns to fragment 0; MatchesActivity gets fragment 0 for
            // the last matches row and fragment 2 with the id otherwise, e.g. tapping the serie_a
            // row calls shoWFragment(2, "21").
            if(getActivity() instanceof ClassificaActivity) {
                ((ClassificaActivity)getActivity()).shoWFragment(0);
            } else if(comp!= null && comp.equals("") && getActivity() instanceof MatchesActivity) {
                ((MatchesActivity)getActivity()).shoWFragment(0, "");
            } else if (getActivity() instanceof MatchesActivity) {
                ((MatchesActivity)getActivity()).shoWFragment(2, comp);
            }
        }
    }

    /**
     * Holds one row's views, bound by ButterKnife in the constructor; being static, it keeps no
     * reference to the fragment.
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

}
