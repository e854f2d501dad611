/*
 * Fragment base that loads a full-screen video ad and calls fragmentAdClose() once the ad closes
 * or fails to load, so the subclass's action runs in either case.
 */
package zuo.bi.cfive.ad;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import zuo.bi.cfive.base.BaseFragment;

/**
 * Shows a full-screen video ad before a tapped action; the action goes on in fragmentAdClose().
 */
public abstract class AdFragment extends BaseFragment {

    protected void showVideoAd() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.FULL_VIDEO_CODE_ID).build();
        TTAdManagerHolder.get().createAdNative(requireActivity()).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load still continues the action, so the user is not left waiting for an
                // ad.
                fragmentAdClose();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The close listener is registered before the ad is shown, so closing the ad
                // resumes the action.
                ad.setFullScreenVideoAdInteractionListener(() -> fragmentAdClose());
                ad.showFullScreenVideoAd(requireActivity());
            }
        });
    }

    /**
     * Empty by default; subclasses override it to run the action that waited for the ad.
     */
    protected void fragmentAdClose() {
    }
}
