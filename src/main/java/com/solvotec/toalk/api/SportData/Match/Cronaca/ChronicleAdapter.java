/*
 * Shows a match's live chronicle messages as RecyclerView rows grouped under sticky period
 * headers. getHeaderId turns each message's period string into a header id, onBindHeaderViewHolder
 * writes the matching period title, and onBindViewHolder fills the minute, comment and event icon
 * through createView. All of them read the same message list, which setItems replaces, and share
 * one Helvetica typeface loaded in the constructor.
 */
package com.solvotec.toalk.api.SportData.Match.Cronaca;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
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

public class ChronicleAdapter extends RecyclerView.Adapter<ChronicleAdapter.ChronicleViewHolder>  implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private boolean loadNext=true;
    private final Context mContext;
    /**
     * Backing list read by every count, header and row method; setItems swaps the reference
     * without copying it.
     */
    private ArrayList<OPLiveChronicle.Message> messagesArrayList;
    private  final Typeface helvetica_roman;

    public ChronicleAdapter(Context context, ArrayList<OPLiveChronicle.Message> items){
        mContext=context;
        messagesArrayList = items;
        // Loaded once here and reused for every row and header, rather than on each bind.
        helvetica_roman = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/HelveticaNeueLTStd-Roman.otf");
    }

    @Override
    public ChronicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

               View v = LayoutInflater.from(parent.getContext())
                                             .inflate(R.layout.item_chronicle_layout, parent, false);
             return   new ChronicleViewHolder(v);
    }

    @Override
    public long getHeaderId(int i) {

        // Messages with no period get -1, the same id as every unrecognised period.
        if(messagesArrayList.get(i).getPeriod() == null)
                return -1;

            // Periods 1 to 4 map to their own number. Period 14 borrows from the next message: 14
            // followed by 2 yields 2 and 14 followed by 4 yields 4, so it joins that header; 14 as
            // the last message, or before any other period, yields -1.
            if (messagesArrayList.get(i).getPeriod().equals("2") || messagesArrayList.get(i).getPeriod().equals("1")
                    || messagesArrayList.get(i).getPeriod().equals("3") || messagesArrayList.get(i).getPeriod().equals("4")
                        || messagesArrayList.get(i).getPeriod().equals("14"))
                            return messagesArrayList.get(i).getPeriod().equals("14") && i+1 < messagesArrayList.size() && messagesArrayList.get(i+1) != null && "2".equals(messagesArrayList.get(i+1).getPeriod())?2:
                                    messagesArrayList.get(i).getPeriod().equals("14") && i+1 < messagesArrayList.size() && messagesArrayList.get(i+1) != null && "4".equals(messagesArrayList.get(i+1).getPeriod())?4:
                                        messagesArrayList.get(i).getPeriod().equals("1")?1:
                                                    messagesArrayList.get(i).getPeriod().equals("2")?2:
                                                            messagesArrayList.get(i).getPeriod().equals("3")?3:
                                                                    messagesArrayList.get(i).getPeriod().equals("4")?4:
                                                                      -1;


        else {
                return  -1;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup  parent) {
        // Header rows use an anonymous ViewHolder because the header needs nothing beyond its root
        // view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder  viewHolder, int i) {
        // The header layout's root must be a TextView, or this cast fails.
        TextView textView = ((TextView)viewHolder.itemView);
        // Titles follow the same period rules as getHeaderId, including the look-ahead to the next
        // message for period 14.
        if (messagesArrayList.get(i).getPeriod().equals("1")) {
            textView.setText( mContext.getString(R.string.first_period));
        }
        else if (messagesArrayList.get(i).getPeriod().equals("2")) {
            textView.setText( mContext.getString(R.string.second_period));
        }
        else if (messagesArrayList.get(i).getPeriod().equals("3")) {
            textView.setText( mContext.getString(R.string.extra_first_period));
        }
        else if (messagesArrayList.get(i).getPeriod().equals("4")) {
            textView.setText( mContext.getString(R.string.extra_second_period));
        }
        else if (messagesArrayList.get(i).getPeriod().equals("14") && i+1 < messagesArrayList.size() && messagesArrayList.get(i+1) != null && messagesArrayList.get(i+1).getPeriod().equals("2")) {
            textView.setText( mContext.getString(R.string.second_period));
        }
        else if (messagesArrayList.get(i).getPeriod().equals("14") && i+1 < messagesArrayList.size() && messagesArrayList.get(i+1) != null && messagesArrayList.get(i+1).getPeriod().equals("4")) {
            textView.setText( mContext.getString(R.string.extra_second_period));
        }

        textView.setTypeface(helvetica_roman);
    }

    @Override
    public int getItemCount() {
        return messagesArrayList.size();
    }

    /**
     * Replaces the list by reference; later calls to getItemCount and the bind methods read the
     * new list.
     */
    public void setItems(ArrayList<OPLiveChronicle.Message> items) {
        messagesArrayList = items;

    }

    @Override
    public void onBindViewHolder(ChronicleViewHolder viewHolder, int i) {

        OPLiveChronicle.Message mess=messagesArrayList.get(i);
        // Tags the row with its current message; a recycled holder gets the new message on each
        // bind.
        viewHolder.itemView.setTag(mess);

        viewHolder.text.setTypeface(helvetica_roman);
        viewHolder.time.setTypeface(helvetica_roman);

        createView(viewHolder,mess);

    }

    /**
     * Writes all three views on every call, so values a recycled holder kept from an earlier
     * message are replaced.
     */
    private void createView(ChronicleViewHolder holder, OPLiveChronicle.Message  mess) {

        // A minute that prints as empty leaves the time blank; otherwise an apostrophe is
        // appended, so 45 shows as 45'.
        if(!String.valueOf(mess.getMinute()).equals("")) {
            holder.time.setText(mess.getMinute() + "'");
        }
        else{ holder.time.setText(""); }

        holder.text.setText(mess.getComment());


        // Only the five known type strings, matched exactly, get an icon; any other type clears it
        // so no stale icon remains from a recycled row.
        String type = mess.getType();

        if(type.equals("yellow card")){
            holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.match_yellow_card_icon) );
        }else if(type.equals("red card")){
            holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.match_red_card_icon) );
        }else if(type.equals("substitution")){
            holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.match_substitution_icon) );
        }else if(type.equals("goal")){
            holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.match_goal_icon) );
        }else if(type.equals("offside")){
            holder.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.match_offside_icon) );
        }else{
            holder.icon.setImageDrawable(null); }
    }


    public static class ChronicleViewHolder extends RecyclerView.ViewHolder {

        public  int position;

        @Bind(R.id.time)
        public TextView time;

        @Bind(R.id.text)
        public TextView text;

        @Bind(R.id.icon)
        public ImageView icon;

        public ChronicleViewHolder(View itemView) {

            super(itemView);
            // Identifica gli elementi UI della cella
            ButterKnife.bind(this, itemView);
        }
    }

    }
