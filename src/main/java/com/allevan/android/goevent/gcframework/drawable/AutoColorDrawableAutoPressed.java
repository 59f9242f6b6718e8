/*
 * Looks up a drawable by resource name, tints it with GOColorManager's pressed-state colour list
 * so it darkens while pressed, and wraps it in an InsetDrawable with no inset.
 */
package com.allevan.android.goevent.gcframework.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import com.allevan.android.goevent.goframework.manager.GOColorManager;

/**
 * A drawable resource, by name, tinted with a colour, by name, that darkens while pressed.
 */
public class AutoColorDrawableAutoPressed extends InsetDrawable {

    public AutoColorDrawableAutoPressed(Context context, String drawableName, String colorName) {
        // The drawable is built in a static helper because the instance cannot be used before the
        // super call returns.
        super(tinted(context, drawableName, colorName), 0);
    }

    private static Drawable tinted(Context context, String drawableName, String colorName) {
        int id = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName()); //NON-NLS
        // mutate gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource.
        Drawable drawable = context.getDrawable(id).mutate();
        drawable.setTintList(GOColorManager.from(context).getColorStateListWithPressedColor(colorName));
        return drawable;
    }
}
