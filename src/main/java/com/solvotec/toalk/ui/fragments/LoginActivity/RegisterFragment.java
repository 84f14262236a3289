/*
 * Shows the registration form inside LoginActivity, styles its toolbar and fields, and submits the
 * entered account data. A click on the register button shows the activity's progress dialog.
 * validateRegister then checks the fields in a fixed order and either marks the first bad field or
 * hands the data to the activity's register instance. Both outcomes close the dialog, and success
 * also runs the activity's back handling. The fragment's hidden state is saved and restored across
 * recreation, and mContext, set in onCreate, ties the fragment to a LoginActivity host.
 */
package com.solvotec.toalk.ui.fragments.LoginActivity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.Callbacks.CallBackWithErrorFunction;
import com.solvotec.toalk.ui.activities.LoginActivity;
import com.solvotec.toalk.ui.activities.Popup.WebViewActivity;
import com.solvotec.toalk.utils.ToalkUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

public class RegisterFragment extends Fragment {

    /**
     * Each call creates a new fragment.
     */
    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Bind(R.id.left_button_bg)
    View left_button_bg;
    @Bind(R.id.right_button_bg)
    View right_button_bg;
    @Bind(R.id.toolbar_background)
    View toolbar_background;
    @Bind(R.id.toolbar_shadow)
    View toolbar_shadow;
    @Bind(R.id.nickName)
    MaterialEditText nickNameInput;
    @Bind(R.id.firstName)
    MaterialEditText firstNameInput;
    @Bind(R.id.secondName)
    MaterialEditText secondNameInput;
    @Bind(R.id.email)
    MaterialEditText emailInput;
    @Bind(R.id.password)
    MaterialEditText passwordInput;
    @Bind(R.id.password_re)
    MaterialEditText repeatPasswordInput;
    @Bind(R.id.register_button)
    Button register_button;
    @Bind(R.id.privacy)
    TextView privacy;
    @Bind(R.id.toolbarLayout)
    RelativeLayout toolbarLayout;
    @Bind(R.id.titleToolbar)
    TextView titleToolbar;
    @Bind(R.id.snackbarPosition)
    CoordinatorLayout snackbarPosition;
    @Bind(R.id.actionBar)
    Toolbar toolbar;

    /**
     * Host activity, captured in onCreate and used later by the click handlers. The cast throws
     * ClassCastException if the fragment is attached to any other activity.
     */
    private LoginActivity mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-hides the fragment after recreation when it was hidden at save time; the flag written
        // in onSaveInstanceState is the only record of that state.
        if (savedInstanceState != null && savedInstanceState.getBoolean("STATE_HIDDEN"))
            getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
        mContext = (LoginActivity) getActivity();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_HIDDEN", isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Requested before inflation so that onCreateOptionsMenu below is called for this
        // fragment.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.loginactivity_fragment_register, container, false);
        // Binding has to come before every field access below, otherwise these fields are still
        // null.
        ButterKnife.bind(this, rootView);
        // Hides the toolbar's background, shadow and both side button backgrounds, leaving only
        // the white title and the back icon visible.
        toolbar_background.setVisibility(View.GONE);
        toolbar_shadow.setVisibility(View.GONE);
        left_button_bg.setVisibility(View.GONE);
        right_button_bg.setVisibility(View.GONE);
        titleToolbar.setText(getString(R.string.register_fragment_title));
        titleToolbar.setTextColor(getResources().getColor(R.color.white));
        titleToolbar.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/HelveticaNeueLTStd-Bd.otf"));
        AppController.addTransparentStatusBar(getActivity(), toolbarLayout);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);

        initLayout();
        return rootView;
    }

    private void initLayout() {
        // Both typefaces are loaded from the app's assets on each call.
        Typeface bold = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/HelveticaNeueLTStd-Bd.otf");
        Typeface roman = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/HelveticaNeueLTStd-Roman.otf");

        nickNameInput.setTypeface(roman);
        firstNameInput.setTypeface(roman);
        secondNameInput.setTypeface(roman);
        emailInput.setTypeface(roman);
        passwordInput.setTypeface(roman);
        repeatPasswordInput.setTypeface(roman);
        register_button.setTypeface(bold);
        register_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before validation, and both callback branches hide it. Every
                // path through validateRegister must therefore end in exactly one of the two
                // calls, or the dialog stays on screen.
                mContext.showProgressDialog();
                validateRegister(new CallBackWithErrorFunction() {
                    @Override
                    public void callbackCall() {
                        mContext.hideProgressDialog();
                        // Runs the activity's back handling to leave the form after a successful
                        // registration.
                        getActivity().onBackPressed();
                    }

                    @Override
                    public void onErrorCall() {
                        mContext.hideProgressDialog();
                    }
                });
            }
        });
        privacy.setTypeface(roman);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy page in a separate web view screen, passing its address under
                // the extra key url, then applies a slide transition from the bottom.
                Intent webIntent = new Intent(getActivity(), WebViewActivity.class);
                webIntent.putExtra("url", "http://www.app.example/terms/privacy");
                startActivity(webIntent);
                getActivity().overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added by the activity or other fragments before inflating this menu. The
        // club item's icon bitmap is then set to null, so that item shows no image.
        menu.clear();
        inflater.inflate(R.menu.custom_icon, menu);
        RelativeLayout club = (RelativeLayout) MenuItemCompat.getActionView(
                menu.findItem(R.id.club));
        ImageView clubIcon = (ImageView) club.findViewById(R.id.icon);
        clubIcon.setImageBitmap(null);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Checks, in order: nick name at least 4 characters, first and second name at least 3, a valid
     * email format, password at least 4, and a repeat that matches. Only the first failure gets an
     * error message and onErrorCall. For example, nick "abc" combined with a bad email shows just
     * the nick name error. Lengths count the raw text, including spaces.
     */
    private void validateRegister(CallBackWithErrorFunction callback) {
        final String nick_name = nickNameInput.getText().toString();
        final String first_name = firstNameInput.getText().toString();
        final String second_name = secondNameInput.getText().toString();
        final String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();
        String r_password = repeatPasswordInput.getText().toString();

        if (nick_name.length() < 4) {
            nickNameInput.setError(getString(R.string.register_error_nickName));
            callback.onErrorCall();
        } else if (first_name.length() < 3) {
            firstNameInput.setError(getString(R.string.register_error_firstName));
            callback.onErrorCall();
        } else if (second_name.length() < 3) {
            secondNameInput.setError(getString(R.string.register_error_secondName));
            callback.onErrorCall();
        } else if (!ToalkUtils.isValidEmail(email)) {
            emailInput.setError(getString(R.string.register_error_email));
            callback.onErrorCall();
        } else if (password.length() < 4) {
            passwordInput.setError(getString(R.string.register_error_password));
            callback.onErrorCall();
        } else if (!password.equals(r_password)) {
            repeatPasswordInput.setError(getString(R.string.register_error_password_different));
            callback.onErrorCall();
        } else {
            // Reached only when every check passes. The registration result is relayed unchanged
            // to the outer callback, and the snackbar anchor comes from the activity.
            mContext.getRegisterInstance().registerNewAccount(email, nick_name, first_name,
                    second_name, password, ((LoginActivity) getActivity()).getSnackbarPosition(),
                    new CallBackWithErrorFunction() {
                        @Override
                        public void callbackCall() {
                            callback.callbackCall();
                        }

                        @Override
                        public void onErrorCall() {
                            callback.onErrorCall();
                        }
                    });

        }

    }


}
