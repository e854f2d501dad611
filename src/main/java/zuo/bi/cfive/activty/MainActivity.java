/*
 * Home screen with a top bar whose left button opens GenDuoActivity and right button opens
 * FeedbackActivity, over a ViewPager of two fragment pages titled 壁纸 and 动态. Fragments and titles
 * go to FragmentAdapter as parallel lists, so the entry at index i in one pairs with the entry at
 * index i in the other.
 */
package zuo.bi.cfive.activty;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Arrays;

import zuo.bi.cfive.R;
import zuo.bi.cfive.ad.AdActivity;
import zuo.bi.cfive.adapter.FragmentAdapter;
import zuo.bi.cfive.base.BaseFragment;
import zuo.bi.cfive.fragment.Tab2Frament;
import zuo.bi.cfive.fragment.Tab3Frament;

/**
 * The start: the wallpaper and live-wallpaper tabs, and buttons to the ringtones and feedback.
 */
public class MainActivity extends AdActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(R.string.app_name);
        // Each top-bar button gets its own id and starts its activity with no extras.
        topBar.addLeftTextButton("铃声", R.id.topbar_ring_btn)
                .setOnClickListener(v -> startActivity(new Intent(mActivity, GenDuoActivity.class)));
        topBar.addRightTextButton("反馈", R.id.topbar_feedback_btn)
                .setOnClickListener(v -> startActivity(new Intent(mActivity, FeedbackActivity.class)));

        // Both lists must keep the same length and order: Tab2Frament sits at index 0 under 壁纸,
        // and Tab3Frament at index 1 under 动态.
        ArrayList<BaseFragment> fragments = new ArrayList<>(Arrays.asList(new Tab2Frament(), new Tab3Frament()));
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("壁纸", "动态"));
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
    }
}
