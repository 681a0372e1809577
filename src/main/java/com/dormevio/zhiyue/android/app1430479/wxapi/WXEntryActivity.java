/*
 * Receives callbacks from the WeChat SDK when WeChat hands control back to the app. onCreate
 * builds an IWXAPI with the application's WeChat key and passes the launching intent to
 * handleIntent, which calls onReq for a show-message request or onResp for a login or share
 * result. onReq opens an article. onResp stores a login code, records a share outcome in the
 * shared model's share manager, shows a notice and finishes the activity.
 */
package com.dormevio.zhiyue.android.app1430479.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.app1430479.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.ArticleJumper;
import com.dormevio.zhiyue.android.utils.DataStatistics.TraceActionCommiterBuilder;
import com.dormevio.zhiyue.android.utils.Log;
import com.dormevio.zhiyue.android.utils.Notice;
import com.dormevio.zhiyue.android.utils.Share.ShareSNSManager;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.splash);


        String wxKey = ((ZhiyueApplication) getApplication()).getBaseWxKey();
        // The key comes from the application and must be registered before handleIntent, which
        // calls back into onReq or onResp on this same object.
        api = WXAPIFactory.createWXAPI(this, wxKey, true);
        api.registerApp(wxKey);
        api.handleIntent(getIntent(), this);


    }

    @Override
    public void onReq(BaseReq req) {
        Log.d(TAG, "onReq");
        switch (req.getType()) {
            // show-message request from WeChat: open the shared article
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX: {
                WXMediaMessage wxMsg = ((ShowMessageFromWX.Req) req).message;
                WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
                // The extension info is used as the article id, so the sender must have put the id
                // there when sharing.
                String articleId = obj.extInfo;
                new ArticleJumper(this).gotoArticleAction(articleId, false, 1);
                // The activity only exists to route the request, so it closes once the article
                // screen has been started.
                this.finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {//获取微信返回的数据，做出相应的处理
        Log.d(TAG, "onResp");
        Bundle bundle = new Bundle();
        ZhiyueModel model = ((ZhiyueApplication) getApplication()).getZhiyueModel();
        ShareSNSManager manager = model.getShareSNSManager();

        // A share response's transaction string is the key for the share manager; for a login
        // response it stays null, so the share-item updates below are skipped.
        String articleId = null;
        if (resp instanceof SendMessageToWX.Resp) {
            articleId = ((SendMessageToWX.Resp) resp).transaction;
        }

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:

                // Only a login response's code is stored as the token; a share leaves it alone.
                resp.toBundle(bundle);

                String code = new SendAuth.Resp(bundle).code;
                if (resp instanceof SendAuth.Resp) {
                    model.getUserManager().setWeiXinToken(code);
                }

                // The item is reset and then updated with the same result code, and only when the
                // transaction is non-blank and the manager already tracks it; for example an
                // unknown transaction only gets the notice.
                if (StringUtils.isNotBlank(articleId) && manager.existItem(articleId)) {
                    manager.resetItem(articleId, BaseResp.ErrCode.ERR_OK);
                    manager.updateItem(articleId, BaseResp.ErrCode.ERR_OK);
                }

                if (resp instanceof SendMessageToWX.Resp) {
                    Notice.notice(this, "分享成功");
                }
                break;

            // A cancelled share is recorded against the item with the cancel code, in the same
            // reset-then-update order as success.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (StringUtils.isNotBlank(articleId)
                        && manager.existItem(articleId)) {
                    manager.resetItem(articleId, BaseResp.ErrCode.ERR_USER_CANCEL);
                    manager.updateItem(articleId, BaseResp.ErrCode.ERR_USER_CANCEL);
                }

                if (resp instanceof SendMessageToWX.Resp) {
                    Notice.notice(this, "您取消了分享");
                }
                break;

            // sending failed
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                // A failed send only shows a notice; no share item is changed.
                if (resp instanceof SendMessageToWX.Resp) {
                    Notice.notice(this, "分享失败");
                }
                break;
            default:
                break;
        }
        // Every login result other than success is traced, including cancel, send failure and
        // codes that fall to default; the code is sent as decimal text, so a code of -2 is sent as
        // "-2".
        if ((resp instanceof SendAuth.Resp) && (resp.errCode != BaseResp.ErrCode.ERR_OK)) {
            StatisticalUtil.traceActionCommit(
                    TraceActionCommiterBuilder.buildRegActionStamp(TraceActionCommiterBuilder.RegActionType.AUTHRES,
                            Vender.WEIXIN_TAG, "" + resp.errCode));
        }

        // Runs after every response, whatever its type or code, so the activity never stays open
        // after the callback.
        this.finish();
    }

}
