/*
 * Shows one round's competitors as a vertical list. newInstance sorts them by position and parcels
 * them into the arguments; onCreateView unwraps them and hands them to an OPRankingAdapter on the
 * RecyclerView. When the fragment becomes visible again through onHiddenChanged, it unwraps the
 * arguments anew and installs a fresh adapter. mCompetitors is static, so every instance shares
 * whichever list was unwrapped last.
 */
package com.solvotec.toalk.ui.fragments.ClassificaActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.SportData.Ranking.OPRanking;
import com.solvotec.toalk.api.SportData.Ranking.OPRankingAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.parceler.Parcels;

public class SingleRanking extends Fragment {

    @Bind(R.id.rankList) RecyclerView rankList;
    private FragmentActivity mContext;
    private OPRankingAdapter mAdapter;
    /**
     * Shared by all instances; both methods that use it reload it from this fragment's arguments
     * first.
     */
    private static ArrayList<OPRanking.Standing.Competitor> mCompetitors;

    public static SingleRanking newInstance(ArrayList<OPRanking.Standing.Competitor> competitors) {
        SingleRanking fragment = new SingleRanking();
        // Sorts in place by the natural order of getPosition, so the caller's list is reordered
        // too; for example, positions 3, 1, 2 become 1, 2, 3.
        Collections.sort(competitors, new RankingComparator());
        Bundle args = new Bundle();
        args.putParcelable("competitors", Parcels.wrap(competitors));
        fragment.setArguments(args);

        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.classificaactivity_fragment_rank, container, false);
        ButterKnife.bind(this, rootView);

        mCompetitors = Parcels.unwrap(getArguments().getParcelable("competitors"));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);

        // Declares that adapter changes never alter the RecyclerView's own size, which lets it
        // skip relaying out itself on item updates.
        rankList.setHasFixedSize(true);
        rankList.setLayoutManager(mLayoutManager);
        mAdapter = new OPRankingAdapter(mContext, mCompetitors);
        rankList.setAdapter(mAdapter);

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Replacing the adapter instead of notifying the old one rebuilds every row from the
            // freshly unwrapped list.
            mCompetitors = Parcels.unwrap(getArguments().getParcelable("competitors"));
            mAdapter = new OPRankingAdapter(mContext, mCompetitors);
            rankList.setAdapter(mAdapter);
        }
    }

    public static class RankingComparator implements Comparator<OPRanking.Standing.Competitor> {
        @Override
        public int compare(OPRanking.Standing.Competitor o1, OPRanking.Standing.Competitor o2) {
            return o1.getPosition().compareTo(o2.getPosition());
        }
    }
}
