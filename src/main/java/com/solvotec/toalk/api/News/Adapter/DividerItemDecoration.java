/*
 * Reads the divider drawable once from the theme when constructed. RecyclerView then calls
 * getItemOffsets for each child to reserve mSize px after it, and calls onDraw on every frame to
 * paint the drawable into that gap. Both methods branch on the same orientation test, so the space
 * reserved and the space painted line up: the bottom edge for VERTICAL, the right edge for any
 * other value. When the theme has no divider, nothing is reserved or drawn.
 */
package com.solvotec.toalk.api.News.Adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider (android:listDivider) between the items of a linear list:
 * a horizontal line under each row for a VERTICAL list, a vertical line after each column for a
 * HORIZONTAL one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Single-entry attribute array, so index 0 in the TypedArray below refers to listDivider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable mDivider;
    private final int mOrientation;
    // Thickness in px; a drawable without an intrinsic size (e.g. a colour) gets 1 px.
    private final int mSize;

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The TypedArray must be recycled once read. The drawable it returned is kept in mDivider.
        a.recycle();
        mOrientation = orientation;
        // The thickness is read along the axis that separates items. Example: a shape 2 px tall in
        // a VERTICAL list gives intrinsic 2 and mSize 2.
        int intrinsic = mDivider == null ? 0 : (orientation == LinearLayoutManager.VERTICAL
                ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth());
        mSize = Math.max(1, intrinsic);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        final int childCount = parent.getChildCount();
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // The line spans the list's width inside its left and right padding, the same for
            // every row.
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            // Every attached child gets a line, the last one included.
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Example: child bottom 300, bottomMargin 8, translationY 0 gives top 308 and a
                // line to 308 + mSize. Adding the translation keeps the line attached to a row
                // while it animates.
                final int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(left, top, right, top + mSize);
                mDivider.draw(c);
            }
        } else {
            // The line spans the list's height inside its top and bottom padding.
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Mirrors the vertical case along x: right edge plus rightMargin plus
                // translationX.
                final int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, top, left + mSize, bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            // Zero insets leave no empty gaps when there is nothing to draw into them.
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Reserves mSize px below each item, which is exactly where onDraw paints.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }
}
