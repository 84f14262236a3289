/*
 * Shows the latest matches as a scrolling list of competition groups, and each group row holds one
 * child row per match. onBindViewHolder hands a group to createView, which sets the competition
 * name, crest and kickoff time, then inflates a row per match and fills it through createMatch. A
 * tap on a match row reaches onClick, which opens the match screen with both clubs ordered home
 * first. loadNextData pages in more groups from SportApi in blocks of 20, appends them to the
 * shared list and refreshes the adapter, and loadNext records whether another page may exist.
 */
package com.solvotec.toalk.api.SportData.Matches;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.SportData.Match.OPLiveMatch;
import com.solvotec.toalk.api.SportData.SportApi;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.ui.activities.Elements.MatchActivity;
import com.solvotec.toalk.utils.ToalkUtils;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The adapter registers itself as the click listener of every match row, so onClick receives each
 * row's tagged match.
 */
public class MatchesAdapter extends RecyclerView.Adapter<MatchesAdapter.MatchGroupViewHolder> implements View.OnClickListener {

    private final Context mContext;
    /**
     * The caller's list itself is kept, so groups appended by loadNextData also appear in the
     * caller's list, and adapter position i is group i here.
     */
    private final ArrayList<LatestMatches.MatchesCompetition> matchesArrayList;
    private final Typeface helvetica_bold;
    private final Typeface helvetica_roman;
    /**
     * Starts true and turns false once a page comes back short or null, after which loadNextData
     * makes no more requests.
     */
    private boolean loadNext = true;

    public MatchesAdapter(Context context, ArrayList<LatestMatches.MatchesCompetition> data) {
        mContext = context;
        matchesArrayList = data;
        // Both fonts are loaded once per adapter and shared by every group and match row, so
        // binding never re-reads the font files.
        helvetica_bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        helvetica_roman = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
    }

    @Override
    public MatchGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // that the layout's size attributes apply.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_match_group_layout, parent, false);

        return new MatchGroupViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MatchGroupViewHolder holder, int position) {
        LatestMatches.MatchesCompetition group = matchesArrayList.get(position);
        holder.itemView.setTag(group);

        holder.comp_name.setTypeface(helvetica_bold);
        holder.date.setTypeface(helvetica_roman);

        holder.position = position;
        createView(holder, group);
    }

    //DISPLAY A GROUP WITH ALL OF ITS MATCHES
    private void createView(MatchGroupViewHolder holder, LatestMatches.MatchesCompetition group) {
        // Holders are recycled, so the match rows of the group shown before are cleared first;
        // otherwise they would pile up under the new group.
        holder.matches_holder.removeAllViewsInLayout();
        // Every c is dropped from the competition id, so c8 becomes 8, which picks both the
        // display name and the drawable competition_8.
        holder.comp_name.setText(ToalkUtils.getCompetitionName(group.get_ID().getComp_id().replaceAll("c",""), mContext));
        // getIdentifier returns 0 when no drawable of that name exists in this package.
        int drawableResourceId = mContext.getResources().getIdentifier("competition_" + group.get_ID().getComp_id().replaceAll("c",""), "drawable", mContext.getPackageName());
        holder.comp_img.setImageResource(drawableResourceId);

        try {
            TimeZone tz = TimeZone.getDefault();
            Date now = new Date();
            // Offset in milliseconds, so half- and three-quarter-hour offsets are kept.
            int offsetFromUtc = tz.getOffset(now.getTime());

            // On a ParseException the stack trace is printed and the date view keeps whatever text
            // it already held.
            String strCurrentDate = group.get_ID().getDate();
            // The trailing Z is a literal, so the stamp is parsed as device-local time and then
            // shifted by hand. For example, 18:00 with an offset of 2 hours is shown as 20:00.
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Date newDate;

            newDate = dateFormat.parse(strCurrentDate);

            newDate = new Date(newDate.getTime() + offsetFromUtc);
            // The output is day/month/year, a bar, then 24-hour time, formatted with the device
            // locale.
            SimpleDateFormat writeFormat = new SimpleDateFormat("dd/MM/yyyy | HH:mm", Locale.getDefault());

            holder.date.setText(writeFormat.format(newDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int child = 0;
        // Matches keep their list order, and an empty list leaves the container empty.
        for (OPLiveMatch match : group.getMatches()) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View match_layout;

            // Finished, not-yet-started and abandoned matches use the plain row, and so does any
            // match without period data. Every other non-null period gets the live row.
            if (match.getMatch() != null && match.getMatch().getPeriod() != null && (match.getMatch().getPeriod().equals("FullTime") || match.getMatch().getPeriod().equals("PreMatch") || match.getMatch().getPeriod().equals("Abandoned"))) {
                match_layout = inflater.inflate(R.layout.item_match_layout, null);
            } else if (match.getMatch() != null && match.getMatch().getPeriod() != null) {
                match_layout = inflater.inflate(R.layout.item_live_match_layout, null);
            } else {
                match_layout = inflater.inflate(R.layout.item_match_layout, null);
            }

            match_layout.setTag(match);
            match_layout.setOnClickListener(this);

            // This MatchViewHolder only binds views; RecyclerView never manages these nested rows.
            MatchViewHolder mholder = new MatchViewHolder(match_layout);

            // The spacer shows under every row but the last. With 3 matches, child 0 and child 1
            // keep it visible and child 2 hides it.
            if (child >= 0 && child < group.getMatches().size() - 1) {
                mholder.bottom_space.setVisibility(View.VISIBLE);
            } else {
                mholder.bottom_space.setVisibility(View.GONE);
            }

            mholder.home_name.setTypeface(helvetica_roman);
            mholder.home_result.setTypeface(helvetica_bold);
            mholder.away_name.setTypeface(helvetica_roman);
            mholder.away_result.setTypeface(helvetica_bold);
            mholder.separator.setTypeface(helvetica_bold);

            createMatch(mholder, match);
            holder.matches_holder.addView(mholder.itemView);

            child++;
        }
    }

    //SETS THE MATCH DATA TO THE GROUP OF MATCHES
    private void createMatch(MatchViewHolder mholder, OPLiveMatch match) {
        // Needs at least two entries in both getTeamData and getTeams. Team data entry 0 is the
        // home side when its side is Home; otherwise entry 0 is away and entry 1 is home. Each
        // side's name and crest come from team 0 when its uID equals that side's teamRef, and from
        // team 1 otherwise. Scores are blank before kickoff.
        if (match.getTeamData().get(0).getSide().equals("Home")) {
            OPLiveMatch.TeamData homeTeam = match.getTeamData().get(0);
            if (match.getTeams().get(0).getuID().equals(homeTeam.getTeamRef())) {
                mholder.home_name.setText(match.getTeams().get(0).getName());
                // The crest URL strips every t from the team uID, so t43 gives mediaserver_url
                // plus imgs/club/medium/43.png, which Picasso loads into the image view
                // asynchronously.
                Picasso.with(mContext).load(mContext.getString(R.string.mediaserver_url) + "imgs/club/medium/"+match.getTeams().get(0).getuID().replaceAll("t","")+".png").into(mholder.home_img);
            } else {
                mholder.home_name.setText(match.getTeams().get(1).getName());
                Picasso.with(mContext).load(mContext.getString(R.string.mediaserver_url) + "imgs/club/medium/"+match.getTeams().get(1).getuID().replaceAll("t","")+".png").into(mholder.home_img);
            }
            // A PreMatch period blanks the score, while a null match object falls through to the
            // team's score value.
            if(match.getMatch() != null && "PreMatch".equals(match.getMatch().getPeriod())){
                mholder.home_result.setText("");
            } else {
                mholder.home_result.setText(homeTeam.getScore());
            }
            OPLiveMatch.TeamData awayTeam = match.getTeamData().get(1);
            if (match.getTeams().get(0).getuID().equals(awayTeam.getTeamRef())) {
                mholder.away_name.setText(match.getTeams().get(0).getName());
                Picasso.with(mContext).load(mContext.getString(R.string.mediaserver_url) + "imgs/club/medium/"+match.getTeams().get(0).getuID().replaceAll("t","")+".png").into(mholder.away_img);
            } else {
                mholder.away_name.setText(match.getTeams().get(1).getName());
                Picasso.with(mContext).load(mContext.getString(R.string.mediaserver_url) + "imgs/club/medium/"+match.getTeams().get(1).getuID().replaceAll("t","")+".png").into(mholder.away_img);
            }
            if(match.getMatch() != null && "PreMatch".equals(match.getMatch().getPeriod())){
                mholder.away_result.setText("");
            } else {
                mholder.away_result.setText(awayTeam.getScore());
            }
        } else {
            // Mirrors the branch above with the roles swapped: entry 0 is the away side and entry
            // 1 the home side.
            OPLiveMatch.TeamData awayTeam = match.getTeamData().get(0);
            if (match.getTeams().get(0).getuID().equals(awayTeam.getTeamRef())) {
                mholder.away_name.setText(match.getTeams().get(0).getName());
                Picasso.with(mContext).load(mContext.getString(R.string.mediaserver_url) + "imgs/club/medium/"+match.getTeams().get(0).getuID().replaceAll("t","")+".png").into(mholder.away_img);
            } else {
                mholder.away_name.setText(match.getTeams().get(1).getName());
                Picasso.with(mContext).load(mContext.getString(R.string.mediaserver_url) + "imgs/club/medium/"+match.getTeams().get(1).getuID().replaceAll("t","")+".png").into(mholder.away_img);
            }
            if(match.getMatch() != null && "PreMatch".equals(match.getMatch().getPeriod())){
                mholder.away_result.setText("");
            } else {
                mholder.away_result.setText(awayTeam.getScore());
            }
            OPLiveMatch.TeamData homeTeam = match.getTeamData().get(1);
            if (match.getTeams().get(0).getuID().equals(homeTeam.getTeamRef())) {
                mholder.home_name.setText(match.getTeams().get(0).getName());
                Picasso.with(mContext).load(mContext.getString(R.string.mediaserver_url) + "imgs/club/medium/"+match.getTeams().get(0).getuID().replaceAll("t","")+".png").into(mholder.home_img);
            } else {
                mholder.home_name.setText(match.getTeams().get(1).getName());
                Picasso.with(mContext).load(mContext.getString(R.string.mediaserver_url) + "imgs/club/medium/"+match.getTeams().get(1).getuID().replaceAll("t","")+".png").into(mholder.home_img);
            }
            if(match.getMatch() != null && "PreMatch".equals(match.getMatch().getPeriod())){
                mholder.home_result.setText("");
            } else {
                mholder.home_result.setText(homeTeam.getScore());
            }
        }
    }

    // Function to load more data
    public void loadNextData(final CallbackFunction callbackFunction) {
        // A request is made only while loadNext holds and the group count is a whole number of
        // 20-group pages, which includes 0 groups. The skip offset is the current count, so 40
        // groups asks for the groups after the first 40.
        if (loadNext && matchesArrayList.size() % 20 == 0) {
            SportApi.getLatestMatchesSkip(matchesArrayList.size(), new SportApi.LatestMatchesCallback() {
                @Override
                public void onSuccess(LatestMatches matches) {
                    if(matches != null && matches.getMatches() != null){
                        matchesArrayList.addAll(matches.getMatches());
                        // The list is refreshed before the caller's callback runs.
                        notifyDataSetChanged();
                        callbackFunction.callbackCall();
                        // A full page of 20 means more may follow; any shorter page stops further
                        // loading.
                        loadNext = matches.getMatches().size() == 20;
                    } else {
                        // A null response or a null match list stops all further loading.
                        loadNext = false;
                    }

                }

                // On error loadNext is unchanged, so the caller may ask again.
                @Override
                public void onError() {
                    callbackFunction.callbackCall();
                }
            });
        } else {
            // There is nothing to load, so the caller is released at once.
            callbackFunction.callbackCall();
        }
    }

    @Override
    public int getItemCount() {
        return matchesArrayList.size();
    }

    //<editor-fold desc="Click Listener">
    //CLICK LISTENER
    @Override
    public void onClick(View v) {
        // The tag is the OPLiveMatch set on the row in createView.
        final OPLiveMatch match = (OPLiveMatch) v.getTag();
        OPLiveMatch.TeamData team1 = match.getTeamData().get(0);
        OPLiveMatch.TeamData team2 = match.getTeamData().get(1);

        // Extras ending in 1 describe the home side and those ending in 2 the away side, matching
        // the order shown in the row.
        Intent intent = new Intent(mContext, MatchActivity.class);
        intent.putExtra("match_id", match.getId());

        if (team1.getSide().equals("Home")) {
            if (match.getTeams().get(0).getuID().equals(team1.getTeamRef())) {
                intent.putExtra("club_name_1", match.getTeams().get(0).getName());
                intent.putExtra("club_name_2", match.getTeams().get(1).getName());
            } else {
                intent.putExtra("club_name_1", match.getTeams().get(1).getName());
                intent.putExtra("club_name_2", match.getTeams().get(0).getName());
            }
            intent.putExtra("result_1", team1.getScore());
            intent.putExtra("result_2", team2.getScore());
            // Club ids come from teamRef with every t removed, so t120 gives 120.
            intent.putExtra("club_id_1", team1.getTeamRef().replaceAll("t", ""));
            intent.putExtra("club_id_2", team2.getTeamRef().replaceAll("t", ""));
        } else {
            if (match.getTeams().get(0).getuID().equals(team2.getTeamRef())) {
                intent.putExtra("club_name_1", match.getTeams().get(0).getName());
                intent.putExtra("club_name_2", match.getTeams().get(1).getName());
            } else {
                intent.putExtra("club_name_1", match.getTeams().get(1).getName());
                intent.putExtra("club_name_2", match.getTeams().get(0).getName());
            }
            intent.putExtra("result_1", team2.getScore());
            intent.putExtra("result_2", team1.getScore());
            intent.putExtra("club_id_1", team2.getTeamRef().replaceAll("t", ""));
            intent.putExtra("club_id_2", team1.getTeamRef().replaceAll("t", ""));
        }
        mContext.startActivity(intent);
    }
    //</editor-fold>

    //<editor-fold desc="View Holders">

    //COMPETITION OF GROUP OF MATCHES
    public static class MatchGroupViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.comp_img)
        public ImageView comp_img;
        @Bind(R.id.comp_name)
        public TextView comp_name;
        @Bind(R.id.date)
        public TextView date;
        @Bind(R.id.matches_holder)
        public LinearLayout matches_holder;
        /**
         * Set on each bind to the adapter position of the group shown.
         */
        public int position;

        public MatchGroupViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @Bind fields from itemView, so every listed id must exist in
            // the inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }

    //<editor-fold desc="Match View Holder">
     //SINGLE MATCH
    public static class MatchViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.home_img)
        public ImageView home_img;
        @Bind(R.id.home_name)
        public TextView home_name;
        @Bind(R.id.home_result)
        public TextView home_result;
        @Bind(R.id.separator)
        public TextView separator;
        @Bind(R.id.away_result)
        public TextView away_result;
        @Bind(R.id.away_name)
        public TextView away_name;
        @Bind(R.id.away_img)
        public ImageView away_img;
        @Bind(R.id.bottom_space)
        public View bottom_space;

        public MatchViewHolder(View itemView) {
            super(itemView);
            // Binds the same eight ids from either match row layout, plain or live.
            ButterKnife.bind(this, itemView);
        }
    }
    //</editor-fold>

    //</editor-fold>
}
