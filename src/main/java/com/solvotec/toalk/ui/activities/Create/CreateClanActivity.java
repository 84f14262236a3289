/*
 * Shows a screen where the user writes a text and publishes it through ClanApi. onCreate sets the
 * theme, logs a screen view, inflates the layout, binds the views and prepares a full-screen
 * loading popup before buildInterface fills in the colors, avatar, font and publish button.
 * Tapping the button runs publishChatArgoment. It rejects blank text, shows the popup during the
 * request, and on success returns a "refresh" result to the caller and finishes. The close icon,
 * the Up and close menu items and the back key all leave the screen with the same slide-out
 * animation.
 */
package com.solvotec.toalk.ui.activities.Create;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Clan.ClanApi;
import com.solvotec.toalk.api.Me;
import com.solvotec.toalk.classes.AppController;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;

public class CreateClanActivity extends AppCompatActivity {

    @Bind(R.id.avatar)
    ImageView avatar;

    @Bind(R.id.color1)
    ImageView color1;

    @Bind(R.id.color2)
    ImageView color2;

    @Bind(R.id.editor)
    EditText editor;

    @Bind(R.id.fab)
    ImageView fab;

    @Bind(R.id.snackbarPosition)
    CoordinatorLayout snackbarPosition;

    /**
     * Source of the user's club colors and picture; created in onCreate and read by
     * buildInterface.
     */
    private Me mMe;

    @Bind(R.id.actionBar)
    Toolbar toolbar;
    /**
     * Full-screen overlay shown while a publish request is pending and dismissed by both of its
     * callbacks.
     */
    private PopupWindow popupWindow;
    private Tracker mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate, because the window and views are built
        // from it.
        setTheme(R.style.AppThemeNoActionBarControlWhite);
        super.onCreate(savedInstanceState);

        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER);
        mTracker.setScreenName("Creazione Argomento Clan");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        setContentView(R.layout.createclanactivity_layout);
        // Binding must follow setContentView: the annotated fields are looked up in the layout
        // that call installs.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);

        // The loading view is inflated with no parent and wrapped in a popup that matches the
        // parent in both dimensions, so while it shows it covers the screen.
        LayoutInflater inflater = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_loading, null);
        popupWindow = new PopupWindow(
                popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        editor.setHint(getString(R.string.write_text_et));
        mMe = new Me(this);

        // Runs last because it needs the bound views and mMe.
        buildInterface();
    }

    /**
     * Colors the two strips from the user's club colors, loads the avatar, sets the editor font
     * and wires the publish button. With two or more colors, the first two are parsed. With zero
     * or one color, or when reading them throws JSONException, both strips get the same color
     * resource. For example, ["#ff0000"] has size 1, so both strips get toalk_actionbar_color1.
     */
    private void buildInterface() {
        try {
            ArrayList<String> colors = mMe.getMeClubColors();
            if (colors.size() > 1) {
                // setBackground exists only from API 16 (Jelly Bean), so older devices use
                // setBackgroundDrawable; every branch below repeats this split.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                {
                    color1.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colors.get(0))));
                    color2.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colors.get(1))));
                }
                else
                {
                    color1.setBackground(new ColorDrawable(Color.parseColor(colors.get(0))));
                    color2.setBackground(new ColorDrawable(Color.parseColor(colors.get(1))));
                }
            } else {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                {
                    color1.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                    color2.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                }
                else
                {
                    color1.setBackground(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                    color2.setBackground(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                }
            }
        } catch (JSONException e) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            {
                color1.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                color2.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
            }
            else
            {
                color1.setBackground(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
                color2.setBackground(new ColorDrawable(getResources().getColor(R.color.toalk_actionbar_color1)));
            }
            e.printStackTrace();
        }

        Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Md.otf");
        Typeface rm = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTStd-Roman.otf");

        // Picasso loads only a non-empty picture value; otherwise the avatar keeps its layout
        // image.
        if(!mMe.getMePicture().equals(""))
        {
            Picasso.with(this).load(mMe.getMePicture()).placeholder(R.drawable.default_user_avatar).into(avatar);
        }

        editor.setTypeface(rm);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishChatArgoment();
            }
        });
    }

    /**
     * Reuses the custom_icon menu: the action view of the club item gets a close icon that goes
     * back with the slide-out animation.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.custom_icon, menu);
        RelativeLayout f_bt = (RelativeLayout) MenuItemCompat.getActionView(menu.findItem(R.id.club));
        ImageView icon = (ImageView) f_bt.findViewById(R.id.icon);
        icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                CreateClanActivity.this.overridePendingTransition(R.anim.leave, R.anim.anim_slide_out_bottom);
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Up and the close item both go back with the same transition; any other item goes to the
     * superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                CreateClanActivity.this.overridePendingTransition(R.anim.leave, R.anim.anim_slide_out_bottom);
                break;
            case R.id.close:
                onBackPressed();
                CreateClanActivity.this.overridePendingTransition(R.anim.leave, R.anim.anim_slide_out_bottom);
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    /**
     * overridePendingTransition placed right after finishing replaces the default exit animation
     * with the slide-out one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CreateClanActivity.this.overridePendingTransition(R.anim.leave, R.anim.anim_slide_out_bottom);
    }

    /**
     * Publishes the editor's text when it has at least one non-blank character. For example, "  "
     * trims to length 0 and only shows the error snackbar, while " hi " passes and is sent
     * untrimmed. The keyboard is hidden before the popup appears, and the request result decides
     * whether the screen closes.
     */
    public void publishChatArgoment() {
        String text = editor.getText().toString();

        if (text.trim().length() > 0) {
            removeKeyboardFocus();

            // The avatar is used only to give the popup a window to attach to; the popup is
            // centered and fills the screen.
            popupWindow.showAtLocation(avatar, Gravity.CENTER, 0, 0);

            LinkedHashMap<String, String> args = new LinkedHashMap<>();
            // A LinkedHashMap keeps the arguments in insertion order; the only key is "text".
            args.put("text", text);

            ClanApi.publishChatArgoment(args, new ClanApi.Callback() {
                @Override
                public void callbackSuccess() {
                    popupWindow.dismiss();
                    Intent intent = getIntent();
                    intent.putExtra("refresh", "true");
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void callbackError() {
                    popupWindow.dismiss();
                }
            });

        } else {
            Snackbar.make(snackbarPosition, R.string.create_status_error, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus; with no focused view it does nothing.
     */
    private void removeKeyboardFocus() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
