// Stand-in for the ad SDK's banner ad (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();
}
