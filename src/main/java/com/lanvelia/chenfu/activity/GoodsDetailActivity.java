/*
 * Shows one product's detail page. It fetches the goods record named by the "id" extra, fills the
 * media pager, coupons, prices, delivery, service and parameter rows, a featured comment, and the
 * detail images, and builds a spec-selection bottom sheet from the record's SKU attributes. From
 * there the user can buy, add to the cart, collect, claim coupons, share, or switch the delivery
 * address. Most handlers read the shared `data` field, which stays null until the detail response
 * arrives. The SKU state shared between `showSku`, `change` and the buy and cart actions is
 * `skuBean`, `Index`, `skuId` and `num`.
 */
package com.lanvelia.chenfu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.MainActivity;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.adapter.CommPagerAdapter;
import com.lanvelia.chenfu.adapter.GoodsDetailCommentImgAdapter;
import com.lanvelia.chenfu.adapter.GoodsDetailCouponAdapter;
import com.lanvelia.chenfu.adapter.GoodsDetailCouponListAdapter;
import com.lanvelia.chenfu.adapter.GoodsDetailImgAdapter;
import com.lanvelia.chenfu.adapter.GoodsSearchAdapter;
import com.lanvelia.chenfu.adapter.SkuAdapter;
import com.lanvelia.chenfu.base.BaseActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.fragment.GoodsDetailVideoFragment;
import com.lanvelia.chenfu.fragment.ViewPageImgFragment;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnFollowMemberCallBack;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.model.SkuBean;
import com.lanvelia.chenfu.net.AddCarReq;
import com.lanvelia.chenfu.net.AddressRes;
import com.lanvelia.chenfu.net.ExpressDetailRes;
import com.lanvelia.chenfu.net.GetMemberInfoRes;
import com.lanvelia.chenfu.net.GoodsDetailRes;
import com.lanvelia.chenfu.net.GoodsSearchRes;
import com.lanvelia.chenfu.net.GuessYouLikeRes;
import com.lanvelia.chenfu.net.MemberAddressAddReq;
import com.lanvelia.chenfu.net.OrderReq;
import com.lanvelia.chenfu.net.ReceivedCouponRes;
import com.lanvelia.chenfu.net.StringRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.OneClickLoginUtils;
import com.lanvelia.chenfu.util.ShareUtils;
import com.lanvelia.chenfu.util.StringUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.DialogManager;
import com.lanvelia.chenfu.widget.DialogView;
import com.lanvelia.chenfu.widget.Illustrate_view;
import com.lanvelia.chenfu.widget.MyLinearLayoutManager;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements `OnFollowMemberCallBack` so both coupon adapters can report a claim tap by list
 * position. Implements `OnItemClickCallBack` so `SkuAdapter` can trigger a recompute of the
 * selected SKU after an option changes.
 */
public class GoodsDetailActivity extends BaseActivity implements OnFollowMemberCallBack , OnItemClickCallBack {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.shear)
    ImageView shear;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.text_collect)
    TextView textCollect;
    @BindView(R.id.line_collect)
    LinearLayout lineCollect;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_shoppingcart)
    Button btnShoppingcart;
    @BindView(R.id.line_shoppingcart)
    LinearLayout lineShoppingcart;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.line_search)
    LinearLayout line_search;
    @BindView(R.id.line_home)
    LinearLayout lineHome;
    @BindView(R.id.goodsname)
    TextView goodsname;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.originalPrice)
    TextView originalPrice;
    @BindView(R.id.recyclerView_coupon)
    RecyclerView recyclerViewCoupon;
    @BindView(R.id.salesVolume)
    TextView salesVolume;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.fare)
    TextView fare;
    @BindView(R.id.sendGoodsTime)
    TextView sendGoodsTime;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.parameter)
    TextView parameter;
    @BindView(R.id.specification)
    TextView specification;
    @BindView(R.id.viewpager_page)
    TextView viewpagerPage;
    @BindView(R.id.selfoperated)
    TextView selfoperated;
    @BindView(R.id.relat_coupon)
    RelativeLayout relatCoupon;

    /**
     * `fragments` and `strings_title` grow in step, one empty title per page, and are handed
     * together to `CommPagerAdapter`. When `haveVideo` is set, index 0 is always the video
     * fragment, which the page listener relies on when it casts `fragments.get(0)`.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> strings_title = new ArrayList<>();
    private GoodsDetailCouponAdapter goodsDetailCouponAdapter;

    @BindView(R.id.line_customerservice)
    LinearLayout lineCustomerservice;

    @BindView(R.id.coupon_more)
    ImageView couponMore;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.line_detail)
    LinearLayout lineDetail;
    @BindView(R.id.recyclerView_detail)
    RecyclerView recyclerViewDetail;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.commentnum)
    TextView commentnum;
    @BindView(R.id.line_comment)
    LinearLayout lineComment;
    @BindView(R.id.img)
    RoundedImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.recyclerView_img)
    RecyclerView recyclerViewImg;
    @BindView(R.id.goodsSkuName)
    TextView goodsSkuName;
    @BindView(R.id.line_top)
    LinearLayout lineTop;
    @BindView(R.id.price_msg)
    TextView priceMsg;
    /**
     * Set to true only in `initViewPage`, when the record carries a non-empty `videoUrl`. It tells
     * the page listener that page 0 is a video to start and stop.
     */
    private boolean haveVideo = false;

    /**
     * Stays null until `showCouponList` opens the full list at least once; `OnFollowMember` checks
     * for null before refreshing it.
     */
    private GoodsDetailCouponListAdapter goodsDetailCouponListAdapter;

    /**
     * Created in `initView`; shown only while the storage permission request started from the
     * share dialog's save button is pending, and dismissed on grant or denial.
     */
    private Illustrate_view illustrate_view;

    @OnClick({R.id.specification, R.id.back, R.id.shear,
            R.id.coupon_more, R.id.line_collect, R.id.line_comment, R.id.line_customerservice,
            R.id.line_home, R.id.line_search, R.id.line_shoppingcart, R.id.btn_buy, R.id.btn_shoppingcart, R.id.address,
            R.id.parameter, R.id.service})
    public void onClick(View view) {
        // Several branches read `data`, which is filled only by a successful `getdata` response.
        // The parameter, service, share and spec branches each check it before acting, so taps
        // made before loading finishes do nothing there.
        switch (view.getId()) {
            case R.id.address:
                Intent it = new Intent(mContext, AddressActivity.class);
                // Request code 1 is the value `onActivityResult` matches to read back the chosen
                // address record.
                startActivityForResult(it, 1);
                break;
            case R.id.parameter:
                // Opens the parameter sheet only when there is at least one parameter, so an empty
                // sheet is never shown; the service branch below follows the same rule for
                // `safeguardList`.
                if (data != null && data.parameterList != null && data.parameterList.size() > 0) {
                    showParameter();
                }
                break;
            case R.id.service:
                if (data != null && data.safeguardList != null && data.safeguardList.size() > 0) {
                    showService();
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.shear:
                //分享
                if (!CFApplication.getInstance().getUid().isEmpty()) {
                    if (data != null) {
                        showShear();
                    }
                } else {
                    OneClickLoginUtils.OneClickLogin(GoodsDetailActivity.this);
                }
                break;
            case R.id.coupon_more:
                showCouponList();
                break;
            case R.id.btn_buy:
            case R.id.btn_shoppingcart:
            case R.id.specification:
                // Buy, add-to-cart and the spec row all open the same sheet. `shareDialog` is
                // created by `showSku` only when `skuAttr` is non-empty, so repeating that check
                // here is what keeps `shareDialog` from being null when `show` is called.
                if (data != null && !StringUtils.toString(data.skuAttr).isEmpty()) {
                    shareDialog.show();
                }
                break;
            case R.id.line_shoppingcart://购物车
                startActivity(new Intent(mContext, ShoppingCarActivity.class));
                break;
            case R.id.line_customerservice://客服
                getServiceLink();
                break;
            case R.id.line_collect://收藏
                GoodsCollect();
                break;
            case R.id.line_comment:
                Intent intent = new Intent(mContext, CommentActivity.class);
                // `addressId` may still be null here if the detail had no member address and none
                // has been picked yet. The whole detail record travels along as the "data" extra.
                intent.putExtra("id", id);
                intent.putExtra("data", data);

                intent.putExtra("addressId", addressId);
                startActivity(intent);
                break;
            case R.id.line_home:
                Intent intent1 = new Intent();
                intent1.setClass(mContext, MainActivity.class);
                // `FLAG_ACTIVITY_CLEAR_TOP` makes an existing `MainActivity` in the task come
                // forward with the activities above it, this one included, finished. The "page"
                // extra 0 tells it which page to open.
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent1.putExtra("page", 0);
                startActivity(intent1);
                break;
            case R.id.line_search:
                startActivity(new Intent(mContext, GoodsSearchHistoryActivity.class));
                break;
        }
    }

    /**
     * Shows the loading indicator, asks the server for a link using the access token, and passes
     * the returned string to `ShareUtils.wxkf`. A success with null data only shows a toast, and a
     * failure goes to `BaseResponse.showErrorMessage`.
     */
    private void getServiceLink() {
        startLoading("");
        CFApi.getInstance().getSerrvice().getServiceLink(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<StringRes>() {
            @Override
            public void handleResponse(StringRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        ShareUtils.wxkf(res.data);
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, GoodsDetailActivity.this);
                }
            }
        });
    }

    /**
     * Builds the share dialog. The poster button fills the `relat` card and makes it VISIBLE, and
     * the two share buttons branch on that visibility. When the card is visible they share a
     * bitmap of the card itself; otherwise they share the goods' first image.
     */
    private void showShear() {
        DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.dialog_goodsshear, Gravity.CENTER);

        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        RelativeLayout relat = mCodeView.findViewById(R.id.relat);
        RoundedImageView img = mCodeView.findViewById(R.id.img);
        TextView price = mCodeView.findViewById(R.id.price);
        TextView name = mCodeView.findViewById(R.id.name);
        ImageView qrcode = mCodeView.findViewById(R.id.qrcode);
        TextView title = mCodeView.findViewById(R.id.title);


        LinearLayout layout1 = (LinearLayout) mCodeView.findViewById(R.id.line_wx);
        LinearLayout layout2 = (LinearLayout) mCodeView.findViewById(R.id.line_zone);
        LinearLayout line_poster = (LinearLayout) mCodeView.findViewById(R.id.line_poster);
        LinearLayout line_link = (LinearLayout) mCodeView.findViewById(R.id.line_link);
        LinearLayout line_save = mCodeView.findViewById(R.id.line_save);

        relat.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Rounds the card's outline with a 10dp radius converted to pixels;
                // `setClipToOutline(true)` below makes the view clip its drawing to that rounded
                // shape.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SystemUtil.dip2px(mContext, 10));
            }
        });
        relat.setClipToOutline(true);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (relat.getVisibility() == View.VISIBLE) {
                    // Passes 0 as the last argument, while the `layout2` handler passes 1 for the
                    // same call; that argument is the only difference between the two poster-share
                    // paths.
                    ShareUtils.shareWxImage(SystemUtil.convertViewToBitmap(relat), data.goodsName, "", 0);
                    DialogManager.getInstance().hide(mCodeView);
                } else {
                    // Without a poster, this button first fetches member info, because
                    // `ShareUtils.Share_Goods` needs the member's `businessId`. The image load
                    // hangs off the application context, so it is not tied to this activity's
                    // lifecycle. The dialog is hidden only once the bitmap is ready, and nothing
                    // happens when the goods have no images.
                    if (data.imageList != null && data.imageList.size() > 0) {
                        CFApi.getInstance().getSerrvice().getMemberInfo(getTag(), CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<GetMemberInfoRes>() {
                            @Override
                            public void handleResponse(GetMemberInfoRes res) {
                                if (BaseResponse.isSuccess(res)) {
                                    if (res.data != null) {
                                        Glide.with(CFApplication.getInstance())
                                                .asBitmap()
                                                .load(data.imageList.get(0))
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                        ShareUtils.Share_Goods(id, resource, data.goodsName,res.data.businessId);
                                                        DialogManager.getInstance().hide(mCodeView);
                                                    }
                                                });
                                    } else {
                                        ToastUtil.showToast("数据出错啦");
                                    }
                                } else {
                                    BaseResponse.showErrorMessage(res, GoodsDetailActivity.this);
                                }
                            }
                        });
                    }

                }

            }
        });
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (relat.getVisibility() == View.VISIBLE) {
                    ShareUtils.shareWxImage(SystemUtil.convertViewToBitmap(relat), data.goodsName, "", 1);
                    DialogManager.getInstance().hide(mCodeView);
                } else {
                    // Unlike `layout1`, this path makes no member-info call; it loads the first
                    // goods image and shares the raw bitmap with mode 1.
                    if (data.imageList != null && data.imageList.size() > 0) {
                        Glide.with(CFApplication.getInstance())
                                .asBitmap()
                                .load(data.imageList.get(0))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        ShareUtils.shareWxImage(resource, data.goodsName, "", 1);
                                        DialogManager.getInstance().hide(mCodeView);
                                    }
                                });
                    }

                }

            }
        });
        line_poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests a code image for the "goodsPages/details/details" page with the scene
                // string "gId=" plus the goods id; for id 42 the scene is "gId=42".
                startLoading("");
                CFApi.getInstance().getSerrvice().getWxACode(getTag(),
                        CFApplication.getInstance().getAccessToken(), "goodsPages/details/details", "gId=" + id).enqueue(new HandleCallBack<StringRes>() {
                    @Override
                    public void handleResponse(StringRes res) {
                        stopLoading();
                        if (BaseResponse.isSuccess(res)) {
                            // On success, fills the card with the code, first image, sale price
                            // and name. It then swaps the actions: the poster and link buttons are
                            // hidden and the save button is shown, so the remaining buttons act on
                            // the card.
                            GlideUtils.loadImage(mContext, res.data, qrcode);
                            if (data.imageList != null && data.imageList.size() > 0) {
                                GlideUtils.loadImage(mContext, data.imageList.get(0), img);
                            }
                            price.setText(data.salePrice);
                            name.setText(data.goodsName);
                            title.setText("分享当前图片到");
                            relat.setVisibility(View.VISIBLE);

                            line_poster.setVisibility(View.GONE);
                            line_link.setVisibility(View.GONE);
                            line_save.setVisibility(View.VISIBLE);
                        } else {
                            BaseResponse.showErrorMessage(res, GoodsDetailActivity.this);
                        }
                    }
                });
            }
        });
        line_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches a scheme URL for the same page and scene, hands it to
                // `StringUtils.setCopyStr`, and closes the dialog. No loading indicator is shown
                // for this request.
                CFApi.getInstance().getSerrvice().getWxSchemeUrl(getTag(),
                        CFApplication.getInstance().getAccessToken(), "goodsPages/details/details", "gId=" + id).enqueue(new HandleCallBack<StringRes>() {
                    @Override
                    public void handleResponse(StringRes res) {
                        if (BaseResponse.isSuccess(res)) {
                            StringUtils.setCopyStr(mContext, res.data);
                            DialogManager.getInstance().hide(mCodeView);
                        } else {
                            BaseResponse.showErrorMessage(res, GoodsDetailActivity.this);
                        }
                    }
                });
            }
        });
        line_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With write access already granted, the card is saved at once. Otherwise the
                // explanation view is shown while both storage permissions are requested; on grant
                // the card is saved as before, and on denial only the explanation closes. The cast
                // needs `mContext` to be an `Activity`.
                if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    SystemUtil.saveImage(SystemUtil.convertViewToBitmap(relat));
                    ToastUtil.showToast("图片保存成功!");
                    DialogManager.getInstance().hide(mCodeView);
                } else {
                    illustrate_view.show();
                    PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permission) {
                                    SystemUtil.saveImage(SystemUtil.convertViewToBitmap(relat));
                                    ToastUtil.showToast("图片保存成功!");
                                    DialogManager.getInstance().hide(mCodeView);
                                    illustrate_view.dismiss();
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permission) {
                                    illustrate_view.dismiss();
                                }
                            },
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE);
                }


            }
        });
        DialogManager.getInstance().show(mCodeView);
    }


    /**
     * Shows the parameters in a bottom sheet that reuses the service layout and overrides its
     * title. The inline adapter reads `data.parameterList` at bind time, so it shows whatever the
     * list holds when rows are bound.
     */
    private void showParameter() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomDialog);
        View viewd = View.inflate(this, R.layout.goodsdetail_service, null);
        viewd.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        RecyclerView recyclerView = viewd.findViewById(R.id.recyclerView);
        TextView title = viewd.findViewById(R.id.title);
        title.setText("商品参数");
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            // Both sheet adapters wrap rows in `GoodsHolder`, so `item_goodsparameter` and
            // `item_goodsservices` each need views with ids `text1` and `text2`.
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemview = LayoutInflater.from(mContext).inflate(R.layout.item_goodsparameter,
                        parent, false);
                GoodsHolder holder = new GoodsHolder(itemview);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                goodsHolder.text1.setText(data.parameterList.get(position).parameterName);
                goodsHolder.text2.setText(data.parameterList.get(position).parameterValue);
            }

            @Override
            public int getItemCount() {
                return data.parameterList != null ? data.parameterList.size() : 0;
            }
        });
        bottomSheetDialog.setContentView(viewd);
        bottomSheetDialog.show();
    }

    /**
     * Same sheet as `showParameter`, but it keeps the layout's own title and lists each
     * safeguard's name and detail from `data.safeguardList`.
     */
    private void showService() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomDialog);
        View viewd = View.inflate(this, R.layout.goodsdetail_service, null);
        viewd.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        RecyclerView recyclerView = viewd.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemview = LayoutInflater.from(mContext).inflate(R.layout.item_goodsservices,
                        parent, false);
                GoodsHolder holder = new GoodsHolder(itemview);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GoodsHolder goodsHolder = (GoodsHolder) holder;
                goodsHolder.text1.setText(data.safeguardList.get(position).safeguardName);
                goodsHolder.text2.setText(data.safeguardList.get(position).safeguardDetail);
            }

            @Override
            public int getItemCount() {
                return data.safeguardList != null ? data.safeguardList.size() : 0;
            }
        });
        bottomSheetDialog.setContentView(viewd);
        bottomSheetDialog.show();
    }

    /**
     * Goods id taken from the launching intent in `initView`; the detail, recommendation, poster,
     * link, comment and cart requests all send it.
     */
    private String id;
    /**
     * Set only by `change()`, and cleared there when the chosen option combination matches no SKU.
     * Buy and add-to-cart do nothing while it is null.
     */
    private String skuId;
    private GoodsDetailRes.DataDTO data;

    private GoodsSearchAdapter goodsSearchAdapter;
    /**
     * Filled from the detail's member address and replaced by the address picked in
     * `AddressActivity`; it is optional on the order request.
     */
    private String addressId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_goods_detail);
    }

    @Override
    protected void initView() {
        // The id must be read before `getdata` and `guessYouLike` are started, since both requests
        // send it.
        id = getIntent().getStringExtra("id");
        getdata();
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setHasFixedSize(true);
        goodsSearchAdapter = new GoodsSearchAdapter();
        recyclerView.setAdapter(goodsSearchAdapter);

        guessYouLike();

        // Only the explanation view is created here; the dialogs depending on `data` are built
        // once the detail response arrives.
        illustrate_view = new Illustrate_view(this ,R.style.CustomDialog);
    }

    /**
     * Converts each recommendation into a search-record DTO so `GoodsSearchAdapter` can show it
     * like a search result. Each entry copies five fields and gets `isSelf` forced to 0, and the
     * list replaces the adapter's data. A success with null data shows a toast instead.
     */
    private void guessYouLike() {
        CFApi.getInstance().getSerrvice().guessYouLike(getTag(),
                CFApplication.getInstance().getAccessToken(),
                id).enqueue(new HandleCallBack<GuessYouLikeRes>() {
            @Override
            public void handleResponse(GuessYouLikeRes res) {
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        ArrayList<GoodsSearchRes.DataDTO.RecordsDTO> list = new ArrayList<>();
                        for (int i = 0; i < res.data.size(); i++) {
                            GoodsSearchRes.DataDTO.RecordsDTO recordsDTO = new GoodsSearchRes.DataDTO.RecordsDTO();
                            recordsDTO.isSelf = 0;
                            recordsDTO.goodsName = res.data.get(i).goodsName;
                            recordsDTO.id = res.data.get(i).id;
                            recordsDTO.salePrice = res.data.get(i).salePrice;
                            recordsDTO.saleNum = res.data.get(i).saleNum;
                            recordsDTO.mainImageUrl = res.data.get(i).mainImageUrl;
                            list.add(recordsDTO);
                        }
                        goodsSearchAdapter.setNewData(list);
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, GoodsDetailActivity.this);
                }
            }
        });
    }

    /**
     * On success, stores the record and then runs the view builders, each of which reads `data`.
     * `initComment` and `initViewPage` append tabs and pages rather than replacing them, so this
     * request is expected to run once per activity.
     */
    private void getdata() {
        startLoading("");
        CFApi.getInstance().getSerrvice().goodsdetail(getTag(), CFApplication.getInstance().getAccessToken(), id, "Android").enqueue(new HandleCallBack<GoodsDetailRes>() {
            @Override
            public void handleResponse(GoodsDetailRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        data = res.data;
                        initViewPage();
                        initCoupon();
                        initGoods();
                        initAddress();
                        initComment();
                        initDetail();
                        // `skuAttr` holds a JSON array; wrapping it as {"skuList": ...} lets
                        // fastjson map it onto `SkuBean.skuList`. For example, "[{a},{b}]" becomes
                        // {"skuList":[{a},{b}]}. When `skuAttr` is empty, no spec sheet is built
                        // and the buy, cart and spec taps stay inert.
                        if (!StringUtils.toString(data.skuAttr).isEmpty()) {
                            String json = "{\"skuList\":" + StringUtils.toString(data.skuAttr) + "}";
                            skuBean = JSON.parseObject(json, SkuBean.class);
                            showSku();
                        }
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }

                } else {
                    BaseResponse.showErrorMessage(res, GoodsDetailActivity.this);
                }
            }
        });
    }


    /**
     * Binds the detail image list from `data.detailsList` to its own adapter; this section is the
     * scroll target of the "详情" tab.
     */
    private void initDetail() {
        MyLinearLayoutManager linearLayoutManagerOrderGoods = new MyLinearLayoutManager(mContext);
        recyclerViewDetail.setLayoutManager(linearLayoutManagerOrderGoods);
        GoodsDetailImgAdapter goodsDetailAdapter = new GoodsDetailImgAdapter();
        recyclerViewDetail.setAdapter(goodsDetailAdapter);
        goodsDetailAdapter.setNewData(data.detailsList);
    }

    private void initComment() {
        // Tabs are added in a fixed order: "商品" first, "评论" only when a featured comment exists,
        // and "详情" last. That gives two or three tabs, and index 1 means the comment tab only when
        // there are three, which the scroll listener relies on.
        tabTitle.addTab(tabTitle.newTab().setText("商品"));
        commentnum.setText("（" +data.commentCount + "）");

        if (data.goodsDetailComment == null) {
            lineComment.setVisibility(View.GONE);
        } else {
            tabTitle.addTab(tabTitle.newTab().setText("评论"));
            GlideUtils.loadImage(mContext, data.goodsDetailComment.avatar, img);
            name.setText(data.goodsDetailComment.userName);
            // Adds one star icon per point of `evaluateStar`, each with 5px right padding; a
            // rating of 4 adds four icons and 0 adds none.
            for (int i = 0; i< data.goodsDetailComment.evaluateStar; i++) {
                //创建一个ImageView
                ImageView imageView = new ImageView(mContext);
                imageView.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_collect1));
                imageView.setPadding(0,0,5,0);
                line.addView(imageView);
            }
            content.setText(data.goodsDetailComment.contents);

            goodsSkuName.setText(data.goodsDetailComment.goodsSkuName);
            if (data.goodsDetailComment.commentImageUrl != null) {
                // The image field is a comma-separated list: "a.jpg,b.jpg" becomes two entries.
                // When the field is null, the image list keeps no adapter.
                String[] imgList = data.goodsDetailComment.commentImageUrl.split(",");
                GoodsDetailCommentImgAdapter goodsDetailAdapter = new GoodsDetailCommentImgAdapter();
                recyclerViewImg.setAdapter(goodsDetailAdapter);
                goodsDetailAdapter.setNewData(Arrays.asList(imgList));
            }
        }
        tabTitle.addTab(tabTitle.newTab().setText("详情"));
        // Runs after all tabs exist, replacing each tab with a custom view and a click handler.
        // "商品" jumps to the top. The other two measure their section's on-screen Y and scroll by
        // it, skipping the scroll when the tab is already selected.
        for (int i = 0; i < tabTitle.getTabCount(); i++) {
            final XTabLayout.Tab tabView = tabTitle.getTabAt(i);
            tabView.setCustomView(getTabView(i));
            tabView.getCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The switch uses each tab's label text, so it matches only while the labels
                    // are the same strings set when the tabs were added.
                    switch ((String) tabView.getText()) {
                        case "商品":
                            scrollView.fullScroll(ScrollView.FOCUS_UP);
                            break;
                        case "详情":
                            if (!tabView.isSelected()) {
                                int[] location = new int[2];
                                lineDetail.getLocationOnScreen(location);
                                scrollByDistance(location[1]);
                            }
                            break;
                        case "评论":
                            if (!tabView.isSelected()) {
                                int[] location = new int[2];
                                lineComment.getLocationOnScreen(location);
                                scrollByDistance(location[1]);
                            }
                            break;
                    }
                }
            });
        }
        // Compares the content offset `scrollY` with each section's current on-screen Y. The
        // detail check runs first, then the comment check, which applies only with three tabs.
        // After selecting a tab it returns early, so the top bar is not updated in that event. At
        // offset 0 the top bar hides and the first tab is selected.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                {
                    int[] location = new int[2];
                    lineDetail.getLocationOnScreen(location);
                    if (!tabTitle.getTabAt(tabTitle.getTabCount() - 1).isSelected()) {
                        // For example, with `scrollY` 1500 and `lineDetail` at screen Y 1200, the
                        // last tab, "详情", gets selected.
                        if (scrollY > location[1]) {
                            tabTitle.getTabAt(tabTitle.getTabCount() - 1).select();
                            return;
                        }
                    }
                }
                if (tabTitle.getTabCount() >= 3) {
                    int[] location = new int[2];
                    lineComment.getLocationOnScreen(location);
                    if (!tabTitle.getTabAt(1).isSelected()) {
                        if (scrollY > location[1]) {
                            tabTitle.getTabAt(1).select();
                            return;
                        }
                    }
                }
                if (scrollY != 0) {
                    lineTop.setVisibility(View.VISIBLE);
                } else {
                    lineTop.setVisibility(View.GONE);
                    tabTitle.getTabAt(0).select();
                }
            }
        });
    }

    /**
     * Fills the delivery area from the detail record. The address parts are joined with no
     * separator, `btnNo` is hidden first and shown only for express type 1, and any type outside 1
     * to 4 leaves the fare text untouched. `expressDetail` repeats the same fare mapping for a
     * newly picked address, so the two must change together.
     */
    private void initAddress() {
        if (data.memberAddress != null) {
            address.setText(data.memberAddress.province + data.memberAddress.city + data.memberAddress.county + data.memberAddress.address);
            addressId = data.memberAddress.id;
        }
        btnNo.setVisibility(View.GONE);
        switch (data.expressType) {
            case 1:
                fare.setText("运费：不配送");
                btnNo.setVisibility(View.VISIBLE);
                break;
            case 2:
                fare.setText("运费：联系客服");
                break;
            case 3:
                fare.setText("运费：包邮");
                break;
            case 4:
                fare.setText("运费：未知");
                break;
        }
        sendGoodsTime.setText(data.sendGoodsTimeText);

        // Joins the names with " · ": names A, B and C give "A · B · C". A null list shows "无",
        // while an empty list leaves the row's text empty. The parameter row below is built the
        // same way.
        if (data.safeguardList != null) {
            String serviceStr = "";
            for (int i = 0; i < data.safeguardList.size(); i++) {
                if (serviceStr.isEmpty()) {
                    serviceStr = data.safeguardList.get(i).safeguardName;
                } else {
                    serviceStr += " · " + data.safeguardList.get(i).safeguardName;
                }
            }
            service.setText(serviceStr);
        } else {
            service.setText("无");
        }

        if (data.parameterList != null) {
            String parameterStr = "";
            for (int i = 0; i < data.parameterList.size(); i++) {
                if (parameterStr.isEmpty()) {
                    parameterStr = data.parameterList.get(i).parameterName;
                } else {
                    parameterStr += " · " + data.parameterList.get(i).parameterName;
                }
            }
            parameter.setText(parameterStr);
        } else {
            parameter.setText("无");
        }
    }

    /**
     * Shows `postCouponPrice` in the `originalPrice` view and hides the whole `linePrice` row when
     * it equals the sale price. The comparison is a string `equals`, so "9.9" and "9.90" count as
     * different.
     */
    private void initGoods() {
        price.setText(data.salePrice);
        originalPrice.setText(data.postCouponPrice);
        if (data.salePrice.equals(data.postCouponPrice)) {
            linePrice.setVisibility(View.GONE);
        }
    }

    /**
     * Besides the coupon strip, fills the points line, name, self-run label, sales count and
     * collect state. The strip's adapter is wired to this activity for claims, and the whole
     * coupon row is hidden when there are no coupons.
     */
    private void initCoupon() {
        if (data.couponsList != null && data.couponsList.size() > 0) {
            LinearLayoutManager linearLayoutManagerOrderGoods = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewCoupon.setLayoutManager(linearLayoutManagerOrderGoods);
            goodsDetailCouponAdapter = new GoodsDetailCouponAdapter();
            goodsDetailCouponAdapter.setOnFollowMemberCallBack(this);
            recyclerViewCoupon.setAdapter(goodsDetailCouponAdapter);
            goodsDetailCouponAdapter.setNewData(data.couponsList);
        } else {
            relatCoupon.setVisibility(View.GONE);
        }
        priceMsg.setText("积分可抵 " + data.canUseIntegral + " 元起 | 购买得 " + data.goodsIntegral + " 积分起");

        goodsname.setText(data.goodsName);
        if (data.isSelf == 1) {
            // A self-run product gets a run of spaces in front of its name while `selfoperated` is
            // shown; the else branch sets the text back unchanged.
            goodsname.setText("         " + goodsname.getText().toString());
            selfoperated.setVisibility(View.VISIBLE);
        } else {
            selfoperated.setVisibility(View.GONE);
            goodsname.setText(goodsname.getText().toString());
        }

        salesVolume.setText("全平台热销 " + data.saleNum + " 件");

        // Same icon, text and color mapping that `GoodsCollect` applies after toggling, so the two
        // must stay in step.
        if (data.isCollect) {
            imgCollect.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_collect1));
            textCollect.setText("已收藏");
            textCollect.setTextColor(getResources().getColor(R.color.like));
        } else {
            imgCollect.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_collect));
            textCollect.setText("收藏");
            textCollect.setTextColor(getResources().getColor(R.color.cf_black));
        }
    }

    /**
     * Builds the pages in order: video first when present, then one image fragment per URL with
     * its index. The counter and page listener are installed only with more than one page. A video
     * plus three images gives 4 pages; selecting the third shows "3/4" and stops the video, and
     * returning to page 0 starts it again.
     */
    private void initViewPage() {
        if (!StringUtils.toString(data.videoUrl).isEmpty()) {
            haveVideo = true;
            fragments.add(new GoodsDetailVideoFragment(0, data.videoUrl));
            strings_title.add("");
        }
        if (data.imageList != null) {
            for (int i = 0; i < data.imageList.size(); i++) {
                fragments.add(new ViewPageImgFragment(i, data.imageList.get(i), null));
                strings_title.add("");
            }
        }
        CommPagerAdapter adapter = new CommPagerAdapter(getSupportFragmentManager(), fragments, strings_title);

        viewpager.setAdapter(adapter);//给ViewPager设置适配器
        // Keeps one page on each side of the current page loaded.
        viewpager.setOffscreenPageLimit(1);
        if (fragments.size() > 1) {
            viewpagerPage.setText("1/" + fragments.size());
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    viewpagerPage.setText(String.valueOf(position + 1) + "/" + fragments.size());
                    if (haveVideo) {
                        GoodsDetailVideoFragment goodsDetailVideoFragment = (GoodsDetailVideoFragment) fragments.get(0);
                        if (position == 0) {
                            goodsDetailVideoFragment.start();
                        } else {
                            goodsDetailVideoFragment.stop();
                        }
                    }
                }

                @Override
                public void onPageScrolled(int arg0, float v, int i1) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
        } else {
            viewpagerPage.setVisibility(View.GONE);
        }

    }

    @BindView(R.id.btn_no)
    Button btnNo;
    @BindView(R.id.line_price)
    LinearLayout linePrice;

    /**
     * Quantity for the chosen SKU, starting at 1. It is shared by the sheet's counter, the spec
     * label, and the buy and cart requests, and is not reset when the sheet closes.
     */
    int num = 1;//规格数量
    /**
     * The spec sheet built by `showSku`; null until a detail with non-empty `skuAttr` has loaded.
     */
    BottomSheetDialog shareDialog;

    /**
     * Comma-joined option key last built by `change()`, such as "0,2"; the counter and image
     * handlers use it to find the current SKU again.
     */
    String Index = "";
    private TextView priceText, stockText;
    private RoundedImageView skuimg;


    private void showSku() {

        // The sheet cannot be cancelled by outside taps or back; only the close button or a
        // successful buy tap dismisses it. Adding to the cart leaves it open.
        shareDialog = new BottomSheetDialog(this, R.style.BottomDialog);
        shareDialog.setCancelable(false);
        View viewd = View.inflate(this, R.layout.goodsdetail_sku, null);
        skuimg = (RoundedImageView) viewd.findViewById(R.id.img);
        priceText = (TextView) viewd.findViewById(R.id.je);
        stockText = (TextView) viewd.findViewById(R.id.kc);
        ImageView close = (ImageView) viewd.findViewById(R.id.iv_close);
        RecyclerView recyclerView = (RecyclerView) viewd.findViewById(R.id.recyclerView);//规格

        ImageView jian = (ImageView) viewd.findViewById(R.id.jian);
        TextView tv_num = (TextView) viewd.findViewById(R.id.num);
        ImageView jia = (ImageView) viewd.findViewById(R.id.jia);
        Button addcar = (Button) viewd.findViewById(R.id.addcar);
        Button buy = (Button) viewd.findViewById(R.id.buy);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buying needs a matched SKU. The request carries one line with the SKU and
                // quantity, plus the address when one is known, and `OrderConfirmActivity`
                // receives it as the "data" extra.
                if (skuId == null) {
                    return;
                }
                OrderReq req = new OrderReq();
                if (addressId != null) {
                    req.memberAddressId = addressId;
                }
                OrderReq.SkuListDTO skuListDTO = new OrderReq.SkuListDTO();
                skuListDTO.qty = String.valueOf(num);
                skuListDTO.skuId = skuId;
                req.skuList.add(skuListDTO);

                Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                intent.putExtra("data", req);
                startActivity(intent);
                shareDialog.dismiss();
            }
        });
        addcar.setOnClickListener(new View.OnClickListener() {//加入购物车
            @Override
            public void onClick(View v) {
                if (skuId != null) {
                    addshoppingcar();
                }
            }
        });

        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never goes below 1, and there is no upper bound. After each change
                // the spec label is rebuilt by finding the SKU whose index equals `Index`, the
                // same lookup `change()` uses.
                if (num == 1) return;
                num--;
                tv_num.setText(num + "");
                for (int j = 0; j < data.skuList.size(); j++) {
                    if (Index.equals(data.skuList.get(j).skuItemIndex)) {
                        specification.setText("已选" + data.skuList.get(j).skuItemName + "," + num + "件");
                    }
                }
            }
        });
        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num++;
                tv_num.setText(num + "");
                for (int j = 0; j < data.skuList.size(); j++) {
                    if (Index.equals(data.skuList.get(j).skuItemIndex)) {
                        specification.setText("已选" + data.skuList.get(j).skuItemName + "," + num + "件");
                    }
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });

        // Tapping the thumbnail opens the current SKU's own image via `SystemUtil.show_dialog`;
        // with no matching SKU nothing opens.
        skuimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int j = 0; j < data.skuList.size(); j++) {
                    if (Index.equals(data.skuList.get(j).skuItemIndex)) {
                        SystemUtil.show_dialog(mContext, data.skuList.get(j).imageUrl);
                    }
                }
            }
        });

        // The goods' first image is shown until `change()` finds a matching SKU and loads that
        // SKU's image.
        if (data.imageList != null && data.imageList.size() > 0) {
            GlideUtils.loadImage(mContext, data.imageList.get(0), skuimg);
        }


        // Resets every attribute group to its first option, so the first `change()` looks up the
        // all-zero key, for example "0,0" with two groups.
        for (int i = 0; i < skuBean.skuList.size(); i++) {
            skuBean.skuList.get(i).skuIndex = 0;
        }
        SkuAdapter skuAdapter = new SkuAdapter();
        skuAdapter.setOnItemClickCallBack(this);
        recyclerView.setAdapter(skuAdapter);
        skuAdapter.setNewData(skuBean.skuList);
        change();

        shareDialog.setContentView(viewd);
    }

    /**
     * Joins the selected option index of each attribute group into a key and looks it up in
     * data.skuList by skuItemIndex. With three groups set to 0, 2 and 1 the key is "0,2,1". The
     * order of groups in skuBean.skuList must therefore match the order used in skuItemIndex. When
     * no entry matches, skuId is cleared, while the image, price, stock and label keep their
     * previous values.
     */
    private void change() {
        Index = "";
        for (int j = 0; j < skuBean.skuList.size(); j++) {
            if (Index.isEmpty()) {
                Index = String.valueOf(skuBean.skuList.get(j).skuIndex);
            } else {
                Index = Index + "," + skuBean.skuList.get(j).skuIndex;
            }
        }
        skuId = null;
        for (int j = 0; j < data.skuList.size(); j++) {
            if (Index.equals(data.skuList.get(j).skuItemIndex)) {
                GlideUtils.loadImage(mContext, data.skuList.get(j).imageUrl, skuimg);
                priceText.setText(data.skuList.get(j).salePrice + "");
                if (data.skuList.get(j).inventory == 0) {
                    stockText.setText("暂时无货");
                } else {
                    stockText.setText("库存9999件");
                }
                specification.setText("已选" + data.skuList.get(j).skuItemName + "," + num + "件");
                skuId = data.skuList.get(j).id;
            }
        }
    }

    /**
     * Parsed in `getdata` from the wrapped `skuAttr` JSON; `showSku` and `change` both read its
     * groups and their `skuIndex` values.
     */
    private SkuBean skuBean;

    /**
     * Sends the goods id, chosen SKU and quantity as a string; on success shows a toast and opens
     * the shopping cart.
     */
    private void addshoppingcar() {
        AddCarReq req = new AddCarReq();
        req.goodsId = id;
        req.skuId = skuId;
        req.quantity = String.valueOf(num);

        startLoading("");
        CFApi.getInstance().getSerrvice().shoppingCaradd(getTag(), CFApplication.getInstance().getAccessToken(), req).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    ToastUtil.showToast("添加成功");
                    startActivity(new Intent(mContext, ShoppingCarActivity.class));
                } else {
                    BaseResponse.showErrorMessage(res, GoodsDetailActivity.this);
                }
            }
        });
    }

    private void showCouponList() {
        // Builds a new non-cancellable sheet on each open, but keeps its adapter in a field so a
        // claim made inside it can be refreshed by `OnFollowMember`.
        final BottomSheetDialog shareDialog = new BottomSheetDialog(mContext, R.style.BottomDialog);
        shareDialog.setCancelable(false);
        View viewd = View.inflate(mContext, R.layout.goodsdetail_couponlist_dialog, null);
        ImageView close = (ImageView) viewd.findViewById(R.id.close);
        RecyclerView recyclerView = (RecyclerView) viewd.findViewById(R.id.recyclerView);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        goodsDetailCouponListAdapter = new GoodsDetailCouponListAdapter();
        recyclerView.setAdapter(goodsDetailCouponListAdapter);
        goodsDetailCouponListAdapter.setOnFollowMemberCallBack(this);
        goodsDetailCouponListAdapter.setNewData(data.couponsList);

        // Fixes the list height at 350dp in pixels, so a long coupon list scrolls inside the
        // sheet.
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = SystemUtil.dip2px(mContext, 350);
        recyclerView.setLayoutParams(layoutParams);

        shareDialog.setContentView(viewd);
        shareDialog.show();
    }


    /**
     * `distance` is the target's on-screen Y. Subtracting the scroll view's own on-screen Y gives
     * the offset inside the viewport, which is passed to both `fling` and `smoothScrollBy`. A
     * target at 1400 with the scroll view's top at 200 scrolls by 1200, bringing the target to the
     * top.
     */
    public void scrollByDistance(int distance) {

        int[] location = new int[2];
        scrollView.getLocationOnScreen(location);

        scrollView.fling(distance - location[1]);
        scrollView.smoothScrollBy(0, distance - location[1]);
    }

    /**
     * Inflates `tab_text` with no parent and copies the tab's label into it; `initComment` calls
     * it only after the tab at `position` exists.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_text, null);
        TextView tv = (TextView) view.findViewById(R.id.tv1);
        tv.setText(tabTitle.getTabAt(position).getText());
        return view;
    }


    /**
     * Sends the goods id wrapped in a `MemberAddressAddReq`. On success it flips the local
     * `isCollect` flag and redraws the button from it, because the response carries no collect
     * state.
     */
    private void GoodsCollect() {
        startLoading("");
        MemberAddressAddReq req = new MemberAddressAddReq();
        req.id = id;

        CFApi.getInstance().getSerrvice().goodscollect(getTag(), CFApplication.getInstance().getAccessToken(),
                req).enqueue(new HandleCallBack<BaseResponse>() {
            @Override
            public void handleResponse(BaseResponse res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    data.isCollect = !data.isCollect;
                    if (data.isCollect) {
                        imgCollect.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_collect1));
                        textCollect.setText("已收藏");
                        textCollect.setTextColor(getResources().getColor(R.color.like));
                    } else {
                        imgCollect.setImageDrawable(getResources().getDrawable(R.mipmap.bottom_collect));
                        textCollect.setText("收藏");
                        textCollect.setTextColor(getResources().getColor(R.color.cf_black));
                    }
                } else {
                    BaseResponse.showErrorMessage(res, GoodsDetailActivity.this);
                }
            }
        });
    }

    /**
     * `itemId` is the coupon's position in `data.couponsList`. On success it marks that coupon
     * received, copies the usable start and end dates from the response, and resets both adapters
     * to the updated list. The full-list adapter is refreshed only if that sheet has been opened.
     */
    @Override
    public void OnFollowMember(int itemId) {
        startLoading("");
        CFApi.getInstance().getSerrvice().receivedCoupon(getTag(), CFApplication.getInstance().getAccessToken(), data.couponsList.get(itemId).couponId).enqueue(new HandleCallBack<ReceivedCouponRes>() {
            @Override
            public void handleResponse(ReceivedCouponRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    data.couponsList.get(itemId).isReceived = true;
                    data.couponsList.get(itemId).beginDate = res.data.useBeginDate;
                    data.couponsList.get(itemId).endDate = res.data.useEndDate;
                    goodsDetailCouponAdapter.setNewData(data.couponsList);
                    if (goodsDetailCouponListAdapter != null) {
                        goodsDetailCouponListAdapter.setNewData(data.couponsList);
                    }
                } else {
                    BaseResponse.showErrorMessage(res, GoodsDetailActivity.this);
                }
            }
        });
    }

    /**
     * Holder shared by the parameter and service sheets; their item layouts must both provide
     * `text1` and `text2`.
     */
    public static class GoodsHolder extends RecyclerView.ViewHolder {

        public TextView text1;
        public TextView text2;

        public GoodsHolder(View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Inside this method `data` is the result `Intent`, not the goods record. Only request
        // code 1 with `RESULT_OK` is handled: the picked record's id becomes `addressId`, and the
        // delivery info is refreshed for it.
        if (requestCode == 1 & resultCode == RESULT_OK) {
            AddressRes.DataDTO.RecordsDTO recordsDTO = (AddressRes.DataDTO.RecordsDTO) data.getSerializableExtra("data");
            addressId = recordsDTO.id;
            expressDetail(recordsDTO.id);
        }
    }

    /**
     * The string argument is not used. `change()` rebuilds the key from the `skuIndex` values held
     * in `skuBean.skuList`.
     */
    @Override
    public void OnItemClick(String str) {
        change();
    }

    /**
     * The parameter `id` is the address id and shadows the goods id field. Only the address text,
     * fare, `btnNo` and send time are updated here; `addressId` is set by the caller.
     */
    private void expressDetail(String id) {
        startLoading("");
        CFApi.getInstance().getSerrvice().expressDetail(getTag(), CFApplication.getInstance().getAccessToken(), id).enqueue(new HandleCallBack<ExpressDetailRes>() {
            @Override
            public void handleResponse(ExpressDetailRes res) {
                stopLoading();
                if (BaseResponse.isSuccess(res)) {
                    if (res.data != null) {
                        if (res.data.memberAddress != null) {
                            address.setText(res.data.memberAddress.province + res.data.memberAddress.city + res.data.memberAddress.county + res.data.memberAddress.address);
                        }
                        btnNo.setVisibility(View.GONE);
                        switch (res.data.expressType) {
                            case 1:
                                fare.setText("运费：不配送");
                                btnNo.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                fare.setText("运费：联系客服");
                                break;
                            case 3:
                                fare.setText("运费：包邮");
                                break;
                            case 4:
                                fare.setText("运费：未知");
                                break;
                        }
                        sendGoodsTime.setText(res.data.sendGoodsTimeText);
                    } else {
                        ToastUtil.showToast("数据出错啦");
                    }
                } else {
                    BaseResponse.showErrorMessage(res, GoodsDetailActivity.this);
                }
            }
        });
    }

}
