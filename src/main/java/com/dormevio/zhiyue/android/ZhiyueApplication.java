/*
 * Application subclass that creates one ZhiyueModel with the app and keeps it for the app's
 * lifetime, and returns the wx_key string resource.
 */
package com.dormevio.zhiyue.android;

import android.app.Application;

import com.dormevio.zhiyue.android.app1430479.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class ZhiyueApplication extends Application {
    private final ZhiyueModel zhiyueModel = new ZhiyueModel();

    public String getBaseWxKey() {
        return getString(R.string.wx_key);
    }

    public ZhiyueModel getZhiyueModel() {
        return zhiyueModel;
    }
}
