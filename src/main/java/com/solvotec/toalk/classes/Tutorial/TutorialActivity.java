/*
 * onCreate builds one StepView, reads the step list and the back-key flag from the Intent, and
 * starts at the first step. Every step is drawn in that same view: showStep records the step's
 * index in mPosition, hands the step to the view and shows it. When the view reports a step
 * closed, next() moves on from mPosition, and the back key calls back() to step back from it.
 * next() past the last step finishes the activity, while back() at the first step does nothing.
 */
package com.solvotec.toalk.classes.Tutorial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.toalk.classes.Tutorial.object.Tutorial;
import com.solvotec.toalk.classes.Tutorial.view.AbstractTutorialView;
import com.solvotec.toalk.utils.DisplayUtils;

import java.util.ArrayList;

/**
 * The walk-through started by TutorialIntentBuilder, shown over the screen that started it (the
 * manifest gives it a translucent theme). Each step dims the screen around its area and shows its
 * type and text on a card away from that area; a tap anywhere or on the got-it button goes to the
 * next step, and the last one ends the activity. The back key goes one step back, or ends the
 * walk-through when the Intent asks so.
 */
public class TutorialActivity extends Activity implements WalkThroughInterface {

    public static final String EXTRA_TUTORIALS = "tutorials";
    public static final String EXTRA_SKIP_ON_BACK = "skip_on_back";

    /**
     * Starts empty so next and back work before data arrive; setWalkThroughData keeps the caller's
     * list itself, not a copy.
     */
    private ArrayList<Tutorial> mTutorials = new ArrayList<>();
    /**
     * Index of the shown step in mTutorials; next and back count from it.
     */
    private int mPosition = 0;
    private boolean mSkipOnBack;
    private StepView mStepView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStepView = new StepView(this);
        // getActionBar() is null when the theme has no action bar; the view gets both the bar and
        // whether there is one.
        mStepView.setActionBar(getActionBar());
        mStepView.setHasActionBar(getActionBar() != null);
        mStepView.setTutorialClosedListener(new AbstractTutorialView.TutorialClosedListener() {
            @Override
            public void onTutorialClosed() {
                // Each step the view reports closed moves the walk-through on through next().
                next();
            }
        });
        setContentView(mStepView);

        mSkipOnBack = getIntent().getBooleanExtra(EXTRA_SKIP_ON_BACK, false);
        // Null when the extra is missing; the empty list then makes startWalkThrough finish at
        // once.
        ArrayList<Tutorial> tutorials = getIntent().getParcelableArrayListExtra(EXTRA_TUTORIALS);
        setWalkThroughData(tutorials != null ? tutorials : new ArrayList<Tutorial>());
        startWalkThrough();
    }

    @Override
    public void setWalkThroughData(ArrayList<Tutorial> mTutorialArr) {
        mTutorials = mTutorialArr;
    }

    @Override
    public void startWalkThrough() {
        if (mTutorials.isEmpty()) {
            finish();
        } else {
            nextTutorial(mTutorials.get(0));
        }
    }

    @Override
    public void next() {
        // Example: with 3 steps at position 2, 3<3 fails and the activity finishes instead of
        // showing a fourth step.
        if (mPosition + 1 < mTutorials.size()) {
            nextTutorial(mTutorials.get(mPosition + 1));
        } else {
            finish();
        }
    }

    @Override
    public void back() {
        // At the first step nothing happens, and since super.onBackPressed is not called, the
        // activity stays open.
        if (mPosition > 0) {
            backTutorial(mTutorials.get(mPosition - 1));
        }
    }

    @Override
    public void skip() {
        finish();
    }

    @Override
    public Integer getWalkThroughPosition() {
        return mPosition;
    }

    @Override
    public void backTutorial(Tutorial tutorial) {
        showStep(tutorial);
    }

    @Override
    public void nextTutorial(Tutorial tutorial) {
        showStep(tutorial);
    }

    private void showStep(Tutorial tutorial) {
        // indexOf matches by equals and gives the first equal entry, which becomes the position.
        mPosition = mTutorials.indexOf(tutorial);
        mStepView.setTutorial(tutorial, true);
        mStepView.show();
    }

    @Override
    public void onBackPressed() {
        if (mSkipOnBack) {
            skip();
        } else {
            back();
        }
    }

    /**
     * The overlay of one step: a white card with the type, the text and a got-it button, placed
     * at the bottom when the area is in the upper half of the screen, else at the top.
     */
    static class StepView extends AbstractTutorialView {
        private final LinearLayout card;
        private final TextView type;
        private final TextView text;
        private final Button gotIt;

        StepView(Context context) {
            super(context);
            // 16 dp serves as both the card's padding and its margin from the screen edges.
            int pad = DisplayUtils.dpToPx(context, 16);

            card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setPadding(pad, pad, pad, pad);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(DisplayUtils.dpToPx(context, 8));
            card.setBackgroundDrawable(background);

            type = new TextView(context);
            type.setTextSize(18);
            text = new TextView(context);
            text.setTextSize(15);
            gotIt = new Button(context);
            gotIt.setText(android.R.string.ok);
            card.addView(type);
            card.addView(text);
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Aligns the got-it button to the end side of the card.
            buttonParams.gravity = Gravity.END;
            card.addView(gotIt, buttonParams);

            FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cardParams.setMargins(pad, pad, pad, pad);
            addView(card, cardParams);

            OnClickListener closeStep = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            };
            // The same listener is set on the button and on the whole overlay, so a tap on either
            // calls close().
            gotIt.setOnClickListener(closeStep);
            setOnClickListener(closeStep);
        }

        @Override
        protected void onTutorialChanged(Tutorial tutorial) {
            type.setText(tutorial.getTypeInfo());
            text.setText(tutorial.getInfoText());
            type.setTextColor(tutorial.getTextColor());
            text.setTextColor(tutorial.getTextColor());
            // The name is an asset path; the typeface is loaded again for every step that names
            // one, and a step without one keeps the previous step's typeface.
            if (tutorial.getTypeFaceName() != null) {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), tutorial.getTypeFaceName());
                type.setTypeface(typeface, Typeface.BOLD);
                text.setTypeface(typeface);
            }
            // Example: an area at y=200 with height 100 has its centre at 250; on a screen 1920 px
            // tall that is above 960, so the card goes to the bottom.
            float areaCentre = tutorial.getPositionY() + tutorial.getHeight() / 2f;
            boolean areaOnTop = areaCentre < DisplayUtils.getScreenDimensions(getContext()).y / 2f;
            // The cast holds because the card was added with FrameLayout params; changing only the
            // gravity keeps its 16 dp margins.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
            params.gravity = areaOnTop ? Gravity.BOTTOM : Gravity.TOP;
            card.setLayoutParams(params);
        }
    }
}
