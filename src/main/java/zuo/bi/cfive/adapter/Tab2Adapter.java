/*
 * Binds each ImgBean to an R.layout.tab2 row: Glide loads the smallUrl thumbnail and the source
 * text is shown as the caption. The adapter starts empty and gets its data later.
 */
package zuo.bi.cfive.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import zuo.bi.cfive.R;
import zuo.bi.cfive.entity.ImgBean;

public class Tab2Adapter extends BaseQuickAdapter<ImgBean, BaseViewHolder> {

    public Tab2Adapter() {
        super(R.layout.tab2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ImgBean item) {
        // The cast needs R.id.img to be an ImageView; quesheng is shown until the thumbnail loads.
        Glide.with(getContext()).load(item.smallUrl).placeholder(R.mipmap.quesheng).into((ImageView) helper.findView(R.id.img));

        helper.setText(R.id.name, item.source);
    }
}
