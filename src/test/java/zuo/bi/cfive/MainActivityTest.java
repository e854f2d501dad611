/*
 * Starts MainActivity under Robolectric and checks that its pager titles its two pages 壁纸 and 动态,
 * that the list2 list in each page's fragment holds four items, and which activity each of the two
 * top-bar buttons starts.
 */
package zuo.bi.cfive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import zuo.bi.cfive.activty.FeedbackActivity;
import zuo.bi.cfive.activty.GenDuoActivity;
import zuo.bi.cfive.activty.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsBothTabsAndItsButtonsOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks posted during setup, so the fragments' views and the lists' adapters
        // exist before they are looked up.
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals("壁纸", pager.getAdapter().getPageTitle(0));
        assertEquals("动态", pager.getAdapter().getPageTitle(1));
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        // Both pages use the id list2, so each list is found inside its own fragment's view; a
        // lookup on the activity would stop at the first one.
        RecyclerView wallpapers = tabs.get(0).requireView().findViewById(R.id.list2);
        assertEquals(4, wallpapers.getAdapter().getItemCount());
        RecyclerView liveWallpapers = tabs.get(1).requireView().findViewById(R.id.list2);
        assertEquals(4, liveWallpapers.getAdapter().getItemCount());

        activity.findViewById(R.id.topbar_ring_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GenDuoActivity.class.getName(), next.getComponent().getClassName());
        activity.findViewById(R.id.topbar_feedback_btn).performClick();
        // getNextStartedActivity removes the intent it returns, so this read sees only the
        // feedback button's start.
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
    }
}
