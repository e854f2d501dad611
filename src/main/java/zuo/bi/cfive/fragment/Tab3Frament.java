/*
 * Shows a two-column grid of video cards loaded from an asset file, with five category labels that
 * switch which file the grid shows. Tapping a label turns it black and the other four grey, stores
 * its category in clickFileName and reloads the grid. Tapping a card stores its position and calls
 * showVideoAd from AdFragment. When fragmentAdClose runs, the stored position and category go to
 * TikTok2Activity.start and the position is cleared.
 */
package zuo.bi.cfive.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import zuo.bi.cfive.R;
import zuo.bi.cfive.ad.AdFragment;
import zuo.bi.cfive.adapter.HomeAdapter11;
import zuo.bi.cfive.decoration.GridSpaceItemDecoration;
import zuo.bi.cfive.toktik.DataUtil;
import zuo.bi.cfive.toktik.TikTok2Activity;

public class Tab3Frament extends AdFragment {
    @BindView(R.id.list2)
    RecyclerView list2;

    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.t5)
    TextView t5;
    private HomeAdapter11 homeAdapter11;

    /**
     * -1 means no card is waiting to open; it is reset after each fragmentAdClose.
     */
    private int clickPosition = -1;
    /**
     * Category whose asset file the grid currently shows. It is never cleared, so TikTok2Activity
     * always receives the category on screen.
     */
    private String clickFileName = "热门1";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void init() {
        homeAdapter11 = new HomeAdapter11();
        list2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // 2 columns to match the GridLayoutManager, with 10 dp and 13 dp spacing values converted
        // to pixels.
        list2.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 13)));
        list2.setAdapter(homeAdapter11);
        homeAdapter11.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the position is stored here; the category comes from clickFileName when the
                // ad closes.
                clickPosition = position;
                showVideoAd();
            }
        });
        // The initial file matches the default value of clickFileName, so the two agree before any
        // label is tapped.
        homeAdapter11.setNewInstance(DataUtil.getTiktokDataFromAssets(requireContext(), "动态/热门1.json"));

        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each label handler takes the same steps: it colours itself #000000 and the other
                // four #8B8B8B, sets clickFileName, then reloads the grid from the path built from
                // that same name. The name and path must change together, or the opened feed would
                // not match the grid.
                t1.setTextColor(Color.parseColor("#000000"));
                t2.setTextColor(Color.parseColor("#8B8B8B"));
                t3.setTextColor(Color.parseColor("#8B8B8B"));
                t4.setTextColor(Color.parseColor("#8B8B8B"));
                t5.setTextColor(Color.parseColor("#8B8B8B"));
                clickFileName = "热门1";
                homeAdapter11.setNewInstance(DataUtil.getTiktokDataFromAssets(requireContext(), "动态/热门1.json"));
            }
        });
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t2.setTextColor(Color.parseColor("#000000"));
                t1.setTextColor(Color.parseColor("#8B8B8B"));
                t3.setTextColor(Color.parseColor("#8B8B8B"));
                t4.setTextColor(Color.parseColor("#8B8B8B"));
                t5.setTextColor(Color.parseColor("#8B8B8B"));
                // Example: tapping t2 and then the fourth card leaves clickFileName at this value
                // and clickPosition at 3, so TikTok2Activity.start receives position 3 with this
                // category.
                clickFileName = "丧系";
                homeAdapter11.setNewInstance(DataUtil.getTiktokDataFromAssets(requireContext(), "动态/丧系.json"));
            }
        });
        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t3.setTextColor(Color.parseColor("#000000"));
                t2.setTextColor(Color.parseColor("#8B8B8B"));
                t1.setTextColor(Color.parseColor("#8B8B8B"));
                t4.setTextColor(Color.parseColor("#8B8B8B"));
                t5.setTextColor(Color.parseColor("#8B8B8B"));
                clickFileName = "古风";
                homeAdapter11.setNewInstance(DataUtil.getTiktokDataFromAssets(requireContext(), "动态/古风.json"));
            }
        });
        t4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t4.setTextColor(Color.parseColor("#000000"));
                t2.setTextColor(Color.parseColor("#8B8B8B"));
                t3.setTextColor(Color.parseColor("#8B8B8B"));
                t1.setTextColor(Color.parseColor("#8B8B8B"));
                t5.setTextColor(Color.parseColor("#8B8B8B"));
                clickFileName = "少女系";
                homeAdapter11.setNewInstance(DataUtil.getTiktokDataFromAssets(requireContext(), "动态/少女系.json"));
            }
        });
        t5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                t5.setTextColor(Color.parseColor("#000000"));
                t2.setTextColor(Color.parseColor("#8B8B8B"));
                t3.setTextColor(Color.parseColor("#8B8B8B"));
                t4.setTextColor(Color.parseColor("#8B8B8B"));
                t1.setTextColor(Color.parseColor("#8B8B8B"));
                clickFileName = "篮球";
                homeAdapter11.setNewInstance(DataUtil.getTiktokDataFromAssets(requireContext(), "动态/篮球.json"));
            }
        });
    }

    @Override
    protected void fragmentAdClose() {
        list2.post(new Runnable() {
            @Override
            public void run() {
                // Posting to list2 runs this on the main thread after the current callback. It
                // starts an activity only when a card tap is pending, and the position is cleared
                // either way.
                if (clickPosition != -1) {
                    TikTok2Activity.start(getContext(), clickPosition, clickFileName);
                }
                clickPosition = -1;
            }
        });

    }
}
