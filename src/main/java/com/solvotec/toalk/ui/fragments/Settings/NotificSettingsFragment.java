/*
 * Shows two switches that turn notification vibration and sounds on or off, storing each choice as
 * a boolean in the default shared preferences under "notification_vibrate" and
 * "notification_sounds". Both are treated as true when unset. onCreate loads the preferences
 * before onCreateView reads them, and the view binding must run before the switches are touched.
 * The options menu depends on the host: inside SettingsActivity it shows the custom icon menu,
 * elsewhere the news configuration menu. The close item forwards a synthetic click to
 * SettingsActivity or HomeActivity, chosen by the fragment's tag, and the hidden state is saved
 * and reapplied when the fragment is recreated.
 */
package com.solvotec.toalk.ui.fragments.Settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.ui.activities.HomeActivity;
import com.solvotec.toalk.ui.activities.Menu.SettingsActivity;

public class NotificSettingsFragment extends Fragment {

    private SharedPreferences mSharedPreferences;

    public static NotificSettingsFragment newInstance() {
        return new NotificSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored fragment that was hidden when its state was saved (see onSaveInstanceState)
        // is hidden again through a new transaction.
        if(savedInstanceState!=null) {
            if(savedInstanceState.getBoolean("STATE_HIDDEN")) {
                getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
            }
        }

        // Must be set here, because onCreateView reads it to preset both switches.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                getActivity().getApplicationContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.settingsactivity_fragment_settings_notific, container, false);
        ButterKnife.bind(this, rootView);

        // A missing key reads as true, so both options start enabled for a new user. The switch is
        // set before its listener is attached, so this initial setChecked writes nothing back.
        if (mSharedPreferences.getBoolean("notification_vibrate", true))
            vibration_swith.setChecked(true);
        else
            vibration_swith.setChecked(false);

        vibration_swith.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                if (isChecked)
                    editor.putBoolean("notification_vibrate", true);
                else
                    editor.putBoolean("notification_vibrate", false);
                // apply stores asynchronously and does not block the UI thread; each flip saves
                // the new state at once.
                editor.apply();
            }
        });

        if (mSharedPreferences.getBoolean("notification_sounds", true))
            sounds_switch.setChecked(true);
        else
            sounds_switch.setChecked(false);

        sounds_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                if (isChecked)
                    editor.putBoolean("notification_sounds", true);
                else
                    editor.putBoolean("notification_sounds", false);
                editor.apply();
            }
        });

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to restore visibility after recreation.
        outState.putBoolean("STATE_HIDDEN", isHidden());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items already added by the activity or other fragments, so only this fragment's
        // menu shows.
        menu.clear();

        if (!(getActivity() instanceof SettingsActivity)) {
            inflater.inflate(R.menu.news_config, menu);
        } else {
            inflater.inflate(R.menu.custom_icon, menu);
            // Blanks the club item's image. The casts assume the custom_icon action view is a
            // RelativeLayout holding an ImageView with id icon.
            ImageView icon = (ImageView) ((RelativeLayout) MenuItemCompat.
                    getActionView(menu.findItem(R.id.club)))
                    .findViewById(R.id.icon);
            icon.setImageBitmap(null);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resposta;
        View v = new View(getActivity());
        switch (item.getItemId()) {
            // There is no break: after onBackPressed, control falls into default, so the result is
            // whatever super returns.
            case android.R.id.home:
                v.setId(R.id.settings);
                getActivity().onBackPressed();
            default:
                resposta = super.onOptionsItemSelected(item);
                break;
            case R.id.close:
                // The fragment must have been added with a tag. "NOTIFIC_SETTINGS" sends a view
                // carrying the settings id to SettingsActivity.onClick. Any other tag sends the
                // notific id to HomeActivity.onClick, and that cast fails if the host is a
                // different activity.
                if(getTag().equals("NOTIFIC_SETTINGS")) {
                    v.setId(R.id.settings);
                    ((SettingsActivity) getActivity()).onClick(v);
                } else {
                    v.setId(R.id.notific);
                    ((HomeActivity) getActivity()).onClick(v);
                }
                resposta = true;
                break;
        }
        return resposta;
    }

    /**
     * Package-private so the generated binder can assign it after inflation; unbind sets it back
     * to null.
     */
    @Bind(R.id.vibration_switch)
    SwitchCompat vibration_swith;

    @Bind(R.id.sounds_switch)
    SwitchCompat sounds_switch;
}
