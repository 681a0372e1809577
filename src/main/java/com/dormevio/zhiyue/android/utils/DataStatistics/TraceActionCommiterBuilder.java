/*
 * Joins type, vender and result with colons: AUTHRES, "weixin", "-2" gives "AUTHRES:weixin:-2".
 */
package com.dormevio.zhiyue.android.utils.DataStatistics;

public class TraceActionCommiterBuilder {
    public enum RegActionType { AUTHRES }

    public static String buildRegActionStamp(RegActionType type, String vender, String result) {
        return type + ":" + vender + ":" + result;
    }
}
