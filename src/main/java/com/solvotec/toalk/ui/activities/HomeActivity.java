package com.solvotec.toalk.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.ui.activities.Menu.SettingsActivity;
import com.solvotec.toalk.ui.fragments.ClanFragment;
import com.solvotec.toalk.ui.fragments.HomeFragment;
import com.solvotec.toalk.ui.fragments.MenuFragment;
import com.solvotec.toalk.ui.fragments.NewsConfigFragment;
import com.solvotec.toalk.ui.fragments.NewsFragment;
import com.solvotec.toalk.ui.fragments.NotificFragment;
import com.solvotec.toalk.ui.fragments.SearchFragment;
import com.solvotec.toalk.ui.fragments.Settings.NotificSettingsFragment;
import com.solvotec.toalk.utils.NotificUtils;
import com.solvotec.toalk.utils.ToalkUtils;
import com.sromku.simple.fb.SimpleFacebook;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.ArrayList;

/**
 * The main screen after login. Its tabs show the wall, the news, the clan, the notifications and
 * the menu; the search, the news configuration and the notification settings are shown in the
 * same place when a fragment asks for them through onClick. Every fragment, once added, is kept
 * and only hidden, so each one refreshes itself in onHiddenChanged.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int[] TABS = {R.id.tab_home, R.id.tab_news, R.id.tab_clan, R.id.tab_notific, R.id.tab_menu};
    private static final String[] SECTIONS = {"HOME", "NEWS", "CLAN", "NOTIFIC", "MENU"};

    private static SimpleFacebook mSimpleFacebook;
    private TwitterAuthClient mTwitterAuthClient;
    private PopupWindow popupWindow;
    private View host;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homeactivity_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.actionBar);
        setSupportActionBar(toolbar);

        host = findViewById(R.id.home_host);
        final ArrayList<View> tabs = new ArrayList<>();
        for (int id : TABS) {
            View tab = findViewById(id);
            tab.setOnClickListener(this);
            tabs.add(tab);
        }

        mTwitterAuthClient = new TwitterAuthClient();
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_loading, null);
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        if (savedInstanceState == null) {
            // The five sections are added at once; each one refreshes itself when it is shown
            // again (onHiddenChanged).
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (String tag : SECTIONS) {
                Fragment section = newSection(tag);
                transaction.add(R.id.home_host, section, tag);
                if (!tag.equals("HOME")) {
                    transaction.hide(section);
                }
            }
            transaction.commitNow();
            onClick(findViewById(R.id.tab_home));
        } else {
            int selectedTab = savedInstanceState.getInt("selectedTab", R.id.tab_home);
            for (int id : TABS) {
                findViewById(id).setSelected(id == selectedTab);
            }
        }

        // A known account that signs in comes here without the splash's profile refresh, so the
        // stored profile is fetched again here.
        new Me(this).getMeInfo();
        NotificUtils.registerMeToalkNotific(this);
        // The walkthrough surrounds the tabs, so it is built once they are laid out.
        host.post(new Runnable() {
            @Override
            public void run() {
                ToalkUtils.buildIntroTutorial(HomeActivity.this, tabs);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mSimpleFacebook = SimpleFacebook.getInstance(this);
        // Back on the menu from the settings or one's profile: it shows the picture and name that
        // they may have changed.
        Fragment menu = getSupportFragmentManager().findFragmentByTag("MENU");
        if (menu != null && menu.isVisible()) {
            ((MenuFragment) menu).refreshInfo();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (int id : TABS) {
            if (findViewById(id).isSelected()) {
                outState.putInt("selectedTab", id);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home:
                show(v.getId(), "HOME");
                break;
            case R.id.tab_news:
            case R.id.news:
                show(R.id.tab_news, "NEWS");
                break;
            case R.id.tab_clan:
                show(v.getId(), "CLAN");
                break;
            case R.id.tab_notific:
            case R.id.notific:
                show(R.id.tab_notific, "NOTIFIC");
                break;
            case R.id.tab_menu:
                show(v.getId(), "MENU");
                break;
            case R.id.search:
                show(R.id.tab_home, "SEARCH");
                break;
            case R.id.config_news:
                show(R.id.tab_news, "NEWS_CONFIG");
                break;
            case R.id.notific_settings_alt:
                show(R.id.tab_notific, "NOTIFIC_SETTINGS_HOME");
                break;
            case R.id.settings:
                startActivityForResult(new Intent(this, SettingsActivity.class), 111);
                overridePendingTransition(R.anim.anim_window_in, R.anim.anim_window_out);
                break;
        }
    }

    /**
     * Shows the fragment with this tag, adding it the first time, hides the others and marks the
     * tab it belongs to as selected.
     */
    private void show(int tabId, String tag) {
        for (int id : TABS) {
            findViewById(id).setSelected(id == tabId);
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null && fragment.getId() == R.id.home_host && !tag.equals(fragment.getTag())) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            transaction.add(R.id.home_host, newSection(tag), tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();
        supportInvalidateOptionsMenu();
    }

    private Fragment newSection(String tag) {
        switch (tag) {
            case "NEWS":
                return NewsFragment.newInstance();
            case "CLAN":
                return ClanFragment.newInstance();
            case "NOTIFIC":
                return NotificFragment.newInstance();
            case "MENU":
                return MenuFragment.newInstance();
            case "SEARCH":
                return SearchFragment.newInstance();
            case "NEWS_CONFIG":
                return NewsConfigFragment.newInstance();
            case "NOTIFIC_SETTINGS_HOME":
                return NotificSettingsFragment.newInstance();
            default:
                return HomeFragment.newInstance();
        }
    }

    /**
     * 999: a status or a clan topic was created (extra refresh "true"): the wall or the clan
     * reloads. 111: the settings ended with a logout, which has already started SplashActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 999 && resultCode == RESULT_OK && data != null && "true".equals(data.getStringExtra("refresh"))) {
            Fragment home = getSupportFragmentManager().findFragmentByTag("HOME");
            Fragment clan = getSupportFragmentManager().findFragmentByTag("CLAN");
            if (home != null && home.isVisible()) {
                ((HomeFragment) home).onRefresh();
            } else if (clan != null && clan.isVisible()) {
                ((ClanFragment) clan).refreshPages();
            }
        } else if (requestCode == 111 && resultCode == RESULT_OK) {
            finish();
        } else {
            mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
            if (mSimpleFacebook != null) {
                mSimpleFacebook.onActivityResult(requestCode, resultCode, data);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public TwitterAuthClient getTwitter() {
        return mTwitterAuthClient;
    }

    public SimpleFacebook getFacebook() {
        return mSimpleFacebook;
    }

    public void showLoading() {
        popupWindow.showAtLocation(host, Gravity.CENTER, 0, 0);
    }

    public void hideLoading() {
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
