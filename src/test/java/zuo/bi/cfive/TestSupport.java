/*
 * Shared test helpers: waitUntil polls a condition while running the main looper, and grant sets
 * the app up on a device with mounted storage and the given permissions.
 */
package zuo.bi.cfive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

final class TestSupport {

    /** Runs the main looper until work handed back from OkHttp's threads has arrived. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps so OkHttp's threads can post their results, then idles the looper to
        // run them; 250 rounds of 20 ms give about five seconds at most.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more after the loop, so a condition met on the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A device with its storage mounted, where the user granted these permissions on the system's screens. */
    static void grant(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        int uid = app.getApplicationInfo().uid;
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
        ShadowEnvironment.addExternalDir("sdcard");
        // These two app ops then follow the permission, as on a device.
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // Permissions not named stay denied; grant() with none still mounts storage and sets the
        // app ops.
        shadowOf(app).grantPermissions(permissions);
    }
}
