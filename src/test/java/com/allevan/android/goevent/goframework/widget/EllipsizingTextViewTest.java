/*
 * Renders the ellipsizing view inside a real activity with native graphics, then checks where it
 * cuts text, what it reports to listeners and which max-lines setting it honours. Every check
 * comes after the draw helper, which lets layout finish and then draws the view.
 */
package com.allevan.android.goevent.goframework.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EllipsizingTextViewTest {

    private static final String LONG_TEXT = "The festival opens with a gala night in the old cloister, "
            + "followed by a week of concerts, late shows and open rehearsals all over the town.";

    private static void draw(EllipsizingTextView view) {
        // Idling the main looper runs the layout work that setContentView queued, so the view has
        // its 300 px width before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        // The height is clamped to at least 1 because Bitmap.createBitmap rejects a zero size.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void cutsToMaxLinesAtAWord() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EllipsizingTextView view = new EllipsizingTextView(activity);
        List<Boolean> heard = new ArrayList<>();
        // Records every boolean the view reports, so the test can check both the values and how
        // many calls were made.
        view.addEllipsizeListener(heard::add);
        view.setMaxLines(2);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setText(LONG_TEXT);
        activity.setContentView(view, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));

        draw(view);
        String shown = view.getText().toString();
        // Worked check: the shown text minus its three-dot suffix, followed by a space, must be a
        // prefix of LONG_TEXT, so the cut falls at the end of a word and never inside one.
        assertTrue(shown, shown.endsWith("..."));
        String kept = shown.substring(0, shown.length() - 3);
        assertTrue(shown, LONG_TEXT.startsWith(kept + " "));
        assertEquals(2, view.getLayout().getLineCount());
        assertTrue(view.isEllipsized());
        assertEquals(Arrays.asList(true), heard);
        // The dots are in the text itself, and the platform ellipsize set earlier reads back as
        // null.
        assertNull(view.getEllipsize());

        view.setText("A gala night.");
        draw(view);
        assertEquals("A gala night.", view.getText().toString());
        assertFalse(view.isEllipsized());
        // Short text is shown unchanged, and the listener receives a single false after the
        // earlier true.
        assertEquals(Arrays.asList(true, false), heard);
    }

    @Test
    public void keepsMaxLinesSetInTheLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EllipsizingTextView view = new EllipsizingTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.maxLines, "2").build());
        view.setText(LONG_TEXT);
        activity.setContentView(view, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));

        draw(view);
        // The android:maxLines value from the attribute set survives construction and limits the
        // text, with no setMaxLines call.
        assertEquals(2, view.getMaxLines());
        assertTrue(view.isEllipsized());
        assertEquals(2, view.getLayout().getLineCount());
    }
}
