/*
 * Screen where the user picks one of three box categories and opens a box, drawing the category's
 * contents and remaining counts from the server. Page changes (and tab clicks, which just move the
 * pager) set boxId and call getBoxList, whose first successful response also builds the image
 * pager once. Opening posts a request, refreshes the list, then popDialog runs an endless
 * horizontal strip that mCodeRun keeps restarting until it sets canstop, letting the scroll
 * listener halt on JPID before popDialog_boxmsg shows the prize. detailList is shared by the list,
 * the strip's adapter and its listener, which index it modulo its size.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.BoxAdapter;
import com.lanvelia.chenfu.adapter.CommPagerAdapter;
import com.lanvelia.chenfu.adapter.RuleAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.fragment.BoxImgFragment;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.BoxListRes;
import com.lanvelia.chenfu.net.BoxOpenReq;
import com.lanvelia.chenfu.net.BoxOpenRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.AutoPollRecyclerView;
import com.lanvelia.chenfu.widget.DialogManager;
import com.lanvelia.chenfu.widget.DialogView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class BoxActivity extends BaseActivity {

    /**
     * Category key sent with both the list and the open request; "1", "2" and "3" match pager
     * pages 0, 1, 2 and countList indices 0, 1, 2.
     */
    private String boxId = "1";
    private BoxAdapter boxAdapter;
    /**
     * Items of the current category, replaced on each successful load; it must be non-empty before
     * popDialog runs because strip positions are reduced modulo its size.
     */
    private List<BoxListRes.DataDTO.DetailListDTO> detailList = new ArrayList<>();
    /**
     * Last item index seen at the strip's left edge; the scroll listener acts only when this
     * changes.
     */
    private int page = 1;
    private int blindBoxId;
    /**
     * Stays -1 until the first successful list load builds the pager, then becomes 1 so later
     * loads only refresh counts and items.
     */
    private int boximg = -1;
    /**
     * Set by mCodeRun when its countdown ends; only then may the scroll listener stop the strip on
     * JPID, and it is cleared again after the stop.
     */
    private boolean canstop = false;
    /**
     * Gates the open button; set true on each successful load and false when the selected
     * category's count is "0".
     */
    private boolean canopen = true;
    private boolean islq = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_box);
    }

    @Override
    protected void initView() {
        boxAdapter = new BoxAdapter();
        recyclerView.setAdapter(boxAdapter);

        // Loads category "1" first; the pager adapter is attached later, inside the response
        // callback.
        getBoxList();

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clears every tab's highlight before the selected one is painted, so exactly one
                // tab looks active.
                changzhi();
                // Each page sets its category key and reloads, which also recomputes canopen and
                // the open button image for that category.
                switch (position) {
                    case 0:
                        lineQt.setBackground(getResources().getDrawable(R.drawable.stroke_box_fill));
                        textQt.setTextColor(getResources().getColor(R.color.cf_main_color));
                        textQtnum.setTextColor(getResources().getColor(R.color.cf_main_color));
                        boxId = "1";
                        getBoxList();
                        break;
                    case 1:
                        lineBy.setBackground(getResources().getDrawable(R.drawable.stroke_box_fill));
                        textBy.setTextColor(getResources().getColor(R.color.cf_main_color));
                        textBynun.setTextColor(getResources().getColor(R.color.cf_main_color));
                        boxId = "2";
                        getBoxList();
                        break;
                    case 2:
                        lineHj.setBackground(getResources().getDrawable(R.drawable.stroke_box_fill));
                        textHj.setTextColor(getResources().getColor(R.color.cf_main_color));
                        textHjnun.setTextColor(getResources().getColor(R.color.cf_main_color));
                        boxId = "3";
                        getBoxList();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private List<String> ruleList = new ArrayList<>();

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();

    /**
     * Shows the loader and requests boxId's data with the access token; on success it stores the
     * rules, writes the three counts, builds the pager on first load, sets the open button state
     * and replaces the item list.
     */
    private void getBoxList() {
        startLoading("");
        CFApi.getInstance().getSerrvice().boxlist(getTag(), CFApplication.getInstance().getAccessToken(), boxId)
                .enqueue(new HandleCallBack<BoxListRes>() {
                    @Override
                    public void handleResponse(BoxListRes res) {

                        stopLoading();
                        if (BaseResponse.isSuccess(res)) {
                            if (res.data != null) {
                                // Kept for the rules sheet opened by show().
                                ruleList = res.data.ruleList;
                                // Reset before the switch below, which may clear it again for an
                                // empty category.
                                canopen = true;
                                // Count entries are matched to tabs by position; index 0 and 1 go
                                // to the first two labels and every later index writes the third
                                // label.
                                for (int q = 0; q < res.data.countList.size(); q++) {

                                    if (q == 0) {
                                        textQtnum.setText(res.data.countList.get(q).count);
                                    } else if (q == 1) {
                                        textBynun.setText(res.data.countList.get(q).count);
                                    } else {
                                        textHjnun.setText(res.data.countList.get(q).count);
                                    }

                                    if (boximg == -1) {
                                        strings.add("");
                                        // Only on the first load, one image fragment and one empty
                                        // title are added per count entry, so the pager has as
                                        // many pages as countList has entries.
                                        BoxImgFragment boxImgFragment = new BoxImgFragment(res.data.countList.get(q).bindBoxImage);
                                        fragments.add(boxImgFragment);
                                    }
                                }
                                if (boximg == -1) {
                                    CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, strings);
                                    viewpager.setAdapter(adapter);
                                    // Keeping 3 pages alive means all three category images stay
                                    // loaded while swiping.
                                    viewpager.setOffscreenPageLimit(3);//同时加载3个Fragment
                                    viewpager.setClipToPadding(false);
                                    // 80dp side padding with clipToPadding off lets the
                                    // neighbouring pages show at both edges, and the 50dp margin
                                    // separates them.
                                    viewpager.setPadding(SystemUtil.dip2px(mContext, 80), 0, SystemUtil.dip2px(mContext, 80), 0);
                                    viewpager.setPageMargin(SystemUtil.dip2px(mContext, 50));
                                    // Prevents later reloads from adding duplicate fragments or
                                    // replacing the adapter.
                                    boximg = 1;
                                }
                                // The count is compared as a string; for example boxId "2" with
                                // countList entry 1 holding "0" disables opening and shows the
                                // empty image.
                                switch (boxId) {
                                    case "1":
                                        if (res.data.countList.get(0).count.equals("0")) {
                                            canopen = false;
                                            open.setImageDrawable(getResources().getDrawable(R.mipmap.noneyet));
                                        } else {
                                            open.setImageDrawable(getResources().getDrawable(R.mipmap.box_open));
                                        }
                                        break;
                                    case "2":
                                        if (res.data.countList.get(1).count.equals("0")) {
                                            canopen = false;
                                            open.setImageDrawable(getResources().getDrawable(R.mipmap.noneyet));
                                        } else {
                                            open.setImageDrawable(getResources().getDrawable(R.mipmap.box_open));
                                        }
                                        break;
                                    case "3":
                                        if (res.data.countList.get(2).count.equals("0")) {
                                            canopen = false;
                                            open.setImageDrawable(getResources().getDrawable(R.mipmap.noneyet));
                                        } else {
                                            open.setImageDrawable(getResources().getDrawable(R.mipmap.box_open));
                                        }
                                        break;
                                }
                                detailList = res.data.detailList;
                                boxAdapter.setNewData(res.data.detailList);
                                // Shows the item total, e.g. 12 items produces "（共12款）".
                                textNum.setText("（共" + detailList.size() + "款）");
                            } else {
                                ToastUtil.showToast("数据出错啦");
                            }
                        } else {
                            BaseResponse.showErrorMessage(res, BoxActivity.this);
                        }


                    }
                });
    }

    /**
     * Tab clicks only change the page; the page listener does the reload.
     */
    @OnClick({R.id.rule, R.id.record, R.id.line_qt, R.id.line_by, R.id.line_hj, R.id.open, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rule:
                show();
                break;
            case R.id.record:
                startActivity(new Intent(mContext, BoxRecordActivity.class));
                break;
            case R.id.line_qt:
                viewpager.setCurrentItem(0);
                break;
            case R.id.line_by:
                viewpager.setCurrentItem(1);
                break;
            case R.id.line_hj:
                viewpager.setCurrentItem(2);
                break;
            case R.id.open:
                // When opening is disabled the tap does nothing and shows no message.
                if (canopen) {
                    BoxOpenReq boxOpenReq = new BoxOpenReq();
                    boxOpenReq.boxId = boxId;
                    startLoading("");
                    CFApi.getInstance().getSerrvice().boxopen(getTag(), CFApplication.getInstance().getAccessToken(), boxOpenReq)
                            .enqueue(new HandleCallBack<BoxOpenRes>() {
                                @Override
                                public void handleResponse(BoxOpenRes res) {

                                    stopLoading();
                                    if (BaseResponse.isSuccess(res)) {
                                        if (res.data != null) {
                                            // The refresh is asynchronous, so the dialog below is
                                            // built with the detailList held at this moment and
                                            // may see it replaced while spinning.
                                            getBoxList();
                                            popDialog(res.data);
                                        } else {
                                            ToastUtil.showToast("数据出错啦");
                                        }
                                    } else {
                                        BaseResponse.showErrorMessage(res, BoxActivity.this);
                                    }


                                }
                            });
                }

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Index in detailList at which the strip's leftmost visible item must be for it to stop.
     */
    private int JPID;//锦鲤位置
    /**
     * Bound to the main looper so mCodeRun touches the strip's views on the UI thread.
     */
    Handler mCodeHandler = new Handler(Looper.getMainLooper());
    /**
     * Every 100 ms lowers codeCount by 5 and restarts the strip with that value; from 200 it
     * passes 195, 190 … 25 to setby, and on the 36th tick, about 3.6 s in, it reaches 20, enables
     * stopping and resets codeCount to 200 for the next dialog.
     */
    Runnable mCodeRun = new Runnable() {
        @Override
        public void run() {
            codeCount -= 5;
            // Relies on steps of 5 from 200 landing exactly on 20; a start or step that skips 20
            // would keep reposting forever.
            if (codeCount == 20) {
                canstop = true;
                codeCount = 200;
                mCodeHandler.removeCallbacks(this);
            } else {
                recyclerview.stop();
                recyclerview.setby(codeCount,codeCount);
                recyclerview.start();
                mCodeHandler.postDelayed(this, 100);
            }
        }
    };
    int codeCount=200;
    /**
     * The dialog's strip, replaced on each popDialog call; distinct from the activity's
     * recyclerView field, which differs only in letter case.
     */
    private AutoPollRecyclerView recyclerview;

    /**
     * Builds the opening dialog: a horizontal strip that reports Integer.MAX_VALUE items and maps
     * each position back into detailList, so the items repeat endlessly while it scrolls.
     */
    private void popDialog(final BoxOpenRes.DataDTO data) {
        final DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.pop_dialog_openbox, Gravity.CENTER);
        recyclerview = mCodeView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(linearLayoutManager1);
        recyclerview.start();
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (null != recyclerview && recyclerview.getChildCount() > 0) {
                    try {
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerview.getChildAt(0).getLayoutParams();
                        // The first child's adapter position modulo the list size gives the item
                        // index at the strip's left edge.
                        int position1 = layoutParams.getViewAdapterPosition()%detailList.size();
                        // Comparing with page makes the stop check run once per new item rather
                        // than on every scrolled pixel.
                        if (page != position1) {
                            page = position1;
                            // Both conditions are needed: before mCodeRun finishes, passing JPID
                            // is ignored and the strip keeps going.
                            if (canstop&&position1==JPID){
                                recyclerview.stop();
                                // Created inside onScrolled, which runs on the main thread, so
                                // this handler posts the 2 s pause back to the UI thread.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        canstop = false;
                                        islq=true;
                                        DialogManager.getInstance().hide(mCodeView);
                                        // The prize dialog only appears after the strip has
                                        // stopped and paused, replacing the strip dialog.
                                        popDialog_boxmsg(data);
                                    }
                                }, 2000);
                            }
                        }
                    } catch (Exception ex) {

                    }

                }
            }
        });
        recyclerview.setAdapter(new RecyclerView.Adapter() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_box, parent, false);
                return new MyHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                MyHolder myHolder = (MyHolder) holder;
                // Each cell is a third of the screen width, so three items are visible at once.
                int screenWidth = SystemUtil.getScreenWidth(mContext) / 3;
                ViewGroup.LayoutParams layoutParams = myHolder.itemView.getLayoutParams();
                layoutParams.width = screenWidth;
                myHolder.itemView.requestLayout();

                // Positions wrap around the list; with 10 items, position 23 shows item 3.
                BoxListRes.DataDTO.DetailListDTO detailListDTO = detailList.get(position%detailList.size());
                GlideUtils.loadImage(mContext, detailListDTO.img, myHolder.img);
                myHolder.title.setText(detailListDTO.title);
            }

            @Override
            public int getItemCount() {
                // A practically endless count lets the strip keep scrolling without reaching an
                // end.
                return Integer.MAX_VALUE;
            }

            class MyHolder extends RecyclerView.ViewHolder {

                public TextView title;
                public ImageView img;

                public MyHolder(@NonNull View itemView) {
                    super(itemView);
                    title = itemView.findViewById(R.id.title);
                    img = itemView.findViewById(R.id.img);
                }
            }
        });
        // Stopping with JPID at the left edge puts the next item in the middle cell; for example
        // data.index 3 gives JPID 2, and data.index 0 with 10 items gives JPID 9 so item 0 wraps
        // into the middle.
        if (data.index==0){
            JPID=detailList.size()-1;
        }else {
            JPID=data.index-1;
        }

        // The countdown starts 100 ms after the dialog is shown and drives when stopping becomes
        // allowed.
        mCodeHandler.postDelayed(mCodeRun, 100);//打开倒计时任务
        DialogManager.getInstance().show(mCodeView);
    }

    /**
     * Prize dialog that the user cannot dismiss by cancelling; it closes only through the close
     * icon or the button.
     */
    private void popDialog_boxmsg(final BoxOpenRes.DataDTO dataDTO) {
        final DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.dialog_boxopen, Gravity.CENTER);
        mCodeView.setCancelable(false);
        ImageView img = mCodeView.findViewById(R.id.img);
        TextView title = mCodeView.findViewById(R.id.title);
        GlideUtils.loadImage(mContext, dataDTO.blindBoxDetail.img, img);
        title.setText(dataDTO.blindBoxDetail.title);
        Button button = mCodeView.findViewById(R.id.btn);
        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        // goodsType 1 offers a claim button that opens the record screen; any other type only
        // closes the dialog.
        if (dataDTO.blindBoxDetail.goodsType==1){
            button.setText("立即领取");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.getInstance().hide(mCodeView);
                    startActivity(new Intent(mContext, BoxRecordActivity.class));
                }
            });
        }else {
            button.setText("知道了");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.getInstance().hide(mCodeView);
                }
            });
        }


        DialogManager.getInstance().show(mCodeView);
    }

    /**
     * Bottom sheet listing ruleList from the most recent successful load; before the first load it
     * shows the initial empty list.
     */
    private void show() {
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(true);
        View view = View.inflate(mContext, R.layout.boxrule_dialog, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        RuleAdapter ruleAdapter = new RuleAdapter();
        recyclerView.setAdapter(ruleAdapter);
        ruleAdapter.setNewData(ruleList);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(view);
        shareDialog.show();
    }

    /**
     * Resets all three tab backgrounds and their name and count colors to the unselected state.
     */
    private void changzhi() {
        lineQt.setBackground(null);
        lineBy.setBackground(null);
        lineHj.setBackground(null);
        textQt.setTextColor(getResources().getColor(R.color.cf_black));
        textQtnum.setTextColor(getResources().getColor(R.color.cf_black));
        textBy.setTextColor(getResources().getColor(R.color.cf_black));
        textBynun.setTextColor(getResources().getColor(R.color.cf_black));
        textHj.setTextColor(getResources().getColor(R.color.cf_black));
        textHjnun.setTextColor(getResources().getColor(R.color.cf_black));
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.text_qtnum)
    TextView textQtnum;
    @BindView(R.id.line_qt)
    LinearLayout lineQt;
    @BindView(R.id.text_bynun)
    TextView textBynun;
    @BindView(R.id.line_by)
    LinearLayout lineBy;
    @BindView(R.id.text_hjnun)
    TextView textHjnun;
    @BindView(R.id.line_hj)
    LinearLayout lineHj;
    @BindView(R.id.open)
    ImageView open;
    @BindView(R.id.rule)
    ImageView rule;
    @BindView(R.id.text_qt)
    TextView textQt;
    @BindView(R.id.text_by)
    TextView textBy;
    @BindView(R.id.text_hj)
    TextView textHj;
    @BindView(R.id.record)
    ImageView record;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
}
