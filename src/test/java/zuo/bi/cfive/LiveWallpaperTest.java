/*
 * Robolectric end-to-end test of the live-wallpaper tab and its player. It loads the same asset
 * lists the app reads, then checks that tapping each category highlights only that label and
 * refills the grid from its file, and that tapping a grid item starts TikTok2Activity. It also
 * checks that the player opens at the tapped index and plays that video, and that paging plays the
 * next video and stops the previous one.
 */
package zuo.bi.cfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import zuo.bi.cfive.activty.MainActivity;
import zuo.bi.cfive.adapter.HomeAdapter11;
import zuo.bi.cfive.entity.TiktokBean;
import zuo.bi.cfive.toktik.DataUtil;
import zuo.bi.cfive.toktik.TikTok2Activity;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

    /**
     * LABELS[i] pairs with FILES[i]: tapping the i-th view must load the list named at the same
     * index.
     */
    private static final int[] LABELS = {R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5};
    private static final String[] FILES = {"热门1", "丧系", "古风", "少女系", "篮球"};

    /**
     * Expected data comes through the same DataUtil path the app uses, so the assertions follow
     * the asset files rather than fixed strings.
     */
    private static List<TiktokBean> asset(String name) {
        return DataUtil.getTiktokDataFromAssets(RuntimeEnvironment.getApplication(), "动态/" + name + ".json");
    }

    private static VideoView videoAt(ViewPager2 pager, int position) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // The same inner-RecyclerView lookup the player uses; it throws if the page has no bound
        // holder.
        return pages.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.video);
    }

    @Test
    public void eachCategoryMarksItselfAndFillsTheGridAndATapOpensThePlayer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Index 1 is the second pager fragment, the one titled 动态.
        View tab = activity.getSupportFragmentManager().getFragments().get(1).requireView();
        RecyclerView grid = tab.findViewById(R.id.list2);
        HomeAdapter11 adapter = (HomeAdapter11) grid.getAdapter();
        // Before any tap, the grid must show the 热门1 list.
        assertEquals(asset("热门1").get(0).visitUrl, adapter.getItem(0).visitUrl);

        // Taps run from the last label to the first, so every tap changes the selection and the
        // first label is also checked after being left.
        for (int i = LABELS.length - 1; i >= 0; i--) {
            tab.findViewById(LABELS[i]).performClick();
            ShadowLooper.idleMainLooper();
            for (int j = 0; j < LABELS.length; j++) {
                int colour = ((TextView) tab.findViewById(LABELS[j])).getCurrentTextColor();
                // The tapped label must be black and every other label #8B8B8B; the file name
                // serves as the failure message.
                assertEquals(FILES[j], i == j ? Color.BLACK : Color.parseColor("#8B8B8B"), colour);
            }
            // Item 1 is compared, so each of these files needs at least two entries.
            assertEquals(asset(FILES[i]).get(1).visitUrl, adapter.getItem(1).visitUrl);
        }
        // Switching categories must not start any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // t3 pairs with 古风, so tapping grid position 2 must open the player at index 2 of that
        // list.
        tab.findViewById(R.id.t3).performClick();
        ShadowLooper.idleMainLooper();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TikTok2Activity.class.getName(), started.getComponent().getClassName());

        // The captured intent is replayed into a new activity, carrying whatever extras the tap
        // put in.
        TikTok2Activity player = Robolectric.buildActivity(TikTok2Activity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        // The player sets the pager directly as its content view, so the pager is the content
        // frame's first child.
        ViewPager2 pager = (ViewPager2) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getCurrentItem());
        ShadowVideoView shown = shadowOf(videoAt(pager, 2));
        assertEquals(asset("古风").get(2).videoUrl, shown.getVideoPath());
        // START shows that the first posted play() ran after setup.
        assertEquals(ShadowVideoView.START, shown.getCurrentVideoState());

        // A jump without animation still fires onPageSelected, and its posted play() runs on the
        // next idle.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        ShadowVideoView next = shadowOf(videoAt(pager, 3));
        assertEquals(asset("古风").get(3).videoUrl, next.getVideoPath());
        assertEquals(ShadowVideoView.START, next.getCurrentVideoState());
        // The earlier video must now be stopped, so only one plays at a time.
        assertEquals(ShadowVideoView.STOP, shown.getCurrentVideoState());
    }
}
