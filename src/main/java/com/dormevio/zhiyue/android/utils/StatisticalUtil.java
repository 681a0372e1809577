package com.dormevio.zhiyue.android.utils;

/** Stand-in for the app's statistics server, which can't be had here: logs each stamp. */
public class StatisticalUtil {
    public static void traceActionCommit(String stamp) {
        // Logged under the tag "StatisticalUtil", where the test finds the stamp.
        Log.d("StatisticalUtil", stamp);
    }
}
