package com.solvotec.toalk.ui.activities.Popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.internal.view.SupportMenuItem;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvotec.toalk.R;
import com.solvotec.toalk.classes.AppController;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class WebViewActivity extends AppCompatActivity
{
    /**
     * Holds the normalized address; the share intent reads it, so it must be set before the menu
     * is created.
     */
    private String url;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.site)
    TextView site;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.actionBar)
    Toolbar toolbar;
    @Bind(R.id.progress_bar)
    SmoothProgressBar progress_bar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so the inflated views and the support toolbar use this theme.
        setTheme(R.style.AppThemeNoActionBarControlWhite);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.webviewactivity_layout);
        ButterKnife.bind(this);


        // Set a Toolbar to replace the ActionBar.
        toolbar = ((Toolbar) findViewById(R.id.actionBar));
        setSupportActionBar(toolbar);

        AppController.addTransparentStatusBar(this, toolbar);

        final ActionBar actionBar = getSupportActionBar();
        // Show the Up button in the action bar.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);

        // Carico i font nelle view
        Typeface tfb = Typeface.createFromAsset(getAssets(), "fonts/roboto_bold.ttf");
        Typeface tfl = Typeface.createFromAsset(getAssets(), "fonts/roboto-light.ttf");
        title.setTypeface(tfb);
        site.setTypeface(tfl);

        //salvo l'url in una variabile
        Intent intent= getIntent();

        if(intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
            if (url != null) {
                // controllo se comincia con http e cerco di completare l'url nel caso
                if (!url.toLowerCase().startsWith("http")) {
                    url = "http://" + url;
                }
                site.setText(url);
                loadLink(url);
            }
            else finish();
        }
        else finish();

    }

    private void loadLink(String url)
    {
        // Carico l'url nella webview
        String newUA = "Mozilla/5.0 (X11; U; Linux i686; it-IT; rv:1.9.0.4) Gecko/20100101 Firefox/4.0";
        webView.getSettings().setUserAgentString(newUA);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Each optional setting has its own try, so on platforms whose WebSettings lack the method
        // the NoSuchMethodError is ignored and the rest of the setup still runs. Pinch zoom stays
        // on while the on-screen zoom buttons are hidden.
        try {
            webView.getSettings().setDisplayZoomControls(false);
        } catch (NoSuchMethodError e) {
        }
        //RESIZE FOR SMALL DIMEN
        try {
            webView.getSettings().setLoadWithOverviewMode(true);
        } catch (NoSuchMethodError e) {
        }
        try {
            webView.getSettings().setUseWideViewPort(true);
        } catch (NoSuchMethodError e) {
        }
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int progress)
            {
                // At 100 the bar is hidden; any other value, such as 40, shows it with progress
                // 40, so a new navigation makes it reappear.
                if (progress == 100)
                    progress_bar.setVisibility(View.GONE);
                else
                {
                    progress_bar.setVisibility(View.VISIBLE);
                    progress_bar.setProgress(progress);
                }
            }

             @Override
             public void onReceivedTitle(WebView view, String t)
             {
                 super.onReceivedTitle(view, t);
                 // Empty titles are ignored, so the previous title stays in place.
                 if (!TextUtils.isEmpty(t))
                     title.setText(t);
             }

        });
        // Captured because inside the anonymous client, this refers to the client and not to the
        // activity the toast needs.
        final Activity activity = this;
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Loading is neither stopped nor retried; only a short toast with the description
                // appears.
                Toast.makeText(activity, "Oh no! " + description, Toast.LENGTH_SHORT).show();
            }
        });

        webView.loadUrl(url);
        webView.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        //Aggiungo il menu share con la action share
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.webview, menu);
        // The share item must carry a support ShareActionProvider, or these casts fail. The intent
        // is built once here, so it shares the starting url and not pages reached later.
        SupportMenuItem item = (SupportMenuItem) menu.findItem(R.id.menu_item_share);
        ShareActionProvider mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        mShareActionProvider.setShareIntent(shareIntent());
        return true;
    }

    public Intent shareIntent() //Crea l'intent per la condivisione
    {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        return shareIntent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean back=false;
        switch (item.getItemId())
        {
            // Up goes through onBackPressed, so it also steps back in the page history before
            // leaving.
            case android.R.id.home:
                onBackPressed();
                back = true;
                break;
            default:
                back = super.onOptionsItemSelected(item);
                break;
        }
        return back;
    }

    @Override
    public void onBackPressed()
    {
        // Web history comes first. Only when nothing is left does the activity finish, and the
        // transition override must follow finish to replace the exit animation.
        if (webView.canGoBack())
            webView.goBack();
        else
        {
            finish();
            overridePendingTransition(R.anim.leave, R.anim.anim_slide_out_bottom);
        }
    }
}
