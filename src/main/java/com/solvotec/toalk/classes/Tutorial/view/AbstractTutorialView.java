/*
 * Sets up the overlay for one step and redraws it whenever the step or the area changes.
 * setTutorial stores the step, takes its dim colour and screen area, then lets the subclass show
 * its text. onDraw moves the screen area into this view's coordinates on each draw, dims the four
 * bands around it and rings it. show and hide fade the view and, when changeActionBarColor is on,
 * tint the ActionBar and restore it.
 */
package com.solvotec.toalk.classes.Tutorial.view;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.solvotec.toalk.classes.Tutorial.TutorialViewInterface;
import com.solvotec.toalk.classes.Tutorial.object.Tutorial;

/**
 * Full-screen overlay for one tutorial step: it dims everything but the surrounded area, which
 * it rings in white, and fades in and out over the step's animation duration. The area is in
 * screen coordinates. Subclasses show the step's text in onTutorialChanged and call close() from
 * their close control, which hides the view and tells the TutorialClosedListener.
 */
public abstract class AbstractTutorialView extends FrameLayout implements TutorialViewInterface {

    /**
     * Told when the close control has closed the view.
     */
    public interface TutorialClosedListener {
        /**
         * Runs only from close(), after hide(), so the view is already gone.
         */
        void onTutorialClosed();
    }

    protected Tutorial mTutorial;
    /**
     * Last description given; the overloads without one reuse it.
     */
    protected String mDescription;
    /**
     * Kept in screen coordinates; onDraw converts it each time.
     */
    private final RectF mSurround = new RectF();
    private final Paint mDimPaint = new Paint();
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused buffer, so drawing allocates no new array for the location.
     */
    private final int[] mLocation = new int[2];
    private boolean mWalkThrough;
    private ActionBar mActionBar;
    /**
     * Zero means no restore colour, and hide leaves the ActionBar as it is.
     */
    private int mActionBarRestoreColorRes;
    private boolean mHasActionBar;
    private boolean mHasStatusBar;
    private boolean mChangeActionBarColor;
    private TutorialClosedListener mClosedListener;

    public AbstractTutorialView(Context context) {
        super(context);
        // A FrameLayout skips onDraw by default; without this the dimming would never paint.
        setWillNotDraw(false);
        setVisibility(GONE);
        // Default dim colour until setTutorial replaces it with the step's background colour.
        mDimPaint.setColor(Color.parseColor("#CC000000"));
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setColor(Color.WHITE);
        // The ring is 3 dp wide; at density 2 that is 6 px.
        mRingPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the text of the new step.
     */
    protected abstract void onTutorialChanged(Tutorial tutorial);

    @Override
    public void setTutorial(Tutorial tutorial) {
        setTutorial(tutorial, false);
    }

    @Override
    public void setTutorial(Tutorial tutorial, boolean isWalkThrough) {
        mTutorial = tutorial;
        mWalkThrough = isWalkThrough;
        mDimPaint.setColor(tutorial.getBackgroundColor());
        // The area and the step's info text are set before onTutorialChanged, so the subclass
        // already sees both.
        setPositionToSurround(tutorial.getPositionX(), tutorial.getPositionY(), tutorial.getWidth(),
                tutorial.getHeight(), tutorial.getInfoText());
        onTutorialChanged(tutorial);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        // Starting from zero alpha makes the fade begin fully transparent; with no step the
        // duration is 0 and the view appears at once.
        setAlpha(0f);
        animate().alpha(1f).setDuration(mTutorial != null ? mTutorial.getAnimationDuration() : 0).start();
        if (mChangeActionBarColor && mActionBar != null && mTutorial != null) {
            mActionBar.setBackgroundDrawable(new ColorDrawable(mTutorial.getBackgroundColor()));
        }
    }

    @Override
    public void hide() {
        // Stops a running fade-in so it does not carry on after the view is hidden.
        animate().cancel();
        setVisibility(GONE);
        if (mChangeActionBarColor && mActionBar != null && mActionBarRestoreColorRes != 0) {
            mActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(mActionBarRestoreColorRes)));
        }
    }

    /**
     * Hides the view and tells the closed listener; for the subclass's close control.
     */
    protected void close() {
        hide();
        if (mClosedListener != null) {
            mClosedListener.onTutorialClosed();
        }
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public boolean isWalkThrough() {
        return mWalkThrough;
    }

    @Override
    public void setActionBar(ActionBar actionBar) {
        mActionBar = actionBar;
    }

    @Override
    public void setActionBarRestoreColor(int colorResId) {
        mActionBarRestoreColorRes = colorResId;
    }

    @Override
    public void setHasActionBar(boolean hasActionBar) {
        mHasActionBar = hasActionBar;
    }

    @Override
    public void setHasStatusBar(boolean hasStatusBar) {
        mHasStatusBar = hasStatusBar;
    }

    @Override
    public void changeActionBarColor(boolean shouldChange) {
        mChangeActionBarColor = shouldChange;
    }

    @Override
    public void setTutorialClosedListener(TutorialClosedListener tutorialClosedListener) {
        mClosedListener = tutorialClosedListener;
    }

    @Override
    public void setViewToSurround(View view) {
        setViewToSurround(view, mDescription);
    }

    @Override
    public void setViewToSurround(View view, String description) {
        int[] location = new int[2];
        // Read at call time, so the view must be laid out; an unlaid view gives a zero size, and
        // the whole screen is dimmed.
        view.getLocationOnScreen(location);
        setPositionToSurround(location[0], location[1], view.getWidth(), view.getHeight(), description);
    }

    @Override
    public void setPositionToSurround(float x, float y, int measuredWidth, int measuredHeight) {
        setPositionToSurround(x, y, measuredWidth, measuredHeight, mDescription);
    }

    @Override
    public void setPositionToSurround(float x, float y, int measuredWidth, int measuredHeight, String description) {
        // Example: x 100, y 200, width 50, height 40 gives the rectangle 100,200 to 150,240.
        mSurround.set(x, y, x + measuredWidth, y + measuredHeight);
        mDescription = description;
        invalidate();
    }

    /**
     * The surrounded area in this view's coordinates.
     */
    protected RectF getSurroundInView() {
        getLocationOnScreen(mLocation);
        RectF area = new RectF(mSurround);
        // Example: if this view sits at screen y 48, an area top of 200 becomes 152 here.
        area.offset(-mLocation[0], -mLocation[1]);
        return area;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF hole = getSurroundInView();
        float w = getWidth();
        float h = getHeight();
        // A zero width or height makes the area empty, so everything is dimmed and no ring is
        // drawn.
        if (hole.isEmpty()) {
            canvas.drawRect(0, 0, w, h, mDimPaint);
            return;
        }
        // Four bands around the area leave it undimmed.
        canvas.drawRect(0, 0, w, hole.top, mDimPaint);
        canvas.drawRect(0, hole.bottom, w, h, mDimPaint);
        // The side bands span only the area's height, so no pixel is painted twice; overlap would
        // darken a translucent colour.
        canvas.drawRect(0, hole.top, hole.left, hole.bottom, mDimPaint);
        canvas.drawRect(hole.right, hole.top, w, hole.bottom, mDimPaint);
        // The stroke is centred on the area's edge, so half the ring falls inside it.
        canvas.drawRect(hole, mRingPaint);
    }
}
