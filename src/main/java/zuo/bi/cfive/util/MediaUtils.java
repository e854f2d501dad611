/*
 * Asks the system media scanner to index one path, with no MIME type and no completion callback,
 * so the call returns before scanning finishes.
 */
package zuo.bi.cfive.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaUtils {

    /**
     * Has the media scanner scan the file, so other apps see it.
     */
    public static void refreshSystemMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
