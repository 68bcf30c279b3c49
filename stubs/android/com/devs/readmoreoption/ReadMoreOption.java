// Small working replacement of the ReadMoreOption library (com.devs.readmoreoption, not served): only what
// the app uses. addReadMoreTo() trims a TextView's text to a number of lines (type 1) or characters (other
// types) and adds a clickable "more" label that shows the full text with a clickable "less" label.
package com.devs.readmoreoption;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class ReadMoreOption {

    private static final String ELLIPSIS = "... ";

    private final int textLength;
    private final int textLengthType;
    private final String moreLabel;
    private final String lessLabel;
    private final int moreLabelColor;
    private final int lessLabelColor;
    private final boolean labelUnderLine;

    private ReadMoreOption(Builder builder) {
        textLength = builder.textLength;
        textLengthType = builder.textLengthType;
        moreLabel = builder.moreLabel;
        lessLabel = builder.lessLabel;
        moreLabelColor = builder.moreLabelColor;
        lessLabelColor = builder.lessLabelColor;
        labelUnderLine = builder.labelUnderLine;
    }

    public void addReadMoreTo(final TextView textView, final String text) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (textLengthType != 1) {
            if (text.length() > textLength) {
                showLess(textView, text, text.substring(0, textLength));
            } else {
                textView.setText(text);
            }
            return;
        }
        textView.setText(text);
        // The line count is known once the view is laid out.
        textView.post(new Runnable() {
            @Override
            public void run() {
                if (!text.equals(textView.getText().toString()) || textView.getLayout() == null
                        || textView.getLineCount() <= textLength) {
                    return;
                }
                int end = textView.getLayout().getLineEnd(textLength - 1)
                        - ELLIPSIS.length() - moreLabel.length();
                showLess(textView, text, text.substring(0, Math.max(end, 0)).trim());
            }
        });
    }

    private void showLess(final TextView textView, final String text, final String trimmed) {
        SpannableStringBuilder builder = new SpannableStringBuilder(trimmed).append(ELLIPSIS);
        append(builder, moreLabel, moreLabelColor, new Runnable() {
            @Override
            public void run() {
                showMore(textView, text, trimmed);
            }
        });
        textView.setText(builder);
    }

    private void showMore(final TextView textView, final String text, final String trimmed) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text).append(" ");
        append(builder, lessLabel, lessLabelColor, new Runnable() {
            @Override
            public void run() {
                showLess(textView, text, trimmed);
            }
        });
        textView.setText(builder);
    }

    private void append(SpannableStringBuilder builder, String label, final int color, final Runnable onClick) {
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(labelUnderLine);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static class Builder {

        private int textLength = 100;
        private int textLengthType = 1;
        private String moreLabel = "read more";
        private String lessLabel = "read less";
        private int moreLabelColor;
        private int lessLabelColor;
        private boolean labelUnderLine;

        public Builder(Context context) {
        }

        public Builder textLength(int length, int type) {
            textLength = length;
            textLengthType = type;
            return this;
        }

        public Builder moreLabel(String label) {
            moreLabel = label;
            return this;
        }

        public Builder lessLabel(String label) {
            lessLabel = label;
            return this;
        }

        public Builder moreLabelColor(int color) {
            moreLabelColor = color;
            return this;
        }

        public Builder lessLabelColor(int color) {
            lessLabelColor = color;
            return this;
        }

        public Builder labelUnderLine(boolean underLine) {
            labelUnderLine = underLine;
            return this;
        }

        // Accepted; the toggle is not animated.
        public Builder expandAnimation(boolean animate) {
            return this;
        }

        public ReadMoreOption build() {
            return new ReadMoreOption(this);
        }
    }
}
