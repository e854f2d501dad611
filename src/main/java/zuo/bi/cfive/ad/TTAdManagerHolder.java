/*
 * Runs the one-time setup of the TTAdSdk ad SDK and keeps a personalized-ads switch the same in
 * SharedPreferences and in the SDK config. init goes through doInit, which builds the config with
 * buildConfig. That config's data field is filled from the stored switch through getNoticeState
 * and getData. updateNotice later stores a new value and pushes a config that carries only the new
 * data. The static sInit flag is the only state shared between calls.
 */
package zuo.bi.cfive.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import zuo.bi.cfive.App;

public class TTAdManagerHolder {

    /**
     * Set as soon as TTAdSdk.init is issued, not when its callback reports success, so a later
     * init call gets success() even while the first is still running.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback callback) {
        doInit(callback);
    }

    //接入网盟广告sdk的初始化操作，已初始化时直接回调成功
    private static void doInit(TTAdSdk.InitCallback callback) {
        // The first call passes the callback to the SDK; later calls skip the SDK and notify a
        // non-null callback right away.
        if (!sInit) {
            TTAdSdk.init(App.getContext(), buildConfig(), callback);
            sInit = true;
        } else if (callback != null) {
            callback.success();
        }

    }

    private static TTAdConfig buildConfig() {
        // When AdConfig.vacation is 2 the config leaves out directDownloadNetworkType; all other
        // settings match the default branch.
        if(AdConfig.vacation == 2) {
            return new TTAdConfig.Builder()
                    .appId(AdConfig.getAdAppId())
                    .data(getData(getNoticeState()))
                    .useTextureView(true)
                    .debug(false)
                    .allowShowNotify(true)
                    .supportMultiProcess(false)
                    .build();
        }
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .directDownloadNetworkType()
                .data(getData(getNoticeState()))
                .useTextureView(true) //使用TextureView控件播放视频
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .supportMultiProcess(false)
                .build();
    }

    public static void updateNotice(boolean isOpen){
         // The value is stored before the SDK is updated, so later buildConfig calls start from
         // the same value.
         App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).edit().putBoolean("isOpen", isOpen).apply();
         TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                 .data(getData(isOpen))
                 .build());
    }

    public static boolean getNoticeState(){
        // Defaults to true, so personalized ads stay on ("1") until updateNotice(false) is stored.
        return App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).getBoolean("isOpen",true);
    }

    /**
     * Example: true gives [{"name":"personal_ads_type","value":"1"}]. An empty string comes back
     * only if building the JSON throws.
     */
    private static String getData(boolean isOpen) {
        try {
            JSONArray jSONArray = new JSONArray();
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("name", "personal_ads_type");
            jSONObject.put("value", isOpen?"1":"0");
            jSONArray.put(jSONObject);
            return jSONArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
