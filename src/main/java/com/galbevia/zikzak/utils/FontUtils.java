/*
 * Creates the typeface once from the asset path and walks the view tree depth-first, setting it on
 * each TextView it reaches; views that are neither TextViews nor groups are left as they are.
 */
package com.galbevia.zikzak.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Applies a font from the app's assets to every TextView in a view tree.
 */
public class FontUtils {

    public static void applyFont(Context context, View root, String fontAsset) {
        applyTypeface(root, Typeface.createFromAsset(context.getAssets(), fontAsset));
    }

    private static void applyTypeface(View view, Typeface typeface) {
        // Buttons and other TextView subclasses match here too and get the font.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTypeface(group.getChildAt(i), typeface);
            }
        }
    }

}
