/*
 * Binds each PeiModel to an R.layout.home row: Glide loads item.img into the image, and the name
 * and shijian fields fill two text views.
 */
package zuo.bi.cfive.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import zuo.bi.cfive.R;
import zuo.bi.cfive.entity.PeiModel;

public class HomeAdapter extends BaseQuickAdapter<PeiModel, BaseViewHolder> {

    public HomeAdapter(@Nullable List<PeiModel> data) {
        super(R.layout.home, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PeiModel item) {
        // R.id.img must be an ImageView because of the cast; R.mipmap.quesheng is shown until
        // Glide's load finishes.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.quesheng).into((ImageView) helper.findView(R.id.img));

        helper.setText(R.id.name, item.name);
        helper.setText(R.id.shijian, item.shijian);
    }
}
