/*
 * Login screen fragment: it inflates its layout, binds the views, styles the toolbar and text
 * fonts, and sends all button clicks to one onClick. Login checks the email and password, hides
 * the keyboard and passes the two fields to the host LoginActivity's register object. Register
 * asks the activity to navigate, and "password lost" opens a dialog that sends a reset request.
 * Whether the fragment is hidden is saved under "STATE_HIDDEN" and applied again when it is
 * recreated. The host must be a LoginActivity, which is also an AppCompatActivity, or the casts in
 * onCreateView and onClick fail.
 */
package com.solvotec.toalk.ui.fragments.LoginActivity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Register;
import com.solvotec.toalk.classes.AppController;
import com.solvotec.toalk.classes.CustomViews.ToalkDialog;
import com.solvotec.toalk.ui.activities.LoginActivity;
import com.solvotec.toalk.utils.ToalkUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

public class LoginFragment  extends Fragment implements View.OnClickListener {

    //BUTTERKNIFE INJECTED VIEWS//

    @Bind(R.id.toolbarLayout) RelativeLayout toolbarLayout;
    @Bind(R.id.titleToolbar) TextView titleToolbar;
    @Bind(R.id.actionBar) Toolbar toolbar;
    @Bind(R.id.password_lost) TextView password_lost;
    @Bind(R.id.email) MaterialEditText email_et;
    @Bind(R.id.password) MaterialEditText pass_et;
    @Bind(R.id.or_text) TextView or_text;
    @Bind(R.id.are_you_registered) TextView are_you_registered;
    @Bind(R.id.register_button) Button register_button;
    @Bind(R.id.login_button) Button login_button;
    @Bind(R.id.left_button_bg) View left_button_bg;
    @Bind(R.id.right_button_bg) View right_button_bg;
    @Bind(R.id.toolbar_background) View toolbar_background;
    @Bind(R.id.toolbar_shadow) View toolbar_shadow;
    /**
     * Passed to every Register call here as the view those calls receive along with the input.
     */
    @Bind(R.id.snackbarPosition) CoordinatorLayout snackbarPosition;

    /**
     * Set once in onCreate and used only to build the reset-password dialog.
     */
    private FragmentActivity mContext;  //FragmentActivity instance

    /**
     * Each call returns a new instance.
     */
    public static LoginFragment newInstance() {
        // No arguments bundle is set, so the saved hidden flag is the only state restored on
        // recreation.
        return new LoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on first creation, so the hidden check runs only when state is being restored.
        if (savedInstanceState != null) {
            // if fragment was hidden before save state, hide it right away
            if (savedInstanceState.getBoolean("STATE_HIDDEN")) {
                // Reads the flag written by onSaveInstanceState under the same key; a fragment
                // saved while hidden starts hidden again.
                getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
            }
        }
        //Save the FragmentActivity instance
        mContext = getActivity();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // save current state
        outState.putBoolean("STATE_HIDDEN", this.isHidden());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu below is never called for this fragment.
        setHasOptionsMenu(true);

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.loginactivity_fragment_login, container, false);
        ButterKnife.bind(this, rootView); //Initialize ButterKnife

        toolbar_background.setVisibility(View.GONE);
        right_button_bg.setVisibility(View.GONE);
        left_button_bg.setVisibility(View.GONE);
        toolbar_shadow.setVisibility(View.GONE);

        titleToolbar.setText(getString(R.string.login_fragment_title));
        titleToolbar.setTextColor(getResources().getColor(R.color.white));
        Typeface bold_font = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/HelveticaNeueLTStd-Bd.otf");
        titleToolbar.setTypeface(bold_font);

        // Receives the bound toolbarLayout, so it also depends on the bind above.
        AppController.addTransparentStatusBar(getActivity(), toolbarLayout);

        //Set up toolbar
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Returns the Toolbar just installed by setSupportActionBar, so the display flags below
        // apply to the bound toolbar.
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);

        // Runs after binding because it sets fonts and listeners on the bound views.
        initLayout();
        return rootView;
    }

    /**
     * Method that sets all the texts font and the click listeners
     *
     */
    public void initLayout() {
        // The bold font is loaded from assets again here, separately from the one in onCreateView.
        Typeface bold_font = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/HelveticaNeueLTStd-Bd.otf");
        Typeface roman_font = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/HelveticaNeueLTStd-Roman.otf");

        email_et.setTypeface(roman_font);
        pass_et.setTypeface(roman_font);
        password_lost.setTypeface(roman_font);
        or_text.setTypeface(roman_font);
        are_you_registered.setTypeface(roman_font);
        register_button.setTypeface(bold_font);
        login_button.setTypeface(bold_font);

        // All three listeners point to this fragment, so onClick tells them apart by view id.
        register_button.setOnClickListener(this);
        login_button.setOnClickListener(this);
        password_lost.setOnClickListener(this);
    }

    /**
     * Method that sets the options menu corner icon visivility, can be overritted
     * to set special settings from a fragment
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already in the menu before custom_icon is inflated.
        menu.clear();
        inflater.inflate(R.menu.custom_icon, menu);

        //Hide clicky icon
        RelativeLayout iconView = (RelativeLayout) MenuItemCompat.getActionView(menu.findItem(R.id.club));
        // The club item's action view is a RelativeLayout holding an ImageView; a null bitmap
        // leaves the icon blank.
        ImageView mImageView = (ImageView) iconView.findViewById(R.id.icon);
        mImageView.setImageBitmap(null);

        //Call its superclass method
        super.onCreateOptionsMenu(menu,inflater);
    }

    /**
     * Method to check the form data
     *
     * @return true if the form data is valid
     */
    private boolean validateLogin() {
        // Checks run in order and stop at the first failure, so only one error shows at a time.
        // With an invalid email and a three-character password, only the email gets an error. A
        // valid email with "abcdef" (length 6) passes.
        boolean data_ok = false;

        if ( !ToalkUtils.isValidEmail(email_et.getText().toString()) ) {

            email_et.setError(getString(R.string.register_error_email));

        }else if ( pass_et.getText().toString().length() < 6 ) {

            pass_et.setError(getString(R.string.register_error_password));

        }else {

            data_ok = true;
        }

        return data_ok;
    }

    /**
     * Method used to show the password reset request dialog
     *
     */
    private void showResetPasswordDialog() {
        // Built on mContext, which onCreate must already have set.
        final ToalkDialog dialog = new ToalkDialog(mContext);
        final LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView message = new TextView(mContext);
        message.setText(mContext.getString(R.string.resetpassword_email_request_message));
        // One params object, with a bottom margin of 10, is shared by both the message and the
        // input field.
        LLParams.setMargins(0, 0, 0, 10);
        layout.addView(message);
        message.setLayoutParams(LLParams);
        final EditText text = new EditText(mContext);
        text.setHint(mContext.getString(R.string.register_hint_email));
        layout.addView(text);
        text.setLayoutParams(LLParams);
        dialog.setContentContainer(layout);
        dialog.setTitle(mContext.getString(R.string.twitter_email_request));
        dialog.setPositiveButtonText(R.string.send);
        dialog.setNegativeButtonText(R.string.cancel);
        dialog.setOnPositivieButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent; the entered text is passed exactly
                // as typed.
                dialog.dismiss();
                Register.requestResetPassword(text.getText().toString(),snackbarPosition);
            }
        });
        dialog.setOnNegativeButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Main click listener of the class, manages all events for this class
     *
     * @param v the view according to its ID listens to the clicks
     */
    @Override
    public void onClick(View v) {

        // Only the three ids that got this listener in initLayout are handled; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.password_lost:

                showResetPasswordDialog();
                break;
            case R.id.login_button:

                // When this fails, validateLogin has already shown the error, and nothing else
                // happens.
                if (validateLogin()) { //Validate all fields

                    //Hide the keyboard
                    View view = getActivity().getCurrentFocus();
                    // getCurrentFocus returns null when no view has focus, so the keyboard is
                    // hidden only when there is a focused view.
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    //Request login
                    LoginActivity activity = (LoginActivity)getActivity();
                    // The progress dialog is shown before the login request starts.
                    activity.showProgressDialog();
                    // The EditText views themselves are passed rather than their strings, together
                    // with the activity's own callback.
                    activity.getRegisterInstance().loginWithEmail(email_et, pass_et, snackbarPosition, activity.getLoginCallback());

                }
                break;
            case R.id.register_button:
                // Casting to LoginActivity gives access to goToRegister; any other host type
                // throws here.
                LoginActivity activity = (LoginActivity)getActivity();
                activity.goToRegister();
                break;
        }
    }
}
