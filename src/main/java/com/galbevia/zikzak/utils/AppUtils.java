package com.galbevia.zikzak.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.StrictMode;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Small helpers shared by the screens: messages, text clean-up, window set-up and image scaling.
 */
public class AppUtils {

    /**
     * Decodes the image behind uri so that its longer side is at most maxSize pixels. It is first
     * subsampled by a power of two that keeps the longer side at maxSize or more, then scaled down
     * exactly. For example, 1000x500 with maxSize 320 decodes at 500x250 and ends at 320x160.
     */
    public static Bitmap decodeScaledBitmap(Context context, Uri uri, int maxSize)
            throws FileNotFoundException {
        ContentResolver resolver = context.getContentResolver();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size and returns no bitmap.
        options.inJustDecodeBounds = true;
        decode(resolver, uri, options);

        int longerSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles only while the subsampled side stays at maxSize or more, so the final scaling
        // never enlarges. For 1000 and maxSize 320: 500 ≥ 320 gives 2, 250 < 320 stops.
        while (longerSide / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }

        // Fresh options, so inJustDecodeBounds is off for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        // Data that is not an image gives null here, and the next line then throws.
        Bitmap bitmap = decode(resolver, uri, options);

        longerSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longerSide > maxSize) {
            float scale = (float) maxSize / longerSide;
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }

    private static Bitmap decode(ContentResolver resolver, Uri uri, BitmapFactory.Options options)
            throws FileNotFoundException {
        // A uri that can't be opened throws FileNotFoundException to the caller.
        InputStream in = resolver.openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            // Closed even when decoding throws.
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Upper-cases the first letter of each word, for example "new york" gives "New York".
     */
    public static String capitalize(String text) {
        StringBuilder result = new StringBuilder(text.length());
        boolean wordStart = true;
        // Only the first letter after white space changes; the rest keep their case, so "nEW yORK"
        // gives "NEW YORK".
        for (char c : text.toCharArray()) {
            result.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = Character.isWhitespace(c);
        }
        return result.toString();
    }

    /**
     * Trims the text and turns every run of inner white space into one space.
     */
    public static String cleanText(String text) {
        // For example " a \n  b " gives "a b".
        return text.trim().replaceAll("\\s+", " ");
    }

    public static void showMessage(Context context, String message) {
        // A null listener makes OK just dismiss the dialog.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Keeps the soft keyboard hidden when the activity's form opens.
     */
    public static void configureWindow(Activity activity) {
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Allows network and disk work on the main thread from here on, as the screens that follow
     * load images and addresses there.
     */
    public static void init(Context context) {
        // Applies to the calling thread only, so call it from the main thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

}
