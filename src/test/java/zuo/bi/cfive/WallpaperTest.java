/*
 * Checks the first tab of MainActivity. Tapping a row in any of its three lists, or the image i1,
 * opens ImagePreviewActivity with that wallpaper's URL. The list2 grid keeps even columns and
 * spacing, and t2 and t3 open BiZhiActivity with the whole set. Expected URLs are read from the
 * same asset JSON files through DataUtil.
 */
package zuo.bi.cfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.view.ImagePreviewActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import zuo.bi.cfive.activty.BiZhiActivity;
import zuo.bi.cfive.activty.MainActivity;
import zuo.bi.cfive.entity.ImgBean;
import zuo.bi.cfive.toktik.DataUtil;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private MainActivity activity;
    private View tab;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The wallpaper tab is the first fragment in the manager's list.
        tab = activity.getSupportFragmentManager().getFragments().get(0).requireView();
    }

    private static List<ImgBean> asset(String fileName) {
        return DataUtil.getJingtaiBizhiFromAssets(RuntimeEnvironment.getApplication(), fileName);
    }

    /**
     * The position must already be laid out, otherwise the view holder is null.
     */
    private static View item(View root, int listId, int position) {
        return ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles after the click so work posted by the click has run; getNextStartedActivity removes
     * the intent, so each call sees only the newest start.
     */
    private static Intent tap(Activity activity, View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String previewed(Intent intent) {
        assertEquals(ImagePreviewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(ImagePreviewActivity.EXTRA_IMAGE);
    }

    @Test
    public void eachListTapPreviewsThatWallpaper() {
        // Each list is paired with its asset file: list with 推荐.json, list1 with 热门.json, list2
        // with 赛博朋克.json.
        assertEquals(asset("推荐.json").get(0).sourceUrl, previewed(tap(activity, item(tab, R.id.list, 0))));
        assertEquals(asset("热门.json").get(1).sourceUrl, previewed(tap(activity, item(tab, R.id.list1, 1))));
        assertEquals(asset("赛博朋克.json").get(3).sourceUrl, previewed(tap(activity, item(tab, R.id.list2, 3))));
        assertTrue(previewed(tap(activity, tab.findViewById(R.id.i1))).startsWith("https://gimg2.baidu.com/"));
    }

    @Test
    public void theGridKeepsEqualColumnsWithTheirSpacing() {
        View first = item(tab, R.id.list2, 0);
        View second = item(tab, R.id.list2, 1);
        View third = item(tab, R.id.list2, 2);
        // The expected gap is 8 dp in pixels: 8 at density 1, 16 at density 2.
        int spacing = Math.round(8 * activity.getResources().getDisplayMetrics().density);
        assertEquals(first.getWidth(), second.getWidth());
        // The third item sits right under the first, so the grid has two columns, with the same
        // gap across and down.
        assertEquals(spacing, second.getLeft() - first.getRight());
        assertEquals(spacing, third.getTop() - first.getBottom());
    }

    @Test
    public void moreOpensTheWholeListWhereATapPreviews() {
        // A preview is opened first and its intent used up, so the intents read next come from t2
        // and t3.
        tap(activity, item(tab, R.id.list, 0));
        Intent recommended = tap(activity, tab.findViewById(R.id.t2));
        assertEquals(BiZhiActivity.class.getName(), recommended.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing type fails: t2 sends 1 and t3 sends 2.
        assertEquals(1, recommended.getIntExtra("type", 0));
        Intent hot = tap(activity, tab.findViewById(R.id.t3));
        assertEquals(2, hot.getIntExtra("type", 0));

        // The activity is built from the intent t3 sent, as if that start had happened.
        BiZhiActivity more = Robolectric.buildActivity(BiZhiActivity.class, hot).setup().get();
        ShadowLooper.idleMainLooper();
        View page = more.getWindow().getDecorView();
        assertEquals("热门", ((QMUITopBarLayout) page.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertEquals(asset("热门.json").size(), ((RecyclerView) page.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals(asset("热门.json").get(2).sourceUrl, previewed(tap(more, item(page, R.id.list, 2))));
    }
}
