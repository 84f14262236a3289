/*
 * Shows calendar match groups in a RecyclerView, where each adapter row is one group with a date
 * header and each match in that group is inflated by hand as a child of the row's linear layout.
 * onBindViewHolder hands the group to createView, which formats the date, picks a plain or live
 * layout for each match and calls createMatch to fill in names, crests and scores by home or away
 * side. The adapter is also the click listener of every match view: onClick reads the match from
 * the view's tag and opens MatchActivity with home-first extras. The two typefaces are loaded once
 * in the constructor and reused for every row.
 */
package com.solvotec.toalk.api.SportData.Calendar;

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
import com.solvotec.toalk.ui.activities.Elements.MatchActivity;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarsAdapter extends RecyclerView.Adapter<CalendarsAdapter.MatchGroupViewHolder>
        implements View.OnClickListener{

    /**
     * One element per adapter position. The list is held by reference, so the adapter sees any
     * later change made to it through the caller's list.
     */
    private final ArrayList<CalendarGroupped.MatchesByDate> matchesArrayList;
    private final Context mContext;
    private final Typeface helvetica_bold, helvetica_roman;

    /**
     * Holder for one group row; its matches_holder is emptied and refilled with match views on
     * every bind.
     */
    public static class MatchGroupViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.comp_name)
        public TextView comp_name;

        @Bind(R.id.date)
        public TextView date;

        @Bind(R.id.matches_holder)
        public LinearLayout matches_holder;

        @Bind(R.id.comp_img)
        public ImageView comp_img;

        /**
         * Adapter position last bound into this holder, set in onBindViewHolder.
         */
        public int position;

        public MatchGroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Wraps one inflated match view. createView builds a new one for each match; the RecyclerView
     * does not recycle these.
     */
    public static class MatchViewHolder extends RecyclerView.ViewHolder{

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
            ButterKnife.bind(this, itemView);
        }

    }

    public CalendarsAdapter(Context mContext, ArrayList<CalendarGroupped.MatchesByDate> matchesArrayList){

        this.mContext = mContext;
        this.matchesArrayList = matchesArrayList;

        // Loading the fonts once here avoids creating a Typeface on every bind; createFromAsset
        // fails if the font files are missing from assets.
        this.helvetica_bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        this.helvetica_roman = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");

    }

    @Override
    public MatchGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the group layout, since the adapter has a single row type and ignores
        // viewType.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_group_layout, parent, false);

        return new MatchGroupViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MatchGroupViewHolder holder, int position) {

        // The group goes into the row's tag. The click listener sits on the match views, not on
        // the group row.
        CalendarGroupped.MatchesByDate group = matchesArrayList.get(position);
        holder.itemView.setTag(group);
        holder.comp_name.setTypeface(helvetica_bold);
        holder.date.setTypeface(helvetica_roman);
        holder.position = position;

        createView(holder, group);

    }

    private void createView(MatchGroupViewHolder holder, CalendarGroupped.MatchesByDate group){

        // A recycled holder still holds the previous group's match views, so they are removed
        // before new ones are added; without this, rows would pile up while scrolling.
        holder.matches_holder.removeAllViewsInLayout();

        // The competition name and image are hidden for every group, so only the date and the
        // matches show.
        holder.comp_name.setVisibility(View.GONE);
        holder.comp_img.setVisibility(View.GONE);

        try {
            // Shift the group's UTC date by the local offset at that date
            TimeZone tz = TimeZone.getDefault();

            String strCurrentDate = group.getDate();
            // The 'Z' is a quoted literal and no zone is set, so parsing uses the device default
            // zone; the offset added next then moves the time, e.g. a parsed 18:00 with an offset
            // of 3,600,000 ms is shown as 19:00.
            DateFormat iso8601 = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSS\'Z\'");
            Date date = iso8601.parse(strCurrentDate);
            date = new Date(date.getTime() + tz.getOffset(date.getTime()));

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy | HH:mm", Locale.getDefault());
            String d = sdf.format(date);
            holder.date.setText(d);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        int child = 0;
        for (OPCalendarMatch match: group.getMatches()){

            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            View match_layout;

            // A null period, or one of the five listed period strings, gets the plain match
            // layout; any other period string gets the live layout.
            if (match.getPeriod() != null && (match.getPeriod().equals("Full Time") || match.getPeriod().equals("FullTime") || match.getPeriod().equals("PreMatch") || match.getPeriod().equals("PostMatch") || match.getPeriod().equals("Abandoned"))) {
                match_layout = inflater.inflate(R.layout.item_match_layout, null);
            } else {
                if (match.getPeriod() == null) {
                    match_layout = inflater.inflate(R.layout.item_match_layout, null);
                } else {
                    match_layout = inflater.inflate(R.layout.item_live_match_layout, null);
                }
            }

            // onClick recovers the match from this tag, so the tag must sit on the same view that
            // gets the listener.
            match_layout.setOnClickListener(this);
            match_layout.setTag(match);

            MatchViewHolder mholder = new MatchViewHolder(match_layout);

            // Only the last match hides its bottom space: with three matches, children 0 and 1
            // keep it and child 2 (size - 1 = 2) hides it.
            if (child < 0 || child >= group.getMatches().size()-1) {
                mholder.bottom_space.setVisibility(View.GONE);
            } else {
                mholder.bottom_space.setVisibility(View.VISIBLE);
            }

            mholder.home_name.setTypeface(helvetica_roman);
            mholder.home_result.setTypeface(helvetica_bold);

            mholder.away_name.setTypeface(helvetica_roman);
            mholder.away_result.setTypeface(helvetica_bold);

            mholder.separator.setTypeface(helvetica_bold);

            createMatch(mholder,match);
            holder.matches_holder.addView(mholder.itemView);
            child++;
        }
    }

    /**
     * Reads entries 0 and 1 of getTeamData. The entry whose side is "Home" fills the home views
     * and the other fills the away views.
     */
    private void createMatch(MatchViewHolder mholder, OPCalendarMatch match){

        Competitor team1 = match.getTeamData().get(0);
        Competitor team2 = match.getTeamData().get(1);

        if (team1.getSide().equals("Home")) {
            if (team1.getToalkData().getClub().name != null){
                // The name is lowercased and only its first letter is capitalized, e.g. "GREEN
                // TOWN" becomes "Green town".
                String name = team1.getToalkData().getClub().name.toLowerCase();
                name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
                mholder.home_name.setText(name);
            }
            // The crest URL removes every "t" from the team reference, e.g. "t120" gives
            // imgs/club/medium/120.png appended to the mediaserver_url string.
            Picasso.with(mContext).load(mContext.getString(R.string.mediaserver_url) + "imgs/club/medium/" + team1.getTeamRef().replaceAll("t", "") + ".png").into(mholder.home_img);
            // A missing score shows blank for the five listed period strings and "0" otherwise,
            // including when the period itself is null.
            if (team1.getScore() != null) {
                mholder.home_result.setText(String.valueOf(team1.getScore()));
            } else {
                if (match.getPeriod() != null && (match.getPeriod().equals("Full Time") || match.getPeriod().equals("FullTime") || match.getPeriod().equals("PreMatch") || match.getPeriod().equals("PostMatch") || match.getPeriod().equals("Abandoned"))) {
                    mholder.home_result.setText("");

                } else {
                    mholder.home_result.setText("0");
                }
            }

            if (team2.getToalkData().getClub().name != null){
                String name = team2.getToalkData().getClub().name.toLowerCase();
                name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
                mholder.away_name.setText(name);
            }
            Picasso.with(mContext).load(mContext.getString(R.string.mediaserver_url) + "imgs/club/medium/" + team2.getTeamRef().replaceAll("t","") + ".png").into(mholder.away_img);
            if (team2.getScore() != null) {
                mholder.away_result.setText(String.valueOf(team2.getScore()));
            } else {
                if (match.getPeriod() != null && (match.getPeriod().equals("Full Time") || match.getPeriod().equals("FullTime") || match.getPeriod().equals("PreMatch") || match.getPeriod().equals("PostMatch") || match.getPeriod().equals("Abandoned"))) {
                    mholder.away_result.setText("");

                } else {
                    mholder.away_result.setText("0");
                }
            }
        } else {

            if (team1.getToalkData().getClub().name != null){
                String name = team1.getToalkData().getClub().name.toLowerCase();
                name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
                mholder.away_name.setText(name);
            }
            Picasso.with(mContext).load(mContext.getString(R.string.mediaserver_url) + "imgs/club/medium/" + team1.getTeamRef().replaceAll("t", "") + ".png").into(mholder.away_img);
            if (team1.getScore() != null) {
                mholder.away_result.setText(String.valueOf(team1.getScore()));
            } else {
                if (match.getPeriod() != null && (match.getPeriod().equals("Full Time") || match.getPeriod().equals("FullTime") || match.getPeriod().equals("PreMatch") || match.getPeriod().equals("PostMatch") || match.getPeriod().equals("Abandoned"))) {
                    mholder.away_result.setText("");

                } else {
                    mholder.away_result.setText("0");
                }
            }

            if (team2.getToalkData().getClub().name != null){
                String name = team2.getToalkData().getClub().name.toLowerCase();
                name = name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
                mholder.home_name.setText(name);
            }
            Picasso.with(mContext).load(mContext.getString(R.string.mediaserver_url) + "imgs/club/medium/" + team2.getTeamRef().replaceAll("t","") + ".png").into(mholder.home_img);
            if (team2.getScore() != null) {
                mholder.home_result.setText(String.valueOf(team2.getScore()));
            } else {
                if (match.getPeriod() != null && (match.getPeriod().equals("Full Time") || match.getPeriod().equals("FullTime") || match.getPeriod().equals("PreMatch") || match.getPeriod().equals("PostMatch") || match.getPeriod().equals("Abandoned"))) {
                    mholder.home_result.setText("");
                } else {
                    mholder.home_result.setText("0");
                }
            }

        }

        // Final pass: when the period is null, empty, PreMatch or Abandoned and the match info
        // period is PreMatch, both scores are blanked, even if a score was set above.
        if (match.getPeriod() == null || match.getPeriod().equals("") || match.getPeriod().equals("PreMatch") || match.getPeriod().equals("Abandoned")){
            if (match.getMatchInfo().getPeriod().equals("PreMatch")){
                mholder.home_result.setText("");
                mholder.away_result.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One adapter row per date group; the matches inside a group are not counted.
        return matchesArrayList.size();
    }

    @Override
    public void onClick(View v) {

        // The tag set in createView holds the match for the clicked view.
        OPCalendarMatch match = (OPCalendarMatch) v.getTag();

        Intent intent = new Intent(mContext, MatchActivity.class);

        Competitor team1 = match.getTeamData().get(0);
        Competitor team2 = match.getTeamData().get(1);

        intent.putExtra("match_id", match.getuID());

        // Extras ending in _1 always describe the home side and those ending in _2 the away side,
        // in whichever order the teams arrive. A null score is passed as a null string extra, and
        // club ids drop every "t", as in the crest URL.
        if (team1.getSide().equals("Home")){

            intent.putExtra("result_1", team1.getScore() == null ? null : String.valueOf(team1.getScore()));
            intent.putExtra("result_2", team2.getScore() == null ? null : String.valueOf(team2.getScore()));
            intent.putExtra("club_name_1", team1.getToalkData().getClub().name);
            intent.putExtra("club_name_2", team2.getToalkData().getClub().name);
            intent.putExtra("club_id_1", team1.getTeamRef().replaceAll("t", ""));
            intent.putExtra("club_id_2", team2.getTeamRef().replaceAll("t", ""));

        }else {

            intent.putExtra("result_1", team2.getScore() == null ? null : String.valueOf(team2.getScore()));
            intent.putExtra("result_2", team1.getScore() == null ? null : String.valueOf(team1.getScore()));
            intent.putExtra("club_name_1", team2.getToalkData().getClub().name);
            intent.putExtra("club_name_2", team1.getToalkData().getClub().name);
            intent.putExtra("club_id_1", team2.getTeamRef().replaceAll("t", ""));
            intent.putExtra("club_id_2", team1.getTeamRef().replaceAll("t", ""));

        }

        mContext.startActivity(intent);
    }
}
