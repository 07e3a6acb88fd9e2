/*
 * Shows the shipment tracking screen for an order item. initView reads the intent extras and sends
 * exactly one of four requests. The first non-null extra, checked in a fixed order, decides which
 * one. Each response handler stores the body in the shared data field, fills the header views
 * (goods images, state text, courier and station phone buttons, carrier and tracking number,
 * delivery address) and installs an anonymous adapter that lists tracesList, grouping consecutive
 * rows by the first character of their action code. onClick reads the same data field to offer
 * dial dialogs and to copy the tracking number, so those actions depend on a completed load.
 * MyHolder caches each trace row's views for the four adapters.
 */
package com.lanvelia.chenfu.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.LogisticsImgAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetDetailExpressInfoRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.StringUtils;
import com.lanvelia.chenfu.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.circledialog.CircleDialog;

/**
 * The four loader methods differ only in the endpoint they call, the key they send and, for
 * getorderId, how the goods image is chosen. Everything they produce goes through the fields
 * below, so a response from any of them replaces what the click handler and the trace adapter
 * read.
 */
public class LogisticsActivity extends BaseActivity {

    /**
     * Filled from the intent extra of the same name in initView. A non-null value here wins over
     * every other key, so getordersDetailId is used even if other extras are also present.
     */
    private String ordersDetailId;
    /**
     * Second in priority: used only when ordersDetailId is absent, and it sends the request
     * through getorderId.
     */
    private String orderId;
    /**
     * Last in priority: read only when ordersDetailId, orderId and id are all null.
     */
    private String ordersDetailIds;
    /**
     * ButterKnife binds these views by id from activity_logistics. initView and every response
     * handler write to them, so binding has to be done before initView runs.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.goodimg)
    RoundedImageView goodimg;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    /**
     * Dial icon for the courier. The handlers make it visible only when deliveryManTel is
     * non-null, and tapping it goes to the R.id.phone branch of onClick.
     */
    @BindView(R.id.phone)
    ImageView phone;
    @BindView(R.id.logistics_no)
    TextView logisticsNo;
    @BindView(R.id.btn_fz)
    Button btnFz;
    @BindView(R.id.namephone)
    TextView namephone;
    @BindView(R.id.address)
    TextView address;
    /**
     * Trace list. Each successful load sets a fresh adapter on it.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Horizontal strip of goods images. It is made visible only when a response carries more than
     * one image, and it replaces goodimg in that case.
     */
    @BindView(R.id.recyclerView0)
    RecyclerView recyclerView0;
    /**
     * Station phone button. It is made visible only when stationTel is non-null, and it is handled
     * by the R.id.btn_phone branch of onClick.
     */
    @BindView(R.id.btn_phone)
    Button btnPhone;
    /**
     * Body of the latest successful, non-null response. It is set before the trace adapter is
     * created, and both the adapter and onClick read this field at use time rather than a captured
     * copy, so a later load changes what both see.
     */
    private GetDetailExpressInfoRes.DataDTO data;
    /**
     * Holds the leading character of the last trace row that showed a status label. It starts as
     * "-1", and grouping compares each row with the row before it. It is never reset, so
     * it is shared across all loads made by this activity.
     */
    private String action="-1";
    /**
     * Third in priority. When it is the first non-null key, it selects the expressInfo endpoint.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No setup here. The layout is set in setRootView and the request is started from
        // initView.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setRootView() {
        // Supplies every view id bound above. The row layout used by the trace adapters is
        // inflated separately.
        setContentView(R.layout.activity_logistics);
    }

    @Override
    protected void initView() {
        // Fixed title, meaning "View logistics".
        title.setText("查看物流");
        ordersDetailId = getIntent().getStringExtra("ordersDetailId");
        ordersDetailIds = getIntent().getStringExtra("ordersDetailIds");

        orderId = getIntent().getStringExtra("orderId");


        id = getIntent().getStringExtra("id");
        // Only one request is sent. For example, with both orderId and id present, only getorderId
        // runs. With none of the four extras set, nothing is requested and the screen stays as
        // laid out, with just the title.
        if (ordersDetailId != null) {
            getordersDetailId();
        } else if (orderId != null) {
            getorderId();
        } else if (id!=null){
            expressInfo();
        }else if (ordersDetailIds!=null){
            getordersDetailIds();
        }
    }

    /**
     * Loads tracking by the ordersDetailIds extra through getDetailExpressInfos. Apart from the
     * endpoint and key, its response handling is the same as getordersDetailId.
     */
    private void getordersDetailIds() {
        // Paired with stopLoading as the first statement of handleResponse.
        startLoading("");
        CFApi.getInstance().getSerrvice().
                getDetailExpressInfos(getTag(), CFApplication.getInstance().getAccessToken(),
                        ordersDetailIds).enqueue(new HandleCallBack<GetDetailExpressInfoRes>() {
            @Override
            public void handleResponse(GetDetailExpressInfoRes res) {
                // Runs before any branch, so the indicator ends whether the response succeeds,
                // fails or has no data.
                stopLoading();
                // A response that BaseResponse.isSuccess rejects goes to showErrorMessage, and no
                // view or field is touched.
                if (BaseResponse.isSuccess(res)) {
                    // A success with null data only shows a toast, and the data field keeps its
                    // previous value.
                    if (res.data != null) {
                        // Must come before the adapter is installed, because onBindViewHolder and
                        // getItemCount read tracesList through this field.
                        data = res.data;
                        // More than one image switches to a horizontal list and hides the single
                        // image view. With one image, the single image view is used.
                        // goodsImageList must be non-null. An empty list loads no image.
                        if (data.goodsImageList.size()>1){
                            goodimg.setVisibility(View.GONE);
                            // Horizontal and not reversed, so images run left to right in list
                            // order.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                            recyclerView0.setLayoutManager(linearLayoutManager);
                            recyclerView0.setVisibility(View.VISIBLE);
                            LogisticsImgAdapter adapter = new LogisticsImgAdapter();
                            recyclerView0.setAdapter(adapter);
                            // Images are handed over only after the adapter is attached to
                            // recyclerView0.
                            adapter.setNewData(data.goodsImageList);
                        }else if (!data.goodsImageList.isEmpty()){
                            // Reached for size 1 only.
                            GlideUtils.loadImage(mContext,res.data.goodsImageList.get(0),goodimg);
                        }
                        // stateStr is shown as received, with no mapping.
                        status.setText(res.data.stateStr);
                        // Name and avatar become visible only when a courier name is present.
                        // Nothing here hides them again, so their default visibility comes from
                        // the layout.
                        if (res.data.deliveryMan != null) {
                            avatar.setVisibility(View.VISIBLE);
                            name.setVisibility(View.VISIBLE);
                            name.setText(res.data.deliveryMan);
                        }
                        // Only visibility is set here. The number itself is read again from data
                        // when the icon is tapped.
                        if (res.data.deliveryManTel!=null){
                            phone.setVisibility(View.VISIBLE);
                        }
                        if (res.data.stationTel!=null){
                            btnPhone.setVisibility(View.VISIBLE);
                        }
                        // Joined with a colon and no spaces, for example expressName "Express" and
                        // expressNo "12345" give "Express:12345". A null part prints as "null"
                        // under Java string concatenation.
                        logisticsNo.setText(data.expressName + ":" + data.expressNo);
                        // The four parts are concatenated with no separator, for example
                        // "A"+"B"+"C"+"12 Road" gives "ABC12 Road". When memberAddress is null,
                        // both address views keep their layout text.
                        if (data.memberAddress!=null){
                            address.setText(data.memberAddress.province+data.memberAddress.city+data.memberAddress.county+data.memberAddress.address);
                            // Consignee and mobile are separated by exactly two spaces.
                            namephone.setText(data.memberAddress.consignee + "  " + data.memberAddress.mobile);
                        }
                        // A new anonymous adapter is created per load and reads data at bind time.
                        // The row count comes from getItemCount below.
                        recyclerView.setAdapter(new RecyclerView.Adapter() {
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                // attachToRoot is false because RecyclerView attaches the row
                                // itself, while parent still supplies layout params.
                                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_logistics_list, parent, false);
                                return new MyHolder(inflate);
                            }

                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                // The cast holds because onCreateViewHolder in this adapter
                                // returns only MyHolder.
                                MyHolder myHolder = (MyHolder) holder;
                                GetDetailExpressInfoRes.DataDTO.TracesListDTO tracesListDTO = data.tracesList.get(position);
                                myHolder.title.setText(tracesListDTO.acceptStation);
                                myHolder.time.setText(tracesListDTO.acceptTime);
                                // The newest trace, at position 0, gets black text and the
                                // change_zi badge, and every other row is grey. Both branches set
                                // all four properties because holders are recycled, and a reused
                                // first-row holder would otherwise keep its black styling.
                                if (position == 0) {
                                    myHolder.title.setTextColor(getResources().getColor(R.color.cf_black));
                                    myHolder.time.setTextColor(getResources().getColor(R.color.cf_black));
                                    myHolder.status_right.setTextColor(getResources().getColor(R.color.cf_black));
                                    myHolder.status_left.setBackground(getResources().getDrawable(R.drawable.change_zi));
                                } else {
                                    myHolder.title.setTextColor(getResources().getColor(R.color.text_g));
                                    myHolder.time.setTextColor(getResources().getColor(R.color.text_g));
                                    myHolder.status_right.setTextColor(getResources().getColor(R.color.text_g));
                                    myHolder.status_left.setBackground(getResources().getDrawable(R.drawable.btn_bg_gary1));
                                }
                                // Consecutive traces whose action starts with the same character
                                // as the previous trace show only a dot, so each status label
                                // appears once at the top of its run. The check compares by
                                // position, so the result does not depend on bind order. Action
                                // must be non-null here.
                                if (continuesGroup(position)){
                                    myHolder.status_left.setVisibility(View.GONE);
                                    myHolder.status_right.setVisibility(View.GONE);
                                    myHolder.dots.setVisibility(View.VISIBLE);
                                }else {
                                    myHolder.status_left.setVisibility(View.VISIBLE);
                                    myHolder.status_right.setVisibility(View.VISIBLE);
                                    myHolder.dots.setVisibility(View.GONE);
                                    // Stores the leading character, for example action "201" gives
                                    // "2". The switch then picks the label pair, here "运输中" and
                                    // "运". Any other character sets no text, so the label keeps
                                    // whatever a recycled holder last showed.
                                    action=tracesListDTO.action.substring(0,1);
                                    // The six codes map to a long label on the right and a
                                    // one-character badge on the left: 1 picked up, 2 in transit,
                                    // 3 signed for, 4 problem parcel, 5 forwarded, 6 customs
                                    // clearance.
                                    switch (action){
                                        case "2":
                                            myHolder.status_right.setText("运输中");
                                            myHolder.status_left.setText("运");
                                            break;
                                        case "1":
                                            myHolder.status_right.setText("已揽收");
                                            myHolder.status_left.setText("揽");
                                            break;
                                        case "3":
                                            myHolder.status_right.setText("已签收");
                                            myHolder.status_left.setText("签");
                                            break;
                                        case "4":
                                            myHolder.status_right.setText("问题件");
                                            myHolder.status_left.setText("问");
                                            break;
                                        case "5":
                                            myHolder.status_right.setText("转寄");
                                            myHolder.status_left.setText("转");
                                            break;
                                        case "6":
                                            myHolder.status_right.setText("清关");
                                            myHolder.status_left.setText("清");
                                            break;
                                    }
                                }
                                // The item's view child is hidden only on the last row. It is set
                                // back to VISIBLE on the others, because a recycled holder may
                                // come from a last row.
                                if (position == data.tracesList.size() - 1) {
                                    myHolder.view.setVisibility(View.GONE);
                                } else {
                                    myHolder.view.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public int getItemCount() {
                                // A null tracesList gives zero rows, so onBindViewHolder never
                                // runs and its unguarded get(position) calls are only reached with
                                // a non-null list.
                                return data.tracesList != null ? data.tracesList.size() : 0;
                            }
                        });
                    } else {
                        // The toast text means "data error".
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    // Error display is delegated to BaseResponse and gets this activity as its
                    // context.
                    BaseResponse.showErrorMessage(res, LogisticsActivity.this);
                }
            }
        });
    }

    /**
     * Loads tracking by the id extra through the expressInfo endpoint. The body has the same shape
     * as the other loaders, and it is rendered the same way as in getordersDetailIds.
     */
    private void expressInfo() {
        // Shown until handleResponse runs, where stopLoading comes first.
        startLoading("");
        CFApi.getInstance().getSerrvice().
                expressInfo(getTag(), CFApplication.getInstance().getAccessToken(),
                        id).enqueue(new HandleCallBack<GetDetailExpressInfoRes>() {
            @Override
            public void handleResponse(GetDetailExpressInfoRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        // Replaces the shared data field, so onClick now reads this response.
                        data = res.data;
                        // For example, three URLs fill recyclerView0 and hide goodimg, one URL
                        // loads into goodimg, and an empty list leaves goodimg as laid out. A null
                        // list throws here.
                        if (data.goodsImageList.size()>1){
                            goodimg.setVisibility(View.GONE);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                            recyclerView0.setLayoutManager(linearLayoutManager);
                            recyclerView0.setVisibility(View.VISIBLE);
                            LogisticsImgAdapter adapter = new LogisticsImgAdapter();
                            recyclerView0.setAdapter(adapter);
                            adapter.setNewData(data.goodsImageList);
                        }else if (!data.goodsImageList.isEmpty()){
                            GlideUtils.loadImage(mContext,res.data.goodsImageList.get(0),goodimg);
                        }
                        status.setText(res.data.stateStr);
                        // Visibility is only ever turned on, never off, in this handler.
                        if (res.data.deliveryMan != null) {
                            avatar.setVisibility(View.VISIBLE);
                            name.setVisibility(View.VISIBLE);
                            name.setText(res.data.deliveryMan);
                        }
                        if (res.data.deliveryManTel!=null){
                            phone.setVisibility(View.VISIBLE);
                        }
                        if (res.data.stationTel!=null){
                            btnPhone.setVisibility(View.VISIBLE);
                        }
                        // Same carrier-and-number format as the other loaders, so the copy button
                        // copies only the part after the colon.
                        logisticsNo.setText(data.expressName + ":" + data.expressNo);
                        if (data.memberAddress!=null){
                            address.setText(data.memberAddress.province+data.memberAddress.city+data.memberAddress.county+data.memberAddress.address);
                            namephone.setText(data.memberAddress.consignee + "  " + data.memberAddress.mobile);
                        }
                        // The adapter renders rows from data.tracesList, styling row 0 as current
                        // and collapsing repeated action groups into dots.
                        recyclerView.setAdapter(new RecyclerView.Adapter() {
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_logistics_list, parent, false);
                                return new MyHolder(inflate);
                            }

                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                MyHolder myHolder = (MyHolder) holder;
                                // Row position maps directly to tracesList index, with no sorting
                                // or filtering.
                                GetDetailExpressInfoRes.DataDTO.TracesListDTO tracesListDTO = data.tracesList.get(position);
                                myHolder.title.setText(tracesListDTO.acceptStation);
                                myHolder.time.setText(tracesListDTO.acceptTime);
                                // Highlight depends only on position, not on the action code.
                                if (position == 0) {
                                    myHolder.title.setTextColor(getResources().getColor(R.color.cf_black));
                                    myHolder.time.setTextColor(getResources().getColor(R.color.cf_black));
                                    myHolder.status_right.setTextColor(getResources().getColor(R.color.cf_black));
                                    myHolder.status_left.setBackground(getResources().getDrawable(R.drawable.change_zi));
                                } else {
                                    myHolder.title.setTextColor(getResources().getColor(R.color.text_g));
                                    myHolder.time.setTextColor(getResources().getColor(R.color.text_g));
                                    myHolder.status_right.setTextColor(getResources().getColor(R.color.text_g));
                                    myHolder.status_left.setBackground(getResources().getDrawable(R.drawable.btn_bg_gary1));
                                }
                                // Example: actions "101", "201", "202", "301" show badges on rows
                                // 0, 1 and 3, and a dot on row 2, because "202" starts with "2",
                                // the first character of "201".
                                if (continuesGroup(position)){
                                    myHolder.status_left.setVisibility(View.GONE);
                                    myHolder.status_right.setVisibility(View.GONE);
                                    myHolder.dots.setVisibility(View.VISIBLE);
                                }else {
                                    myHolder.status_left.setVisibility(View.VISIBLE);
                                    myHolder.status_right.setVisibility(View.VISIBLE);
                                    myHolder.dots.setVisibility(View.GONE);
                                    // Written only on rows that show a badge, so dot rows leave
                                    // the field unchanged.
                                    action=tracesListDTO.action.substring(0,1);
                                    switch (action){
                                        case "2":
                                            myHolder.status_right.setText("运输中");
                                            myHolder.status_left.setText("运");
                                            break;
                                        case "1":
                                            myHolder.status_right.setText("已揽收");
                                            myHolder.status_left.setText("揽");
                                            break;
                                        case "3":
                                            myHolder.status_right.setText("已签收");
                                            myHolder.status_left.setText("签");
                                            break;
                                        case "4":
                                            myHolder.status_right.setText("问题件");
                                            myHolder.status_left.setText("问");
                                            break;
                                        case "5":
                                            myHolder.status_right.setText("转寄");
                                            myHolder.status_left.setText("转");
                                            break;
                                        case "6":
                                            myHolder.status_right.setText("清关");
                                            myHolder.status_left.setText("清");
                                            break;
                                    }
                                }
                                // The first and last rows can be the same row. With one trace,
                                // that row is both highlighted and has its view hidden.
                                if (position == data.tracesList.size() - 1) {
                                    myHolder.view.setVisibility(View.GONE);
                                } else {
                                    myHolder.view.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public int getItemCount() {
                                // Called by RecyclerView after setAdapter and whenever it needs
                                // the row count.
                                return data.tracesList != null ? data.tracesList.size() : 0;
                            }
                        });
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, LogisticsActivity.this);
                }
            }
        });
    }

    /**
     * Loads tracking by orderId through expressMsg. Unlike the other three loaders, it takes the
     * goods image from mainImageUrl and never uses goodsImageList or recyclerView0.
     */
    private void getorderId() {
        startLoading("");
        CFApi.getInstance().getSerrvice().
                expressMsg(getTag(), CFApplication.getInstance().getAccessToken(),
                        orderId).enqueue(new HandleCallBack<GetDetailExpressInfoRes>() {
            @Override
            public void handleResponse(GetDetailExpressInfoRes res) {
                // Ends the indicator started in this method before any branch.
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        data = res.data;
                        // A single image URL. recyclerView0 stays in its layout state for this
                        // path.
                        GlideUtils.loadImage(mContext, res.data.mainImageUrl, goodimg);
                        status.setText(res.data.stateStr);
                        if (res.data.deliveryMan != null) {
                            avatar.setVisibility(View.VISIBLE);
                            name.setVisibility(View.VISIBLE);
                            name.setText(res.data.deliveryMan);
                        }
                        // Shows the courier dial icon only when a number came back.
                        if (res.data.deliveryManTel!=null){
                            phone.setVisibility(View.VISIBLE);
                        }
                        // Same rule for the station number and btnPhone.
                        if (res.data.stationTel!=null){
                            btnPhone.setVisibility(View.VISIBLE);
                        }
                        // Copy and display both read expressNo from the same data field.
                        logisticsNo.setText(data.expressName + ":" + data.expressNo);
                        if (data.memberAddress!=null){
                            address.setText(data.memberAddress.province+data.memberAddress.city+data.memberAddress.county+data.memberAddress.address);
                            namephone.setText(data.memberAddress.consignee + "  " + data.memberAddress.mobile);
                        }
                        // Each load replaces the previous adapter, so rows always reflect the
                        // latest data.
                        recyclerView.setAdapter(new RecyclerView.Adapter() {
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_logistics_list, parent, false);
                                return new MyHolder(inflate);
                            }

                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                MyHolder myHolder = (MyHolder) holder;
                                // tracesList is treated as newest first only in the sense that row
                                // 0 gets the highlight.
                                GetDetailExpressInfoRes.DataDTO.TracesListDTO tracesListDTO = data.tracesList.get(position);
                                myHolder.title.setText(tracesListDTO.acceptStation);
                                myHolder.time.setText(tracesListDTO.acceptTime);
                                if (position == 0) {
                                    myHolder.title.setTextColor(getResources().getColor(R.color.cf_black));
                                    myHolder.time.setTextColor(getResources().getColor(R.color.cf_black));
                                    myHolder.status_right.setTextColor(getResources().getColor(R.color.cf_black));
                                    myHolder.status_left.setBackground(getResources().getDrawable(R.drawable.change_zi));
                                } else {
                                    myHolder.title.setTextColor(getResources().getColor(R.color.text_g));
                                    myHolder.time.setTextColor(getResources().getColor(R.color.text_g));
                                    myHolder.status_right.setTextColor(getResources().getColor(R.color.text_g));
                                    myHolder.status_left.setBackground(getResources().getDrawable(R.drawable.btn_bg_gary1));
                                }
                                // The first row never continues a group, because continuesGroup
                                // returns false at position 0.
                                if (continuesGroup(position)){
                                    myHolder.status_left.setVisibility(View.GONE);
                                    myHolder.status_right.setVisibility(View.GONE);
                                    myHolder.dots.setVisibility(View.VISIBLE);
                                }else {
                                    myHolder.status_left.setVisibility(View.VISIBLE);
                                    myHolder.status_right.setVisibility(View.VISIBLE);
                                    myHolder.dots.setVisibility(View.GONE);
                                    // The action must be at least one character long here, or
                                    // substring(0,1) throws.
                                    action=tracesListDTO.action.substring(0,1);
                                    switch (action){
                                        case "2":
                                            myHolder.status_right.setText("运输中");
                                            myHolder.status_left.setText("运");
                                            break;
                                        case "1":
                                            myHolder.status_right.setText("已揽收");
                                            myHolder.status_left.setText("揽");
                                            break;
                                        case "3":
                                            myHolder.status_right.setText("已签收");
                                            myHolder.status_left.setText("签");
                                            break;
                                        case "4":
                                            myHolder.status_right.setText("问题件");
                                            myHolder.status_left.setText("问");
                                            break;
                                        case "5":
                                            myHolder.status_right.setText("转寄");
                                            myHolder.status_left.setText("转");
                                            break;
                                        case "6":
                                            myHolder.status_right.setText("清关");
                                            myHolder.status_left.setText("清");
                                            break;
                                    }
                                }
                                // The comparison uses the current size of data.tracesList, so it
                                // follows whichever response is stored.
                                if (position == data.tracesList.size() - 1) {
                                    myHolder.view.setVisibility(View.GONE);
                                } else {
                                    myHolder.view.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public int getItemCount() {
                                // Zero rows when the list is null, which also keeps continuesGroup
                                // from being called.
                                return data.tracesList != null ? data.tracesList.size() : 0;
                            }
                        });
                    } else {
                        // Same "data error" toast as the other loaders.
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    // Failure path shared by all four loaders.
                    BaseResponse.showErrorMessage(res, LogisticsActivity.this);
                }
            }
        });
    }

    /**
     * Loads tracking by ordersDetailId through getDetailExpressInfo. This key has the highest
     * priority in initView.
     */
    private void getordersDetailId() {
        // Matched by stopLoading at the top of the callback.
        startLoading("");
        CFApi.getInstance().getSerrvice().
                getDetailExpressInfo(getTag(), CFApplication.getInstance().getAccessToken(),
                        ordersDetailId).enqueue(new HandleCallBack<GetDetailExpressInfoRes>() {
            @Override
            public void handleResponse(GetDetailExpressInfoRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        // Set before any view work, so the click handlers can use it even if a
                        // later step in this handler throws.
                        data = res.data;
                        // More than one URL switches to the horizontal strip. Exactly one loads
                        // into goodimg.
                        if (data.goodsImageList.size()>1){
                            goodimg.setVisibility(View.GONE);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                            recyclerView0.setLayoutManager(linearLayoutManager);
                            recyclerView0.setVisibility(View.VISIBLE);
                            LogisticsImgAdapter adapter = new LogisticsImgAdapter();
                            recyclerView0.setAdapter(adapter);
                            adapter.setNewData(data.goodsImageList);
                        }else if (!data.goodsImageList.isEmpty()){
                            GlideUtils.loadImage(mContext,res.data.goodsImageList.get(0),goodimg);
                        }
                        status.setText(res.data.stateStr);
                        // Courier name and avatar appear together, or not at all.
                        if (res.data.deliveryMan != null) {
                            avatar.setVisibility(View.VISIBLE);
                            name.setVisibility(View.VISIBLE);
                            name.setText(res.data.deliveryMan);
                        }
                        if (res.data.deliveryManTel!=null){
                            phone.setVisibility(View.VISIBLE);
                        }
                        if (res.data.stationTel!=null){
                            btnPhone.setVisibility(View.VISIBLE);
                        }
                        // Carrier name and tracking number, shown as name:number.
                        logisticsNo.setText(data.expressName + ":" + data.expressNo);
                        // Guards only memberAddress itself. Null subfields still print as "null".
                        if (data.memberAddress!=null){
                            address.setText(data.memberAddress.province+data.memberAddress.city+data.memberAddress.county+data.memberAddress.address);
                            namephone.setText(data.memberAddress.consignee + "  " + data.memberAddress.mobile);
                        }
                        // The item views come from item_logistics_list and are cached in MyHolder.
                        recyclerView.setAdapter(new RecyclerView.Adapter() {
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_logistics_list, parent, false);
                                return new MyHolder(inflate);
                            }

                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                MyHolder myHolder = (MyHolder) holder;
                                // Reads the stored data, not the callback parameter, so the row
                                // reflects whichever response was stored last.
                                GetDetailExpressInfoRes.DataDTO.TracesListDTO tracesListDTO = data.tracesList.get(position);
                                myHolder.title.setText(tracesListDTO.acceptStation);
                                myHolder.time.setText(tracesListDTO.acceptTime);
                                // The change_zi and btn_bg_gary1 drawables are the badge
                                // backgrounds for the current row and for older rows.
                                if (position == 0) {
                                    myHolder.title.setTextColor(getResources().getColor(R.color.cf_black));
                                    myHolder.time.setTextColor(getResources().getColor(R.color.cf_black));
                                    myHolder.status_right.setTextColor(getResources().getColor(R.color.cf_black));
                                    myHolder.status_left.setBackground(getResources().getDrawable(R.drawable.change_zi));
                                } else {
                                    myHolder.title.setTextColor(getResources().getColor(R.color.text_g));
                                    myHolder.time.setTextColor(getResources().getColor(R.color.text_g));
                                    myHolder.status_right.setTextColor(getResources().getColor(R.color.text_g));
                                    myHolder.status_left.setBackground(getResources().getDrawable(R.drawable.btn_bg_gary1));
                                }
                                // Grouped rows hide both labels and show only the dot view.
                                if (continuesGroup(position)){
                                    myHolder.status_left.setVisibility(View.GONE);
                                    myHolder.status_right.setVisibility(View.GONE);
                                    myHolder.dots.setVisibility(View.VISIBLE);
                                }else {
                                    myHolder.status_left.setVisibility(View.VISIBLE);
                                    myHolder.status_right.setVisibility(View.VISIBLE);
                                    myHolder.dots.setVisibility(View.GONE);
                                    // Only the leading character drives the label, so "2" and
                                    // "299" map to the same pair.
                                    action=tracesListDTO.action.substring(0,1);
                                    switch (action){
                                        case "2":
                                            myHolder.status_right.setText("运输中");
                                            myHolder.status_left.setText("运");
                                            break;
                                        case "1":
                                            myHolder.status_right.setText("已揽收");
                                            myHolder.status_left.setText("揽");
                                            break;
                                        case "3":
                                            myHolder.status_right.setText("已签收");
                                            myHolder.status_left.setText("签");
                                            break;
                                        case "4":
                                            myHolder.status_right.setText("问题件");
                                            myHolder.status_left.setText("问");
                                            break;
                                        case "5":
                                            myHolder.status_right.setText("转寄");
                                            myHolder.status_left.setText("转");
                                            break;
                                        case "6":
                                            myHolder.status_right.setText("清关");
                                            myHolder.status_left.setText("清");
                                            break;
                                    }
                                }
                                // The item's view child is hidden on the final row only.
                                if (position == data.tracesList.size() - 1) {
                                    myHolder.view.setVisibility(View.GONE);
                                } else {
                                    myHolder.view.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public int getItemCount() {
                                // Null-safe row count for the trace list.
                                return data.tracesList != null ? data.tracesList.size() : 0;
                            }
                        });
                    } else {
                        // Shown when the server reports success but sends no data.
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    // Non-success responses go to the shared error display.
                    BaseResponse.showErrorMessage(res, LogisticsActivity.this);
                }
            }
        });
    }

    /**
     * True when the trace at this position starts with the same character as the trace before it.
     */
    private boolean continuesGroup(int position) {
        // Position 0 short-circuits to false. Otherwise the current action is tested against the
        // previous action's first character, for example "205" after "201" gives true and "301"
        // after "201" gives false. The previous action must be non-empty, and only the first
        // character of either action matters.
        return position > 0 && data.tracesList.get(position).action
                .startsWith(data.tracesList.get(position - 1).action.substring(0, 1));
    }

    /**
     * The phone branches read data, so they need a successful load first. The copy branch does
     * nothing until data is set.
     */
    @OnClick({R.id.phone, R.id.btn_fz, R.id.iv_back, R.id.btn_phone})
    public void onClick(View view) {
        // Dispatches on the id of the tapped view. The ids listed in @OnClick are the only ones
        // routed here.
        switch (view.getId()) {
            case R.id.phone:
                // An empty number shows no dialog. Otherwise a dialog asks "Dial …?" with OK and
                // Cancel buttons.
                if (!data.deliveryManTel.isEmpty()) {
                    new CircleDialog.Builder(this)
                            .setText("是否拨打" + data.deliveryManTel)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // does not place the call itself.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    // The local is named data1 because a local called data would
                                    // shadow the field, and the field is read in this very line.
                                    Uri data1 = Uri.parse("tel:" + data.deliveryManTel);
                                    intent.setData(data1);
                                    startActivity(intent);
                                }
                            })
                            .setNegative("取消", null)
                            .show();
                }
                break;
            case R.id.iv_back:
                // Closes this screen and returns to the previous one.
                finish();
                break;
            case R.id.btn_phone:
                // Same dialog flow as the courier branch, using the station number instead.
                if (!data.stationTel.isEmpty()){
                    new CircleDialog.Builder(this)
                            .setText("是否拨打" + data.stationTel)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data1 = Uri.parse("tel:" + data.stationTel);
                                    intent.setData(data1);
                                    startActivity(intent);
                                }
                            })
                            .setNegative("取消", null)
                            .show();
                }
                break;

            case R.id.btn_fz:
                // The only branch that checks data for null before using it.
                if (data != null) {
                    // Passes the raw expressNo, without the carrier prefix shown in logisticsNo.
                    StringUtils.setCopyStr(mContext, data.expressNo);
                }
                break;
        }
    }

    /**
     * Static, so holders keep no reference to the activity. The fields are public so the anonymous
     * adapters can set them directly.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        public TextView title, status_right, time, status_left;
        public RoundedImageView dots;
        public View view;

        /**
         * Looks up each row view once per holder, so binding does no findViewById calls.
         */
        public MyHolder(View itemView) {
            super(itemView);
            // These ids come from item_logistics_list. The title here is the row's own view, not
            // the activity's title field.
            title = itemView.findViewById(R.id.title);
            status_right = itemView.findViewById(R.id.status_right);
            status_left = itemView.findViewById(R.id.status_left);
            time = itemView.findViewById(R.id.time);
            dots = itemView.findViewById(R.id.dots);
            view = itemView.findViewById(R.id.view);
        }
    }
}
