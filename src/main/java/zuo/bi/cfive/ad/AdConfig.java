/*
 * Ad settings: the SDK app id, the slot ids for banner and full-screen video ads, and a mutable
 * switch read elsewhere.
 */
package zuo.bi.cfive.ad;

public class AdConfig {

    /**
     * 2 builds the ad config without directDownloadNetworkType().
     */
    public static int vacation = 1;

    public static final String BANNER_CODE_ID = "banner";
    public static final String FULL_VIDEO_CODE_ID = "full_screen_video";

    public static String getAdAppId() {
        return "app_id";
    }
}
