/*
 * Keeps a static handle to the running application, fixes the download folder on external storage,
 * and starts the ad SDK through TTAdManagerHolder with empty success and failure callbacks.
 */
package zuo.bi.cfive;

import android.app.Application;
import android.os.Environment;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import zuo.bi.cfive.ad.TTAdManagerHolder;

public class App extends Application {

    private static App context;

    /**
     * Folder on external storage where ringtones and images are downloaded; ends in "/".
     */
    public String audioPath;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // App.getContext() returns null until this assignment runs, so callers must run after
        // onCreate.
        context = this;
        audioPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cfive/";
        TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }
}
