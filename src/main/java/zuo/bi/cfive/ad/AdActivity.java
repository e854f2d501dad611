/*
 * Base activity that sets the layout from getContentViewId(), binds views with ButterKnife, and
 * then calls init(), so subclasses can use bound views and mActivity inside init(). It holds at
 * most one loading dialog at a time, replacing any earlier one and dismissing it on destroy.
 * Banner ads are requested through TTAdManagerHolder, and the first view returned fills its
 * container.
 */
package zuo.bi.cfive.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.List;

/**
 * Base of the app's pages: content view, view binding, a loading dialog and banner ads.
 */
public abstract class AdActivity extends AppCompatActivity {

    protected Activity mActivity;
    private QMUITipDialog loadingDialog;

    protected abstract int getContentViewId();

    protected abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The content view must be set before binding, and binding must happen before init(), or
        // bound fields are still null when init() runs.
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        init();
    }

    protected void showLoading(String msg) {
        showLoading(msg, false);
    }

    /**
     * Like showLoading, but the user can cancel it.
     */
    protected void showLoadingC(String msg) {
        showLoading(msg, true);
    }

    private void showLoading(String msg, boolean cancelable) {
        // Dismisses any dialog still showing, so a second call cannot leave behind a dialog the
        // field no longer points to.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create(cancelable);
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // The field is cleared so a repeated hideLoading() does nothing.
            loadingDialog = null;
        }
    }

    protected void showSecondPageAd_TwoBanner(FrameLayout bannerView, View bannerView2) {
        loadBanner(bannerView);
        // The second container arrives as a View and is cast, so it must be a ViewGroup or a
        // ClassCastException is thrown.
        loadBanner((ViewGroup) bannerView2);
    }

    private void loadBanner(ViewGroup container) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.BANNER_CODE_ID).build();
        TTAdManagerHolder.get().createAdNative(this).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves the container untouched. Otherwise old views are
                // removed first, so repeated loads do not stack ads.
                if (ads != null && !ads.isEmpty()) {
                    container.removeAllViews();
                    container.addView(ads.get(0).getExpressAdView());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy() so the dialog does not outlive its activity's window.
        hideLoading();
        super.onDestroy();
    }
}
