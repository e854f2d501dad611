// Stand-in for the XXPermissions library, which no registry here serves (see XXPermissions).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param all true when every permission asked for is granted
     */
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
