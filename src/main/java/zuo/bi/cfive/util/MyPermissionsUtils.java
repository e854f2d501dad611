/*
 * Wraps XXPermissions requests so the caller's havePermission() runs only when every requested
 * permission is granted. requestPermissionsTurn keeps the library's own denial handling, while
 * requestPermissionsTurnOnce replaces it with a toast. Both share AllGranted for the grant path.
 */
package zuo.bi.cfive.util;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class MyPermissionsUtils {

    public interface HavePermissionListener {
        void havePermission();
    }

    /**
     * On denial the user is left on the screen that grants the permissions.
     */
    public static void requestPermissionsTurn(Activity activity, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new AllGranted(listener));
    }

    /**
     * Asks once; a denial is only told in a toast.
     */
    public static void requestPermissionsTurnOnce(Activity activity, HavePermissionListener listener, String... permissions) {
        // The anonymous subclass overrides only onDenied, so a grant still goes through
        // AllGranted.onGranted.
        XXPermissions.with(activity).permission(permissions).request(new AllGranted(listener) {
            @Override
            public void onDenied(List<String> denied, boolean never) {
                Toast.makeText(activity, "未获得所需权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Calls havePermission() only when every permission asked for is granted.
     */
    private static class AllGranted implements OnPermissionCallback {
        private final HavePermissionListener listener;

        AllGranted(HavePermissionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onGranted(List<String> granted, boolean all) {
            // When all is false, only some of the permissions were granted, and the listener is
            // not called.
            if (all) {
                listener.havePermission();
            }
        }
    }
}
