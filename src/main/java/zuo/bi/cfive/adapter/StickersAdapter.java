/*
 * Shows a list of drawable resource ids, each set straight into R.id.iv_item of item_stickers
 * without an image-loading library.
 */
package zuo.bi.cfive.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import zuo.bi.cfive.R;

public class StickersAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public StickersAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_stickers, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        // Each entry must be a non-null drawable resource id, because it is unboxed into
        // setImageResource.
        helper.setImageResource(R.id.iv_item,item);
    }
}
