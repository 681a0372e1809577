/*
 * Robolectric tests that hand WeChat SDK bundles to WXEntryActivity along the intent path the SDK
 * itself uses, then check what the screen does with an article request, with share results and
 * with login responses. deliver packs a bundle and launches the entry screen from the intent the
 * SDK started; share builds a share response for one transaction id. The assertions read the app's
 * shared ZhiyueModel, toasts and log output.
 */
package com.dormevio.zhiyue.android.app1430479.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ArticleActivity;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.app1430479.R;
import com.dormevio.zhiyue.android.utils.Share.ShareSNSManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * The cast needs ZhiyueApplication to be the running application; its model is where the tests
     * read share and login state.
     */
    private final ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();

    // Sends the bundle to the entry screen the way WeChat does.
    private Activity deliver(Bundle bundle) {
        // The token key and value mark the bundle the way the SDK marks its own messages; the
        // caller's bundle is changed in place.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric only records the started intent; getNextStartedActivity takes it from the
        // queue, and setup runs the entry screen through create, start and resume.
        return Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
    }

    /**
     * The transaction id is the article id the entry screen matches against ShareSNSManager items,
     * as the assertions on "a1" show.
     */
    private Activity share(String transaction, int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.transaction = transaction;
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return deliver(bundle);
    }

    @Test
    public void showMessageOpensTheArticle() {
        WXAppExtendObject obj = new WXAppExtendObject();
        obj.extInfo = "a42";
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(obj);
        Bundle bundle = new Bundle();
        req.toBundle(bundle);
        Activity entry = deliver(bundle);

        // The entry screen shows its splash layout, finishes itself, and starts ArticleActivity
        // with extInfo "a42" as the article id, which becomes that screen's title.
        assertNotNull(entry.findViewById(R.id.splash));
        assertTrue(entry.isFinishing());
        assertEquals("a42", Robolectric.buildActivity(ArticleActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get().getTitle());
    }

    @Test
    public void shareResultsUpdateTheTrackedItemAndToast() {
        ShareSNSManager manager = app.getZhiyueModel().getShareSNSManager();
        manager.addItem("a1");
        // Code -2 is paired with the cancel toast and is stored as a1's result.
        share("a1", -2);
        assertEquals("您取消了分享", ShadowToast.getTextOfLatestToast());
        assertEquals(-2, manager.getItem("a1").result);

        // Code 0 finishes the screen and shows the success toast.
        assertTrue(share("a1", 0).isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        share("a1", -3);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // A blank transaction and an id never added are handled without touching a1.
        share(" ", 0);
        share("other", 0);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // After five shares, a1 reads result 0 and count 1: of its three shares only the one with
        // code 0 counted.
        assertEquals(0, manager.getItem("a1").result);
        assertEquals(1, manager.getItem("a1").count);
    }

    @Test
    public void loginKeepsTheCodeAndRecordsFailures() {
        // errCode keeps its default of 0, so the first delivery is a successful login with code
        // "c0de".
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c0de";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        deliver(bundle);

        // The same response with errCode -2, written over the same bundle keys, is a failed login.
        resp.errCode = -2;
        resp.toBundle(bundle);
        deliver(bundle);
        // Index 0 is the failure stamp, so the successful login logged nothing under this tag.
        assertEquals("AUTHRES:weixin:-2", ShadowLog.getLogsForTag("StatisticalUtil").get(0).msg);
        assertEquals(0, ShadowToast.shownToastCount());
        // A later share of an id this test never added still leaves the stored token as "c0de".
        share("a1", 0);
        assertEquals("c0de", app.getZhiyueModel().getUserManager().getWeiXinToken());
    }
}
