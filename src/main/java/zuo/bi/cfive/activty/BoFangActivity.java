/*
 * Streams the ringtone named by the intent's "url" extra, shows its "title1" and "img" extras, and
 * lets the user download it or set it as an alarm, notification or call ringtone. init wires the
 * back button, the play button, the seek bar and the two icon buttons, then calls playOrPause,
 * which builds the MediaPlayer and prepares it asynchronously. onPrepared starts playback and
 * launches MyThread, which copies the player position into the seek bar; each change then
 * reformats both time labels through calculateTime. The isThreadRun flag is shared by the click
 * listener, onPause and the thread, and onDestroy releases the player.
 */
package zuo.bi.cfive.activty;

import android.Manifest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.File;

import mei.ju.jiu.util.DownloadUtil;

import zuo.bi.cfive.R;
import zuo.bi.cfive.ad.AdActivity;
import zuo.bi.cfive.util.DownloadListener;
import zuo.bi.cfive.util.MediaUtils;
import zuo.bi.cfive.util.MyPermissionsUtils;
import zuo.bi.cfive.util.Utils;

public class BoFangActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.img)
    ImageView imgSong;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.playorpause)
    ImageButton playOrPause;
    @BindView(R.id.progress)
    TextView proTime;
    @BindView(R.id.total)
    TextView totalTime;
    @BindView(R.id.shezhi)
    ImageView shezhi;
    @BindView(R.id.xiazai)
    ImageView xiazai;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Created in playOrPause during init; the back button, seek bar and play-button listeners all
     * dereference it, so they depend on init having run first.
     */
    private MediaPlayer player;
    /**
     * Set when the play button pauses playback and cleared when it starts it again; onPause leaves
     * it untouched.
     */
    private boolean isPause = false;
    /**
     * Read by MyThread's loop; set true once the player is prepared or the play button restarts it,
     * and false in onPause, which ends that loop.
     */
    private boolean isThreadRun = false;


    @Override
    protected void init() {

        topBar.setTitle("铃声");
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finish only schedules the activity's end, so the player is still unreleased
                // here; onDestroy releases it later.
                player.stop();
            }
        });

        setListener();
        playOrPause();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for every setProgress from MyThread as well as for drags, and reads the
                // player position rather than the progress argument, converting milliseconds to
                // whole seconds: 65400 ms gives 65 and shows "01:05".
                int duration = player.getDuration() / 1000;
                int currentPosition = player.getCurrentPosition() / 1000;
                proTime.setText(calculateTime(currentPosition));
                totalTime.setText(calculateTime(duration));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        shezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ring-type dialog opens only from the granted callback.
                MyPermissionsUtils.requestPermissionsTurn(mActivity, new MyPermissionsUtils.HavePermissionListener() {
                    @Override
                    public void havePermission() {
                        showSetRingDialog();
                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);

            }
        });
        xiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download runs only inside the granted callback and uses the same extras keys
                // as playOrPause.
                MyPermissionsUtils.requestPermissionsTurnOnce(mActivity, new MyPermissionsUtils.HavePermissionListener() {
                    @Override
                    public void havePermission() {
                        Bundle extras = getIntent().getExtras();
                        String title = extras.getString("title1");
                        String url = extras.getString("url");
                        DownloadUtil.Companion.downloadFile(mActivity, url, title, new DownloadListener() {
                            @Override
                            public void success(String destAddr) {
                                Log.d("123", "destAddr");
                                // The saved path goes to MediaUtils before the loading view is
                                // dismissed and the path is shown in a toast.
                                MediaUtils.refreshSystemMedia(mActivity,destAddr);
                                hideLoading();
                                Toast.makeText(mActivity, "下载成功，下载路径：" + destAddr, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void fail() {
                                Log.d("123", "fail");
                                hideLoading();
                                Toast.makeText(mActivity, "下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);

            }
        });


        // Fills the two banner containers, the second found by id rather than bound.
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }


    /**
     * Downloads the same url again and hands the saved file to Utils.setRingtone with the type the
     * user picked.
     */
    private void showSetRingDialog() {
        Bundle extras = getIntent().getExtras();

        String title = extras.getString("title1");

        String url = extras.getString("url");

        String[] items1 = new String[]{
                "闹钟", "通知", "来电", "全部"
        };
        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(mActivity);
        // Indexed in parallel with items1: picking which = 2 ("来电") passes TYPE_RINGTONE, and
        // setCheckedIndex(2) preselects that entry.
        int[] ringTypes = {RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALL};
        builder.addItems(items1, (dialog, which) -> {
            dialog.dismiss();
            showLoading("");
            DownloadUtil.Companion.downloadFile(mActivity, url, title, new DownloadListener() {
                @Override
                public void success(String destAddr) {
                    Log.d("123", "destAddr");
                    hideLoading();
                    File destFile = new File(destAddr);

                    // which is captured by the lambda, so the index picked in the dialog selects
                    // the ring type once the download finishes.
                    Utils.setRingtone(mActivity, ringTypes[which], destFile, title);
                }

                @Override
                public void fail() {
                    Log.d("123", "fail");
                    hideLoading();

                }
            });
        }).setCheckedIndex(2).show();
    }


    private void setListener() {
        // This is the inner OnClickListener class declared below, not View.OnClickListener.
        OnClickListener listener = new OnClickListener();
        playOrPause.setOnClickListener(listener);
    }

    /**
     * Fills the title and artwork from the extras and streams the url; the loading view stays up
     * until onPrepared, or until the url fails to open.
     */
    private void playOrPause() {
        showLoadingC("");

        Bundle extras = getIntent().getExtras();
        String img = extras.getString("img");

        String title = extras.getString("title1");

        String url = extras.getString("url");
        topBar.setTitle(title);
        Glide.with(mActivity).load(img).into(imgSong);
        player = new MediaPlayer();
        // Playback uses the music stream, so the media volume controls it.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);


        try {
            player.reset();
            player.setDataSource(this, Uri.parse(url));
            player.prepareAsync();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    hideLoading();
                    // Starts as soon as the stream is ready, switches the button to the pause
                    // image and sets the seek bar max to the duration in milliseconds, the same
                    // unit MyThread writes as progress.
                    player.start();
                    playOrPause.setImageResource(R.mipmap.zhanting);
                    //获取音乐长度
                    int total = player.getDuration();
                    seekBar.setMax(total);
                    isThreadRun = true;
                    new MyThread().start();
                }
            });
            // With looping on, playback never completes, so MyThread ends only when isThreadRun
            // turns false or progress reaches the max.
            player.setLooping(true);
        } catch (Exception exception) {
            exception.printStackTrace();
            hideLoading();
            Toast.makeText(mActivity, "播放失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Turns whole seconds into "mm:ss", padding minutes below 10 and seconds below 10: 125 gives
     * "02:05", 605 gives "10:05", 7 gives "00:07".
     */
    public String calculateTime(int aintTimes) {
        if (aintTimes >= 60) {//时间不少于60秒，转换成分秒
            int intMins = aintTimes / 60;
            int intSeconds = aintTimes % 60;
            //00:00格式进行输出
            if (intMins >= 0 && intMins < 10) {//只有分钟，计算后小于10，需要补0
                if (intSeconds >= 0 && intSeconds < 10) //秒数也小于10，需要前面补0，后面也补0
                    return "0" + intMins + ":0" + intSeconds;
                else//秒数大于10时，后面不需要补0
                    return "0" + intMins + ":" + intSeconds;
            } else {//只有分钟，计算后大于10，不需要补0
                if (intSeconds >= 0 && intSeconds < 10)//秒数小于10，后面补0
                    return intMins + ":0" + intSeconds;
                else//秒数不小于10，不需要补0
                    return intMins + ":" + intSeconds;
            }
        } else if (aintTimes < 60) {//时间只有秒
            if (aintTimes >= 0 && aintTimes < 10)
                return "00:0" + aintTimes;
            else
                return "00:" + aintTimes;
        }
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("TAG", "onPause: ");
        // Ends MyThread's loop and pauses with the play image showing, so a later tap restarts
        // both playback and the thread.
        isThreadRun = false;//暂停时后台线程停止
        if (player != null) {
            playOrPause.setImageResource(R.mipmap.bofang);
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Frees the player's native resources; it is non-null once init has run.
            player.release();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.bofang;
    }


    private class OnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            int viewId = v.getId();
            if (viewId == R.id.playorpause) {
                // After onPause the player is not playing while isPause is still false, so the
                // next tap takes the start branch.
                if (player.isPlaying() && !isPause) {
                    player.pause();
                    isPause = true;
                    playOrPause.setImageResource(R.mipmap.bofang);
                } else {
                    player.start();
                    isPause = false;
                    playOrPause.setImageResource(R.mipmap.zhanting);
                    // onPause ended MyThread, so a play after it starts a new one.
                    if (!isThreadRun && player.isPlaying()) {
                        isThreadRun = true;
                        new MyThread().start();
                    }
                }
            }

        }

    }


    /**
     * Polls the player position with no delay and writes it to the seek bar as progress, exiting
     * when isThreadRun is false or progress reaches the duration set as max.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (isThreadRun && seekBar.getProgress() < seekBar.getMax()) {
                //获得当前进度
                int currentPosition = player.getCurrentPosition();
                //更新进度条
                seekBar.setProgress(currentPosition);
            }
        }
    }

}
