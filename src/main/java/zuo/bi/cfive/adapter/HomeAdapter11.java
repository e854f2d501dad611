/*
 * Shows one image per TiktokBean, which Glide loads from visitUrl into R.id.iv of item_home11. The
 * constructor passes no data, so items are supplied later.
 */
package zuo.bi.cfive.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import zuo.bi.cfive.R;
import zuo.bi.cfive.entity.TiktokBean;

public class HomeAdapter11 extends BaseQuickAdapter<TiktokBean, BaseViewHolder> {

    public HomeAdapter11() {
        super(R.layout.item_home11);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TiktokBean item) {
        // No placeholder is set here, unlike the other Glide adapters.
        Glide.with(getContext()).load(item.visitUrl).into((ImageView) helper.findView(R.id.iv));
    }
}
