/*
 * Shows a wallpaper screen with two horizontal strips, a two-column grid, one banner image and two
 * "more" buttons; each list is filled from a bundled asset file. A tap only records what was
 * tapped (clickPosition with imgUrl, clickedImageView or clickedMoreView) and then calls
 * showVideoAd from AdFragment. The recorded tap is acted on later in fragmentAdClose, which opens
 * a full-screen ImagePreview or starts BiZhiActivity and then clears all three records. The three
 * lists share one clickPosition, so imgUrl is captured at tap time to keep track of which list's
 * item was meant.
 */
package zuo.bi.cfive.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import zuo.bi.cfive.R;
import zuo.bi.cfive.activty.BiZhiActivity;
import zuo.bi.cfive.ad.AdFragment;
import zuo.bi.cfive.adapter.Tab2Adapter;
import zuo.bi.cfive.adapter.Tab2Adapter1;
import zuo.bi.cfive.decoration.GridSpaceItemDecoration;
import zuo.bi.cfive.toktik.DataUtil;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;

    @BindView(R.id.i1)
    ImageView i1;

    /**
     * Drives list, the first strip; tab2Adapter2 drives list1 and tab2Adapter1 drives the grid
     * list2.
     */
    private Tab2Adapter tab2Adapter;
    private Tab2Adapter1 tab2Adapter1;
    private Tab2Adapter tab2Adapter2;

    /**
     * -1 means no list item is waiting; any other value is the tapped position in whichever list
     * set it last, and it is read together with imgUrl.
     */
    private int clickPosition = -1;
    /**
     * Source URL of the tapped list item, copied when it is tapped so fragmentAdClose does not
     * need to know which adapter it came from.
     */
    private String imgUrl;
    /**
     * The t2 or t3 view tapped last, or null; its id picks the BiZhiActivity type.
     */
    private View clickedMoreView;
    /**
     * Set when the banner i1 is tapped and null otherwise; only whether it is non-null matters.
     */
    private View clickedImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void init() {
        tab2Adapter = new Tab2Adapter();
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(tab2Adapter);
        // setNewInstance replaces the adapter's data with the list DataUtil builds from the named
        // asset file.
        tab2Adapter.setNewInstance(DataUtil.getJingtaiBizhiFromAssets(requireContext(), "推荐.json"));
        tab2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Example: tapping the third card sets clickPosition to 2 and imgUrl to that
                // card's sourceUrl; nothing opens until fragmentAdClose runs.
                clickPosition = position;
                imgUrl = tab2Adapter.getItem(position).sourceUrl;
                showVideoAd();
            }
        });

        tab2Adapter2 = new Tab2Adapter();
        list1.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        list1.setAdapter(tab2Adapter2);
        tab2Adapter2.setNewInstance(DataUtil.getJingtaiBizhiFromAssets(requireContext(), "热门.json"));
        tab2Adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                clickPosition = position;
                // Reads from tab2Adapter2, the adapter bound to list1, so the URL comes from the
                // strip that was tapped.
                imgUrl = tab2Adapter2.getItem(position).sourceUrl;
                showVideoAd();
            }
        });

        tab2Adapter1 = new Tab2Adapter1();
        list2.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The decoration takes 2 columns to match the GridLayoutManager, and two 8 dp values
        // converted to pixels.
        list2.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 8), QMUIDisplayHelper.dp2px(getContext(), 8)));
        list2.setAdapter(tab2Adapter1);
        tab2Adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                clickPosition = position;
                imgUrl = tab2Adapter1.getItem(position).sourceUrl;
                showVideoAd();
            }
        });
        // The grid gets its data after its listener, while the strips get theirs before; the order
        // does not matter because each listener reads its adapter only at tap time.
        tab2Adapter1.setNewInstance(DataUtil.getJingtaiBizhiFromAssets(requireContext(), "赛博朋克.json"));


        // Loads a fixed remote image into the banner; fragmentAdClose repeats the same address for
        // the preview, so both literals must change together.
        Glide.with(getContext()).load("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fwww.4kjia.com%2Fdata%2Fattachment%2Fforum%2F201812%2F07%2F142519m5koxfob93z55nn4.jpg&refer=http%3A%2F%2Fwww.4kjia.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1644219358&t=cb6a7f8055915157f3d8ec5f31fd4c28").into(i1);
        i1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedImageView = v;
                // The banner has no item data, so only its view is recorded.
                showVideoAd();
            }
        });
    }

    /**
     * Tab2Frament_ViewBinding binds this to t2 and t3 through debounced listeners; the view is
     * kept so its id can be checked after the ad.
     */
    @OnClick({R.id.t2, R.id.t3})
    public void OnClick(View view) {
        this.clickedMoreView = view;
        showVideoAd();
    }

    @Override
    protected void fragmentAdClose() {
        // Carry out whichever click was waiting for the ad to close, then reset all pending clicks
        list.post(new Runnable() {
            @Override
            public void run() {
                // The checks run in a fixed priority: a pending list item beats the banner, and
                // the banner beats t2/t3. The lower records are then cleared without running. For
                // example, tapping i1 and then a grid card before the ad closes previews only the
                // card.
                if (clickPosition != -1) {
                    ImagePreview
                            .getInstance()
                            .setContext(requireContext())
                            .setImage(imgUrl)
                            .setShowCloseButton(true)
                            .setShowDownButton(true)
                            .start();
                } else if (clickedImageView != null) {
                    // Previews the same fixed address loaded into i1 in init, not anything stored
                    // at tap time.
                    ImagePreview
                            .getInstance()
                            .setContext(requireContext())
                            .setImage("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fwww.4kjia.com%2Fdata%2Fattachment%2Fforum%2F201812%2F07%2F142519m5koxfob93z55nn4.jpg&refer=http%3A%2F%2Fwww.4kjia.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1644219358&t=cb6a7f8055915157f3d8ec5f31fd4c28")
                            .setShowCloseButton(true)
                            .setShowDownButton(true)
                            .start();
                } else if (clickedMoreView != null) {
                    // t2 opens BiZhiActivity with extra type 1 and t3 with type 2; any other id
                    // starts nothing.
                    switch (clickedMoreView.getId()) {
                        case R.id.t2:
                            Intent intent1 = new Intent(getContext(), BiZhiActivity.class);
                            intent1.putExtra("type", 1);
                            startActivity(intent1);
                            break;
                        case R.id.t3:
                            Intent intent2 = new Intent(getContext(), BiZhiActivity.class);
                            intent2.putExtra("type", 2);
                            startActivity(intent2);
                            break;
                    }
                }
                // The reset runs whichever branch was taken, so each recorded tap is used at most
                // once.
                clickedMoreView = null;
                clickedImageView = null;
                clickPosition = -1;
            }
        });
    }
}
