/*
 * Makes an audio file a system sound. setRingtone checks the right to write system settings,
 * inserts a copy of the file into the audio media store flagged for the requested uses, and then
 * points each requested default sound at that single entry.
 */
package zuo.bi.cfive.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Toast;

import java.io.File;

public class Utils {

    /**
     * The single types, checked one by one; a combined type sets each default whose bit it
     * carries.
     */
    private static final int[] SINGLE_TYPES = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};

    /**
     * Adds a copy of the file to the media store as audio for the given type and makes it that
     * type's default; TYPE_ALL sets ringtone, notification and alarm. Without the right to write
     * system settings, the screen that grants it opens instead.
     */
    public static void setRingtone(Context context, int type, File file, String title) {
        if (!Settings.System.canWrite(context)) {
            // Opens this app's own page of the write-settings screen. NEW_TASK is added because
            // the context may not be an activity.
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            Toast.makeText(context, "请允许修改系统设置后重试", Toast.LENGTH_SHORT).show();
            // Returns without inserting anything, so the user must try again after granting.
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        // The flags come from the type's bits: TYPE_RINGTONE is 1, TYPE_NOTIFICATION 2 and
        // TYPE_ALARM 4. For example, type 5 marks ringtone and alarm but not notification, and
        // TYPE_ALL, 7, marks all three.
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, (type & RingtoneManager.TYPE_RINGTONE) != 0);
        values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, (type & RingtoneManager.TYPE_NOTIFICATION) != 0);
        values.put(MediaStore.Audio.AudioColumns.IS_ALARM, (type & RingtoneManager.TYPE_ALARM) != 0);
        // Marked as not music, so the entry is flagged only for the sound uses above.
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
        // The file's bytes are copied into the new entry, and the defaults below point at that
        // copy.
        Uri uri = FileUtil.insertToMediaStore(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, file);
        if (uri == null) {
            Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int single : SINGLE_TYPES) {
            if ((type & single) != 0) {
                // Every requested type gets the same uri, so one entry can serve as ringtone,
                // notification and alarm at once.
                RingtoneManager.setActualDefaultRingtoneUri(context, single, uri);
            }
        }
        Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
    }
}
