/*
 * Sends content to WeChat through the IWXAPI taken from Constant. It covers mini program cards for
 * goods, news, videos, stores and business cards, a mini program launch, an image, a web page link
 * and a customer service chat. Every public sender first calls isWeiXinAppInstall, which shows a
 * toast and returns false when WeChat is absent, then builds a request and passes it to sendReq.
 * The card senders build a page path whose query adds the current user id as sUid and the buid
 * argument as bUid. A web page share with a thumbnail URL downloads the image on a background
 * thread before sending.
 */
package com.lanvelia.chenfu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.config.Constant;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ShareUtils {
    /**
     * The reference is copied from Constant.wx_api when the class initialises, so it keeps
     * whatever instance that field held at that moment.
     */
    private static IWXAPI api = Constant.wx_api;
    /**
     * This is the mini program type used by every card share; per the inline comments, 0 is the
     * release build.
     */
    private final static int xcxtype = 0;

    public static boolean isWeiXinAppInstall(Context mContext) {
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            Toast.makeText(mContext, "未安装微信", Toast.LENGTH_SHORT).show();
            return false;

        }
    }

    /**
     * Path example: goodsid 12, current uid 5 and buid 9 give
     * goodsPages/details/details?gId=12&sUid=5&bUid=9. Scene 0 sends the card to a chat session.
     */
    public static void Share_Goods(String goodsid,Bitmap bitmap,String title, String buid) {
        if (!isWeiXinAppInstall(CFApplication.getInstance())) {
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "www.shop.example";
        miniProgramObj.miniprogramType = xcxtype;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = new StringBuffer().append("goodsPages/details/details").append("?gId=" + goodsid)
                .append("&sUid=" + CFApplication.getInstance().getUid()).append("&bUid=" + buid).toString();
        msg.mediaObject = miniProgramObj;
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "goods_share";
        req.message = msg;
        req.scene = 0;
        // A false result from sendReq is reported to the user as an oversized thumbnail, and that
        // toast is the only handling.
        boolean isIssuc = api.sendReq(req);
        if (!isIssuc) {
            ToastUtil.showToast("分享图过大，该商品暂不支持分享");
        }
    }

    /**
     * Same steps as Share_Goods, but with the news details page, an id parameter and the
     * transaction news_share.
     */
    public static void Share_News(String newsId,Bitmap bitmap, String title,String buid){
        if (!isWeiXinAppInstall(CFApplication.getInstance())) {
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "www.shop.example";
        miniProgramObj.miniprogramType = xcxtype;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = new StringBuffer().append("commonPages/genderSchool/details").append("?id=" + newsId)
                .append("&sUid=" + CFApplication.getInstance().getUid()).append("&bUid=" + buid).toString();
        msg.mediaObject = miniProgramObj;
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "news_share";
        req.message = msg;
        req.scene = 0;
        boolean isIssuc = api.sendReq(req);
        if (!isIssuc) {
            ToastUtil.showToast("分享图过大，该商品暂不支持分享");
        }

    }

    /**
     * Same steps again, with pages/video/index, a videoId parameter and the transaction
     * video_share.
     */
    public static void Share_Video(String videoId,Bitmap bitmap, String title,String buid){
        if (!isWeiXinAppInstall(CFApplication.getInstance())) {
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "www.shop.example";
        miniProgramObj.miniprogramType = xcxtype;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = new StringBuffer().append("pages/video/index").append("?videoId=" + videoId)
                .append("&sUid=" + CFApplication.getInstance().getUid()).append("&bUid=" + buid).toString();
        msg.mediaObject = miniProgramObj;
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "video_share";
        req.message = msg;
        req.scene = 0;
        boolean isIssuc = api.sendReq(req);
        if (!isIssuc) {
            ToastUtil.showToast("分享图过大，该商品暂不支持分享");
        }
    }
    /**
     * The store card has no content id, so sUid is the first query parameter, e.g.
     * pages/home/index?sUid=5&bUid=9. A failure shows a plain Toast instead of going through
     * ToastUtil.
     */
    public static void Share_Store(String buid,String title,Bitmap bitmap) {
        if (!isWeiXinAppInstall(CFApplication.getInstance())) {
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "www.shop.example";
        miniProgramObj.miniprogramType = xcxtype;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = new StringBuffer().append("pages/home/index")
                .append("?sUid=" + CFApplication.getInstance().getUid()).append("&bUid=" + buid).toString();
        msg.mediaObject = miniProgramObj;
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "store_Contacts";
        req.message = msg;
        req.scene = 0;
        boolean isIssuc = api.sendReq(req);
        if (!isIssuc) {
            Toast.makeText(CFApplication.getInstance(),"分享图过大，该商品暂不支持分享",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Business card preview with a cId parameter. Otherwise it matches Share_Store, including the
     * plain Toast on failure.
     */
    public static void Share_Card(String cardId,String buid,String title,Bitmap bitmap) {
        if (!isWeiXinAppInstall(CFApplication.getInstance())) {
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "www.shop.example";
        miniProgramObj.miniprogramType = xcxtype;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = new StringBuffer().append("minePages/businessCard/preview").append("?cId=" + cardId)
                .append("&sUid=" + CFApplication.getInstance().getUid()).append("&bUid=" + buid).toString();
        msg.mediaObject = miniProgramObj;
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "card_Contacts";
        req.message = msg;
        req.scene = 0;
        boolean isIssuc = api.sendReq(req);
        if (!isIssuc) {
            Toast.makeText(CFApplication.getInstance(),"分享图过大，该商品暂不支持分享",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens the release mini program at pages/index/index, with the current user id and access
     * token in the query. Nothing is shared into a chat.
     */
    public static void Share_XCX(){
        if (!isWeiXinAppInstall(CFApplication.getInstance())) {
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        StringBuffer stringBuffer = new StringBuffer().append("pages/index/index")
                .append("?userId="+CFApplication.getInstance().getUid())
                .append("&userToken="+CFApplication.getInstance().getAccessToken());
        req.userName = "YOUR_MINIPROGRAM_ID"; // 填小程序原始id
        req.path = String.valueOf(stringBuffer);//拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        if (api != null) {
            api.sendReq(req);
        }
    }
    /**
     * Type 0 sends to a chat session and any other value to the timeline scene. An empty text
     * leaves the title unset. The caller supplies the transaction string.
     */
    public static void shareWxImage(Bitmap bitmap,String text,String transaction,int type){
        if (!isWeiXinAppInstall(CFApplication.getInstance())) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();
        if (!TextUtils.isEmpty(text)){
            msg.title = text;
        }
        // 初始化一个WXImageObject对象，填写分享的图片
        WXImageObject imageObject = new WXImageObject(bitmap);
        msg.mediaObject = imageObject;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = msg;
        req.scene = type==0?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * imgUrl must not be null, because isEmpty is called on it. An empty imgUrl sends the link
     * right away on the calling thread with no thumbnail. Any other value first fetches the image
     * on a new thread.
     */
    public static void shareUrl(final Context mContext, final int type, final String targetUrl, final String imgUrl, final String text,final String dis) {
        if (!isWeiXinAppInstall(mContext)) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = text;
        msg.description = dis;

        if (imgUrl.isEmpty()) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id, in both branches.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        } else {

            // Android forbids network access on the main thread, so the download happens here and
            // sendReq is called from this worker thread. An IOException, or an image that fails to
            // decode, ends the thread without sending anything.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(imgUrl);
                        InputStream in = url.openStream();
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            // The stream is closed even when decoding throws.
                            in.close();
                        }
                        if (bitmap == null) {
                            return;
                        }
                        // Always scaled to 300x450 whatever the source ratio. The original is
                        // recycled when a separate scaled copy is made, because only that copy is used.
                        Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 300, 450, true);
                        if (bmp != bitmap) {
                            bitmap.recycle();
                        }
                        msg.setThumbImage(bmp);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        req.message = msg;
                        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        api.sendReq(req);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
    /**
     * Opens a customer service chat only when the installed WeChat reports a supported API level
     * of at least 671090490. Below that level the call does nothing and shows no message.
     */
    public static void wxkf(String urls){
        if (!isWeiXinAppInstall(CFApplication.getInstance())) {
            return;
        }
        if (api.getWXAppSupportAPI() >= 671090490){
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_CORP_ID"; // 企业ID
            req.url = urls;
            api.sendReq(req);
        }

    }
}
