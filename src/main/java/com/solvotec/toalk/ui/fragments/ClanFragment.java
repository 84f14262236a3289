/*
 * Hosts the clan chat screen: two swipeable tabs, each a ClanPageFragment listing the same chat in
 * a different order, under an app bar tinted with the club colors and a floating button that opens
 * clan creation. onCreate builds the Me data source and restores the hidden state saved by
 * onSaveInstanceState. onActivityCreated fetches the analytics tracker, which onStart then uses to
 * report the screen. onCreateView binds the views, colors the bar, builds the pager adapter from a
 * map of labels to sort fields and attaches the tab strip, whose page listener re-expands the app
 * bar. The options menu shows the club crest, opens the club wall on tap and animates the button
 * in.
 */
package com.solvotec.toalk.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.ui.activities.Create.CreateClanActivity;
import com.solvotec.toalk.utils.DisplayUtils;
import com.solvotec.toalk.utils.ToalkUtils;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;

public class ClanFragment extends Fragment implements View.OnClickListener {

    private FragmentActivity mContext;
    /**
     * Set in onActivityCreated, which the fragment lifecycle runs before onStart, so onStart can
     * use it without a null check.
     */
    private Tracker mTracker;

    @Bind(R.id.fab) ImageView mFab;
    @Bind(R.id.sliding_tabs) PagerSlidingTabStrip sliding_tabs;

    @Bind(R.id.chat_holder) ViewPager chat_holder;
    @Bind(R.id.coordinator) CoordinatorLayout coordinator;
    @Bind(R.id.appBar) AppBarLayout appBar;

    @Bind(R.id.color1) ImageView color1;
    @Bind(R.id.color2) ImageView color2;

    /**
     * Source of the club id and club colors, built in onCreate. onCreateView and
     * onCreateOptionsMenu both read it, and the lifecycle runs both after onCreate.
     */
    private Me me;

    /**
     * Each call returns a new instance.
     */
    public static ClanFragment newInstance() {
        return new ClanFragment();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The screen name is set on the tracker before the hit is built, so the screen view is
        // recorded as "Clan". It is sent on every start, including a return from another activity.
        mTracker.setScreenName("Clan");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mContext = getActivity();

        // Pairs with onSaveInstanceState. If the fragment was hidden when its state was saved, it
        // is hidden again through a new transaction once it is recreated.
        if (savedInstanceState != null && savedInstanceState.getBoolean("STATE_HIDDEN")) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
        }

        me = new Me(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_HIDDEN", isHidden());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops any items already in the menu before custom_icon is inflated into it.
        menu.clear();
        inflater.inflate(R.menu.custom_icon, menu);
        try {
            MenuItem item = menu.findItem(R.id.club);
            // The club item's action view is expected to be a RelativeLayout holding an ImageView
            // with the id icon. If the item, the cast or the lookup fails, the catch below prints
            // the trace and showFab is not reached.
            RelativeLayout v = (RelativeLayout) MenuItemCompat.getActionView(item);
            final ImageView icon = (ImageView) v.findViewById(R.id.icon);

            // With an empty club id no image is requested. Otherwise the medium crest is loaded
            // from mediaserver_url followed by imgs/club/medium/<id>.png, so id 17 gives
            // imgs/club/medium/17.png.
            if (!me.getMeClubId().equals("")) {
                Picasso.with(getActivity())
                        .load(getString(R.string.mediaserver_url) + "imgs/club/medium/" +  me.getMeClubId() + ".png")
                        .into(icon);
            }

            icon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        // A JSONException from reading the club data is only printed, and the tap
                        // is otherwise ignored.
                        ToalkUtils.goToClubWall(me, getActivity());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            });
            // The button scales in when the menu is built. Because showFab checks its flag,
            // rebuilding the menu does not restart the animation.
            showFab();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.homeactivity_fragment_chat, container, false);

        // Fills the @Bind fields, so every view used below must be bound at this point.
        ButterKnife.bind(this, rootView);

        try {
            ArrayList<String> colors = me.getMeClubColors();

            // With two or more club colors, the two strips take the first and second entries,
            // which Color.parseColor reads as color strings such as "#1E88E5". With fewer than two
            // colors, or on a JSONException while reading them, both strips use
            // toalk_actionbar_color1.
            if (colors.size() > 1) {

                // setBackground exists only from API 16 (Jelly Bean), so older devices use
                // setBackgroundDrawable to get the same effect.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    color1.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colors.get(0))));
                    color2.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colors.get(1))));
                }
                else {
                    color1.setBackground(new ColorDrawable(Color.parseColor(colors.get(0))));
                    color2.setBackground(new ColorDrawable(Color.parseColor(colors.get(1))));
                }


            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    color1.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                    color2.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                }
                else {
                    color1.setBackground(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                    color2.setBackground(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                }
            }
        } catch (JSONException e) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                color1.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                color2.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
            }
            else {
                color1.setBackground(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                color2.setBackground(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
            }

            e.printStackTrace();
        }

        mFab.setOnClickListener(this);

        // Insertion order sets the tab order: position 0 is the most-recent label sorted by
        // creation_time, and position 1 is the most-voted label sorted by points. Each value is
        // handed to a page as its order_by. If both labels resolved to the same string, the second
        // put would replace the first and leave only one tab.
        final LinkedHashMap<String, String> titles = new LinkedHashMap<>();
        titles.put(getString(R.string.chat_order_most_recent), "creation_time");
        titles.put(getString(R.string.chat_order_most_voted), "points");

        ChatPagerAdapter mPagerAdapter = new ChatPagerAdapter(getChildFragmentManager(), titles);
        chat_holder.setAdapter(mPagerAdapter);

        // There are only two pages, so a limit of 2 keeps both page fragments alive and switching
        // tabs does not recreate them.
        chat_holder.setOffscreenPageLimit(2);
        chat_holder.setCurrentItem(0);

        // The regular weight is used for unselected tabs and the bold weight for the selected tab,
        // through the two typeface setters below.
        Typeface regularTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
        Typeface boldTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");

        sliding_tabs.setTabSwitch(true);
        sliding_tabs.setActivateTextColor(getResources().getColor(R.color.white));
        sliding_tabs.setDeactivateTextColor(getResources().getColor(R.color.control));
        sliding_tabs.setDefaultTabTypeface(regularTypeface, Typeface.NORMAL);
        sliding_tabs.setSelectedTabTypeFace(boldTypeface, Typeface.BOLD);
        sliding_tabs.setTextColor(getResources().getColor(R.color.white));
        // Tab text is 13sp, converted to pixels for the current display.
        sliding_tabs.setTextSize(DisplayUtils.spToPx(getActivity(), 13));
        // Scrolling and selection run the same reset, so the app bar is fully expanded whenever
        // the user moves between tabs. The behavior is null when the app bar's layout params carry
        // none, which is why both callbacks check for it.
        sliding_tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                if (behavior != null) {
                    behavior.setTopAndBottomOffset(0); //expand toolbar
                    behavior.onNestedPreScroll(coordinator, appBar, null, 0, 1, new int[2]);
                }
            }

            @Override
            public void onPageSelected(int i) {

                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
                if (behavior != null) {
                    behavior.setTopAndBottomOffset(0); //expand toolbar
                    behavior.onNestedPreScroll(coordinator, appBar, null, 0, 1, new int[2]);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // This must come after setAdapter, because the strip reads the pager's adapter to build
        // its tabs.
        sliding_tabs.setViewPager(chat_holder);

        return rootView;
    }

    /**
     * Replaces the adapter with a new one built from the same two orders, so fresh page fragments
     * are created and each loads its list again. It is only valid after onCreateView has bound
     * chat_holder.
     */
    public void refreshPages() {

        final LinkedHashMap<String, String> titles = new LinkedHashMap<>();
        titles.put(getString(R.string.chat_order_most_recent), "creation_time");
        titles.put(getString(R.string.chat_order_most_voted), "points");

        ChatPagerAdapter mPagerAdapter = new ChatPagerAdapter(getChildFragmentManager(), titles);
        chat_holder.setAdapter(mPagerAdapter);

    }

    /**
     * Starts false, so the first showFab call animates the button to full size. showFab and
     * hideFab both flip this flag, so each one animates only on a real change.
     */
    private boolean mFabIsShown = false;

    private void showFab() {

        if (!mFabIsShown) {
            // Fab was not visible
            ViewPropertyAnimator.animate(mFab).cancel();

            // Reset Fab to neutral position
            ViewPropertyAnimator.animate(mFab).scaleX(1.0F).scaleY(1.0F).setDuration(1500L).start();

            mFabIsShown = true;
        }
    }

    private boolean hideFabButton = false;

    /**
     * Mirrors showFab. If the button is marked shown, it cancels any running animation and shrinks
     * the button to scale 0 over one second.
     */
    private void hideFab() {

        if (mFabIsShown) {
            // Fab was visible
            ViewPropertyAnimator.animate(mFab).cancel();

            // Animate fab to scale zero position
            ViewPropertyAnimator.animate(mFab).scaleX(0.0F).scaleY(0.0F).setDuration(1000L).start();

            mFabIsShown = false;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.fab:

                // The bounce plays on the tapped view, and the activity launch below starts at
                // once without waiting for the 700 ms animation.
                YoYo.with(Techniques.Bounce).duration(700).playOn(v);

                Intent i = new Intent(getActivity(), CreateClanActivity.class);
                // Started from the host activity rather than from the fragment, so the result for
                // request code 999 arrives in the activity's onActivityResult, not in this
                // fragment's.
                getActivity().startActivityForResult(i, 999);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);

                break;
        }

    }

    /**
     * Maps tab positions to page fragments through the key order of the titles map. Positions
     * follow the map's iteration order, which is why ClanFragment passes a LinkedHashMap.
     */
    public class ChatPagerAdapter extends FragmentStatePagerAdapter {

        private HashMap<String, String> titles;

        public ChatPagerAdapter(FragmentManager fm, HashMap<String, String> titles) {
            super(fm);

            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The keys are copied to a new array on every call, so a position equal to or greater
            // than the size throws ArrayIndexOutOfBoundsException. The pager only asks for
            // positions below getCount.
            String[] titleArray = titles.keySet().toArray(new String[titles.keySet().size()]);
            Log.e(String.valueOf(position), titleArray[position]);
            return titleArray[position];
        }

        @Override
        public Fragment getItem(int position) {
            String[] titleArray = titles.keySet().toArray(new String[titles.keySet().size()]);
            // Looks up the sort field for the label at this position; for example, position 1
            // gives the most-voted label and the order_by value points.
            return ClanPageFragment.newInstance(position, titles.get(titleArray[position]));
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }

}
