// Stand-in for com.astuetz.PagerSlidingTabStrip as the app's fork of it has it (no registry serves
// a version with the fork's members): a tab strip for a ViewPager. A row of tabs, one a page,
// titled with the adapter's page titles (and, for an IconUrlTabProvider adapter, the icon loaded
// from the page's URL beside it); a click selects the page, and a line under the selected tab
// follows the pager. With the tab switch on, the selected tab shows the activate colour and the
// selected typeface, the others the deactivate colour and the default typeface.
package com.astuetz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface IconUrlTabProvider {
        String getPageIconUrl(int position);
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private int selectedPosition;
    private int scrollPosition;
    private float scrollOffset;

    private int textColor = Color.DKGRAY;
    private int textSize;
    private boolean tabSwitch;
    private int activateTextColor;
    private int deactivateTextColor;
    private Typeface defaultTypeface;
    private int defaultTypefaceStyle = Typeface.NORMAL;
    private Typeface selectedTypeface;
    private int selectedTypefaceStyle = Typeface.BOLD;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        // The attrs are passed only to HorizontalScrollView, so styling the strip in XML has no
        // effect here, unlike the library, which reads its psts attributes from them.
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(3);
        tabPadding = dp(16);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** The pager must already have its adapter. */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /** Builds the tabs again from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, pager.getAdapter().getPageTitle(i));
        }
        selectedPosition = scrollPosition = Math.min(pager.getCurrentItem(), Math.max(count - 1, 0));
        scrollOffset = 0;
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        final TextView tab = new TextView(getContext());
        // The title is shown as given, while the library by default upper-cases tab titles.
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        if (pager.getAdapter() instanceof IconUrlTabProvider) {
            String url = ((IconUrlTabProvider) pager.getAdapter()).getPageIconUrl(position);
            if (url != null && !url.isEmpty()) {
                // Picasso holds its targets weakly: the tab keeps this one
                Target icon = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                        drawable.setBounds(0, 0, textSize * 3 / 2, textSize * 3 / 2);
                        tab.setCompoundDrawables(drawable, null, null, null);
                        tab.setCompoundDrawablePadding(tabPadding / 2);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };
                tab.setTag(icon);
                Picasso.with(getContext()).load(url).into(icon);
            }
        }
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (tabSwitch && i == selectedPosition) {
                tab.setTextColor(activateTextColor);
                tab.setTypeface(selectedTypeface, selectedTypefaceStyle);
            } else {
                tab.setTextColor(tabSwitch ? deactivateTextColor : textColor);
                tab.setTypeface(defaultTypeface, defaultTypefaceStyle);
            }
        }
        invalidate();
    }

    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // This stub scrolls only when a page is selected, and it centres the tab; the library
            // also scrolls the strip while the pager is being dragged.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(scrollPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(scrollPosition + 1);
        if (next != null && scrollOffset > 0f) {
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        indicatorPaint.setColor(tabSwitch ? activateTextColor : textColor);
        // Only the indicator is drawn here; the library also draws a full-width underline and
        // dividers between tabs.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollPosition = position;
            scrollOffset = positionOffset;
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            if (scrollOffset == 0f) {
                scrollPosition = position;
            }
            updateTabStyles();
            scrollToTab(position);
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    /** The size is in pixels. */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setTabSwitch(boolean tabSwitch) {
        this.tabSwitch = tabSwitch;
        updateTabStyles();
    }

    public void setActivateTextColor(int color) {
        this.activateTextColor = color;
        updateTabStyles();
    }

    public void setDeactivateTextColor(int color) {
        this.deactivateTextColor = color;
        updateTabStyles();
    }

    public void setDefaultTabTypeface(Typeface typeface, int style) {
        this.defaultTypeface = typeface;
        this.defaultTypefaceStyle = style;
        updateTabStyles();
    }

    public void setSelectedTabTypeFace(Typeface typeface, int style) {
        this.selectedTypeface = typeface;
        this.selectedTypefaceStyle = style;
        updateTabStyles();
    }
}
