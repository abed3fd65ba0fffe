/*
 * Resolves a content Uri to a filesystem path by reading the media DATA column through a query.
 * getDocumentPath looks up the numeric part of a document Uri in the external images table.
 * getImagePath and getDataColumn query the Uri itself, the first through a CursorLoader and the
 * second through the ContentResolver. Each method closes its cursor before returning.
 */
package com.galbevia.zikzak.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FilePathUtils {

    @SuppressLint("NewApi")
    public static String getDocumentPath(Context context, Uri uri) {

        String path = "", docId = DocumentsContract.getDocumentId(uri);
        // Document ids take a type:id form, so "image:42" yields "42". An id without a colon makes
        // divide[1] throw.
        String[] divide = docId.split(":");

        String id = divide[1];
        String[] column = {MediaStore.Images.Media.DATA};

        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                column, sel, new String[]{id}, null);

        int columnIndex = cursor.getColumnIndex(column[0]);

        // With no matching row the result stays the empty string, whereas the other two methods
        // return null.
        if (cursor.moveToFirst()) {

            path = cursor.getString(columnIndex);

        }
        cursor.close();

        return path;
    }

    @SuppressLint("NewApi")
    public static String getImagePath(Context context, Uri uri) {

        String path = null;
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        // loadInBackground is called directly, so the query runs on the caller's thread.
        CursorLoader loader = new CursorLoader(context, uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();

        if (cursor != null) {

            // getColumnIndexOrThrow throws IllegalArgumentException when the provider returns no
            // DATA column.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            if (cursor.moveToFirst())
                path = cursor.getString(column_index);
            cursor.close();

        }

        return path;

    }

    public static String getDataColumn(Context context, Uri uri) {

        String[] projection = {MediaStore.Files.FileColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri,projection,null,null,null);
        // No cursor or no row gives null, as getImagePath does.
        if (cursor == null)
            return null;
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        String path = cursor.moveToFirst() ? cursor.getString(column_index) : null;
        cursor.close();
        return path;

    }

}
