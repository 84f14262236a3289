/*
 * Shows a scrolling list of Argoment items, one row per item, all built from the same argument
 * layout. On each bind the adapter applies the shared typefaces, stores the item as the row's tag
 * and hands the holder to Argoment.createView to fill in the content. A tap on a row reads that
 * tag back, wraps the item with Parceler and opens ClanElemActivity. loadNextData fetches further
 * pages of 20 through ClanApi and appends them. The loadNext flag stops paging once a short page
 * arrives, and replaceAllItem turns paging back on.
 */
package com.solvotec.toalk.api.Clan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clan.Argoment;
import com.solvotec.toalk.api.Clan.ClanApi;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.solvotec.toalk.classes.CustomViews.MentionsTextView;
import com.solvotec.toalk.ui.activities.Elements.ClanElemActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.parceler.Parcels;

public class ClanArgomentAdapter extends RecyclerView.Adapter<ClanArgomentAdapter.MainViewHolder> implements View.OnClickListener {

    /**
     * The adapter keeps the list reference it was given. add, remove and loadNextData change that
     * list in place, while replaceAllItem swaps in a new one.
     */
    private ArrayList<Argoment> chatArrayList;
    private final Context mContext;
    /**
     * The three typefaces are loaded once per adapter from the app's assets and reused on every
     * bind.
     */
    private final Typeface helvetica_md;
    private final Typeface helvetica_bold;
    private final Typeface helvetica_roman;
    /**
     * Becomes false when a page returns a count that is not a multiple of 20, which blocks further
     * requests until replaceAllItem sets it back to true.
     */
    private boolean loadNext = true;

    public ClanArgomentAdapter(Context context, ArrayList<Argoment> items) {
        mContext = context;
        chatArrayList = items;
        helvetica_md = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Md.otf");
        helvetica_bold = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        helvetica_roman = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clan_argoment_layout, parent, false);
        v.setOnClickListener(this);
        return new ChatArgomentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MainViewHolder viewHolder, int position) {
        Argoment argoment = chatArrayList.get(position);
        // The tag is what chooseRightActivity reads on click to find the tapped item.
        viewHolder.itemView.setTag(argoment);
        // The cast holds because onCreateViewHolder only ever builds ChatArgomentViewHolder.
        ChatArgomentViewHolder chatArgomentViewHolder = (ChatArgomentViewHolder) viewHolder;
        chatArgomentViewHolder.name.setTypeface(helvetica_bold);
        chatArgomentViewHolder.text.setTypeface(helvetica_md);
        chatArgomentViewHolder.comments_count.setTypeface(helvetica_md);
        chatArgomentViewHolder.date.setTypeface(helvetica_roman);
        chatArgomentViewHolder.points.setTypeface(helvetica_bold);
        // Holders are recycled, so the position is rewritten on every bind.
        chatArgomentViewHolder.position = position;
        // The item fills in its own row and receives this adapter as the third argument.
        argoment.createView(chatArgomentViewHolder, mContext, this);
    }

    /**
     * Here a list index equals the adapter position because there is no header row.
     */
    public void add(Argoment item, int position) {
        chatArrayList.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(Argoment item) {
        // The item must be in the list; otherwise indexOf gives -1 and remove(-1) throws. With
        // duplicates, the first equal element is removed.
        int position = chatArrayList.indexOf(item);
        chatArrayList.remove(position);
        notifyItemRemoved(position);
    }

    public void replaceAllItem(ArrayList<Argoment> feeds) {
        // Keeps the new list by reference and re-enables paging for a fresh sequence of pages.
        chatArrayList = feeds;
        loadNext = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return chatArrayList.size();
    }

    @Override
    public void onClick(View v) {
        chooseRightActivity(v);
    }

    /**
     * Requests a page only when loadNext is set and the list size is a multiple of 20. For
     * example, 40 items sends skip=40, while 37 items makes no request. An empty list sends
     * skip=0. On every path the progress bar is hidden and callbackFunction is called exactly
     * once. An error leaves loadNext unchanged, so a later call retries the same skip.
     */
    public void loadNextData(final ProgressBar progressBottom, final CallbackFunction callbackFunction) {
        if (loadNext && chatArrayList.size() % 20 == 0) {
            HashMap<String, String> args = new HashMap<>();
            args.put("skip", String.valueOf(chatArrayList.size()));
            ClanApi.getMeChatArgoments(args, new ClanApi.CallbackChat() {
                @Override
                public void callbackSuccess(ArrayList<Argoment> data) {
                    progressBottom.setVisibility(View.GONE);
                    chatArrayList.addAll(data);
                    notifyDataSetChanged();
                    callbackFunction.callbackCall();
                    // A full page of 20 keeps paging on and 7 turns it off. An empty page gives 0
                    // % 20 == 0, so paging stays on.
                    loadNext = data.size() % 20 == 0;
                }

                @Override
                public void callbackError() {
                    progressBottom.setVisibility(View.GONE);
                    callbackFunction.callbackCall();
                }
            });
        } else {
            callbackFunction.callbackCall();
            progressBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Same paging rule as the ProgressBar overload, but "skip" is written into the caller's map,
     * adding or overwriting that key there.
     */
    public void loadNextData(final View progressBottom, LinkedHashMap<String, String> args, final CallbackFunction callbackFunction) {
        if (loadNext && chatArrayList.size() % 20 == 0) {
            args.put("skip", String.valueOf(chatArrayList.size()));
            ClanApi.getMeChatArgoments(args, new ClanApi.CallbackChat() {
                @Override
                public void callbackSuccess(ArrayList<Argoment> data) {
                    progressBottom.setVisibility(View.GONE);
                    chatArrayList.addAll(data);
                    notifyDataSetChanged();
                    callbackFunction.callbackCall();
                    loadNext = data.size() % 20 == 0;
                }

                @Override
                public void callbackError() {
                    progressBottom.setVisibility(View.GONE);
                    callbackFunction.callbackCall();
                }
            });
        } else {
            callbackFunction.callbackCall();
            progressBottom.setVisibility(View.GONE);
        }
    }


    /**
     * This common base type lets this adapter and ClanCommentsAdapter share one holder type across
     * both row kinds.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ChatArgomentViewHolder extends MainViewHolder {

        @Bind(R.id.avatar)
        public ImageView avatar;
        @Bind(R.id.name)
        public TextView name;
        @Bind(R.id.date)
        public TextView date;
        @Bind(R.id.chat_text)
        public TextView text;
        @Bind(R.id.comments_count)
        public TextView comments_count;
        @Bind(R.id.comments_button)
        public LinearLayout comments_button;
        @Bind(R.id.share_button)
        public LinearLayout share_button;
        @Bind(R.id.up_button)
        public ImageView up_button;
        @Bind(R.id.down_button)
        public ImageView down_button;
        @Bind(R.id.points)
        public TextView points;
        @Bind(R.id.separator)
        public View separator;
        @Bind(R.id.points_buttons)
        public View points_buttons;
        /**
         * Set by the adapters on each bind.
         */
        public Integer position;

        public ChatArgomentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of a comment row. ClanCommentsAdapter creates it for every position after
     * the first.
     */
    public static class ChatCommentViewHolder extends MainViewHolder {

        @Bind(R.id.avatar)
        public ImageView avatar;
        @Bind(R.id.name)
        public TextView name;
        @Bind(R.id.date)
        public TextView date;
        @Bind(R.id.chat_text)
        public MentionsTextView text;
        @Bind(R.id.share_button)
        public LinearLayout share_button;
        @Bind(R.id.up_button)
        public ImageView up_button;
        @Bind(R.id.down_button)
        public ImageView down_button;
        @Bind(R.id.points)
        public TextView points;
        @Bind(R.id.shadow)
        public ImageView shadow;
        public Integer position;
        /**
         * Set by ClanCommentsAdapter to the argument that the comment belongs to.
         */
        public Argoment argoment;

        public ChatCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void chooseRightActivity(View v) {
        // The tag is the Argoment stored in onBindViewHolder. Parcels.wrap makes it Parcelable so
        // it can travel in the Intent under the key "Argoment".
        Argoment arg = (Argoment) v.getTag();
        Parcelable wrapped = Parcels.wrap(arg);
        Intent intent = new Intent(mContext, ClanElemActivity.class);
        intent.putExtra("Argoment", wrapped);
        mContext.startActivity(intent);
    }
}
