// Stand-in for FlowTextView's uk.co.deanwild.flowtextview.FlowTextView (served by no registry): a
// TextView that shows the text; it does not flow the text around child views (it holds none).
package uk.co.deanwild.flowtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class FlowTextView extends TextView {

    public FlowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The size is in pixels. */
    public void setTextSize(int pixels) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, pixels);
    }
}
