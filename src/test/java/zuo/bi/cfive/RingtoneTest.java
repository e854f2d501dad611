/*
 * Drives the catalogue list and the track player under Robolectric. The player is built from the
 * three extras a catalogue tap sends, ShadowMediaPlayer plays a registered 125 s track, and a
 * MockWebServer started before each test answers downloads. Download results arrive from OkHttp's
 * threads, so the tests wait for them with TestSupport.waitUntil. The tests cover playing and
 * pausing, saving and reusing a download, failed downloads that leave no file, the settings
 * screens opened when a permission is missing, and setting the track as every default sound.
 */
package zuo.bi.cfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zuo.bi.cfive.TestSupport.grant;
import static zuo.bi.cfive.TestSupport.waitUntil;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import zuo.bi.cfive.activty.BoFangActivity;
import zuo.bi.cfive.activty.GenDuoActivity;
import zuo.bi.cfive.entity.PeiModel;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {

    /**
     * JUnit makes a new test object for each test, so each test gets its own server, its own queue
     * of responses and its own request count.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Set by player() so tearDown can pause the activity and stop playback; a test that destroys
     * the activity itself clears it, so tearDown skips it.
     */
    private ActivityController<BoFangActivity> controller;

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause();
        }
        server.shutdown();
    }

    /**
     * Registers a 125000 ms track with no preparation delay for exactly this URL, so the shadow
     * player can prepare it; the create listener applies to every MediaPlayer made afterwards.
     */
    private BoFangActivity player(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(125000, 0));
        // A player call in a state that does not allow it fails the test.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        // The same three extras, img, title1 and url, that a catalogue tap puts on its intent, as
        // the first test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoFangActivity.class)
                .putExtra("img", "https://ringtone.example.com/cover/1.jpg")
                .putExtra("title1", "清晨的风")
                .putExtra("url", url);
        controller = Robolectric.buildActivity(BoFangActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void catalogueTapOpensThePlayerWithThatEntry() {
        GenDuoActivity activity = Robolectric.buildActivity(GenDuoActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.list);
        // The list shows one row per entry of PeiModel.getDiEr(), and the row at position 1 is
        // expected to carry entry 1's fields.
        assertEquals(PeiModel.getDiEr().size(), list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        PeiModel entry = PeiModel.getDiEr().get(1);
        assertEquals(BoFangActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(entry.img, next.getStringExtra("img"));
        assertEquals(entry.name, next.getStringExtra("title1"));
        assertEquals(entry.url, next.getStringExtra("url"));
    }

    @Test
    public void playerPlaysTogglesAndPausesWhenLeft() {
        BoFangActivity activity = player("https://ringtone.example.com/mp3/1.mp3");
        QMUITopBarLayout topBar = activity.findViewById(R.id.topbar);
        assertEquals("清晨的风", topBar.getTopBar().getTitle().toString());
        SeekBar seekBar = activity.findViewById(R.id.seekbar);
        ImageButton button = activity.findViewById(R.id.playorpause);
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(activity, "player");
        assertEquals(125000, seekBar.getMax());
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(R.mipmap.zhanting, shadowOf(button.getDrawable()).getCreatedFromResId());

        // Moving the bar to 65000 leaves the total label alone: 125000 ms is 125 s, which shows as
        // 02:05, minutes then seconds.
        seekBar.setProgress(65000);
        assertEquals("02:05", ((TextView) activity.findViewById(R.id.total)).getText().toString());

        button.performClick();
        assertFalse(mediaPlayer.isPlaying());
        assertEquals(R.mipmap.bofang, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertTrue(mediaPlayer.isPlaying());

        controller.pause();
        assertFalse(mediaPlayer.isPlaying());
        assertEquals(R.mipmap.bofang, shadowOf(button.getDrawable()).getCreatedFromResId());

        // END is the state after release(), so destroying the activity releases the player;
        // controller is cleared so tearDown does not pause a destroyed activity.
        controller.stop().destroy();
        controller = null;
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
    }

    /**
     * The file is named after the title passed as title1, not after the URL, so /1.mp3 is saved as
     * 清晨的风.mp3 under audioPath.
     */
    private static final String SAVED = "/清晨的风.mp3";

    @Test
    public void downloadSavesScansAndReusesTheTrack() throws Exception {
        grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Only one response is queued, so the second click must be served from the saved file.
        server.enqueue(new MockResponse().setBody("mp3 bytes"));
        BoFangActivity activity = player(server.url("/1.mp3").toString());
        String path = App.getContext().audioPath + SAVED;

        activity.findViewById(R.id.xiazai).performClick();
        // The download finishes on OkHttp's threads and shows its toast through the main looper,
        // so the test polls instead of asserting at once.
        waitUntil(() -> ShadowToast.showedToast("下载成功，下载路径：" + path));
        assertEquals("mp3 bytes", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));

        // Clears the first toast, so the next wait can pass only on a toast shown by the second
        // click.
        ShadowToast.reset();
        activity.findViewById(R.id.xiazai).performClick();
        waitUntil(() -> ShadowToast.showedToast("下载成功，下载路径：" + path));
        // One request in all shows that the second click reused the file already on disk.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void downloadFromAnUnreachableServerFailsWithoutCrashing() throws Exception {
        grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        String url = server.url("/2.mp3").toString();
        // Shutting the server down after taking its URL leaves an address that refuses the
        // connection.
        server.shutdown();
        BoFangActivity activity = player(url);

        activity.findViewById(R.id.xiazai).performClick();
        waitUntil(() -> ShadowToast.showedToast("下载失败"));
        assertFalse(new File(App.getContext().audioPath + SAVED).exists());
    }

    @Test
    public void downloadOfAnErrorOrCutOffResponseSavesNothing() throws Exception {
        grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Queued in order: the first click gets a 404, and the second gets a 1 MiB body (1 << 20 =
        // 1048576 bytes) cut off during transfer. Both must end in the failure toast with no file
        // left.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[1 << 20]))
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        BoFangActivity activity = player(server.url("/6.mp3").toString());

        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            activity.findViewById(R.id.xiazai).performClick();
            waitUntil(() -> ShadowToast.showedToast("下载失败"));
            assertFalse(new File(App.getContext().audioPath + SAVED).exists());
        }
    }

    @Test
    public void downloadWithoutAllFilesAccessAsksForItAndSaysSo() throws Exception {
        // With no permissions given, storage is still mounted and the app ops are set up, so only
        // all-files access is missing.
        grant();
        BoFangActivity activity = player(server.url("/3.mp3").toString());

        activity.findViewById(R.id.xiazai).performClick();
        assertEquals("未获得所需权限", ShadowToast.getTextOfLatestToast());
        // The all-files access screen is the next activity started, and no request reached the
        // server, so the download never began.
        Intent grantScreen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, grantScreen.getAction());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void setAsAllMakesTheTrackEveryDefault() throws Exception {
        grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS);
        server.enqueue(new MockResponse().setBody("mp3 bytes"));
        BoFangActivity activity = player(server.url("/4.mp3").toString());

        chooseRingType(activity, "全部");
        waitUntil(() -> ShadowToast.showedToast("设置成功"));
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
        assertTrue(ringtone.toString().startsWith("content://media/"));
        assertEquals(ringtone, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION));
        assertEquals(ringtone, RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void setWithoutWriteSettingsOpensItsScreenInstead() throws Exception {
        // Storage access is granted but WRITE_SETTINGS is not, so choosing a type opens the
        // write-settings screen and leaves the ringtone unset.
        grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        server.enqueue(new MockResponse().setBody("mp3 bytes"));
        BoFangActivity activity = player(server.url("/5.mp3").toString());

        chooseRingType(activity, "来电");
        waitUntil(() -> ShadowToast.showedToast("请允许修改系统设置后重试"));
        Intent grantScreen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grantScreen.getAction());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }

    /**
     * Clicks shezhi and checks that the newest dialog offers all four types. It then climbs from
     * the chosen label's TextView to the QMUIDialogMenuItemView around it and clicks that, the
     * view this code treats as the clickable item.
     */
    private static void chooseRingType(BoFangActivity activity, String type) {
        activity.findViewById(R.id.shezhi).performClick();
        View items = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String offered : new String[]{"闹钟", "通知", "来电", "全部"}) {
            assertTrue(offered, findText(items, offered) != null);
        }
        View item = findText(items, type);
        while (!(item instanceof QMUIDialogMenuItemView)) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /**
     * Depth-first search that returns the first view, in child order, whose text has the same
     * characters as the given text, even when the text is styled; returns null when nothing
     * matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
