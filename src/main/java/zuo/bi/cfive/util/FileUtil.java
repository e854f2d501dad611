/*
 * Publishes a local file through the media store. insertToMediaStore creates a row in a
 * collection, streams the file's bytes into it, and deletes the row if copying fails.
 * refreshBitmap2System uses it for images under Pictures, and Utils.setRingtone uses it for audio.
 */
package zuo.bi.cfive.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class FileUtil {

    /**
     * Adds the saved image to the media store under the given name, so the gallery shows it.
     */
    public static void refreshBitmap2System(Activity activity, File file, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Places the new entry under the shared Pictures folder.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        insertToMediaStore(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values, file);
    }

    /**
     * Inserts a media store entry with the given values and copies the file into it; returns its
     * uri, or null when that fails.
     */
    static Uri insertToMediaStore(Context context, Uri collection, ContentValues values, File file) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(collection, values);
        // A rejected insert returns here, before any stream is opened.
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // Copies the whole file into the new entry; try-with-resources closes the output
            // stream afterwards.
            Files.copy(file.toPath(), out);
            return uri;
        } catch (IOException e) {
            e.printStackTrace();
            // Deletes the half-written row, so a failed copy leaves no empty entry behind.
            resolver.delete(uri, null, null);
            return null;
        }
    }
}
