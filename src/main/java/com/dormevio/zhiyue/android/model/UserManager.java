/*
 * Holds the weiXinToken in memory only; getWeiXinToken returns null until setWeiXinToken is first
 * called.
 */
package com.dormevio.zhiyue.android.model;

public class UserManager {
    private String weiXinToken;

    public String getWeiXinToken() {
        return weiXinToken;
    }

    public void setWeiXinToken(String weiXinToken) {
        this.weiXinToken = weiXinToken;
    }
}
