package com.solvotec.toalk.classes.CustomViews.QuickAction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvotec.toalk.utils.DisplayUtils;

import java.util.ArrayList;

/**
 * Small popup of actions (icon and title each) shown at an anchor view. The orientation is that
 * of LinearLayout (0 horizontal, 1 vertical). A click reports the item's position and action id
 * and closes the popup; the dismiss listener hears every close, a tap outside included.
 */
public class QuickActionPopup {

    public interface OnActionItemClickListener {
        void onItemClick(QuickActionPopup source, int pos, int actionId);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context mContext;
    private final LinearLayout mTrack;
    private final PopupWindow mWindow;
    private final ArrayList<QuickActionItem> mItems = new ArrayList<>();
    private OnActionItemClickListener mItemClickListener;
    private OnDismissListener mDismissListener;

    public QuickActionPopup(Context context, int orientation) {
        mContext = context;
        mTrack = new LinearLayout(context);
        mTrack.setOrientation(orientation == LinearLayout.HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        int pad = DisplayUtils.dpToPx(context, 4);
        mTrack.setPadding(pad, pad, pad, pad);

        mWindow = new PopupWindow(mTrack, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a tap outside or the back key close the popup.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mWindow.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWindow.setElevation(DisplayUtils.dpToPx(context, 8));
        }
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
            }
        });
    }

    public void addActionItem(QuickActionItem item) {
        final int pos = mItems.size();
        final int actionId = item.getActionId();
        mItems.add(item);

        TextView row = new TextView(mContext);
        int pad = DisplayUtils.dpToPx(mContext, 12);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextColor(Color.DKGRAY);
        row.setText(item.getTitle());
        Drawable icon = item.getIcon();
        if (icon != null) {
            int size = DisplayUtils.dpToPx(mContext, 24);
            icon.setBounds(0, 0, size, size);
            row.setCompoundDrawables(icon, null, null, null);
            row.setCompoundDrawablePadding(pad);
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(QuickActionPopup.this, pos, actionId);
                }
                mWindow.dismiss();
            }
        });
        mTrack.addView(row);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
    }

    /**
     * Shows the popup under the anchor, or above it when there is no room below.
     */
    public void show(View anchor) {
        mWindow.showAsDropDown(anchor);
    }
}
