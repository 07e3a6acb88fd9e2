/*
 * Lists agent goods and opens a share dialog for the tapped item. The dialog works in two modes
 * that hinge on whether the relat poster container is visible. The poster request fills and shows
 * the container and swaps which buttons are visible. While the poster is visible, the two share
 * buttons send the rendered poster bitmap. Otherwise they load the goods' main image, and the
 * first button also fetches member info first. The link button copies a fetched URL, and the save
 * button writes the poster bitmap to storage after a permission check.
 */
package com.lanvelia.chenfu.adapter;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.net.GetAgentGoodsPageRes;
import com.lanvelia.chenfu.net.GetMemberInfoRes;
import com.lanvelia.chenfu.net.StringRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.ShareUtils;
import com.lanvelia.chenfu.util.StringUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.DialogManager;
import com.lanvelia.chenfu.widget.DialogView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class SpreadAdapter extends BaseQuickAdapter<GetAgentGoodsPageRes.DataDTO.RecordsDTO, BaseViewHolder> {
    public SpreadAdapter() {
        super(R.layout.spread_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, GetAgentGoodsPageRes.DataDTO.RecordsDTO item) {
        TextView title = helper.getView(R.id.title);
        TextView price = helper.getView(R.id.price);
        LinearLayout line = helper.getView(R.id.line);
        RoundedImageView img = helper.getView(R.id.img);
        GlideUtils.loadImage(mContext,item.mainImageUrl,img);
        title.setText(item.goodsName);
        price.setText(item.salePrice);
        // A tap anywhere on the row's line container opens the share dialog for this item.
        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShear(item);
            }
        });
    }

    private void showShear(GetAgentGoodsPageRes.DataDTO.RecordsDTO item) {
        // Every view and listener below is wired onto this dialog view before it is shown at the
        // end of the method.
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
        LinearLayout layout1 = mCodeView.findViewById(R.id.line_wx);
        LinearLayout layout2 = mCodeView.findViewById(R.id.line_zone);
        LinearLayout line_poster = mCodeView.findViewById(R.id.line_poster);
        LinearLayout line_link = mCodeView.findViewById(R.id.line_link);
        LinearLayout line_save = mCodeView.findViewById(R.id.line_save);

        // Gives the poster container a rounded outline with a 10dp corner radius, based on its
        // current size.
        relat.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                //圆角矩形阴影方案，设置圆角矩形大小和弧度
                outline.setRoundRect(0,0,view.getWidth(),view.getHeight(), SystemUtil.dip2px(mContext,10));
            }
        });

        // Without clipping, the outline only shapes the shadow. Clipping makes the children follow
        // the rounded corners too.
        relat.setClipToOutline(true);

        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the code shown, only the poster response makes relat visible, so this branch
                // is taken only after a successful poster request.
                if(relat.getVisibility() == View.VISIBLE){
                    // Sends the rendered poster with last argument 0. The second share button uses
                    // 1 here.
                    ShareUtils.shareWxImage(SystemUtil.convertViewToBitmap(relat),item.goodsName,"",0);
                    DialogManager.getInstance().hide(mCodeView);
                }else {
                    // Without a poster, the member info is needed first, because its businessId
                    // goes into the goods share. A failed response does nothing. A success with no
                    // data shows a toast.
                    CFApi.getInstance().getSerrvice().getMemberInfo("", CFApplication.getInstance().getAccessToken()).enqueue(new HandleCallBack<GetMemberInfoRes>() {
                        @Override
                        public void handleResponse(GetMemberInfoRes resObject) {
                            if(BaseResponse.isSuccess(resObject)){
                                if(resObject.data!=null) {
                                    // Loads the main image as a Bitmap through the application
                                    // context. The share call runs only once the image is ready.
                                    Glide.with(CFApplication.getInstance()).asBitmap().load(item.mainImageUrl).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            // The dialog is hidden only after the share call has
                                            // been made, so it stays open while the network and
                                            // image loads are pending.
                                            ShareUtils.Share_Goods(item.id,resource, item.goodsName, resObject.data.businessId);
                                            DialogManager.getInstance().hide(mCodeView);
                                        }
                                    });
                                }else {
                                    ToastUtil.showToast("数据出错啦");
                                }
                            }
                        }
                    });
                }
            }
        });

        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(relat.getVisibility() == View.VISIBLE){
                    ShareUtils.shareWxImage(SystemUtil.convertViewToBitmap(relat),item.goodsName,"",1);
                    DialogManager.getInstance().hide(mCodeView);
                }else {
                    // Unlike the first button, this path shares the plain main image directly and
                    // makes no member-info request.
                    Glide.with(CFApplication.getInstance()).asBitmap().load(item.mainImageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ShareUtils.shareWxImage(resource, item.goodsName, "", 1);
                            DialogManager.getInstance().hide(mCodeView);
                        }
                    });
                }
            }
        });

        line_poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a code image for the goods details page, with the item id passed as
                // "gId=<id>". A failed response leaves the dialog unchanged.
                CFApi.getInstance().getSerrvice().getWxACode("",CFApplication.getInstance().getAccessToken(),"goodsPages/details/details","gId="+item.id).enqueue(new HandleCallBack<StringRes>() {
                    @Override
                    public void handleResponse(StringRes res) {
                        if(BaseResponse.isSuccess(res)){
                            // The code image is loaded from the URL in res.data, and the goods
                            // image, price and name are filled into the poster.
                            GlideUtils.loadImage(mContext,res.data,qrcode);
                            GlideUtils.loadImage(mContext,item.mainImageUrl,img);
                            price.setText(item.salePrice);
                            name.setText(item.goodsName);
                            title.setText("分享当前图片到");
                            // Showing relat switches both share buttons to poster mode. It also
                            // hides the poster and link buttons and shows the save button, so the
                            // poster can't be requested twice from this dialog.
                            relat.setVisibility(View.VISIBLE);
                            line_poster.setVisibility(View.GONE);
                            line_link.setVisibility(View.GONE);
                            line_save.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        line_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches a scheme URL for the same page and id. On success the URL is copied and
                // the dialog closes. On failure the dialog stays open.
                CFApi.getInstance().getSerrvice().getWxSchemeUrl("",CFApplication.getInstance().getAccessToken(),"goodsPages/details/details","gId="+item.id).enqueue(new HandleCallBack<StringRes>() {
                    @Override
                    public void handleResponse(StringRes res) {
                        if(BaseResponse.isSuccess(res)){
                            StringUtils.setCopyStr(mContext,res.data);
                            DialogManager.getInstance().hide(mCodeView);
                        }
                    }
                });
            }
        });
        line_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster is captured from the live relat view, so it is whatever the container
                // currently shows.
                if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    SystemUtil.saveImage(SystemUtil.convertViewToBitmap(relat));
                    ToastUtil.showToast("图片保存成功!");
                    DialogManager.getInstance().hide(mCodeView);
                }else {
                    // Asks for both write and read storage permissions. This casts mContext to
                    // Activity, so the adapter's context must be an Activity here.
                    PermissionsUtil.requestPermission((Activity) mContext, new PermissionListener() {
                                @Override
                                public void permissionGranted(String[] permissions) {
                                    SystemUtil.saveImage(SystemUtil.convertViewToBitmap(relat));
                                    ToastUtil.showToast("图片保存成功!");
                                    DialogManager.getInstance().hide(mCodeView);
                                }
                                // If permission is denied, nothing is saved and the dialog stays
                                // open.
                                @Override
                                public void permissionDenied(String[] permissions) {
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }
        });
        DialogManager.getInstance().show(mCodeView);
    }
}
