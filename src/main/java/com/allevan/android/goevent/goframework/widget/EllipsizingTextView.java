/*
 * Shows text cut by whole words and followed by "..." so it fits a maximum line count, replacing
 * the platform's own ellipsizing. Text changes and setMaxLines mark the view dirty, and the
 * untruncated text is kept in fullText. The next onDraw measures candidate strings with a
 * StaticLayout built from the view's width, padding, paint and line spacing. It then sets the
 * shortened text and tells registered listeners when the truncated state flips. The settingText
 * flag keeps the view's own setText from being read as new full text.
 */
package com.allevan.android.goevent.goframework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView
    extends AppCompatTextView {

    public interface EllipsizeListener {
        public void ellipsizeStateChanged(boolean ellipsized);
    }

    /**
     * A listener added twice is called twice per change; remove drops only its first occurrence.
     */
    private final List<EllipsizeListener> listeners = new ArrayList<EllipsizeListener>();
    /**
     * Starts false, so listeners hear nothing until text is first truncated.
     */
    private boolean ellipsized;
    /**
     * -1 means no line limit. Starts from the superclass value, which holds a layout's maxLines
     * once the superclass constructor has run; getMaxLines returns this value.
     */
    private int maxLines = super.getMaxLines();
    /**
     * Copies of the values given to setLineSpacing, so measuring layouts wrap lines the same way
     * as the displayed text.
     */
    private float lineSpacingMult = 1.0f;
    private float lineSpacingExtra = 0.0f;
    /**
     * Set by text and max-line changes, and cleared after each truncation pass in updateEllipsis.
     */
    private boolean dirty;
    /**
     * Each pass truncates from this copy, so shortening never builds on text that was already
     * shortened.
     */
    private String fullText;
    /**
     * True only while updateEllipsis sets text; without it onTextChanged would store the truncated
     * string as the full text and mark the view dirty again.
     */
    private boolean settingText;

    public EllipsizingTextView(Context context) {
        super(context);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addEllipsizeListener(EllipsizeListener listener) {
        // Rejected here so the notification loop never meets a null listener.
        if (listener == null) {
            throw new NullPointerException();
        }
        listeners.add(listener);
    }

    public void removeEllipsizeListener(EllipsizeListener listener) {
        listeners.remove(listener);
    }

    public boolean isEllipsized() {
        return ellipsized;
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        maxLines = maxlines;
        // Forces the truncation to be recomputed on the next draw.
        dirty = true;
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        this.lineSpacingExtra = add;
        this.lineSpacingMult = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (!settingText) {
            fullText = text.toString();
            dirty = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dirty) {
            // Calls the superclass directly because this class's setEllipsize ignores every
            // request; clearing it stops the platform from ellipsizing the already truncated text
            // again.
            super.setEllipsize(null);
            updateEllipsis();
        }
        super.onDraw(canvas);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        // Ellipsize settings are not respected
    }

    private void updateEllipsis() {
        boolean adjustedText = false;
        int mMaxLines = getMaxLines();
        String workingText = fullText;

        if (mMaxLines != -1) {
            Layout layout = createLayout(workingText);

            // Example: with maxLines 2 and lines ending at offsets 20 and 41, getLineEnd(1) is 41,
            // so the first 41 characters are kept and trimmed.
            if (layout.getLineCount() > mMaxLines) {
                workingText = fullText.substring(0, layout.getLineEnd(mMaxLines - 1)).trim();

                // Each round drops the last word until the text with "..." appended fits within
                // mMaxLines.
                while (createLayout(workingText + "...").getLineCount() > mMaxLines) {
                    int lastSpace = workingText.lastIndexOf(' ');
                    // With no space left, as with one long word, trimming stops and "..." is added
                    // even if the result still exceeds the limit.
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = workingText.substring(0, lastSpace);
                }

                workingText = workingText + "...";
                adjustedText = true;
            }
        }

        if (!workingText.equals(getText())) {
            settingText = true;

            try {
                // The finally block restores the flag even if setText throws.
                setText(workingText);
            } finally {
                settingText = false;
            }
        }

        dirty = false;

        // Listeners are called only when the truncated state changes, and they receive the new
        // state.
        if (adjustedText != ellipsized) {
            ellipsized = adjustedText;
            for (EllipsizeListener listener : listeners) {
                listener.ellipsizeStateChanged(adjustedText);
            }
        }
    }

    private Layout createLayout(String workingText) {
        // Wrap width is the view width less its horizontal padding: 400 minus 16 and 16 gives 368.
        return new StaticLayout(workingText, getPaint(), getWidth() - getPaddingLeft()
            - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, lineSpacingMult, lineSpacingExtra,
            false);
    }
}
