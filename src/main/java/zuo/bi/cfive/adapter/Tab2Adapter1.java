/*
 * Binds each ImgBean the same way as Tab2Adapter, with the smallUrl thumbnail and the source
 * caption, but uses R.layout.tab3, so the two differ only in row layout.
 */
package zuo.bi.cfive.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import zuo.bi.cfive.R;
import zuo.bi.cfive.entity.ImgBean;

public class Tab2Adapter1 extends BaseQuickAdapter<ImgBean, BaseViewHolder> {

    public Tab2Adapter1() {
        super(R.layout.tab3);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ImgBean item) {
        // R.id.img in tab3 must be an ImageView; the placeholder covers the time until loading
        // ends.
        Glide.with(getContext()).load(item.smallUrl).placeholder(R.mipmap.quesheng).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.name, item.source);
    }
}
