/*
 * Lets the user view and edit their account (avatar, screen name, motto and password) and log out.
 * The values come from a Me object made in onCreate. Edits are sent through it when the keyboard's
 * send action fires in the name, motto or repeated-password field, with toasts reporting the
 * outcome. Tapping the avatar opens the Crop image picker after a storage read permission check on
 * API 23 and later. The hidden state is saved with the instance state and re-applied on
 * recreation, and the menu's home and close items forward a settings click to the host
 * SettingsActivity.
 */
package com.solvotec.toalk.ui.fragments.Settings;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.classes.Callbacks.CallbackWithResult;
import com.solvotec.toalk.ui.activities.Menu.SettingsActivity;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSettingsFragment extends Fragment {

    @Bind(R.id.user_Avatar)
    ImageView user_Avatar;

    @Bind(R.id.screen_name)
    TextView screen_name;

    @Bind(R.id.motto)
    TextView motto;

    @Bind(R.id.old_password)
    TextView old_password;

    @Bind(R.id.new_password)
    TextView new_password;

    @Bind(R.id.repeat_new_password)
    TextView repeat_new_password;


    @Bind(R.id.logout)
    Button logout;

    /**
     * Created in onCreate, before onCreateView and refreshUserInfo read the name, motto and
     * picture from it.
     */
    private Me mMe;

    /**
     * static instance
     */
    public static AccountSettingsFragment newInstance() {

        return new AccountSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Re-applies the hidden flag written by onSaveInstanceState; a missing key reads as false,
        // so the fragment stays shown.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("STATE_HIDDEN")) {
                getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
            }
        }

        mMe = new Me(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.settingsactivity_fragment_settings_account, container, false);
        ButterKnife.bind(this, rootView);

        // Both typefaces are loaded from assets again every time the view is created.
        Typeface fontBd = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf");
        Typeface fontRoman = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");

        user_Avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Storage read permission is checked at runtime only from API 23; on older
                // versions it is granted at install, so the picker opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int readExtAccess = getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    List<String> permissions = new ArrayList<>();
                    if (readExtAccess != PackageManager.PERMISSION_GRANTED)
                        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

                    // When permission is missing, the picker is not opened. The request, with code
                    // 50, is made on the activity, so the answer arrives there rather than in this
                    // fragment.
                    if (!permissions.isEmpty())
                        getActivity().requestPermissions(permissions.toArray(new String[permissions.size()]), 50);
                    else
                        Crop.pickImage(getActivity());
                } else
                    Crop.pickImage(getActivity());
            }
        });

        screen_name.setText(mMe.getMeName());
        screen_name.setTypeface(fontRoman);
        screen_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled; returning false for other actions leaves them
                // to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String name = screen_name.getText().toString();
                    // An empty name is not saved, yet the action is still consumed.
                    if(name.length()>0){
                        mMe.meSetUserName(name);
                    }
                    return true;
                }
                return false;
            }
        });

         motto.setTypeface(fontRoman);
         motto.setText(mMe.getMeMotto());
         motto.setOnEditorActionListener(new TextView.OnEditorActionListener() {
             @Override
             public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                 if (actionId == EditorInfo.IME_ACTION_SEND) {
                     // A motto longer than 40 characters is neither saved nor reported: 41
                     // characters returns false here, while 40 goes through.
                     if(motto.getText().toString().length()>40)return false;
                     mMe.meSetMotto(motto.getText().toString(),new CallbackWithResult() {
                         @Override
                         public void callbackCall(Object response) {
                             // The toast is shown for any response, without looking at its
                             // content.
                             Toast.makeText(getActivity(), getActivity().getString(R.string.toast_motto_changed), Toast.LENGTH_LONG).show();
                         }
                     });
                     return true;
                 }
                 return false;
             }
         });

        repeat_new_password.setTypeface(fontRoman);
        old_password.setTypeface(fontRoman);
        new_password.setTypeface(fontRoman);

        repeat_new_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Only matching new and repeated values are sent. Two empty fields also match,
                    // so in that case a request goes out with an empty new password.
                    if(new_password.getText().toString().equals(repeat_new_password.getText().toString())){

                        mMe.meSetNewPassword(old_password.getText().toString(), new_password.getText().toString(), new CallbackWithResult() {
                            @Override
                            public void callbackCall(Object result) {

                                // Responses that are not a JSONObject are dropped without any
                                // message.
                                if(result instanceof JSONObject){
                                    JSONObject res = (JSONObject) result;

                                    try {
                                        // A result other than success shows the response's
                                        // error_message. A missing key throws JSONException, which
                                        // is only printed, so the user sees nothing.
                                        if(res.getString("result").equals("success")){
                                            Toast.makeText(getActivity(), getActivity().getString(R.string.toast_password_changed), Toast.LENGTH_LONG).show();
                                            // The fields are cleared only after a successful
                                            // change, so a failed attempt keeps the typed values.
                                            old_password.setText("");
                                            new_password.setText("");
                                            repeat_new_password.setText("");
                                        }else
                                            Toast.makeText(getActivity(), res.getString("error_message"), Toast.LENGTH_LONG).show();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                    } else
                        Toast.makeText(getActivity(), getActivity().getString(R.string.register_error_password_different), Toast.LENGTH_LONG).show();

                    return true;
                }
                return false;
            }
        });

        logout.setTypeface(fontBd);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMe.logout(getActivity());
            }
        });

        // An empty picture value shows the bundled default avatar; otherwise Picasso loads it,
        // showing the default while it loads.
        if (!mMe.getMePicture().equals("")) {
            Picasso.with(getActivity()).load(mMe.getMePicture()).placeholder(R.drawable.default_user_avatar).into(user_Avatar);
        } else {
            user_Avatar.setImageResource(R.drawable.default_user_avatar);
        }

        return rootView;
    }

    /**
     * Reloads only the avatar, using the same rule as onCreateView; name and motto are left as
     * they are, and the view must already be bound.
     */
    public void refreshUserInfo(){
        if (!mMe.getMePicture().equals("")) {
            Picasso.with(getActivity()).load(mMe.getMePicture()).placeholder(R.drawable.default_user_avatar).into(user_Avatar);
        } else {
            user_Avatar.setImageResource(R.drawable.default_user_avatar);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to hide the fragment again after recreation.
        outState.putBoolean("STATE_HIDDEN",isHidden());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        menu.clear();
        inflater.inflate(R.menu.custom_icon, menu);
        // The club item's action view is expected to be a RelativeLayout holding an icon view;
        // clearing its bitmap leaves that slot blank on this screen.
        RelativeLayout customNotificationView = (RelativeLayout) MenuItemCompat.getActionView(menu.findItem(R.id.club));
        ImageView icon = (ImageView) customNotificationView.findViewById(R.id.icon);
        icon.setImageBitmap(null);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // A bare view that only carries the settings id, so SettingsActivity.onClick treats it as
        // a tap on that control; the host must be a SettingsActivity or the cast fails.
        View view = new View(getActivity());

        switch (item.getItemId()) {

            // Home forwards the settings click and then returns the superclass result, while close
            // forwards it and reports the item as handled.
            case android.R.id.home:
                view.setId(R.id.settings);
                ((SettingsActivity)getActivity()).onClick(view);
                // falls through to the default handling
            default:
                return super.onOptionsItemSelected(item);
            case R.id.close:
                view.setId(R.id.settings);
                ((SettingsActivity)getActivity()).onClick(view);
                return true;
        }
    }

}
