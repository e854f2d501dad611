/*
 * Lists the entries from PeiModel.getDiEr in a vertical RecyclerView through HomeAdapter1, with
 * banner ads below a top bar. Tapping an entry copies its img, name and url into extras under the
 * keys "img", "title1" and "url" and opens BoFangActivity, which reads exactly those keys. The
 * tapped item is stored in peiModel before the extras are filled.
 */
package zuo.bi.cfive.activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import zuo.bi.cfive.R;
import zuo.bi.cfive.ad.AdActivity;
import zuo.bi.cfive.adapter.HomeAdapter1;
import zuo.bi.cfive.decoration.GridSpaceItemDecoration;
import zuo.bi.cfive.entity.PeiModel;

public class GenDuoActivity extends AdActivity {
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    private HomeAdapter1 homeAdapter1;
    /**
     * Holds the item from the most recent tap; it is only read inside the click handler that sets
     * it.
     */
    private PeiModel peiModel;

    @Override
    protected int getContentViewId() {
        return R.layout.genduo;
    }

    @Override
    protected void init() {
        topbar.setTitle("潮流铃声");
        topbar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());

        homeAdapter1 = new HomeAdapter1(PeiModel.getDiEr());
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        // The 16dp and 0dp sizes are converted to pixels for the current screen before reaching
        // the decoration.
        list.addItemDecoration(new GridSpaceItemDecoration(1, QMUIDisplayHelper.dp2px(mActivity, 16), QMUIDisplayHelper.dp2px(mActivity, 0)));
        list.setAdapter(homeAdapter1);

        homeAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The cast assumes every adapter item is a PeiModel, which holds because the
                // adapter is built from PeiModel.getDiEr.
                peiModel = (PeiModel) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // These keys must match the ones BoFangActivity reads, or the player page gets
                // null extras.
                bundle.putString("img", peiModel.img);
                bundle.putString("title1", peiModel.name);
                bundle.putString("url", peiModel.url);

                //跳转到播放页面
                Intent intent = new Intent(mActivity, BoFangActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));

    }
}
