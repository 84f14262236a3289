/*
 * Custom dialog built on the app theme and layout. The constructor inflates the layout and caches
 * its title, content container, dividers and two buttons. Setters fill in text and make the
 * matching views visible, and nothing in this class hides them again. Callers put their own view
 * in the content area and attach click listeners directly to the buttons.
 */
package com.solvotec.toalk.classes.CustomViews;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvotec.toalk.R;
import com.solvotec.toalk.classes.AppController;

public class ToalkDialog extends Dialog {

    private TextView dialog_title;

    private FrameLayout content_layout;
    private final View title_bar_divider;
    private View button_bar_divider;
    private View button_divider;

    private Button positive_button;
    private Button negative_button;

    public static int TEXT_DIALOG = 0;
    public static int ALERT_DIALOG = 1;

    public ToalkDialog (Context context) {
        // setContentView must run before the findViewById calls below, or they would find no
        // views.
        super(context, R.style.Theme_Toalk_Dialog);
        setContentView(R.layout.dialog_toalk);

        dialog_title = (TextView) findViewById(R.id.dialog_title);

        // ContentContainer
        content_layout = (FrameLayout) findViewById(R.id.content_container);

        // Dividers
        title_bar_divider = findViewById(R.id.title_bar_divider);
        button_bar_divider = findViewById(R.id.button_bar_divider);
        button_divider = findViewById(R.id.button_divider);

        // Button
        positive_button = (Button) findViewById(R.id.positive_bt);
        negative_button = (Button) findViewById(R.id.negative_bt);
    }

    /**
     * Settaggio del titolo (String).
     * @param title String
     */
    public void setTitle(String title) {
        dialog_title.setText(title);
        // The font is loaded from the app's assets through the AppController singleton on every
        // call. The int overload skips this and keeps the layout's font.
        dialog_title.setTypeface(Typeface.createFromAsset(AppController.getInstance().getAssets(), "fonts/ahronbd.ttf"));
        dialog_title.setVisibility(View.VISIBLE);

        title_bar_divider.setVisibility(View.VISIBLE);
        // A title also reveals the divider above the buttons, not only the one under the title.
        button_bar_divider.setVisibility(View.VISIBLE);
    }

    /**
     * Settaggio del titolo (Resource).
     * @param title Resource
     */
    @Override
    public void setTitle(int title) {
        // Showing a title also shows both dividers.
        dialog_title.setText(title);
        dialog_title.setVisibility(View.VISIBLE);

        title_bar_divider.setVisibility(View.VISIBLE);
        button_bar_divider.setVisibility(View.VISIBLE);
    }

    /**
     * Settaggio del bottone Positivo (Resource).
     * @param text Resource
     */
    public void setPositiveButtonText(int text) {
        positive_button.setText(text);
        positive_button.setVisibility(View.VISIBLE);
        // Both buttons share button_divider, so setting either button's text shows it.
        button_divider.setVisibility(View.VISIBLE);
    }

    public void setPositiveButtonText(String text) {
        positive_button.setText(text);
        positive_button.setVisibility(View.VISIBLE);
        button_divider.setVisibility(View.VISIBLE);
    }

    /**
     * Settaggio del bottone Negativo (Resource).
     * @param text Resource
     */
    public void setNegativeButtonText(int text) {
        negative_button.setText(text);
        negative_button.setVisibility(View.VISIBLE);
        button_divider.setVisibility(View.VISIBLE);
    }

    public void setNegativeButtonText(String text) {
        negative_button.setText(text);
        negative_button.setVisibility(View.VISIBLE);
        button_divider.setVisibility(View.VISIBLE);
    }

    /**
     * Setting del Container.
     * @param view View
     */
    public void setContentContainer(View view) {
        // Clearing first keeps exactly one child in the container. The view passed in must not
        // already have a parent, or addView throws.
        content_layout.removeAllViews();
        content_layout.addView(view);
    }

    public void setOnPositivieButtonClickListener(android.view.View.OnClickListener c) {
        // Only the given listener runs; nothing in this class dismisses the dialog when a button
        // is clicked.
        positive_button.setOnClickListener(c);
    }

    public void setOnNegativeButtonClickListener(android.view.View.OnClickListener c) {
        negative_button.setOnClickListener(c);
    }
}
