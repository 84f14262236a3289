/*
 * Shows a list of competitor standings as table rows in a RecyclerView. onCreateViewHolder
 * inflates a row layout, and RankViewHolder binds its views through ButterKnife. onBindViewHolder
 * sets the per-position colours and the bold typeface, then createView fills in the text, loads
 * the club crest with Picasso and paints a coloured oval badge behind the position number
 * according to the qualification. The adapter keeps the caller's list object itself, so changes
 * made to that list show up after the usual notify calls.
 */
package com.solvotec.toalk.api.SportData.Ranking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OPRankingAdapter extends RecyclerView.Adapter<OPRankingAdapter.RankViewHolder> {
    /**
     * The caller's list, read by index in onBindViewHolder; its size is the row count.
     */
    private final ArrayList<OPRanking.Standing.Competitor> competitorsArrayList;
    /**
     * Loaded once from the app assets in the constructor and shared by every row.
     */
    private final Typeface helvetica_bold;
    private final Context mContext;
    private boolean loadNext = true;


    public OPRankingAdapter(Context context, ArrayList<OPRanking.Standing.Competitor > items) {
        mContext = context;
        competitorsArrayList = items;
        this.helvetica_bold = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
    }


    @Override
    public RankViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_classifica_layout, parent, false);
        return new RankViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return competitorsArrayList.size();
    }


    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
        OPRanking.Standing.Competitor club = competitorsArrayList.get(position);
        // Row 0 gets a highlight colour for its points and all other rows get white. Both branches
        // are needed because holders are recycled and would otherwise keep the colour from their
        // previous row.
        if(position == 0)
            holder.points.setTextColor(mContext.getResources().getColor(R.color.toalk_green_light_alternative));
        else
            holder.points.setTextColor(mContext.getResources().getColor(R.color.white));
        // Rows alternate backgrounds: even positions are white and odd positions are light grey.
        // For example, position 3 gives 3 % 2 = 1, so the row is #F0F0F0.
        if(position % 2 == 0)
            holder.rootLayout.setBackgroundColor(Color.parseColor("#FFFFFF") );
        else
            holder.rootLayout.setBackgroundColor(Color.parseColor("#F0F0F0"));
        // Stores the competitor on the row view for any code that later reads itemView's tag.
        holder.itemView.setTag(club);
        holder.team_position.setTypeface(helvetica_bold);
        holder.team_name.setTypeface(helvetica_bold);

        holder.games.setTypeface(helvetica_bold);
        holder.game_lost.setTypeface(helvetica_bold);
        holder.game_won.setTypeface(helvetica_bold);
        holder.points.setTypeface(helvetica_bold);
        // Keeps the adapter position on the holder, refreshed on every bind.
        holder.position = position;
        createView(holder,club);
    }
    private void createView(RankViewHolder holder, OPRanking.Standing.Competitor club) {
        holder.team_position.setText(String.valueOf( club.getPosition()));
        // The crest URL is the media server base + "imgs/club/medium/" + the team ref with every
        // "t" character removed + ".png". For example, team ref "t123" becomes
        // ".../imgs/club/medium/123.png".
        Picasso.with(mContext).load(mContext.getString(R.string.mediaserver_url)+ "imgs/club/medium/"+club.getTeamRef().replaceAll("t","") + ".png").into(holder.team_img);

        // With a null name the text is cleared, so a recycled row does not show the previous
        // team's name.
        if(club.getToalk_data().getClub().name!= null) {
            String s = club.getToalk_data().getClub().name.toLowerCase();
            // Only the first letter is capitalised and the rest is lowercased. For example, "REAL
            // MADRID" becomes "Real madrid".
            s = s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
            holder.team_name.setText(s);
        } else {
            holder.team_name.setText("");
        }
        // Maps the qualification to a badge colour. Promotion and Champions_League get green,
        // Champions_League_Qualifying a darker green, Europa_Cup orange and Relegation red. A null
        // or unmatched value falls through to the last branch.
        if(club.getQualification() != null && ( club.getQualification().equals("Promotion") || club.getQualification().equals("Champions_League")))  {
            createBadge(holder.team_position, Color.parseColor("#00952e"));
            holder.team_position.setTextColor(mContext.getResources().getColor(R.color.white));

        } else if(club.getQualification() != null && club.getQualification().equals("Champions_League_Qualifying"))  {
            createBadge(holder.team_position, Color.parseColor("#006d22"));
            holder.team_position.setTextColor(mContext.getResources().getColor(R.color.white));

        } else  if(club.getQualification() != null && club.getQualification().equals("Europa_Cup"))  {
            createBadge(holder.team_position, Color.parseColor("#f7941d"));
            // The orange badge takes the control text colour instead of white.
            holder.team_position.setTextColor(mContext.getResources().getColor(R.color.control));

        } else  if(club.getQualification() != null && club.getQualification().equals("Relegation"))  {
            createBadge(holder.team_position, Color.parseColor("#ed1c24"));
            holder.team_position.setTextColor(mContext.getResources().getColor(R.color.white));

        } else {
            // An alpha-zero colour gives an invisible badge, which replaces the badge a recycled
            // row may still have.
            createBadge(holder.team_position, Color.parseColor("#00000000"));
            holder.team_position.setTextColor(mContext.getResources().getColor(R.color.control));
        }
        holder.games.setText(String.valueOf(club.getPlayed()));
        // Shows goals for and against joined by a colon, e.g. 45:20.
        holder.game_won.setText(String.valueOf(club.getFor() +":"+club.getAgainst()));

        // Despite the view's name, this shows the goal difference: 45 - 20 = 25, and it is
        // negative when a team conceded more than it scored.
        Integer dr = club.getFor() - club.getAgainst();
        holder.game_lost.setText(String.valueOf(dr));
        holder.points.setText(String.valueOf(club.getPoints()));
    }

    /**
     * Fills an oval GradientDrawable with the given colour and sets it as the view's background.
     * setBackground exists only from API 16, so older devices use setBackgroundDrawable.
     */
    public static void createBadge(View v, int backgroundColor){
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(backgroundColor);

        if(android.os.Build.VERSION.SDK_INT<16) {
            v.setBackgroundDrawable(shape);
        } else {
            v.setBackground(shape);
        }
    }



    /**
     * Each annotated field is filled by ButterKnife.bind in the constructor, through the generated
     * binder for this class.
     */
    public static  class RankViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.position)
        public TextView team_position;
        @Bind(R.id.team_img)
        public ImageView team_img;
        @Bind(R.id.team_name)
        public TextView team_name;
        @Bind(R.id.games)
        public TextView games;
        @Bind(R.id.game_won)
        public TextView game_won;
        @Bind(R.id.game_lost)
        public TextView game_lost;
        @Bind(R.id.points)
        public TextView points;
        @Bind(R.id.rootLayout)
        public RelativeLayout rootLayout;
        /**
         * Set in onBindViewHolder; not part of the view binding.
         */
        public int position;

        public RankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
