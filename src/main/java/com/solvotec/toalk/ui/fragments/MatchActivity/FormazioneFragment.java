/*
 * Shows the starting line-ups of a match on a pitch layout and lists its substitutions, with
 * pull-to-refresh. onCreateView binds the views, hides the pitch and both team tables, and starts
 * two independent requests for the match id. The line-up result goes to setupFormazione, which
 * sorts players into four role rows per club and builds them through setupClub, addRow and
 * addGiocatore. The substitution result goes to setupSubstitutions, which inflates one left or
 * right row per entry. The typefaces set in onCreate and the inflater kept from onCreateView are
 * used by all these builders. onRefresh repeats both requests, and each builder clears its old
 * views first.
 */
package com.solvotec.toalk.ui.fragments.MatchActivity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.SportData.Match.OPLineUp;
import com.solvotec.toalk.api.SportData.Match.Table.OPLiveTable;
import com.solvotec.toalk.api.SportData.Match.Table.TableAdapter;
import com.solvotec.toalk.api.SportData.SportApi;
import com.solvotec.toalk.ui.activities.Elements.MatchActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FormazioneFragment extends Fragment implements MatchFragment, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.no_data) RelativeLayout no_sportdata;
    @Bind(R.id.campo_calcio) LinearLayout campo_calcio;
    @Bind(R.id.formazione_club_home) TableLayout tabella1;
    @Bind(R.id.formazione_club_away)  TableLayout tabella2;
    @Bind(R.id.substitions) LinearLayout substitions;
    @Bind(R.id.header_substitutions) TextView header_substitutions;
    @Bind(R.id.substitions_host) LinearLayout substitions_host;
    @Bind(R.id.club_icon_home) ImageView club_icon_home;
    @Bind(R.id.club_icon_away) ImageView club_icon_away;
    @Bind(R.id.progressBar) View progressBar;
    @Bind(R.id.swipe_container) SwipeRefreshLayout swipeLayout;


    /**
     * Loaded once in onCreate and reused for every substitution row and player label.
     */
    private Typeface typeface_bd;
    private Typeface typeface_rm;
    /**
     * Kept from onCreateView. The substitution and player builders inflate with it, so they depend
     * on onCreateView having run.
     */
    private LayoutInflater mInflater;

    /**
     * Host activity from onCreate. It supplies the Context for new rows and the runOnUiThread
     * calls in setupClub and addRow.
     */
    private MatchActivity mContext;

    /**
     * club_1 and club_2 are the club ids used to build the home and away crest image URLs.
     * position is stored but never read in this class.
     */
    public static FormazioneFragment newInstance(String matchid, String club_id_1, String club_id_2, int position) {

        FormazioneFragment fragment = new FormazioneFragment();
        Bundle b = new Bundle();
        b.putString("m_id",matchid);
        b.putString("club_1",club_id_1);
        b.putString("club_2",club_id_2);
        b.putInt("position", position);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = (MatchActivity) getActivity();

        typeface_bd = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        typeface_rm = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mInflater = inflater;

        View rootView = inflater.inflate(R.layout.matchactivity_formazionefragment_layout, container, false);
        ButterKnife.bind(this, rootView);

        swipeLayout.setOnRefreshListener(this);

        swipeLayout.setColorSchemeResources(R.color.toalk_green_light_alternative,
                R.color.toalk_green_light_alternative);

        // These stay hidden until a line-up with both clubs non-empty arrives. setupClub shows
        // each table, and setupFormazione shows the pitch.
        campo_calcio.setVisibility(View.GONE);
        tabella1.setVisibility(View.GONE);
        tabella2.setVisibility(View.GONE);

        // On error only the spinner is hidden, so the pitch stays hidden and the no-data view
        // keeps its layout state.
        SportApi.getMatchLineUpById(getArguments().getString("m_id"), new SportApi.LineUpCallback() {
            @Override
            public void onSuccess(OPLineUp table) {
                progressBar.setVisibility(View.GONE);
                setupFormazione(table);
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);
            }
        });

        // Independent of the line-up request, so either result may arrive first. An error hides
        // the whole substitutions block.
        SportApi.getMatchSubstitutionById(getArguments().getString("m_id"), new SportApi.TableCallback() {
            @Override
            public void onSuccess(OPLiveTable table) {
                setupSubstitutions(table);
            }

            @Override
            public void onError() {
                substitions.setVisibility(View.GONE);
            }
        });

        return rootView;
    }

    /**
     * Needs a non-null result with at least one entry, otherwise the block is hidden. Each entry
     * becomes one row added to substitions_host in list order, with its minute, incoming player
     * and outgoing player. Both crest images are reloaded for every entry from the same two URLs.
     */
    private void setupSubstitutions(OPLiveTable tables) {

        if(tables != null && tables.getTables() != null && tables.getTables().size()>0) {
            header_substitutions.setTypeface(typeface_bd);
            // Clears rows from an earlier load so that a refresh does not append duplicates.
            substitions_host.removeAllViewsInLayout();

            for (OPLiveTable.Table table : tables.getTables()){

                RelativeLayout table_row;
                TableAdapter.TableViewHolder mViewHolder;
                // Only a side exactly equal to "Home" uses the left layout. Every other value uses
                // the right one.
                if(table.getSide().equals("Home")) {
                    table_row = (RelativeLayout) mInflater.inflate(R.layout.item_substitution_left_layout, null);
                    mViewHolder = new TableAdapter.TableViewHolder(table_row);
                } else {
                    table_row = (RelativeLayout) mInflater.inflate(R.layout.item_substitution_right_layout, null);
                    mViewHolder = new TableAdapter.TableViewHolder(table_row);
                }

                mViewHolder.time.setTypeface(typeface_rm);
                mViewHolder.text.setTypeface(typeface_rm);
                mViewHolder.subtext.setTypeface(typeface_rm);

                // Picasso loads the images asynchronously. Any exception raised while building
                // these requests is ignored, so a failed crest does not stop the row.
                try {
                    Picasso.with(mContext)
                            .load(getString(R.string.mediaserver_url) + "imgs/club/medium/" + getArguments().getString("club_1") + ".png")
                            .into(club_icon_home);
                    Picasso.with(mContext)
                            .load(getString(R.string.mediaserver_url) + "imgs/club/medium/" + getArguments().getString("club_2") + ".png")
                            .into(club_icon_away);
                } catch (Exception e) {
                }

                // A minute value of 67 is shown as "67'".
                mViewHolder.time.setText(table.getData().getTime()+"'");
                // Names pass through Html.fromHtml, so HTML entities in player names are rendered
                // as characters.
                mViewHolder.text.setText(Html.fromHtml(table.getData().getSub_on().getPlayer_firstname()+" "+table.getData().getSub_on().getPlayer_name()));
                mViewHolder.subtext.setText(Html.fromHtml(table.getData().getSub_off().getPlayer_firstname() + " " + table.getData().getSub_off().getPlayer_name()));
                substitions_host.addView(table_row);
            }
            substitions.setVisibility(View.VISIBLE);
        } else {
            substitions.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the pitch only when both clubs have a non-empty line-up, otherwise it shows the
     * no-data view. Each player goes into one of four buckets by the exact position string. A
     * player with any other position string is left out of both tables.
     */
    private void setupFormazione(OPLineUp table) {

        if(table.getAway_lineup()!=null && table.getHome_lineup()!=null && table.getAway_lineup().size()>0 && table.getHome_lineup().size()>0) {
            no_sportdata.setVisibility(View.GONE);

            ArrayList<ArrayList<OPLineUp.LineUpPlayer>> home_player = new ArrayList<>();
            ArrayList<ArrayList<OPLineUp.LineUpPlayer>> away_player = new ArrayList<>();

            // one row per role for each club
            for(int i=0; i<4; i++) {
                home_player.add(new ArrayList<OPLineUp.LineUpPlayer>());
                away_player.add(new ArrayList<OPLineUp.LineUpPlayer>());
            }

            // Home buckets run from index 0 for goalkeepers to index 3 for strikers, so the home
            // table's first row holds the goalkeeper.
            for (OPLineUp.LineUpPlayer player : table.getHome_lineup()) {
                if(player.getPosition().getPosition().equals("Goalkeeper"))
                    home_player.get(0).add(player);
                else if(player.getPosition().getPosition().equals("Defender"))
                    home_player.get(1).add(player);
                else if(player.getPosition().getPosition().equals("Midfielder"))
                    home_player.get(2).add(player);
                else if(player.getPosition().getPosition().equals("Striker"))
                    home_player.get(3).add(player);
            }

            setupClub(tabella1, home_player);

            //sort away, in reverse order of the home rows
            for (OPLineUp.LineUpPlayer player : table.getAway_lineup()) {
                // The indexes are mirrored: away strikers land in row 0 and the goalkeeper in row
                // 3, so the away table's last row is its goalkeeper.
                if(player.getPosition().getPosition().equals("Goalkeeper"))
                    away_player.get(3).add(player);
                else if(player.getPosition().getPosition().equals("Defender"))
                    away_player.get(2).add(player);
                else if(player.getPosition().getPosition().equals("Midfielder"))
                    away_player.get(1).add(player);
                else if(player.getPosition().getPosition().equals("Striker"))
                    away_player.get(0).add(player);
            }

            setupClub(tabella2, away_player);

            campo_calcio.setVisibility(View.VISIBLE);
        } else {
            no_sportdata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the table, then runs addRow once per bucket through runOnUiThread. That runs at once
     * when already on the UI thread and is posted otherwise, so rows keep bucket order. An empty
     * bucket still produces an empty row, so four buckets always give four rows.
     */
    private void setupClub(final TableLayout table, final ArrayList<ArrayList<OPLineUp.LineUpPlayer>> listOfLists) {

        table.removeAllViews();

        for(int i=0; i<listOfLists.size(); i++) {
            final int finalI = i;
            mContext.runOnUiThread(new Runnable() {
                public void run() {
                    addRow(table, listOfLists.get(finalI));
                }
            });
        }

        // Visibility is set right away, even when the rows are only posted to the UI thread and
        // arrive afterwards.
        table.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one centred TableRow and adds it to the table. Each player is added in list order
     * through runOnUiThread, which on the UI thread runs before the row is attached to the table
     * and otherwise after.
     */
    public void addRow(final TableLayout table, final ArrayList<OPLineUp.LineUpPlayer> player_row) {

        final TableRow row= new TableRow(mContext);
        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(lp);
        row.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);

        for(int j=0;j< player_row.size(); j++){
            final int finalJ = j;
            mContext.runOnUiThread(new Runnable() {
                public void run() {
                    addGiocatore(row, player_row, finalJ);
                }
            });
        }
        table.addView(row,new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Inflates one player view and adds it to the row. Any exception in the steps below drops only
     * that player, and the rest of the row still renders.
     */
    public void addGiocatore(TableRow row, final ArrayList<OPLineUp.LineUpPlayer> player_row, final int j) {

        try {
            RelativeLayout playerView = (RelativeLayout) mInflater.inflate(R.layout.item_formazione_player, null);
            ImageView img = (ImageView) playerView.findViewById(R.id.player_img);
            TextView player_name = (TextView) playerView.findViewById(R.id.player_name);
            ImageView goal;
            ImageView cards;
            ImageView change;

            goal = (ImageView) playerView.findViewById(R.id.player_goal);
            cards = (ImageView) playerView.findViewById(R.id.player_cards);
            change = (ImageView) playerView.findViewById(R.id.player_change);

            player_name.setTypeface(typeface_rm);
            // The label is the shirt number in bold followed by the known name, or by first and
            // last name when no known name is set. For example, shirt 9 becomes "<b>9</b> "
            // followed by the name.
            if(player_row.get(j).getPersonName().getKnown()!=null)
                player_name.setText(Html.fromHtml("<b>"+player_row.get(j).getPosition().getShirtNumber()+"</b> "+player_row.get(j).getPersonName().getKnown()));
            else
                player_name.setText(Html.fromHtml("<b>"+player_row.get(j).getPosition().getShirtNumber()+"</b> "+player_row.get(j).getPersonName().getFirst()+" "+player_row.get(j).getPersonName().getLast()));

            try {
                Picasso.with(mContext)
                        .load(getString(R.string.mediaserver_url) + "imgs/player/big/" + player_row.get(j).getPosition().getPlayerRef().replaceAll("p","")+".png")
                        .placeholder(R.drawable.no_player)
                        .into(img);
            } catch (Exception e) {
            }

            if(player_row.get(j).getGoal()!=null) {
                goal.setVisibility(View.VISIBLE);
            }

            if(player_row.get(j).getSubstituted()!=null) {
                change.setVisibility(View.VISIBLE);
            }

            // The three card checks run in order and each overwrites the image, so a red card
            // shows over a second yellow, which shows over a first yellow.
            if(player_row.get(j).getYellow_card()!=null) {
                cards.setVisibility(View.VISIBLE);
                cards.setImageResource(R.drawable.first_yellow_card);
            }

            if(player_row.get(j).getSecond_yellow_card()!=null) {
                cards.setVisibility(View.VISIBLE);
                cards.setImageResource(R.drawable.second_yellow_card);
            }

            if(player_row.get(j).getRed_card()!=null) {
                cards.setVisibility(View.VISIBLE);
                cards.setImageResource(R.drawable.red_card);
            }

            row.addView(playerView);
        } catch (Exception e) {
            // Well, we made our attempt.
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved, so a recreated fragment requests both the line-up and the
        // substitutions again.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void refreshInfo() {
        onRefresh();
    }

    @Override
    public void onDataNull() {
        // The view is null until onCreateView has bound it, so calls that arrive earlier are
        // ignored.
        if(no_sportdata!=null)
            no_sportdata.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(true);

        SportApi.getMatchLineUpById(getArguments().getString("m_id"), new SportApi.LineUpCallback() {
            @Override
            public void onSuccess(OPLineUp table) {

                progressBar.setVisibility(View.GONE);
                // setupFormazione clears both tables through setupClub before adding rows, so a
                // refresh replaces the players rather than appending them.
                setupFormazione(table);

                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onError() {
                progressBar.setVisibility(View.GONE);

                swipeLayout.setRefreshing(false);
            }
        });

        SportApi.getMatchSubstitutionById(getArguments().getString("m_id"), new SportApi.TableCallback() {
            @Override
            public void onSuccess(OPLiveTable table) {
                setupSubstitutions(table);
            }

            @Override
            public void onError() {
                substitions.setVisibility(View.GONE);
            }
        });
    }
}
