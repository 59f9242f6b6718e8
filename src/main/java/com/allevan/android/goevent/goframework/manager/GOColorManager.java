/*
 * Turns colour resource names into colours and pressed-state variants. getColor resolves the name
 * in the app's package. getColorStateListWithPressedColor pairs that colour with a darker one for
 * the pressed state. The rounded-button method fills a GradientDrawable with that pair.
 */
package com.allevan.android.goevent.goframework.manager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;

/**
 * The app's colours, by the name of their colour resource.
 */
public class GOColorManager {

    /**
     * How much black a colour takes on while pressed.
     */
    private static final float PRESSED_DARKENING = 0.3f;

    private final Context context;

    private GOColorManager(Context context) {
        this.context = context;
    }

    public static GOColorManager from(Context context) {
        return new GOColorManager(context.getApplicationContext());
    }

    @ColorInt
    public int getColor(String name) {
        // An unknown name resolves to id 0, for which the colour lookup throws
        // Resources.NotFoundException.
        return ContextCompat.getColor(context, context.getResources().getIdentifier(name, "color", context.getPackageName())); //NON-NLS
    }

    /**
     * @return The colour of that name, darker while pressed
     */
    public ColorStateList getColorStateListWithPressedColor(String name) {
        int color = getColor(name);
        // The first matching state set wins, and the empty set matches any state, so it has to
        // stay last or the pressed colour never shows. Blending 30% toward black brings each
        // channel to about 70%, so a red of 200 ends near 140.
        return new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{ColorUtils.blendARGB(color, Color.BLACK, PRESSED_DARKENING), color});
    }

    public Drawable getButtonRoundedBackgroundDrawableAutoPressed(String name, @DimenRes int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(context.getResources().getDimension(cornerRadius));
        drawable.setColor(getColorStateListWithPressedColor(name));
        return drawable;
    }
}
