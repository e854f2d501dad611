// Stand-in for the ad SDK, which no registry here serves: init always succeeds and no ad is ever
// available. It is not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final TTAdManager adManager = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        if (callback != null) {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    /**
     * Does nothing here; the real SDK applies the new settings.
     */
    public static void updateAdConfig(TTAdConfig adConfig) {
    }
}
