/*
 * Shows a match's events as RecyclerView rows grouped under sticky period headers, laying each row
 * out on the left or right by team side. getItemViewType picks the layout, getHeaderId and
 * onBindHeaderViewHolder turn the event's period name into a header id and title, and
 * onBindViewHolder fills time, player names and icon through createView. All of them read one
 * list, replaced by setItems, and share one typeface loaded in the constructor.
 */
package com.solvotec.toalk.api.SportData.Match.Table;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;

public class TableAdapter extends RecyclerView.Adapter<TableAdapter.TableViewHolder>  implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private boolean loadNext = true;
    private final Context mContext;
    /**
     * Backing list read by every count, view type, header and row method.
     */
    private ArrayList<OPLiveTable.Table> tablesArrayList;
    private  final Typeface helvetica_roman;
    /**
     * View types returned by getItemViewType for home and away rows.
     */
    private static final int TYPE_HOME = 0;
    private static final int TYPE_AWAY = 1;

    public TableAdapter(Context context,ArrayList<OPLiveTable.Table> items){
        mContext=context;
        tablesArrayList =items;
        helvetica_roman = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/HelveticaNeueLTStd-Roman.otf");
    }

    @Override
    public TableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns TYPE_HOME or TYPE_AWAY, so one of the two cases always runs
        // and holder is set.
        TableViewHolder holder = null;
        View v;

        switch (viewType) {
            case TYPE_HOME:
                 v = LayoutInflater.from(parent.getContext())
                                               .inflate(R.layout.item_table_left_layout,parent,false);
                holder = new TableViewHolder(v);
                break;
            case TYPE_AWAY:
                v = LayoutInflater.from(parent.getContext())
                                                 .inflate(R.layout.item_table_right_layout, parent,false);
                 holder=new TableViewHolder(v);
                break;
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The match is exact and case-sensitive: only "Away" gets the right-hand layout, and any
        // other side, such as "Home", gets the left one.
        return tablesArrayList.get(position).getSide().equals("Away") ? TYPE_AWAY : TYPE_HOME;
    }

    /**
     * Replaces the list by reference; later count, view type, header and bind calls read the new
     * list.
     */
    public void setItems(ArrayList<OPLiveTable.Table> items) {
        tablesArrayList = items;

    }

    @Override
    public long getHeaderId(int i) {

        // Events without a period get -1, the same id as every unrecognised period name.
        if(tablesArrayList.get(i).getData().getPeriod()==null)
                                                                 return -1;
        // Period names map to the same ids the chronicle adapter uses: FirstHalf 1, SecondHalf 2,
        // ExtraFirstHalf 3, ExtraSecondHalf 4. Names are matched exactly, so "firsthalf" gives -1.
        if (tablesArrayList.get(i).getData().getPeriod().equals("SecondHalf") || tablesArrayList.get(i).getData().getPeriod().equals("FirstHalf")
                || tablesArrayList.get(i).getData().getPeriod().equals("ExtraFirstHalf") || tablesArrayList.get(i).getData().getPeriod().equals("ExtraSecondHalf"))
            return tablesArrayList.get(i).getData().getPeriod().equals("FirstHalf")?1:tablesArrayList.get(i).getData().getPeriod().equals("SecondHalf")?2:
                                   tablesArrayList.get(i).getData().getPeriod().equals("ExtraFirstHalf")?3:tablesArrayList.get(i).getData().getPeriod().equals("ExtraSecondHalf")?4:-1;

        else{
            return  -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The header layout's root must be a TextView, or this cast fails.
        TextView textView = ((TextView)viewHolder.itemView);
        // Titles reuse the chronicle's period strings, one for each period name that getHeaderId
        // accepts.
        if (tablesArrayList.get(i).getData().getPeriod().equals("FirstHalf")) {
            textView.setText( mContext.getString(R.string.first_period));
        }
        else if (tablesArrayList.get(i).getData().getPeriod().equals("SecondHalf")) {
            textView.setText( mContext.getString(R.string.second_period));
        }
        else if (tablesArrayList.get(i).getData().getPeriod().equals("ExtraFirstHalf")) {
            textView.setText( mContext.getString(R.string.extra_first_period));
        }
        else if (tablesArrayList.get(i).getData().getPeriod().equals("ExtraSecondHalf")) {
            textView.setText( mContext.getString(R.string.extra_second_period));
        }

        textView.setTypeface(helvetica_roman);
    }

    @Override
    public int getItemCount() {
        return tablesArrayList.size();
    }

    @Override
    public void onBindViewHolder(TableViewHolder holder, int i) {

          OPLiveTable.Table table = tablesArrayList.get(i);
          // Tags the row with its current event, renewed on every bind of a recycled holder.
          holder.itemView.setTag(table);
          holder.text.setTypeface(helvetica_roman);
          holder.time.setTypeface(helvetica_roman);
          createView(holder, table);
    }


    private void createView(TableViewHolder holder,OPLiveTable.Table table) {

        // The time always gets an apostrophe, so 67 shows as 67'.
        holder.time.setText(table.getData().getTime() + "'");
        // Colour and subtext visibility are reset on each bind because a substitution row turns
        // the text green and shows the subtext, and a recycled holder would otherwise keep both.
        holder.text.setTextColor(mContext.getResources().getColor(R.color.control));
        holder.subtext.setVisibility(View.GONE);

        String type = table.getType();

        // Yellow cards take names from getFirst and getLast, while red cards and goals use the
        // player name getters; Html.fromHtml renders any markup in the names.
        if(type.equals("YC")){
            holder.text.setText(Html.fromHtml(  table.getData().getFirst() + " " +  table.getData().getLast()) );
            holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.match_yellow_card_icon) );
        }
        else if(type.equals("RC")){
            holder.text.setText(Html.fromHtml( table.getData().getPlayer_firstname() + " " + table.getData().getPlayer_name()));
            holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.match_red_card_icon) );
        }
        else if(type.equals("SUB")){
            // A substitution shows the incoming player in green on the text line and the outgoing
            // player on the subtext line.
            holder.subtext.setVisibility(View.VISIBLE);
            holder.text.setText(Html.fromHtml( table.getData().getSub_on().getPlayer_firstname() + " " + table.getData().getSub_on().getPlayer_name()) );
            holder.text.setTextColor(Color.parseColor("#00a651"));
            holder.subtext.setText(Html.fromHtml(table.getData().getSub_off().getPlayer_firstname() + " " + table.getData().getSub_off().getPlayer_name()));
            holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.match_substitution_icon) );
        }
        else if(type.equals("GOAL")){
            holder.text.setText(Html.fromHtml( table.getData().getPlayer_firstname() + " " + table.getData().getPlayer_name()) );
            holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.match_goal_icon) );
        }
        else{
            // Unknown types clear text and icon, so the row shows only its time.
            holder.text.setText("");
            holder.icon.setImageDrawable(null); }
    }


    /**
     * Holds the views of one event row; both left and right layouts must carry the time, text and
     * subtext ids.
     */
    public static class TableViewHolder extends RecyclerView.ViewHolder {


        public  int position;

        @Bind(R.id.time) public  TextView time;

        @Bind(R.id.text) public TextView text;

        @Bind(R.id.subtext) public TextView subtext;

        @Nullable @Bind(R.id.icon) public ImageView icon;


        public TableViewHolder(View itemView) {

            super(itemView);

            // Identifica gli elementi UI della cella
            ButterKnife.bind(this, itemView);
        }
    }
}
