/*
 * Shows a single photo full screen with pinch zoom. onCreate reads a wrapped GPhoto from the
 * launching intent and asks Picasso to fetch its URL into the target field, whose callbacks toggle
 * the progress bar and hand the decoded bitmap to the zoomable image view. The toolbar keeps only
 * a white back arrow, which closes the screen with a slide-out animation, and the menu adds a
 * share icon. Each open is sent to the analytics tracker as a screen view.
 */
package com.solvotec.toalk.ui.activities.Popup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.solvotec.toalk.R;
import com.solvotec.toalk.api.Status.GElem.GPhoto;
import com.solvotec.toalk.classes.AppController;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.parceler.Parcels;

public class ImageViewActivity extends AppCompatActivity
{

    @Bind(R.id.titleToolbar)
    TextView titleToolbar;
    @Bind(R.id.toolbarTitleLayout)
    LinearLayout toolbarTitleLayout;
    @Bind(R.id.toolbar_background)
    View toolbar_background;
    @Bind(R.id.toolbar_shadow)
    View toolbar_shadow;
    @Bind(R.id.right_button_bg)
    View right_button_bg;
    @Bind(R.id.left_button_bg)
    View left_button_bg;
    @Bind(R.id.progressBar)
    View progressBar;
    @Bind(R.id.imageView)
    SubsamplingScaleImageView imageView;
    private Toolbar toolbar;
    private ActionBar actionBar;
    private Tracker mTracker;
    /**
     * Kept in a field because Picasso holds targets only weakly; a local anonymous Target could be
     * collected before the download ends, and then no callback would fire.
     */
    private Target target = new Target()
    {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from)
        {
            progressBar.setVisibility(View.GONE);
            imageView.setImage(ImageSource.bitmap(bitmap));
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable)
        {
            // On failure only the spinner is hidden; the image view stays empty and no message is
            // shown.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable)
        {
            progressBar.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme must be set before super.onCreate and setContentView so the inflated layout
        // uses it and setSupportActionBar below does not clash with a window action bar.
        setTheme(R.style.AppThemeNoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageviewactivity_layout);
        mTracker = AppController.getInstance().getTracker(AppController.TrackerName.APP_TRACKER); // Obtain the shared Tracker instance.
        mTracker.setScreenName("Immagine Aperta");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        toolbar = ((Toolbar) findViewById(R.id.actionBar));
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Hides the toolbar's title block, button backgrounds, shadow and background, leaving only
        // the navigation icon drawn over the image.
        toolbarTitleLayout.setVisibility(View.GONE);
        right_button_bg.setVisibility(View.GONE);
        toolbar_shadow.setVisibility(View.GONE);
        left_button_bg.setVisibility(View.GONE);
        toolbar_background.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);

        // The spinner is shown up front; if the intent has no GPhoto extra, or its URL is null or
        // empty, nothing is loaded and the spinner stays visible.
        progressBar.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        if (intent.hasExtra("GPhoto"))
        {
            GPhoto gPhoto = Parcels.unwrap(intent.getParcelableExtra("GPhoto"));
            if (gPhoto.getUrl() != null && !gPhoto.getUrl().equals(""))
                Picasso.with(this).load(gPhoto.getUrl()).into(target);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean back = false;
        switch (item.getItemId())
        {
            // Home runs the normal back handling and then overrides the exit animation; returning
            // true stops the event from going further.
            case android.R.id.home:
                onBackPressed();
                back = true;
                overridePendingTransition(R.anim.leave, R.anim.anim_slide_out_bottom);
                break;
            default:
                back = super.onOptionsItemSelected(item);
                break;
        }
        return back;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Add the custom view to the action bar
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.custom_icon, menu);
        // Assumes the club item's action view is a RelativeLayout holding an ImageView with id
        // icon; another layout makes these casts throw ClassCastException, and a missing icon
        // gives a NullPointerException on the next line.
        RelativeLayout actionView = (RelativeLayout) MenuItemCompat.getActionView(menu.findItem(R.id.club));
        ImageView view = (ImageView) actionView.findViewById(R.id.icon);
        view.setImageResource(R.drawable.ic_share_white);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //TODO share

            }
        });
        return true;
    }
}
