package com.solvotec.toalk.api.Users.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.Users.User;
import com.solvotec.toalk.ui.activities.Elements.UserActivity;

import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * Base of the user lists: one item_user_small_layout row per user, filled by User.createView.
 * Tapping a row opens the user's profile. Subclasses decide how setItems replaces the rows.
 */
public abstract class UsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public because User.createView reads it for the follow state and the follow clicks.
     */
    public Me mMe;
    protected Context mContext;
    protected ArrayList<User> usersArrayList;

    public UsersAdapter(Context context, ArrayList<User> users) {
        this.mContext = context;
        this.usersArrayList = users;
        this.mMe = new Me(context);
    }

    /**
     * Replaces the rows; callers call notifyDataSetChanged themselves.
     */
    public abstract void setItems(ArrayList<User> users);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_small_layout, parent, false);
        return new UserViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final User user = usersArrayList.get(position);
        user.createView((UserViewHolder) holder, mContext, this);
        // The profile screen reads the wrapped user under "User".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserActivity.class);
                intent.putExtra("User", Parcels.wrap(user));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return usersArrayList.size();
    }
}
