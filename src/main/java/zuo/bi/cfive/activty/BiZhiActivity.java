/*
 * Shows one static wallpaper list in a two-column grid under a titled top bar, and opens the
 * tapped item's full image in a previewer with close and download buttons. The title word also
 * picks the asset file, so 推荐 reads 推荐.json and 热门 reads 热门.json. Two banner ads load below the
 * list.
 */
package zuo.bi.cfive.activty;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zuo.bi.cfive.R;
import zuo.bi.cfive.ad.AdActivity;
import zuo.bi.cfive.adapter.Tab2Adapter1;
import zuo.bi.cfive.decoration.GridSpaceItemDecoration;
import zuo.bi.cfive.toktik.DataUtil;

/**
 * The whole list behind a "更多": extra "type" 1 is 推荐, 2 is 热门.
 */
public class BiZhiActivity extends AdActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.genduo;
    }

    @Override
    protected void init() {
        // Any type other than 2, including a missing extra, falls back to 推荐.
        String name = getIntent().getIntExtra("type", 1) == 2 ? "热门" : "推荐";
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(name);
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());

        Tab2Adapter1 adapter = new Tab2Adapter1();
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // The span count given here must match the layout manager's 2 columns, since the
        // decoration computes each item's column from it.
        list.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mActivity, 8), QMUIDisplayHelper.dp2px(mActivity, 8)));
        list.setAdapter(adapter);
        adapter.setNewInstance(DataUtil.getJingtaiBizhiFromAssets(mActivity, name + ".json"));
        // The previewer gets the sourceUrl of the item at the tapped position, looked up when the
        // tap happens.
        adapter.setOnItemClickListener((a, view, position) -> ImagePreview
                .getInstance()
                .setContext(mActivity)
                .setImage(adapter.getItem(position).sourceUrl)
                .setShowCloseButton(true)
                .setShowDownButton(true)
                .start());

        showSecondPageAd_TwoBanner(findViewById(R.id.bannerView), findViewById(R.id.bannerView2));
    }
}
