/*
 * Holds two permission names as public string constants for the app's push components.
 */
package com.dormevio.zhiyue.android.app1430479;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.dormevio.zhiyue.android.app1430479.permission.MIPUSH_RECEIVE";
        public static final String app1430479 = "getui.permission.GetuiService.com.cutt.zhiyue.android.app1430479";
    }
}
