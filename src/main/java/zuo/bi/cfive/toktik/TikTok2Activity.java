/*
 * Full-screen vertical pager over the live wallpapers of one asset list, starting at a chosen
 * index and playing one item's video at a time. start() puts the index and list name in the
 * intent; onCreate builds the pager, jumps to that index without animation, and plays it once the
 * pager has laid out. Each page change stops the previous VideoView and plays the new one, with
 * its cover shown until the video is prepared. The playing field tracks the current video so
 * onPause and onResume can pause and restart it.
 */
package zuo.bi.cfive.toktik;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import zuo.bi.cfive.R;
import zuo.bi.cfive.entity.TiktokBean;

/**
 * Full-screen vertical pager over one live-wallpaper list; the shown item's video plays looping.
 */
public class TikTok2Activity extends AppCompatActivity {

    private static final String KEY_INDEX = "index";
    private static final String KEY_FILE_NAME = "fileName";

    private ViewPager2 viewPager;
    private VideoView playing;
    /**
     * -1 means nothing has played yet, so the first play() call is never skipped as a repeat.
     */
    private int playingPosition = -1;

    /**
     * Opens the list in "动态/&lt;fileName&gt;.json" at item index.
     */
    public static void start(Context context, int index, String fileName) {
        Intent intent = new Intent(context, TikTok2Activity.class);
        intent.putExtra(KEY_INDEX, index);
        intent.putExtra(KEY_FILE_NAME, fileName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = new ViewPager2(this);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        setContentView(viewPager);

        String fileName = getIntent().getStringExtra(KEY_FILE_NAME);
        // The list name is wrapped as 动态/<name>.json, the same path the tests read.
        viewPager.setAdapter(new TiktokAdapter(DataUtil.getTiktokDataFromAssets(this, "动态/" + fileName + ".json")));
        // The jump is not animated, so no pages are selected on the way. It runs before the
        // callback is registered, so this selection does not trigger play().
        viewPager.setCurrentItem(getIntent().getIntExtra(KEY_INDEX, 0), false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Posted because the selected page may not have a bound holder yet when the
                // callback fires.
                viewPager.post(() -> play(position));
            }
        });
        // First playback waits for the pager's first layout, when the start item's holder exists.
        viewPager.post(() -> play(viewPager.getCurrentItem()));
    }

    private void play(int position) {
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child; the holder for a
        // position is found there.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // Selecting the page already playing does nothing. A page without a bound holder returns
        // before playingPosition changes, so a later call can try again.
        if (position == playingPosition || holder == null) {
            return;
        }
        if (playing != null) {
            // The old video is stopped before switching, so two videos never play at once.
            playing.stopPlayback();
        }
        TiktokBean bean = ((TiktokAdapter) viewPager.getAdapter()).getItem(position);
        ImageView cover = holder.itemView.findViewById(R.id.cover);
        // The cover is shown again because a recycled holder may still have it hidden from an
        // earlier page.
        cover.setVisibility(View.VISIBLE);
        playing = holder.itemView.findViewById(R.id.video);
        // The cover is hidden only once the video is prepared, and looping is set on the same
        // MediaPlayer.
        playing.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            cover.setVisibility(View.GONE);
        });
        playing.setVideoPath(bean.videoUrl);
        playing.start();
        // Recorded after starting, so the repeat check above matches this page from now on.
        playingPosition = position;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playing != null) {
            // pause() keeps the playback position, so start() in onResume continues from there.
            playing.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playing != null) {
            playing.start();
        }
    }

    /**
     * Binds only the cover image; play() sets a video path only for the page that is shown.
     */
    private static class TiktokAdapter extends BaseQuickAdapter<TiktokBean, BaseViewHolder> {

        TiktokAdapter(List<TiktokBean> data) {
            // item_tiktok must contain the cover and video views that play() looks up by id.
            super(R.layout.item_tiktok, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TiktokBean item) {
            Glide.with(getContext()).load(item.visitUrl).into((ImageView) helper.getView(R.id.cover));
        }
    }
}
