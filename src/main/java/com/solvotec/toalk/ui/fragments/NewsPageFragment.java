/*
 * Shows one paged news feed in a swipe-to-refresh list with native ads mixed in. The feed kind
 * comes from the news_type argument set by newInstance: 0, 1, 2, or any higher value for a club
 * feed using club_id. onCreateView makes the first request and onRefresh repeats it. Each
 * successful response builds a fresh NewsAdapter in mAdapter, which addAdvertisingAdapter then
 * wraps in a MoPubRecyclerAdapter that becomes the list's adapter. Scrolling to the end asks
 * mAdapter for the next page, and the ad wrapper is destroyed whenever it is replaced and when the
 * fragment is destroyed.
 */
package com.solvotec.toalk.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.api.News.Adapter.NewsAdapter;
import com.solvotec.toalk.api.News.GenericNews;
import com.solvotec.toalk.api.News.NewsApi;
import com.solvotec.toalk.classes.Callbacks.CallbackFunction;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;

public class NewsPageFragment extends android.support.v4.app.Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.progressTop)
    View progressTop;
    @Bind(R.id.progressBottom)
    View progressBottom;
    @Bind(R.id.feedList)
    RecyclerView feedList;
    /**
     * Set in onCreate from getActivity(), and used as the context for the API, the user and the
     * adapters.
     */
    private Activity mContext;
    private NewsApi feeds;
    /**
     * The unwrapped feed adapter. The scroll listener calls loadNextData on it directly, while the
     * list itself holds the ad wrapper around it.
     */
    private NewsAdapter mAdapter;
    /**
     * The current ad wrapper around mAdapter, kept so it can be destroyed before it is replaced
     * and in onDestroy.
     */
    private MoPubRecyclerAdapter myMoPubAdapter;
    private Me me;

    /**
     * putInt unboxes the type, so a null type throws NullPointerException here; club_id is only
     * read when the type is above 2.
     */
    public static Fragment newInstance(Integer type, String club_id) {
        NewsPageFragment fragment = new NewsPageFragment();

        Bundle args = new Bundle();
        args.putInt("news_type", type);
        args.putString("club_id", club_id);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Me and NewsApi are built once per fragment instance here and reused by every request in
        // onCreateView and onRefresh.
        mContext = getActivity();
        me = new Me(mContext);
        feeds = new NewsApi(mContext);


    }

    @Override
    public void onDestroy() {
        if (myMoPubAdapter != null) {
            // Releases the current ad wrapper before the fragment goes away; the null check covers
            // a fragment whose feed never loaded.
            myMoPubAdapter.destroy();
        }
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recycleview_content, container, false);
        ButterKnife.bind(this, rootView);


        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(R.color.toalk_green_light_alternative,
                R.color.toalk_green_light_alternative);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        // The top progress view stays visible until the first request's callback, success or
        // error, hides it.
        progressTop.setVisibility(View.VISIBLE);
        feedList.setLayoutManager(mLayoutManager);
        feedList.setHasFixedSize(true);
        // Runs on scroll state changes rather than on each scrolled pixel, so the end-of-list
        // check happens when a scroll starts, settles or stops.
        feedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Keeps the same next page from being requested twice: it is set before loadNextData
            // and cleared only by that call's callback.
            private boolean loading = false;
            int visibleItemCount;
            int totalItemCount;
            int firstVisibleItem;

            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                // Any NullPointerException raised in this block is swallowed and the list is left
                // as it is.
                try {
                    visibleItemCount = view.getChildCount();
                    // The layout manager counts the items of the attached adapter, which is the ad
                    // wrapper, so this total includes ad rows.
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();


                    // True once the last item is on screen. With firstVisibleItem 15, 5 visible
                    // rows and 20 items, 15 + 5 is not below 20, so the next page is requested;
                    // with 30 items it is not.
                    if (!((firstVisibleItem + visibleItemCount) < totalItemCount)) {
                        // The adapter check skips loading until the first response has set an
                        // adapter.
                        if (!loading && feedList.getAdapter() != null) {
                            progressBottom.setVisibility(View.VISIBLE);
                            loading = true;
                            mAdapter.loadNextData(progressBottom, new CallbackFunction() {
                                @Override
                                public void callbackCall() {
                                    loading = false;
                                }
                            });

                        }
                    }

                } catch (
                        NullPointerException mException
                        )

                {
                }


            }

        });


        // Picks the request by news_type. A value below 0 matches neither this switch nor the club
        // branch below, so no request is made and progressTop stays visible.
        switch (getArguments().getInt("news_type"))

        {
            case 0:  // HIGHLIGHTS
                // Each success callback follows the same order: hide the top progress, build
                // mAdapter from the response, then wrap it. The wrapping comes last because
                // addAdvertisingAdapter reads mAdapter.
                feeds.getHighlightsFeeds(me.getAccessToken(), new NewsApi.CallbackNewsList() {
                    @Override
                    public void callbackSuccess(ArrayList<GenericNews> newses, String lastTweet, String url) {
                        progressTop.setVisibility(View.GONE);
                        mAdapter = new NewsAdapter(url, mContext, lastTweet, newses);
                        feedList.setAdapter(addAdvertisingAdapter());

                        try {
                            feedList.getAdapter().notifyItemInserted(20);
                        } catch (Exception mException) {
                        }
                    }

                    @Override
                    public void callbackError() {
                        // On error the list is left without an adapter, so scroll loading stays
                        // disabled and onResume does nothing.
                        progressTop.setVisibility(View.GONE);

                    }
                });
                break;
            case 1: // CALCIO MERCATO
                feeds.getCalcioMercatoFeeds(me.getAccessToken(), new NewsApi.CallbackNewsList() {
                    @Override
                    public void callbackSuccess(ArrayList<GenericNews> newses, String lastTweet, String url) {
                        progressTop.setVisibility(View.GONE);
                        mAdapter = new NewsAdapter(url, mContext, lastTweet, newses);
                        feedList.setAdapter(addAdvertisingAdapter());

                        try {
                            feedList.getAdapter().notifyItemInserted(20);
                        } catch (Exception mException) {
                        }

                    }

                    @Override
                    public void callbackError() {
                        progressTop.setVisibility(View.GONE);

                    }
                });
                break;
            case 2:
                progressTop.setVisibility(View.VISIBLE);
                feeds.getMeFeeds(me.getAccessToken(), new NewsApi.CallbackNewsList() {
                    @Override
                    public void callbackSuccess(ArrayList<GenericNews> newses, String lastTweet, String url) {
                        progressTop.setVisibility(View.GONE);
                        mAdapter = new NewsAdapter(url, mContext, lastTweet, newses);
                        feedList.setAdapter(addAdvertisingAdapter());

                        try {
                            feedList.getAdapter().notifyItemInserted(20);
                        } catch (Exception mException) {
                        }

                    }

                    @Override
                    public void callbackError() {
                        progressTop.setVisibility(View.GONE);

                    }
                });
                break;
            default:
                break;

        }

        // Every value of 3 and above maps to a club feed keyed by the club_id argument, and the
        // switch above falls to default for them.
        if (getArguments().getInt("news_type") > 2)

        {  //News From clubs
            feeds.getClubFeeds(me.getAccessToken(), getArguments().getString("club_id"), new NewsApi.CallbackNewsList() {
                @Override
                public void callbackSuccess(ArrayList<GenericNews> newses, String lastTweet, String url) {
                    progressTop.setVisibility(View.GONE);
                    mAdapter = new NewsAdapter(url, mContext, lastTweet, newses);
                    feedList.setAdapter(addAdvertisingAdapter());

                    try {
                        feedList.getAdapter().notifyItemInserted(20);
                    } catch (Exception mException) {
                    }

                }

                @Override
                public void callbackError() {
                    progressTop.setVisibility(View.GONE);

                }
            });

        }


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // feedList is null while no view is bound, and the adapter is null before the first
        // response, so both are checked before all rows are redrawn.
        if (feedList!=null && feedList.getAdapter() != null) {
            feedList.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void onRefresh() {
        // Hides any bottom progress left from a page load, since the refresh replaces the whole
        // adapter.
        progressBottom.setVisibility(View.GONE);
        // Each request stops the spinner in both of its callbacks; for a negative news_type no
        // request is made and it keeps spinning.
        swipeLayout.setRefreshing(true);
        switch (getArguments().getInt("news_type"))

        {
            case 0:  // HIGHLIGHTS
                feeds.getHighlightsFeeds(me.getAccessToken(), new NewsApi.CallbackNewsList() {
                    @Override
                    public void callbackSuccess(ArrayList<GenericNews> newses, String lastTweet, String url) {
                        // Unlike the first load, a refresh does not touch progressTop. It replaces
                        // mAdapter and, through addAdvertisingAdapter, destroys the previous ad
                        // wrapper.
                        mAdapter = new NewsAdapter(url, mContext, lastTweet, newses);
                        feedList.setAdapter(addAdvertisingAdapter());
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void callbackError() {
                        swipeLayout.setRefreshing(false);

                    }
                });
                break;
            case 1: // CALCIO MERCATO
                feeds.getCalcioMercatoFeeds(me.getAccessToken(), new NewsApi.CallbackNewsList() {
                    @Override
                    public void callbackSuccess(ArrayList<GenericNews> newses, String lastTweet, String url) {
                        mAdapter = new NewsAdapter(url, mContext, lastTweet, newses);
                        feedList.setAdapter(addAdvertisingAdapter());
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void callbackError() {
                        swipeLayout.setRefreshing(false);

                    }
                });
                break;
            case 2:
                feeds.getMeFeeds(me.getAccessToken(), new NewsApi.CallbackNewsList() {
                    @Override
                    public void callbackSuccess(ArrayList<GenericNews> newses, String lastTweet, String url) {
                        mAdapter = new NewsAdapter(url, mContext, lastTweet, newses);
                        feedList.setAdapter(addAdvertisingAdapter());
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void callbackError() {
                        swipeLayout.setRefreshing(false);

                    }
                });
                break;
            default:
                break;

        }

        if (getArguments().getInt("news_type") > 2)

        {  //News From clubs
            feeds.getClubFeeds(me.getAccessToken(), getArguments().getString("club_id"), new NewsApi.CallbackNewsList() {
                @Override
                public void callbackSuccess(ArrayList<GenericNews> newses, String lastTweet, String url) {
                    mAdapter = new NewsAdapter(url, mContext, lastTweet, newses);
                    feedList.setAdapter(addAdvertisingAdapter());
                    swipeLayout.setRefreshing(false);
                }

                @Override
                public void callbackError() {
                    swipeLayout.setRefreshing(false);

                }
            });

        }
    }


    /**
     * Builds the ad wrapper around the current mAdapter, so callers must assign mAdapter first.
     * Server positioning lets the ad service decide where ads sit between feed rows.
     */
    private MoPubRecyclerAdapter addAdvertisingAdapter() {

        MoPubNativeAdPositioning.MoPubServerPositioning adPositioning =
                MoPubNativeAdPositioning.serverPositioning();


        // Only one wrapper is live at a time: the previous one is destroyed before the new one
        // replaces it.
        if (myMoPubAdapter != null) {
            myMoPubAdapter.destroy();
        }
        myMoPubAdapter = new MoPubRecyclerAdapter(mContext, mAdapter, adPositioning );
        // Register a renderer with the adapter to specify which
        // custom layout should be rendered with ad data.
        final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.item_news_ad_layout)
                .titleId(R.id.source_name) //title
                .textId(R.id.text) // subtitle
                .mainImageId(R.id.imageBackground) // background
                .iconImageId(R.id.source_image) //icon
                .callToActionId(R.id.title).build(); //other text under title

        MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        // The renderer is registered before loadAds, so any ad that arrives can be drawn with it.
        myMoPubAdapter.registerAdRenderer(adRenderer);

        myMoPubAdapter.loadAds("YOUR_MOPUB_AD_UNIT_ID");

        return myMoPubAdapter;

    }


}
