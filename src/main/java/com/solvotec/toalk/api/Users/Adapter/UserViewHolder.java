/*
 * Holds the four views of one user row, looked up once when the holder is made, so a recycled row
 * is refilled without searching its layout again.
 */
package com.solvotec.toalk.api.Users.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;

/**
 * Holder for one item_user_small_layout row; its public views are filled in by User.createView.
 */
public class UserViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.user_name)
    public TextView user_name;
    @Bind(R.id.followers)
    public TextView followers;
    @Bind(R.id.avatar)
    public ImageView avatar;
    @Bind(R.id.follow_icon)
    public ImageView follow_icon;

    public UserViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind fills the @Bind fields through UserViewHolder$$ViewBinder before the
        // holder is used.
        ButterKnife.bind(this, itemView);
    }
}
