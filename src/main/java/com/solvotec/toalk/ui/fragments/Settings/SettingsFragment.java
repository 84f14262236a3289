/*
 * Shows the main settings list: six rows whose labels get a bold font loaded from assets, all
 * handled by this fragment's onClick. The account and notification rows forward a synthetic view
 * carrying their id to the host SettingsActivity. The terms, privacy and credits rows open
 * WebViewActivity with a page address in the "url" extra, and the review row opens the app's store
 * listing. The menu shows the custom icon layout with a blank image and a close item that sends a
 * settings click to SettingsActivity. newInstance records the latest instance in a static field
 * that onDestroy clears, and the hidden state survives recreation through the saved bundle.
 */
package com.solvotec.toalk.ui.fragments.Settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.Menu.SettingsActivity;
import com.solvotec.toalk.ui.activities.Popup.WebViewActivity;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the latest instance made by newInstance; onDestroy clears it only while it still
     * points to the fragment being destroyed.
     */
    private static SettingsFragment mFragment;

    public static Fragment newInstance() {
        mFragment = new SettingsFragment();
        return mFragment;
    }

    /**
     * The host activity, captured in onCreate and used to reach the asset manager for the font.
     */
    private FragmentActivity mContext;
    /**
     * Created once per fragment in onCreate and applied to all six labels in onCreateView.
     */
    private Typeface helvetica_bold;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored fragment that was hidden when its state was saved is hidden again here.
        if(savedInstanceState!=null) {
            if(savedInstanceState.getBoolean("STATE_HIDDEN")) {
                getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
            }
        }

        mContext = getActivity();
        helvetica_bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.settingsactivity_fragment_settings, container, false);
        ButterKnife.bind(this, rootView);

        // Must follow ButterKnife.bind, which fills these fields; before it they are null.
        account_settings_text.setTypeface(helvetica_bold);
        notific_settings_text.setTypeface(helvetica_bold);
        terms_settings_text.setTypeface(helvetica_bold);
        privacy_settings_text.setTypeface(helvetica_bold);
        credits_settings_text.setTypeface(helvetica_bold);
        review_settings_text.setTypeface(helvetica_bold);

        // All six rows share this fragment as listener, and onClick tells them apart by view id.
        account_settings.setOnClickListener(this);
        notific_settings.setOnClickListener(this);
        terms_settings.setOnClickListener(this);
        privacy_settings.setOnClickListener(this);
        credits_settings.setOnClickListener(this);
        review_settings.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.custom_icon, menu);

        // The casts assume the club item's action view is a RelativeLayout holding an ImageView
        // with id icon; its image is blanked.
        ImageView icon = (ImageView) ((RelativeLayout) MenuItemCompat.
                getActionView(menu.findItem(R.id.club)))
                .findViewById(R.id.icon);
        icon.setImageBitmap(null);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resposta;
        switch (item.getItemId()) {
            // A fresh view with the settings id tells SettingsActivity which action to take; the
            // cast fails if the host is another activity.
            case R.id.close:
                View v = new View(getActivity());
                v.setId(R.id.settings);
                ((SettingsActivity) getActivity()).onClick(v);
                resposta = true;
                break;
            default:
                resposta = super.onOptionsItemSelected(item);
                break;
        }
        return resposta;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_HIDDEN", isHidden());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the field only if it still references this object, so a newer instance created by
        // newInstance in the meantime is kept.
        if (mFragment == this) {
            mFragment = null;
        }
    }

    /**
     * These are filled by the generated binder after inflation and are null before bind and after
     * unbind.
     */
    @Bind(R.id.account_settings) RelativeLayout account_settings;
    @Bind(R.id.notific_settings) RelativeLayout notific_settings;
    @Bind(R.id.terms_settings) RelativeLayout terms_settings;
    @Bind(R.id.privacy_settings) RelativeLayout privacy_settings;
    @Bind(R.id.credits_settings) RelativeLayout credits_settings;
    @Bind(R.id.review_settings) RelativeLayout review_settings;

    @Bind(R.id.account_settings_text) TextView account_settings_text;
    @Bind(R.id.notific_settings_text) TextView notific_settings_text;
    @Bind(R.id.terms_settings_text) TextView terms_settings_text;
    @Bind(R.id.privacy_settings_text) TextView privacy_settings_text;
    @Bind(R.id.credits_settings_text) TextView credits_settings_text;
    @Bind(R.id.review_settings_text) TextView review_settings_text;

    @Override
    public void onClick(View v) {
        // There is no default branch, so clicks from any other id are ignored.
        switch(v.getId()) {
            case R.id.account_settings:
                // SettingsActivity.onClick decides by id, so it gets a new view carrying the same
                // id as the tapped row.
                View v2 = new View(getActivity());
                v2.setId(R.id.account_settings);
                ((SettingsActivity) getActivity()).onClick(v2);
                break;
            case R.id.notific_settings:
                View v3 = new View(getActivity());
                v3.setId(R.id.notific_settings);
                ((SettingsActivity) getActivity()).onClick(v3);
                break;
            case R.id.terms_settings:
                // WebViewActivity takes the page to load from the "url" extra. The terms and
                // privacy rows use two anchors of the same address.
                Intent intent_info_tos = new Intent(getActivity(), WebViewActivity.class);
                intent_info_tos.putExtra("url","http://www.app-site.example/terms/privacy#terms");
                startActivity(intent_info_tos);
                // Runs right after startActivity so the new screen slides in from the bottom
                // instead of using the default transition.
                getActivity().overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
                break;
            case R.id.privacy_settings:
                Intent intent_info_pp = new Intent(getActivity(), WebViewActivity.class);
                intent_info_pp.putExtra("url","http://www.app-site.example/terms/privacy#privacy");
                startActivity(intent_info_pp);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
                break;
            case R.id.credits_settings:
                Intent intent_info_credits = new Intent(getActivity(), WebViewActivity.class);
                intent_info_credits.putExtra("url","http://www.maker-site.example");
                startActivity(intent_info_credits);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
                break;
            case R.id.review_settings:
                // The market scheme targets a store app for this package. If no activity handles
                // it, startActivity throws ActivityNotFoundException, and the catch opens the same
                // listing over http in a browser.
                Uri intent_review_uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent review = new Intent(Intent.ACTION_VIEW, intent_review_uri);
                try {
                    startActivity(review);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
                break;
        }
    }
}
