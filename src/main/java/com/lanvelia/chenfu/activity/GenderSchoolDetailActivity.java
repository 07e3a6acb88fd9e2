/*
 * Shows one article with its web body, counters, recommended products and a two-level comment
 * list, and lets the user like, collect, share and post comments. initView reads newsId and url
 * from the launching Intent, then asks CFApi for the article detail and a DataTestUtil for the
 * first page of top-level comments; both answer in callbacks that fill views bound by ButterKnife.
 * Top-level comments, their replies and a MoreCommendBean row per replied comment share one
 * CommendAdapter list. The page cursor, commentNums and the isLike/isCollect flags are shared
 * across callbacks, and like or collect toggles read flags that only the detail response sets.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.MainActivity;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.RecommendedProductsAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.dialog.ChildCommendBean;
import com.lanvelia.chenfu.dialog.CommendAdapter;
import com.lanvelia.chenfu.dialog.CommendInputDialogFragment;
import com.lanvelia.chenfu.dialog.DataTestUtil;
import com.lanvelia.chenfu.dialog.MainCommendBean;
import com.lanvelia.chenfu.dialog.MoreCommendBean;
import com.lanvelia.chenfu.dialog.OnChildCommendCallBack;
import com.lanvelia.chenfu.dialog.OnClickLoadMoreChildCallBack;
import com.lanvelia.chenfu.dialog.OnCommendItemClickCallBack;
import com.lanvelia.chenfu.dialog.OnMainCommendCallBack;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.CommentAddReq;
import com.lanvelia.chenfu.net.CommentAddRes;
import com.lanvelia.chenfu.net.GetMemberInfoRes;
import com.lanvelia.chenfu.net.GetNewsDetailRes;
import com.lanvelia.chenfu.util.OneClickLoginUtils;
import com.lanvelia.chenfu.util.SPUtils;
import com.lanvelia.chenfu.util.ShareUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the comment adapter's listener for the "more replies" row and for taps on comments and
 * replies, so adapter events land in this activity's fetch and input-dialog logic.
 */
public class GenderSchoolDetailActivity extends BaseActivity implements OnClickLoadMoreChildCallBack, OnCommendItemClickCallBack {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.home)
    ImageView home;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.shear)
    ImageView shear;
    @BindView(R.id.detail_title)
    TextView detailTitle;
    @BindView(R.id.time)
    TextView time;

    /**
     * Shows the article HTML, configured and filled by process_webview once the detail response
     * arrives.
     */
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.img_goods)
    ImageView imgGoods;
    /**
     * Holds the recommended products, not the comments; filled only when the detail carries a
     * non-empty goodList.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.readnum)
    TextView readnum;
    @BindView(R.id.likenum)
    TextView likenum;
    @BindView(R.id.commentnum)
    TextView commentnum;

    /**
     * Holds the comment list driven by mAdapter.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Shown with tvNoDataTips when the article reports zero comments, and hidden again after the
     * first successful post.
     */
    @BindView(R.id.tv_no_data)
    ImageView tvNoData;
    @BindView(R.id.tv_no_data_tips)
    TextView tvNoDataTips;

    /**
     * Hidden together with lineComment when the stored "version" value is "0" or missing.
     */
    @BindView(R.id.line_bottom)
    LinearLayout lineBottom;
    @BindView(R.id.line_comment)
    LinearLayout lineComment;


    /**
     * Created in init, so it exists before the detail response calls setNewData on it.
     */
    private RecommendedProductsAdapter productsAdapter;
    /**
     * Read from the "newsId" extra and sent with every detail, like, collect, comment and share
     * call.
     */
    private String newsId;
    /**
     * Read from the "url" extra; used only as the image that Glide loads for sharing.
     */
    private String url;
    /**
     * Holds "1" or "0" as sent by the server; null until the detail response arrives, and like()
     * dereferences it in its callback.
     */
    private String isLike;
    /**
     * Same convention as isLike, set from the detail response and flipped by collect().
     */
    private String isCollect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the base behaviour; view setup happens in setRootView and initView.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_gender_school_detail);
    }

    @Override
    protected void initView() {
        title.setText("两性学堂详情");
        // Runs first because it builds mAdapter and productsAdapter, which the callbacks started
        // below write into.
        init();
        newsId = getIntent().getStringExtra("newsId");
        url = getIntent().getStringExtra("url");
        getNewsList();

        // Must exist before getMainCommends, which dereferences it, and is bound to the newsId
        // read just above.
        dataTestUtil = new DataTestUtil(newsId);
        getMainCommends(true);

        // A missing "version" value falls back to "0", so by default the comment input bar and
        // bottom action bar are hidden.
        if (SPUtils.getString("version", "0").equals("0")) {
            lineComment.setVisibility(View.GONE);
            lineBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the article detail once; a spinner runs until the response is handled, and only a
     * successful response with data fills the page.
     */
    private void getNewsList() {
        startLoading("");
        CFApi.getInstance().getSerrvice().getNewsDetail(getTag(), CFApplication.getInstance().getAccessToken(), newsId).
                enqueue(new HandleCallBack<GetNewsDetailRes>() {
                    @Override
                    public void handleResponse(GetNewsDetailRes resObject) {
                        stopLoading();
                        if (BaseResponse.isSuccess(resObject)) {
                            if (resObject.data != null) {
                                detailTitle.setText(resObject.data.title);
                                time.setText(resObject.data.createTime);

                                process_webview(resObject.data.content);
                                readnum.setText("阅读 " + resObject.data.viewNum);
                                likenum.setText("点赞 " + resObject.data.likeNum);
                                // Kept in a field so each successful post can bump the header
                                // count without another request.
                                commentNums = resObject.data.commentNum;
                                commentnum.setText("评论区（" + commentNums + "条）");

                                // Only turns the placeholders on; a non-zero count leaves them as
                                // the layout sets them.
                                if (commentNums == 0) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                    tvNoDataTips.setVisibility(View.VISIBLE);
                                }

                                isLike = resObject.data.isLike;
                                isCollect = resObject.data.isCollect;

                                // Any value other than "1" keeps the icon the layout supplies.
                                if (isLike.equals("1")) {
                                    like.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_like1));
                                }

                                if (isCollect.equals("1")) {
                                    collect.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_collect1));
                                }
                                // Both the list and imgGoods stay as laid out when the product
                                // list is null or empty.
                                if (resObject.data.goodList != null && resObject.data.goodList.size() > 0) {
                                    productsAdapter.setNewData(resObject.data.goodList);
                                    imgGoods.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else {
                            BaseResponse.showErrorMessage(resObject, GenderSchoolDetailActivity.this);
                        }
                    }
                });

    }

    /**
     * Sets up the WebView and loads the article HTML as an inline string rather than from a URL.
     */
    private void process_webview(String content) {
        WebSettings webSettings = web.getSettings();
        // Wide viewport plus overview mode makes content laid out wider than the screen zoom out
        // to fit on first display.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);

        web.setWebViewClient(new WebViewClient() {
            // Returning false keeps links tapped in the article loading inside this WebView
            // instead of an external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        // Paragraph tags are dropped, so "<p>a</p><p>b</p>" becomes "ab" and paragraphs run
        // together in the body.
        content = content.replace("<p>", "").replace("</p>", "");
        // Wraps the body in a page whose viewport meta tag allows user zoom between 0.5 and 2.0
        // and whose CSS caps images and body at full width with automatic height, so large images
        // scale down to the screen.
        String baseurl = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style></head><body>" + content + "</body></html>";

        // With a null base URL the WebView uses about:blank as the page origin, so relative links
        // in the content have no site to resolve against.
        web.loadDataWithBaseURL(null, baseurl, "text/html", "UTF-8", null);

    }


    /**
     * Visible only while mTextView holds text, via the watcher installed in init.
     */
    @BindView(R.id.mTvSend)
    TextView mTvSend;
    /**
     * Holds the draft comment; tapping it opens the input dialog, the dialog mirrors its text back
     * here, and onCommitCommend reads it.
     */
    @BindView(R.id.mTextView)
    TextView mTextView;

    /**
     * Non-null only while an input dialog is open; the dismiss callback clears it so the next tap
     * can create a new one.
     */
    private CommendInputDialogFragment mCommendInputDialog;

    /**
     * Wires both adapters and the draft watcher; initView calls it before any request so callbacks
     * never find an adapter missing.
     */
    private void init() {
        mAdapter = new CommendAdapter(null);
        mAdapter.setOnClickLoadMoreChildCallBack(this);
        // Scrolling to the end of the comment list appends the next page instead of refreshing.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMainCommends(false);
            }
        });

        mAdapter.setOnCommendItemClickCallBack(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        mTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the send button in step with the draft, including when onCommitCommend
                // clears it.
                if (s.length() > 0) {
                    mTvSend.setVisibility(View.VISIBLE);
                } else {
                    mTvSend.setVisibility(View.GONE);
                }
            }
        });
        productsAdapter = new RecommendedProductsAdapter();
        recyclerView.setAdapter(productsAdapter);
    }

    private CommendAdapter mAdapter;

    private DataTestUtil dataTestUtil;

    /**
     * The next page to request: reset to 1 on refresh and advanced after every successful load.
     */
    private int page = 1; //设置起始页为第一页，默认是第一页

    /**
     * Page size passed to every comment-page request.
     */
    private int pageNum = 20;// 分页的pageNum,

    /**
     * Fetches one page of top-level comments; a refresh replaces the list, otherwise the page is
     * appended. Example: refresh asks for page 1 and leaves page at 2, so the next load-more asks
     * for page 2 and leaves 3; an empty page still advances the cursor.
     */
    private void getMainCommends(boolean isRefresh) {

        if (isRefresh) {
            page = 1;
        }
        dataTestUtil.getMainCommendsForNews(isRefresh, page, pageNum, new OnMainCommendCallBack() {
            @Override
            public void onSuccess(boolean isRefresh, List<MainCommendBean.Data.Records> records) {
                page++;
                List<MultiItemEntity> mutilItems = getMutilItems(records);
                if (isRefresh) {
                    mAdapter.setNewData(mutilItems);
                } else {
                    mAdapter.addData(mutilItems);
                }
                // Opens every parent so the replies built into the items by getMutilItems show at
                // once.
                mAdapter.expandAll();
                // An empty page ends load-more; any other page re-arms it for the next scroll to
                // the end.
                if (mutilItems.size() > 0) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFail() {
                // Both branches end load-more, so after a failure scrolling asks for no more
                // pages.
                if (isRefresh) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    /*
     * 组装数据，并标记需要折叠的item
     * */
    private List<MultiItemEntity> getMutilItems(List<MainCommendBean.Data.Records> records) {
        // A comment with twoLevelNum above zero gets its already fetched replies as sub-items,
        // followed by a MoreCommendBean trailer that points back to it. Example: twoLevelNum 5
        // with two fetched replies gives parent, two replies and a more row once expanded. Other
        // records, null ones included, are added unchanged.
        List<MultiItemEntity> list = new ArrayList<>();
        for (MainCommendBean.Data.Records mainCommendBean : records) {
            if (mainCommendBean != null && mainCommendBean.twoLevelNum > 0) {
                List<ChildCommendBean.Data.Records> childCommendBeanList = mainCommendBean.getChildList();
                for (ChildCommendBean.Data.Records childCommendBean : childCommendBeanList) {
                    mainCommendBean.addSubItem(childCommendBean);
                }

                MoreCommendBean moreCommendBean = new MoreCommendBean();
                moreCommendBean.setMainCommendBean(mainCommendBean);
                mainCommendBean.addSubItem(moreCommendBean);
            }
            list.add(mainCommendBean);
        }

        return list;
    }

    /**
     * Header count seeded from the detail response and raised by one for each successful post of
     * either level.
     */
    private int commentNums = 0;

    /**
     * ButterKnife routes taps on the seven listed views here.
     */
    @OnClick({R.id.iv_back, R.id.home, R.id.shear, R.id.mTextView, R.id.mTvSend, R.id.like, R.id.collect})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.home:
                intent = new Intent();
                intent.setClass(mContext, MainActivity.class);
                // Clearing the top of the stack returns to an existing MainActivity, with the
                // "page" extra set to 0.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("page", 0);
                startActivity(intent);
                break;
            case R.id.shear:
                // An empty uid starts the login flow instead of sharing; a signed-in user first
                // needs member info, since its businessId goes into the share.
                if (CFApplication.getInstance().getUid().isEmpty()) {
                    OneClickLoginUtils.OneClickLogin(this);
                } else {
                    CFApi.getInstance().getSerrvice().getMemberInfo(getTag(), CFApplication.getInstance().getAccessToken()).
                            enqueue(new HandleCallBack<GetMemberInfoRes>() {
                                @Override
                                public void handleResponse(GetMemberInfoRes resObject) {

                                    if (BaseResponse.isSuccess(resObject)) {
                                        if (resObject.data != null) {
                                            // Glide is given the application context, so the load
                                            // is not bound to this activity's lifecycle; if the
                                            // image fails, onResourceReady never runs and no share
                                            // starts.
                                            Glide.with(CFApplication.getInstance())
                                                    .asBitmap()
                                                    .load(url)
                                                    .into(new SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                            // Uses the title text on screen, which stays
                                                            // whatever the layout set if the detail has not
                                                            // loaded yet.
                                                            ShareUtils.Share_News(newsId, resource, detailTitle.getText().toString(), resObject.data.businessId);
                                                        }
                                                    });
                                        } else {
                                            ToastUtil.showToast("数据出错啦");
                                        }
                                    } else {
                                        BaseResponse.showErrorMessage(resObject, GenderSchoolDetailActivity.this);
                                    }
                                }
                            });
                }

                break;
            case R.id.mTextView:
                // A null target means the dialog posts a top-level comment.
                showInputDialog(null);
                break;
            case R.id.mTvSend:
                // Posts the current draft as a top-level comment without opening the dialog.
                onCommitCommend(null);
                break;
            case R.id.like:
                like();
                break;
            case R.id.collect:
                collect();
                break;
            default:
                break;
        }
    }

    /**
     * Sends a like toggle; the response carries no state, so on success the local flag is flipped
     * and the icon follows it. Example: "0" becomes "1" and shows bottom_like1; any value other
     * than "0" becomes "0".
     */
    private void like() {
        startLoading("");

        CFApi.getInstance().getSerrvice().newslike(getTag(), CFApplication.getInstance().getAccessToken(), newsId)
                .enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {
                        stopLoading();
                        if (BaseResponse.isSuccess(response)) {
                            if (isLike.equals("0")) {
                                isLike = "1";
                            } else {
                                isLike = "0";
                            }
                            if (isLike.equals("1")) {
                                like.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_like1));
                            } else {
                                like.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_like));
                            }
                        } else {
                            BaseResponse.showErrorMessage(response, GenderSchoolDetailActivity.this);
                        }

                    }

                });
    }

    /**
     * Same toggle pattern as like(), applied to the collect flag and icon.
     */
    private void collect() {
        startLoading("");
        CFApi.getInstance().getSerrvice().newscollect(getTag(), CFApplication.getInstance().getAccessToken(), newsId)
                .enqueue(new HandleCallBack<BaseResponse>() {
                    @Override
                    public void handleResponse(BaseResponse response) {
                        stopLoading();
                        if (BaseResponse.isSuccess(response)) {
                            if (isCollect.equals("0")) {
                                isCollect = "1";
                            } else {
                                isCollect = "0";
                            }
                            if (isCollect.equals("1")) {
                                collect.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_collect1));
                            } else {
                                collect.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_collect));
                            }
                        } else {
                            BaseResponse.showErrorMessage(response, GenderSchoolDetailActivity.this);
                        }
                    }

                });
    }

    @Override
    public void onClickMoreChild(TextView tvExpandNum, ProgressBar loadingImageView, MoreCommendBean moreCommendBean) {

        // Once every reply is fetched, further taps only fold or unfold locally; before that each
        // tap fetches the next batch.
        if (moreCommendBean.isLoaded()) {
            loadChildCommendFromLocal(moreCommendBean);
        } else {
            loadChildCommendFromNet(moreCommendBean, tvExpandNum, loadingImageView);
        }
    }

    /*
     * 子评论已全部加载过，直接用本地保存的子评论列表展开或折叠
     * */
    private void loadChildCommendFromLocal(MoreCommendBean moreCommendBean) {
        // addData at the more row's index inserts the stored replies just above it, pushing the
        // row down. Example: row at 7 with three replies puts them at 7, 8, 9 and the row at 10.
        if (moreCommendBean.isZheDie()) {//折叠状态，把子评论重新加回adapter
            int index = mAdapter.getData().indexOf(moreCommendBean);
            mAdapter.addData(index, moreCommendBean.getSubList());
            moreCommendBean.setZheDie(false);
        } else {//展开状态，从adapter中删除属于自己的子评论
            // The replies sit directly above the more row, so removal walks upward from the last
            // one. Example: row at 10 with three replies removes 9, 8 and 7; going bottom-up keeps
            // the remaining indexes valid.
            int index = mAdapter.getData().indexOf(moreCommendBean) - 1;
            int subSize = moreCommendBean.getSubList().size();
            for (int i = index; i > index - subSize; i--) {
                mAdapter.remove(i);
            }
            moreCommendBean.setZheDie(true);
        }
    }

    /**
     * Fetches the next batch of replies, using the count already held as the offset and
     * twoLevelNum as the total.
     */
    private void loadChildCommendFromNet(MoreCommendBean moreCommendBean, TextView tvExpandNum, ProgressBar loadingImageView) {

        showChileLoading(true, tvExpandNum, loadingImageView, moreCommendBean);

        dataTestUtil.getChildCommendsForNews(moreCommendBean.getMainCommendBean().getChildList().size(),
                moreCommendBean.getMainCommendBean().twoLevelNum,
                moreCommendBean.getMainCommendBean().id,
                new OnChildCommendCallBack() {
                    @Override
                    public void onSuccess(List<ChildCommendBean.Data.Records> child_commends) {

                        // Growing the parent's child list moves the offset for the next fetch and
                        // feeds the completeness check below.
                        moreCommendBean.getMainCommendBean().getChildList().addAll(child_commends);

                        // The more row keeps its own copy of fetched replies so
                        // loadChildCommendFromLocal can fold and restore them later.
                        moreCommendBean.getSubList().addAll(child_commends);

                        int addIndex = mAdapter.getData().indexOf(moreCommendBean);

                        // Inserting at the more row's index places the batch above it; the row
                        // ends up at addIndex plus the batch size.
                        mAdapter.addData(addIndex, child_commends);

                        //子评论已全部加载时，标记为已加载
                        int child_commend_size = moreCommendBean.getMainCommendBean().getChildList().size();
                        int sub_child_commend_size = moreCommendBean.getMainCommendBean().twoLevelNum;

                        // Example: twoLevelNum 5, two replies held, a batch of three makes 5, so
                        // the row is marked loaded and expanded and the next tap folds.
                        if (child_commend_size >= sub_child_commend_size) {
                            moreCommendBean.setZheDie(false);//展开
                            moreCommendBean.setLoaded(true);
                        }
                        // Rebinds the more row at its shifted position so it reflects the new
                        // loaded state.
                        mAdapter.notifyItemChanged(addIndex + child_commends.size());

                        showChileLoading(false, tvExpandNum, loadingImageView, moreCommendBean);
                    }
                });
    }

    /**
     * Swaps the reply count text for a spinner, or back, and records the state in
     * moreCommendBean.isLoading.
     */
    private void showChileLoading(boolean isShow, TextView tvExpandNum, ProgressBar loadingImageView, MoreCommendBean moreCommendBean) {
        if (isShow) {
            tvExpandNum.setVisibility(View.GONE);
            loadingImageView.setVisibility(View.VISIBLE);
            moreCommendBean.isLoading = true;
        } else {
            tvExpandNum.setVisibility(View.VISIBLE);
            loadingImageView.setVisibility(View.GONE);
            moreCommendBean.isLoading = false;
        }
    }

    @Override
    public void onItemClick(MainCommendBean.Data.Records mainCommendBean) {
        // Opens the dialog with this comment as the reply target.
        showInputDialog(mainCommendBean);
    }

    @Override
    public void onItemClick2(ChildCommendBean.Data.Records childCommendBean) {
        // Copies the reply into a top-level record so the dialog and onCommitCommend can use it as
        // a target; its id becomes topCommentId and its pos the insert position.
        MainCommendBean.Data.Records mainCommendBean = new MainCommendBean.Data.Records();
        mainCommendBean.id = childCommendBean.id;
        mainCommendBean.contents = childCommendBean.contents;
        mainCommendBean.userId = childCommendBean.userId;
        mainCommendBean.newsId = childCommendBean.newsId;
        mainCommendBean.username = childCommendBean.username;
        mainCommendBean.avatar = childCommendBean.avatar;
        mainCommendBean.pos = childCommendBean.pos;
        mainCommendBean.isAuthor = childCommendBean.isAuthor;
        mainCommendBean.lev = childCommendBean.lev;
        showInputDialog(mainCommendBean);
    }

    //弹出评论框
    private void showInputDialog(MainCommendBean.Data.Records mainCommendBean) {
        // A call while a dialog is open is ignored, target included; the dialog keeps the target
        // it was created with.
        if (null == mCommendInputDialog) {
            // The dialog starts from the current draft so text typed before a dismiss is kept.
            mCommendInputDialog = CommendInputDialogFragment.newInstance(mTextView.getText().toString());
            mCommendInputDialog.setOnDisMissCallBack(new CommendInputDialogFragment.OnDisMissCallBack() {
                @Override
                public void onDismiss() {
                    mCommendInputDialog = null;
                }

                @Override
                public void saveCommend() {
                    // Posts through onCommitCommend, which reads mTextView, kept up to date by
                    // onCommendTextChanged below.
                    onCommitCommend(mainCommendBean);
                }

                @Override
                public void onCommendTextChanged(String s) {
                    mTextView.setText(s);
                }
            });
            mCommendInputDialog.show(getSupportFragmentManager(), mCommendInputDialog.getTag());
        }

    }


    private void onCommitCommend(MainCommendBean.Data.Records mainCommendBean) {
        String contents = mTextView.getText().toString();

        // An empty draft stops here before any request is sent.
        if (TextUtils.isEmpty(contents)) {
            ToastUtil.showToast("数据不能为空");
            return;
        }
        if (mainCommendBean == null) {//发表一级评论
            CommentAddReq req = new CommentAddReq();
            req.contents = contents;
            req.newsId = newsId;
            // An empty topCommentId marks the post as a top-level comment.
            req.topCommentId = "";

            startLoading("");
            CFApi.getInstance().getSerrvice().CommentAdd(getTag(), CFApplication.getInstance().getAccessToken(), req)
                    .enqueue(new HandleCallBack<CommentAddRes>() {

                        @Override
                        public void handleResponse(CommentAddRes resObject) {
                            stopLoading();
                            if (BaseResponse.isSuccess(resObject)) {
                                if (resObject.data != null) {
                                    tvNoData.setVisibility(View.GONE);
                                    tvNoDataTips.setVisibility(View.GONE);
                                    commentNums = commentNums + 1;
                                    commentnum.setText("评论区（" + commentNums + "条）");
                                    MainCommendBean.Data.Records bean = new MainCommendBean.Data.Records();
                                    bean.id = resObject.data.id;
                                    bean.contents = resObject.data.contents;
                                    bean.newsId = resObject.data.newsId;
                                    bean.username = resObject.data.username;
                                    bean.avatar = resObject.data.avatar;
                                    bean.createTime = resObject.data.createTime;
                                    bean.topCommentId = resObject.data.topCommentId;
                                    bean.isLike = resObject.data.isLike;
                                    bean.likeNum = resObject.data.likeNum;
                                    bean.twoLevelNum = resObject.data.twoLevelNum;
                                    // The new comment goes to the top of the list and the list
                                    // scrolls there, without reloading the page.
                                    mAdapter.addData(0, bean);
                                    mRecyclerView.smoothScrollToPosition(0);

                                } else {
                                    ToastUtil.showToast("数据出错啦");
                                }
                            } else {
                                BaseResponse.showErrorMessage(resObject, GenderSchoolDetailActivity.this);
                            }
                        }
                    });
        } else {//发表二级评论
            CommentAddReq req = new CommentAddReq();
            req.contents = contents;
            req.newsId = newsId;
            // Links the reply to the target's id, which for a tapped reply is the reply's own id,
            // copied in onItemClick2.
            req.topCommentId = mainCommendBean.id;
            startLoading("");
            CFApi.getInstance().getSerrvice().CommentAdd(getTag(), CFApplication.getInstance().getAccessToken(), req)
                    .enqueue(new HandleCallBack<CommentAddRes>() {
                        @Override
                        public void handleResponse(CommentAddRes resObject) {
                            stopLoading();
                            if (BaseResponse.isSuccess(resObject)) {
                                if (resObject.data != null) {
                                    tvNoData.setVisibility(View.GONE);
                                    tvNoDataTips.setVisibility(View.GONE);
                                    commentNums = commentNums + 1;
                                    commentnum.setText("评论区（" + commentNums + "条）");
                                    ChildCommendBean.Data.Records bean = new ChildCommendBean.Data.Records();
                                    bean.id = resObject.data.id;
                                    bean.contents = resObject.data.contents;
                                    bean.newsId = resObject.data.newsId;
                                    bean.username = resObject.data.username;
                                    bean.avatar = resObject.data.avatar;
                                    bean.createTime = resObject.data.createTime;
                                    bean.topCommentId = resObject.data.topCommentId;
                                    bean.isLike = resObject.data.isLike;
                                    bean.likeNum = resObject.data.likeNum;
                                    bean.beUsername = resObject.data.beUsername;
                                    // Inserts at the pos carried by the target record rather than
                                    // next to its current row.
                                    mAdapter.addData(mainCommendBean.pos, bean);
                                } else {
                                    ToastUtil.showToast("数据出错啦");
                                }
                            } else {
                                BaseResponse.showErrorMessage(resObject, GenderSchoolDetailActivity.this);
                            }

                        }

                    });
        }
        // Cleared as soon as the request is queued, not on its response; the empty text also hides
        // mTvSend through the watcher.
        mTextView.setText("");
    }

}
