/*
 * Fetches comment lists over HTTP GET for one content id and hands the parsed results to
 * callbacks. Every request goes to the app's base_url plus a fixed path, with the access token as
 * a token header, the constructor's id and paging parameters. fastjson then maps the body onto
 * MainCommendBean or ChildCommendBean. The two main-list methods differ only in path and id
 * parameter name, and so do the two reply methods.
 */
package com.lanvelia.chenfu.dialog;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class DataTestUtil {
    Handler handler = null;
    /**
     * Stores the content id that every request in this class sends; a different id needs a new
     * instance.
     */
    public DataTestUtil(String videoid){
        handler = new Handler(Looper.getMainLooper());
        this.videoid1=videoid;
    }

    private final String videoid1;



    /**
     * Asks for page number page with size pageNum. isRefresh is not sent; it comes back unchanged
     * in onSuccess so the caller knows whether to replace or append. Example: (true, 1, 20)
     * requests current=1 and size=20, then calls onSuccess(true, records).
     */
    public void getMainCommends(boolean isRefresh, int page, int pageNum, final OnMainCommendCallBack callBack) {
        OkHttpUtils.get()
                .url(CFApplication.getInstance().getString(R.string.base_url) + "cf/api/video/comment/list")
                .addHeader("token", CFApplication.getInstance().getAccessToken())
                .addParams("videoId",videoid1)
                .addParams("current", String.valueOf(page))
                .addParams("size", String.valueOf(pageNum))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            MainCommendBean mainCommendBean = JSON.parseObject(response.toString(), MainCommendBean.class);
                            // Only a code equal to Constant.CODE_SUCCESS passes the records on.
                            // Any other code calls onFail, when a callback is set, and toasts the
                            // server's msg.
                            if (mainCommendBean.code == Constant.CODE_SUCCESS) {
                                if (callBack != null) {
                                    callBack.onSuccess(isRefresh, mainCommendBean.data.records);
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onFail();
                                }
                                ToastUtil.showToast(mainCommendBean.msg);
                            }
                        }else {
                            // A null body shows a toast but calls neither onSuccess nor onFail.
                            ToastUtil.showToast("数据出错啦");
                        }
                    }
                });
    }
    /**
     * Same flow as getMainCommends, against the news list path with the id sent as newsId.
     */
    public void getMainCommendsForNews(boolean isRefresh, int page, int pageNum, final OnMainCommendCallBack callBack) {
        OkHttpUtils.get()
                .url(CFApplication.getInstance().getString(R.string.base_url) + "cf/api/news/comment/list")
                .addHeader("token", CFApplication.getInstance().getAccessToken())
                .addParams("newsId",videoid1)
                .addParams("current", String.valueOf(page))
                .addParams("size", String.valueOf(pageNum))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            MainCommendBean mainCommendBean = JSON.parseObject(response.toString(), MainCommendBean.class);
                            if (mainCommendBean.code == Constant.CODE_SUCCESS) {
                                if (callBack != null) {
                                    callBack.onSuccess(isRefresh, mainCommendBean.data.records);
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onFail();
                                }
                                ToastUtil.showToast(mainCommendBean.msg);
                            }
                        }else {
                            ToastUtil.showToast("数据出错啦");
                        }
                    }
                });

    }

    /**
     * 获取子评论
     *
     * @param number                 分页长度
     * @param onChildCommendCallBack 子评论回调
     */
    public void getChildCommends(int offset, int number, String topCommentId, final OnChildCommendCallBack onChildCommendCallBack) {
        // Always asks for page 1 with page size number, so one call returns up to number replies
        // to topCommentId. A non-success code only shows a toast, because OnChildCommendCallBack
        // has no failure method.
        OkHttpUtils.get()
                .url(CFApplication.getInstance().getString(R.string.base_url) + "cf/api/video/comment/listByLev2")
                .addHeader("token", CFApplication.getInstance().getAccessToken())
                .addParams("newsId",videoid1)
                .addParams("topCommentId",topCommentId)
                .addParams("current", String.valueOf(1))
                .addParams("size", String.valueOf(number))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            ChildCommendBean childCommendBean = JSON.parseObject(response.toString(), ChildCommendBean.class);
                            if (childCommendBean.code == Constant.CODE_SUCCESS) {
                                if (onChildCommendCallBack != null) {
                                    onChildCommendCallBack.onSuccess(childCommendBean.data.records);
                                }
                            } else {
                                ToastUtil.showToast(childCommendBean.msg);
                            }
                        }else {
                            ToastUtil.showToast("数据读取错误，请关闭后重新打开!");
                        }
                    }
                });
    }

    /**
     * Same request and handling as getChildCommends, on the news reply path.
     */
    public void getChildCommendsForNews(int offset, int number, String topCommentId, final OnChildCommendCallBack onChildCommendCallBack) {
        OkHttpUtils.get()
                .url(CFApplication.getInstance().getString(R.string.base_url) + "cf/api/news/comment/listByLev2")
                .addHeader("token", CFApplication.getInstance().getAccessToken())
                .addParams("newsId",videoid1)
                .addParams("topCommentId",topCommentId)
                .addParams("current", String.valueOf(1))
                .addParams("size", String.valueOf(number))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (response!=null){
                            ChildCommendBean childCommendBean = JSON.parseObject(response.toString(), ChildCommendBean.class);
                            if (childCommendBean.code == Constant.CODE_SUCCESS) {
                                if (onChildCommendCallBack != null) {
                                    onChildCommendCallBack.onSuccess(childCommendBean.data.records);
                                }
                            } else {
                                ToastUtil.showToast(childCommendBean.msg);
                            }
                        }else {
                            ToastUtil.showToast("数据读取错误，请关闭后重新打开!");
                        }
                    }
                });
    }
}
