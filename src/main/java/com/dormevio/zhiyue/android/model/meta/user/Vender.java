/*
 * Holds the vender tag "weixin" as a shared string constant.
 */
package com.dormevio.zhiyue.android.model.meta.user;

public class Vender {
    public static final String WEIXIN_TAG = "weixin";
}
