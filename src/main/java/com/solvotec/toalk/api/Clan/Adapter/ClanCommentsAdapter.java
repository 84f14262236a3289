/*
 * Shows one Argoment followed by its comments in a single list. Adapter position 0 is the
 * argument, drawn with the argument layout and ChatArgomentViewHolder. Positions 1 to n are
 * comments, drawn with the comment layout, so comment index = adapter position - 1 throughout. The
 * adapter borrows its fonts and holders from ClanArgomentAdapter. Comment paging goes through
 * ClanApi by the argument's _id, with skip equal to the number of comments loaded so far. The
 * loadNext flag behaves as in ClanArgomentAdapter.
 */
package com.solvotec.toalk.api.Clan.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clan.Argoment;
import com.solvotec.toalk.api.Clan.ClanApi;
import com.solvotec.toalk.api.Clan.Comment;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ClanCommentsAdapter extends RecyclerView.Adapter<ClanArgomentAdapter.MainViewHolder> {

    /**
     * These are the view types that getItemViewType returns: 0 for the header row and 1 for the
     * comment rows.
     */
    private static final int TYPE_ARGOMENT = 0;
    private static final int TYPE_COMMENT = 1;

    /**
     * This is the header item, and its _id selects which comments are paged in.
     */
    private Argoment argomento;
    private ArrayList<Comment> commenti;
    private final Context mContext;
    private final Typeface helvetica_md;
    private final Typeface helvetica_bold;
    private final Typeface helvetica_roman;
    private boolean loadNext = true;

    public ClanCommentsAdapter(Context context, Argoment argoment, ArrayList<Comment> items) {
        mContext = context;
        argomento = argoment;
        commenti = items;
        helvetica_md = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Md.otf");
        helvetica_bold = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        helvetica_roman = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
    }

    @Override
    public ClanArgomentAdapter.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Stays null for any other viewType; getItemViewType only ever returns the two handled
        // values.
        ClanArgomentAdapter.MainViewHolder holder = null;
        switch (viewType) {
            case TYPE_ARGOMENT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clan_argoment_layout, parent, false);
                holder = new ClanArgomentAdapter.ChatArgomentViewHolder(v);
                break;
            case TYPE_COMMENT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clan_comment_layout, parent, false);
                holder = new ClanArgomentAdapter.ChatCommentViewHolder(v);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Returns the live list, so changes made by the caller show up in the adapter.
     */
    public ArrayList<Comment> getItems() {
        return commenti;
    }

    /**
     * Inserts each comment at index 0, which reverses the input order: [a, b, c] puts c, b, a at
     * the front. No notify call is made, so the caller must refresh the view.
     */
    public void addItemsOnTop(ArrayList<Comment> comments) {
        for (Comment comment : comments) {
            commenti.add(0, comment);
        }
    }

    /**
     * Unlike replaceAllItem, this neither notifies the view nor resets loadNext.
     */
    public void setItems(ArrayList<Comment> commenti) {
        this.commenti = commenti;
    }

    /**
     * Counts the comments only, so it is always one less than getItemCount.
     */
    public int getItemsCount() {
        return commenti.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? TYPE_ARGOMENT : TYPE_COMMENT;
    }

    @Override
    public void onBindViewHolder(ClanArgomentAdapter.MainViewHolder holder, int position) {
        // The header branch; it uses the argument holder built for TYPE_ARGOMENT.
        if (position == 0) {
            holder.itemView.setTag(argomento);
            ClanArgomentAdapter.ChatArgomentViewHolder chatArgomentViewHolder = (ClanArgomentAdapter.ChatArgomentViewHolder) holder;
            chatArgomentViewHolder.name.setTypeface(helvetica_bold);
            chatArgomentViewHolder.text.setTypeface(helvetica_md);
            chatArgomentViewHolder.comments_count.setTypeface(helvetica_md);
            chatArgomentViewHolder.date.setTypeface(helvetica_roman);
            chatArgomentViewHolder.points.setTypeface(helvetica_bold);
            chatArgomentViewHolder.position = position;
            // The separator is hidden on the header row.
            chatArgomentViewHolder.separator.setVisibility(View.GONE);
            argomento.createView(chatArgomentViewHolder, mContext, this);
            // These run after createView, so the header text ends with no line limit and no
            // ellipsis, whatever createView set.
            chatArgomentViewHolder.text.setMaxLines(Integer.MAX_VALUE);
            chatArgomentViewHolder.text.setEllipsize(null);
        } else {
            // Shifts by one for the header. For example, adapter position 3 shows commenti.get(2).
            Comment commento = commenti.get(position - 1);
            holder.itemView.setTag(commento);
            ClanArgomentAdapter.ChatCommentViewHolder chatCommentViewHolder = (ClanArgomentAdapter.ChatCommentViewHolder) holder;
            chatCommentViewHolder.name.setTypeface(helvetica_bold);
            chatCommentViewHolder.text.setTypeface(helvetica_md);
            chatCommentViewHolder.date.setTypeface(helvetica_roman);
            chatCommentViewHolder.points.setTypeface(helvetica_bold);
            chatCommentViewHolder.position = position;
            // Gives each comment holder the parent argument alongside its own comment.
            chatCommentViewHolder.argoment = argomento;
            commento.createView(chatCommentViewHolder, mContext, this);
        }
    }

    /**
     * position is a comment index, and the adapter row is one further down. add(c, 0) notifies
     * insertion at row 1, just below the header.
     */
    public void add(Comment item, int position) {
        commenti.add(position, item);
        notifyItemInserted(position + 1);
    }

    public void remove(Comment item) {
        int position = commenti.indexOf(item);
        commenti.remove(position);
        // The same one-row offset applies. The item must be present, or indexOf gives -1 and
        // remove throws.
        notifyItemRemoved(position + 1);
    }

    public void replaceAllItem(ArrayList<Comment> feeds) {
        commenti = feeds;
        loadNext = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty comment list still shows one row.
        return commenti.size() + 1;
    }

    public void loadNextData(final ProgressBar progressBottom, final CallbackFunction callbackFunction) {
        // skip counts comments only, never the header. With 20 comments it sends skip=20, and with
        // 13 it sends no request. Every path hides the progress bar and calls callbackFunction
        // once.
        if (loadNext && commenti.size() % 20 == 0) {
            HashMap<String, String> args = new HashMap<>();
            args.put("skip", String.valueOf(commenti.size()));
            ClanApi.getChatCommentsByArgoment(argomento._id, args, new ClanApi.CallbackCommentChat() {
                @Override
                public void callbackSuccess(ArrayList<Comment> comments) {
                    commenti.addAll(comments);
                    notifyDataSetChanged();
                    callbackFunction.callbackCall();
                    // A short page such as 5 stops paging; a page of 0 or 20 keeps it on.
                    loadNext = comments.size() % 20 == 0;
                    progressBottom.setVisibility(View.GONE);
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

    public void loadNextData(final View progressBottom, LinkedHashMap<String, String> args, final CallbackFunction callbackFunction) {
        if (loadNext && commenti.size() % 20 == 0) {
            // "skip" is written into the caller's map, adding or overwriting that key there.
            args.put("skip", String.valueOf(commenti.size()));
            ClanApi.getChatCommentsByArgoment(argomento._id, args, new ClanApi.CallbackCommentChat() {
                @Override
                public void callbackSuccess(ArrayList<Comment> comments) {
                    commenti.addAll(comments);
                    notifyDataSetChanged();
                    callbackFunction.callbackCall();
                    loadNext = comments.size() % 20 == 0;
                    progressBottom.setVisibility(View.GONE);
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
     * Same request rule, but progressBottom is never touched and no callback is made. Success only
     * appends and updates loadNext, and an error does nothing.
     */
    public void loadNextData(View progressBottom, final CallbackFunction callbackFunction) {
        if (loadNext && commenti.size() % 20 == 0) {
            HashMap<String, String> args = new HashMap<>();
            args.put("skip", String.valueOf(commenti.size()));
            ClanApi.getChatCommentsByArgoment(argomento._id, args, new ClanApi.CallbackCommentChat() {
                @Override
                public void callbackSuccess(ArrayList<Comment> comments) {
                    commenti.addAll(comments);
                    notifyDataSetChanged();
                    loadNext = comments.size() % 20 == 0;
                }

                @Override
                public void callbackError() {

                }
            });
        }
    }
}
