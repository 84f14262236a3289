/*
 * Lists official clubs with the most fans first. onCreateView asks ClubApi for the list with
 * filter and ordering arguments and, on success, fills the ListView through a ClubListAdapter.
 * Tapping a row parcels that Club and opens ClubActivity. onCreate enables the fragment's options
 * menu, and onCreateOptionsMenu replaces the menu with a custom icon item whose image is cleared.
 */
package com.solvotec.toalk.ui.fragments.ClubListActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clubs.Club;
import com.solvotec.toalk.api.Clubs.ClubApi;
import com.solvotec.toalk.api.Clubs.ClubHolder;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.ui.activities.Elements.ClubActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.parceler.Parcels;

public class ClubsFragment extends Fragment {

    private FragmentActivity mContext;
    private Me me;

    @Bind((R.id.clubs_list)) public ListView clubs_list;

    public static ClubsFragment newInstance() {
        return new ClubsFragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mContext = getActivity();
        me = new Me(mContext);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.homeactivity_fragment_clubs, container, false);
        ButterKnife.bind(this, rootView);

        HashMap<String, String> args = new HashMap<>();

        // Query parameters ask for official clubs only, sorted by fans_number in descending order,
        // so the club with the most fans comes first.
        args.put("official", "true");
        args.put("orderdirection", "desc");
        args.put("orderby", "fans_number");

        ClubApi.getClubsList(args, new ClubApi.ClubsListCallback() {
            @Override
            public void onSuccessResult(ArrayList<Club> clubs) {
                // Any exception while building or setting the adapter is printed and dropped,
                // which leaves the list without data.
                try {
                    ClubListAdapter adapter = new ClubListAdapter(getActivity(), clubs);

                    clubs_list.setAdapter(adapter);
                } catch (Exception e) { e.printStackTrace(); }
            }

            @Override
            public void onError() {

            }
        });

        clubs_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row through the adapter, whose getItem returns the Club at that
                // position in the loaded list.
                Club club = (Club) parent.getAdapter().getItem(position);
                Intent intent = new Intent(mContext, ClubActivity.class);

                // Passes the club as a Parceler-wrapped extra under the key Club.
                intent.putExtra("Club", Parcels.wrap(club));

                mContext.startActivity(intent);
            }
        });

        return rootView;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.custom_icon, menu);
        // Expects the custom_icon menu to hold a club item whose action view is a RelativeLayout
        // containing an icon ImageView; otherwise this cast or lookup fails.
        RelativeLayout view = (RelativeLayout) MenuItemCompat.getActionView(menu.findItem(R.id.club));
        ImageView icon = (ImageView) view.findViewById(R.id.icon);

        // A null bitmap leaves the icon showing no image.
        icon.setImageBitmap(null);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Backs the ListView with the clubs list it was given; getCount and getItem both read that
     * same list, so it is the single source for row count and row data.
     */
    public class ClubListAdapter extends ArrayAdapter<Club> {

        private Context mContext;
        private ArrayList<Club> clubs;

        private ArrayList<String> meClub = new ArrayList<>();

        public ClubListAdapter(Context context,ArrayList<Club> clubs) {
            super(context, R.layout.item_club_layout, clubs);
            this.mContext = context;
            this.clubs = clubs;
        }

        @Override
        public int getCount() {
            return clubs.size();
        }

        @Override
        public Club getItem(int position) {
            return clubs.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new holder is created on every call, but it is replaced whenever a recycled view
            // already carries one in its tag.
            ClubHolder viewHolder = new ClubHolder();

            Club club = clubs.get(position);

            // Only freshly inflated rows look up their child views; recycled rows reuse the holder
            // stored in the tag, which avoids repeated findViewById calls.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_club_layout, parent, false);

                viewHolder.clubImage = (ImageView) convertView.findViewById(R.id.clubImg);
                viewHolder.clubName = (TextView) convertView.findViewById(R.id.clubName);
                viewHolder.clubFansNumber = (TextView) convertView.findViewById(R.id.clubFans);
                convertView.setTag(viewHolder);
            } else{
                viewHolder = (ClubHolder) convertView.getTag();
            }

            // Both typefaces are loaded from assets on each getView call; the bold one styles the
            // club name and the roman one the fan count.
            Typeface rm = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");
            Typeface bd = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");

            viewHolder.clubName.setTypeface(bd);
            viewHolder.clubFansNumber.setTypeface(rm);

            // Hands the context and this row's holder to Club.createView to fill the row's views.
            club.createView(mContext, viewHolder);

            return convertView;
        }

    }

}
