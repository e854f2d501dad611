// Stand-in for the XXPermissions library, which no registry here serves (see XXPermissions).
package com.hjq.permissions;

public final class Permission {
    /**
     * Only this constant is defined here; the library defines many.
     */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
}
