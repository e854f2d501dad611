/*
 * Robolectric tests for DownloadUtil.downloadImg against a local MockWebServer. The shared
 * listener records each outcome in results and asserts that it runs on the main thread, and
 * waitUntil polls until a result arrives. The cases cover a saved image that lands in the app
 * folder and in the gallery, an unreachable server, an HTTP 500 that must save nothing, and a
 * missing all-files permission that must keep the request from being sent.
 */
package zuo.bi.cfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zuo.bi.cfive.TestSupport.grant;
import static zuo.bi.cfive.TestSupport.waitUntil;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mei.ju.jiu.util.DownloadUtil;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import zuo.bi.cfive.util.DownloadListener;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloadTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> results = new ArrayList<>();
    private Activity activity;

    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void success(String destAddr) {
            // Callbacks must arrive on the main looper, so a listener can touch the UI directly.
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            results.add(destAddr);
        }

        @Override
        public void fail() {
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            results.add("fail");
        }
    };

    @Before
    public void setUp() throws Exception {
        // A new server starts for each test, and each test queues only the responses it needs.
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void savedImageGoesIntoTheGallery() throws Exception {
        // All-files access is granted first; the last test shows that without it no request goes
        // out.
        grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        server.enqueue(new MockResponse().setBody("png bytes"));

        DownloadUtil.Companion.downloadImg(activity, server.url("/a.png").toString(), listener);
        waitUntil(() -> !results.isEmpty());
        String path = results.get(0);
        File file = new File(path);
        // The saved file must sit directly in audioPath, named with digits and .png, for example
        // audioPath + "1234.png".
        assertTrue(path.matches(App.getContext().audioPath + "\\d+\\.png"));
        // 9 is the byte length of "png bytes", so the file holds exactly what the server sent.
        assertEquals(9, file.length());
        try (Cursor gallery = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
            // The first gallery row must carry this file's name, showing that the image was also
            // added to the media store.
            assertTrue(gallery.moveToFirst());
            assertEquals(file.getName(), gallery.getString(0));
        }
    }

    @Test
    public void unreachableServerFailsWithoutCrashing() throws Exception {
        grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        String url = server.url("/a.png").toString();
        // Shutting the server down after taking its URL leaves an address nothing listens on, so
        // the connection itself fails.
        server.shutdown();

        DownloadUtil.Companion.downloadImg(activity, url, listener);
        waitUntil(() -> !results.isEmpty());
        assertEquals("fail", results.get(0));
        // Besides the callback, the failure must also show a toast.
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorFailsAndSavesNothing() throws Exception {
        grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error"));

        DownloadUtil.Companion.downloadImg(activity, server.url("/a.png").toString(), listener);
        waitUntil(() -> !results.isEmpty());
        assertEquals("fail", results.get(0));
        // audioPath must exist and be empty, so the error body was not saved as an image.
        assertEquals(0, new File(App.getContext().audioPath).list().length);
    }

    @Test
    public void withoutAllFilesAccessNothingIsDownloaded() throws Exception {
        // Called without any permission, unlike the other tests.
        grant();
        DownloadUtil.Companion.downloadImg(activity, server.url("/a.png").toString(), listener);
        // Only the main looper is drained, with no waiting, because no result is expected. A
        // request count of zero shows that downloadImg stopped before reaching the network.
        ShadowLooper.idleMainLooper();
        assertEquals(0, server.getRequestCount());
        assertTrue(results.isEmpty());
    }
}
