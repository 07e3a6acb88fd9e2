/*
 * Shows one video's comments in a bottom sheet, loads them page by page through DataTestUtil, and
 * lets the user post comments and replies. onViewCreated wires the CommendAdapter and loads page
 * 1; reaching the list end asks for the next page. Each top-level record carries its preloaded
 * replies plus a trailing MoreCommendBean row. Taps on that row either fetch the remaining replies
 * or fold and unfold them in place. Posting reads the text from mTextView, which the input dialog
 * keeps in step, and inserts the server's copy of the new comment without reloading the list.
 */
package com.lanvelia.chenfu.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.CommentAddReq;
import com.lanvelia.chenfu.net.CommentAddRes;
import com.lanvelia.chenfu.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that lists one video's comments with expandable replies. Call
 * setVideoIdAndCommentNum before the sheet is shown, because the view setup reads the values it
 * stores.
 */
public class CommendMsgDialogFragment extends BottomSheetDialogFragment implements OnClickLoadMoreChildCallBack, View.OnClickListener, OnCommendItemClickCallBack {

    //评论输入框
    private TextView mTextView;
    //发送
    private TextView mTvSend;
    private View emptyView;
    private RecyclerView mRecyclerView;
    private CommendAdapter mAdapter;
    private DataTestUtil dataTestUtil;
    /**
     * Non-null only while an input dialog is open; the dismiss callback clears it so
     * showInputDialog can open a new one.
     */
    private CommendInputDialogFragment mCommendInputDialog;
    

    /**
     * Next page to request: reset to 1 on refresh and advanced after each successful load. pageNum
     * is the page size sent as size.
     */
    private int page = 1;
    private int pageNum = 20;
    private TextView title;
    private ImageView close;
    /**
     * Count shown in the title; it starts from the value passed in and grows by one for each
     * comment posted from this sheet.
     */
    private int commentNum;
    private ImageView tv_no_data;
    private TextView tv_no_data_tips;
    private String videoId;
    private String commentNumStr;
    private OnDisMissCallBack onDisMissCallBack;

    public void setOnDisMissCallBack(OnDisMissCallBack onDisMissCallBack) {
        this.onDisMissCallBack = onDisMissCallBack;
    }

    /**
     * Attaches an empty arguments Bundle so setVideoIdAndCommentNum has somewhere to store its
     * values. An instance built with the constructor alone keeps them only in fields and loses
     * them when it is recreated.
     */
    public static CommendMsgDialogFragment newInstance() {
        Bundle args = new Bundle();

        CommendMsgDialogFragment fragment = new CommendMsgDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * These values are kept in fields and copied into the arguments Bundle, so onCreate can
     * restore them when the sheet is recreated. They must be set before onViewCreated: the id
     * goes into DataTestUtil, commentNum drives the empty hint and commentNumStr becomes the title
     * text.
     */
    public void setVideoIdAndCommentNum(String videoId,int commentNum,String commentNumStr){
        this.videoId=videoId;
        this.commentNum=commentNum;
        this.commentNumStr=commentNumStr;
        Bundle args = getArguments();
        if (args != null) {
            args.putString("videoId", videoId);
            args.putInt("commentNum", commentNum);
            args.putString("commentNumStr", commentNumStr);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Overrides the fields only when setVideoIdAndCommentNum stored values; otherwise the
        // defaults stay (null id, zero count).
        if (args != null && args.containsKey("videoId")) {
            videoId = args.getString("videoId");
            commentNum = args.getInt("commentNum");
            commentNumStr = args.getString("commentNumStr");
        }
        // DialogFragment creates its dialog after onCreate, so setting the style here lets the
        // custom bottom-sheet theme apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_commend_msg_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here so it captures the videoId set through setVideoIdAndCommentNum.
        dataTestUtil = new DataTestUtil(videoId);
        initView(view);
        // true resets paging, so the first request is page 1 and its result replaces the adapter
        // data.
        getMainCommends(true);
    }

    private void initView(View view) {
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_commend_msg_dialog, null, false);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        tv_no_data=view.findViewById(R.id.tv_no_data);
        tv_no_data_tips=view.findViewById(R.id.tv_no_data_tips);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommendAdapter(null);
        mAdapter.setOnClickLoadMoreChildCallBack(this);
        // Reaching the end of the list loads the next page without resetting page, so the results
        // are appended.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMainCommends(false);
            }
        });
        mAdapter.setOnCommendItemClickCallBack(this);
        mRecyclerView.setAdapter(mAdapter);
        //评论输入框
        mTextView = view.findViewById(R.id.mTextView);
        mTextView.setOnClickListener(this);
        mTvSend = view.findViewById(R.id.mTvSend);
        mTvSend.setOnClickListener(this);
        close=view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommendMsgDialogFragment.this.dismiss();
            }
        });
        title=view.findViewById(R.id.title);
        // The title starts from commentNumStr and switches to the raw number only after a post
        // succeeds while the count is below 10000.
        title.setText("评论("+commentNumStr+")");
        // The no-data hint depends only on the count passed in, not on what the first page
        // returns; a successful post hides it again.
        if (commentNum <= 0) {
            tv_no_data.setVisibility(View.VISIBLE);
            tv_no_data_tips.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requests page number page with pageNum items, and page moves on after each success: a
     * refresh that fetches page 1 leaves page at 2 for the next load-more. A refresh replaces the
     * data and a load-more appends it. expandAll then opens every top-level record so its replies
     * and more row show. An empty page or a failure ends load-more.
     */
    private void getMainCommends(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        dataTestUtil.getMainCommends(isRefresh, page, pageNum, new OnMainCommendCallBack() {
            @Override
            public void onSuccess(boolean isRefresh, List<MainCommendBean.Data.Records> records) {
                page++;
                List<MultiItemEntity> datas = getMutilItems(records);
                if (isRefresh) {
                    mAdapter.setNewData(datas);
                } else {
                    mAdapter.addData(datas);
                }
                //全部展开
                mAdapter.expandAll();
                // Any non-empty page keeps load-more active, even one shorter than pageNum; only
                // an empty page stops it.
                if (datas.size() > 0) {
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFail() {
                if (isRefresh) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        });
    }

    //配置分级父子列表信息
    private List<MultiItemEntity> getMutilItems(List<MainCommendBean.Data.Records> records) {
        // A record with twoLevelNum above zero gets its preloaded childList as sub items, then a
        // MoreCommendBean row; other records get no sub items. Example: twoLevelNum 5 with two
        // preloaded replies gives the sub items reply, reply, more. Null records are still added.
        List<MultiItemEntity> data = new ArrayList<>();
        for (MainCommendBean.Data.Records item : records) {
            if (item != null && item.twoLevelNum > 0) {
                for (ChildCommendBean.Data.Records subItem : item.getChildList()) {
                    //将子项放入父级
                    item.addSubItem(subItem);
                }
                MoreCommendBean more = new MoreCommendBean();
                more.setMainCommendBean(item);
                item.addSubItem(more);
            }
            data.add(item);
        }
        return data;
    }

    //点击展开更多子评论
    @Override
    public void onClickMoreChild(TextView tvExpandNum, ProgressBar loadingImageView, MoreCommendBean moreCommendBean) {
        // isLoaded turns true only after every reply has been fetched; from then on, taps fold and
        // unfold without network.
        if (moreCommendBean.isLoaded()) {
            loadChildCommendFromLocal(moreCommendBean);
        } else {
            loadChildCommendFromNet(moreCommendBean, tvExpandNum, loadingImageView);
        }

    }

    /**
     * 从网络加载子列表
     */
    private void loadChildCommendFromNet(MoreCommendBean moreCommendBean, TextView tvExpandNum, ProgressBar loadingImageView) {
        // Hides the count text and shows the spinner while the request runs.
        showChileLoading(true, tvExpandNum, loadingImageView, moreCommendBean);
        // Passes the number of replies already held, the total twoLevelNum and the top-level id.
        // Example: 2 held out of 5 gives the call (2, 5, id).
        dataTestUtil.getChildCommends(moreCommendBean.getMainCommendBean().getChildList().size(), moreCommendBean.getMainCommendBean().twoLevelNum, moreCommendBean.getMainCommendBean().id, new OnChildCommendCallBack() {
            @Override
            public void onSuccess(List<ChildCommendBean.Data.Records> records) {
                moreCommendBean.getMainCommendBean().getChildList().addAll(records);
                //记录已加载的子评论，用于本地展开/收起
                moreCommendBean.getSubList().addAll(records);
                // addData(position, ...) puts the replies just above the more row, which then sits
                // at position plus records.size(); that row is refreshed below. Example: a more
                // row at 8 with 3 new replies ends up at 11.
                int position = mAdapter.getData().indexOf(moreCommendBean);
                mAdapter.addData(position, records);
                //子列表全部加载完成，之后从本地展开/收起
                if (moreCommendBean.getMainCommendBean().getChildList().size() >= moreCommendBean.getMainCommendBean().twoLevelNum) {
                    moreCommendBean.setZheDie(false);
                    moreCommendBean.setLoaded(true);
                }
                mAdapter.notifyItemChanged(position + records.size());
                showChileLoading(false, tvExpandNum, loadingImageView, moreCommendBean);
            }
        });
    }

    /**
     * Toggles only the replies in subList, which are the ones fetched over the network; preloaded
     * replies stay visible. When isZheDie is true (folded), the stored replies go back in just
     * above the more row. Otherwise they fill the rows directly above it and are removed from the
     * nearest upward. Example: a more row at 10 with 3 stored replies removes rows 9, 8 and 7.
     */
    private void loadChildCommendFromLocal(MoreCommendBean moreCommendBean) {
        if (moreCommendBean.isZheDie()) {
            int pos = mAdapter.getData().indexOf(moreCommendBean);
            mAdapter.addData(pos, moreCommendBean.getSubList());
            moreCommendBean.setZheDie(false);
        } else {
            int mainPos = mAdapter.getData().indexOf(moreCommendBean);
            int subStartPos = mainPos - 1;
            int subEndPos = subStartPos - moreCommendBean.getSubList().size();
            for (int i = subStartPos; i > subEndPos; i--) {
                mAdapter.remove(i);
            }
            moreCommendBean.setZheDie(true);
        }
    }

    /**
     * 设置Loading状态
     *
     * @param isLoading        是否在加载中
     * @param tvExpandNum      加载控件
     * @param loadingImageView 图标
     */
    private void showChileLoading(boolean isLoading, TextView tvExpandNum, ProgressBar loadingImageView, MoreCommendBean moreCommendBean) {
        if (isLoading) {
            tvExpandNum.setVisibility(View.GONE);
            loadingImageView.setVisibility(View.VISIBLE);
            moreCommendBean.isLoading = true;

        } else {
            tvExpandNum.setVisibility(View.VISIBLE);
            loadingImageView.setVisibility(View.GONE);
            moreCommendBean.isLoading = false;
        }
    }


    /**
     * Opens at most one input dialog at a time, seeded with the current text. mainCommend stays
     * fixed for that dialog: null posts a top-level comment, and anything else posts a reply to
     * it.
     */
    private void showInputDialog(MainCommendBean.Data.Records mainCommend) {
        if (mCommendInputDialog == null) {
            mCommendInputDialog = CommendInputDialogFragment.newInstance(mTextView.getText().toString());
            mCommendInputDialog.setOnDisMissCallBack(new CommendInputDialogFragment.OnDisMissCallBack() {
                @Override
                public void onDismiss() {
                    mCommendInputDialog = null;
                }

                @Override
                public void saveCommend() {
                    onCommitCommend(mainCommend);
                }

                @Override
                public void onCommendTextChanged(String comments) {
                    // Keeps mTextView in step with the dialog, because onCommitCommend reads the
                    // text from mTextView.
                    mTextView.setText(comments);
                }
            });
            mCommendInputDialog.show(getChildFragmentManager(), mCommendInputDialog.getTag());
        }
    }

    /**
     * 发布评论
     *
     * @param mainCommend 被回复的主评论，为空时发表主评论
     */

    private void onCommitCommend(MainCommendBean.Data.Records mainCommend) {
        String commendStr = mTextView.getText().toString();
        // Empty text stops here with a toast; no request is sent and the text is left as it is.
        if (TextUtils.isEmpty(commendStr)){
            ToastUtil.showToast("数据不能为空");
           return;
        }
        if (mainCommend == null) {
            CommentAddReq commentAddReq = new CommentAddReq();
            commentAddReq.contents = commendStr;
            commentAddReq.videoId = videoId;
            // An empty topCommentId marks a top-level comment; the reply branch puts the target's
            // id here instead.
            commentAddReq.topCommentId = "";
            CFApi.getInstance().getSerrvice().VideoCommentAdd(getTag(), CFApplication.getInstance().getAccessToken(), commentAddReq).enqueue(new HandleCallBack<CommentAddRes>() {
                @Override
                public void handleResponse(CommentAddRes response) {
                    if (BaseResponse.isSuccess(response)) {
                        if (response.data!=null){
                            tv_no_data.setVisibility(View.GONE);
                            tv_no_data_tips.setVisibility(View.GONE);
                            // The count is kept locally. From 10000 on, the title falls back to
                            // the commentNumStr text instead of the raw number.
                            commentNum++;
                            if (commentNum>=10000){
                                title.setText("评论("+commentNumStr+")");
                            }else {
                                title.setText("评论("+commentNum+")");
                            }

                            // The record is inserted directly, without getMutilItems, so it gets
                            // no sub items and no more row.
                            MainCommendBean.Data.Records records=new MainCommendBean.Data.Records();
                            records.id=response.data.id;
                            records.contents=response.data.contents;
                            records.videoId=response.data.videoId;
                            records.username=response.data.username;
                            records.avatar=response.data.avatar;
                            records.createTime=response.data.createTime;
                            records.topCommentId=response.data.topCommentId;
                            records.isLike=response.data.isLike;
                            records.likeNum=response.data.likeNum;
                            records.twoLevelNum=response.data.twoLevelNum;
                            mAdapter.addData(0,records);
                            mRecyclerView.smoothScrollToPosition(0);
                        }else {
                            ToastUtil.showToast("数据出错啦");
                        }
                    } else {
                        // The error path casts the host to BaseActivity, so this sheet has to be
                        // shown from one.
                        BaseResponse.showErrorMessage(response, (BaseActivity) getActivity());
                    }
                }
            });
        } else {
            CommentAddReq commentAddReq = new CommentAddReq();
            commentAddReq.contents = commendStr;
            commentAddReq.videoId = videoId;
            commentAddReq.topCommentId = mainCommend.id;
            CFApi.getInstance().getSerrvice().VideoCommentAdd(getTag(), CFApplication.getInstance().getAccessToken(), commentAddReq).enqueue(new HandleCallBack<CommentAddRes>() {
                @Override
                public void handleResponse(CommentAddRes response) {
                    if (BaseResponse.isSuccess(response)) {
                        if (response.data!=null){
                            tv_no_data.setVisibility(View.GONE);
                            tv_no_data_tips.setVisibility(View.GONE);
                            // A reply raises the same total as a top-level comment, so the title
                            // counts both alike.
                            commentNum++;
                            if (commentNum>=10000){
                                title.setText("评论("+commentNumStr+")");
                            }else {
                                title.setText("评论("+commentNum+")");
                            }
                            ChildCommendBean.Data.Records records=new ChildCommendBean.Data.Records();
                            records.id=response.data.id;
                            records.contents=response.data.contents;
                            records.videoId=response.data.videoId;
                            records.username=response.data.username;
                            records.avatar=response.data.avatar;
                            records.createTime=response.data.createTime;
                            records.topCommentId=response.data.topCommentId;
                            records.isLike=response.data.isLike;
                            records.likeNum=response.data.likeNum;
                            records.beUsername=response.data.beUsername;
                            // mainCommend.pos gives the adapter index where the reply row is
                            // inserted.
                            mAdapter.addData(mainCommend.pos,records);
                        }else {
                            ToastUtil.showToast("数据出错啦");
                        }
                    } else {
                        BaseResponse.showErrorMessage(response, (BaseActivity) getActivity());
                    }
                }
            });
        }

        // Runs right after the request is queued, before any response arrives; the request already
        // holds the text in commendStr.
        mTextView.setText("");
    }

    @Override
    public void onClick(View view) {
        // Tapping the text opens the input dialog for a top-level comment; the send button posts
        // the current text as a top-level comment directly.
        int viewId = view.getId();
        if (viewId == R.id.mTextView) {
            showInputDialog(null);
        } else if (viewId == R.id.mTvSend) {
            onCommitCommend(null);
        }
    }

    @Override
    public void onItemClick(MainCommendBean.Data.Records bean) {
        showInputDialog(bean);
    }

    @Override
    public void onItemClick2(ChildCommendBean.Data.Records bean) {
        // A reply to a reply copies the reply's id, pos and author fields into a top-level record
        // so the input and post paths can use it as the target. Its id becomes topCommentId and
        // its pos becomes the insertion index.
        MainCommendBean.Data.Records recor=new MainCommendBean.Data.Records();
        recor.id=bean.id;
        recor.contents=bean.contents;
        recor.userId=bean.userId;
        recor.videoId=bean.videoId;
        recor.username=bean.username;
        recor.avatar=bean.avatar;
        recor.pos=bean.pos;
        recor.isAuthor=bean.isAuthor;
        recor.lev=bean.lev;
        showInputDialog(recor);

    }



}
