package com.solvotec.toalk.classes.CustomViews;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView for texts with mentions and links. gatherLinksForText shows each mention tag written
 * by ToalkUtils.replaceTagText ("~NAME=<screen name>,ID=<user id>~") as the bare name, and makes
 * it and every web address tappable. A tap is only reported, to the TextLinkClickListener, as
 * (name, user id, USER) or (address, address, URL); a tap elsewhere on the text calls
 * onTextNormalClick. Taps reach the links through LinkMovementMethodOverride set as the view's
 * OnTouchListener.
 */
public class MentionsTextView extends TextView {

    public enum Type {
        USER,
        URL
    }

    public interface TextLinkClickListener {
        void onTextLinkClick(Context context, View textView, String clickedString, String value, Type type);

        void onTextNormalClick(Context context);
    }

    private static final Pattern MENTION = Pattern.compile("~NAME=([^~]*?),ID=([^~]*)~");

    private TextLinkClickListener mListener;

    public MentionsTextView(Context context) {
        super(context);
    }

    public MentionsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MentionsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTextLinkClickListener(TextLinkClickListener listener) {
        mListener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTextNormalClick(getContext());
                }
            }
        });
    }

    /**
     * Shows the text with its mentions and web addresses as links. A null text shows nothing.
     */
    public void gatherLinksForText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text != null) {
            Matcher mention = MENTION.matcher(text);
            int last = 0;
            while (mention.find()) {
                builder.append(text.substring(last, mention.start()));
                String name = mention.group(1);
                int start = builder.length();
                builder.append(name);
                builder.setSpan(new LinkSpan(name, mention.group(2), Type.USER), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                last = mention.end();
            }
            builder.append(text.substring(last));

            Matcher url = Patterns.WEB_URL.matcher(builder);
            while (url.find()) {
                // A name that looks like an address stays a mention.
                if (builder.getSpans(url.start(), url.end(), LinkSpan.class).length == 0) {
                    String address = url.group();
                    builder.setSpan(new LinkSpan(address, address, Type.URL), url.start(), url.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        setText(builder);
    }

    private class LinkSpan extends ClickableSpan {
        private final String clickedString;
        private final String value;
        private final Type type;

        LinkSpan(String clickedString, String value, Type type) {
            this.clickedString = clickedString;
            this.value = value;
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            if (mListener != null) {
                mListener.onTextLinkClick(getContext(), widget, clickedString, value, type);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Mentions are shown bold, without the underline of an address.
            if (type == Type.USER) {
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        }
    }

    /**
     * Touch handler that fires the link under the finger on release and consumes the touch;
     * a touch off the links is left to the view's own click handling.
     */
    public static class LinkMovementMethodOverride implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!(v instanceof TextView)) {
                return false;
            }
            TextView widget = (TextView) v;
            CharSequence text = widget.getText();
            Layout layout = widget.getLayout();
            int action = event.getActionMasked();
            if (!(text instanceof Spanned) || layout == null
                    || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP)) {
                return false;
            }
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = layout.getLineForVertical(y);
            // Past the end of a line, or below the text, is not on its last word.
            if (y < 0 || y > layout.getHeight() || x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
                return false;
            }
            int offset = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
            if (links.length == 0) {
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            }
            return true;
        }
    }
}
