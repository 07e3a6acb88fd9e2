/*
 * Shows business cards in item_cardlist rows and runs a share dialog for a single card. The status
 * string given to the constructor is checked by its last character. A status ending in "0" shows
 * an under-review label, one ending in "2" shows the rejection message and a delete button, and
 * only one ending in "1" opens NewBusinessCardActivity when a row is tapped. Delete taps go to an
 * OnItemClickCallBack with the card id, and edit always opens NewBusinessCardActivity with status
 * "0". The share icon opens a dialog that fills two copies of the card and shares or saves a
 * bitmap of whichever copy the user chose.
 */
package com.lanvelia.chenfu.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelia.chenfu.CFApplication;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.NewBusinessCardActivity;
import com.lanvelia.chenfu.base.BaseResponse;
import com.lanvelia.chenfu.http.CFApi;
import com.lanvelia.chenfu.http.HandleCallBack;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.net.CardListRes;
import com.lanvelia.chenfu.net.GetMemberInfoRes;
import com.lanvelia.chenfu.net.StringRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.ShareUtils;
import com.lanvelia.chenfu.util.SystemUtil;
import com.lanvelia.chenfu.util.ToastUtil;
import com.lanvelia.chenfu.widget.DialogManager;
import com.lanvelia.chenfu.widget.DialogView;
import com.lanvelia.chenfu.widget.Illustrate_view;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class CardLIstAdapter extends BaseQuickAdapter<CardListRes.DataDTO, BaseViewHolder> {
    /**
     * Every row is bound against this list-wide status, not against a field of the card, so one
     * adapter instance shows a single status group.
     */
    private final String status1;
    private OnItemClickCallBack onItemClickCallBack;
    /**
     * Created once in the constructor and reused by each save attempt that has to ask for storage
     * permission.
     */
    private Illustrate_view illustrate_view;//权限说明弹窗
    public CardLIstAdapter(Context context,String status) {
        super(R.layout.item_cardlist);
        status1 = status;
        illustrate_view=new Illustrate_view(context,R.style.CustomDialog);//权限说明
    }

    /**
     * Optional; if no callback is set, delete taps do nothing.
     */
    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CardListRes.DataDTO item) {
        RoundedImageView cardBg = (RoundedImageView) holder.getView(R.id.card_bg);

        ImageView shear = (ImageView) holder.getView(R.id.shear);
        LinearLayout line = (LinearLayout) holder.getView(R.id.line);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView position = (TextView) holder.getView(R.id.position);
        TextView companyName = (TextView) holder.getView(R.id.companyName);
        TextView phone = (TextView) holder.getView(R.id.phone);
        TextView mail = (TextView) holder.getView(R.id.mail);
        TextView address = (TextView) holder.getView(R.id.address);
        TextView status = (TextView) holder.getView(R.id.status);
        TextView msg = (TextView) holder.getView(R.id.msg);
        TextView delect = (TextView) holder.getView(R.id.delect);
        TextView edit = (TextView) holder.getView(R.id.edit);
        ImageView avatarBg = (ImageView) holder.getView(R.id.avatar_bg);
        RelativeLayout relat = (RelativeLayout) holder.getView(R.id.relat);
        RoundedImageView avatar = (RoundedImageView) holder.getView(R.id.avatar);

        GlideUtils.loadImage(mContext,item.backgroundImageUrl,cardBg);
        GlideUtils.loadImage(mContext,item.avatar,avatar);
        name.setText(item.userName);
        // The position is shown with a leading slash, so a position of "Manager" becomes
        // "/Manager".
        position.setText("/"+item.position);
        companyName.setText(item.companyName);
        phone.setText(item.phone);
        mail.setText(item.email);
        address.setText(item.address);
        // Status ending in "0": hides the share icon and shows the avatar background and the relat
        // block labelled as under review.
        if (status1.endsWith("0")) {
            shear.setVisibility(View.GONE);
            avatarBg.setVisibility(View.VISIBLE);
            relat.setVisibility(View.VISIBLE);
            status.setText("审核中");
        }
        // Status ending in "2": like the "0" case, but it also shows the delete button and the
        // server's examineResult text as the message.
        if (status1.endsWith("2")){
            shear.setVisibility(View.GONE);
            avatarBg.setVisibility(View.VISIBLE);
            relat.setVisibility(View.VISIBLE);
            msg.setVisibility(View.VISIBLE);
            delect.setVisibility(View.VISIBLE);
            status.setText("未通过");
            msg.setText(item.examineResult);
        }
        // The share icon stays visible only when neither status branch above hid it, for example
        // for status "1".
        shear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShear(item);
            }
        });
        // Only the card id is passed on; removing the card and updating the list are left to
        // whoever registered the callback.
        delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallBack != null) {
                    onItemClickCallBack.OnItemClick(item.id);
                }
            }
        });
        // Edit always passes status "0" together with the card id, whatever the list status is.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewBusinessCardActivity.class);
                intent.putExtra("status","0");
                intent.putExtra("id",item.id);
                mContext.startActivity(intent);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps open the card only in a list whose status ends in "1", and pass status
                // "1" on; in any other list a row tap does nothing.
                if (status1.endsWith("1")){
                    Intent intent = new Intent(mContext, NewBusinessCardActivity.class);
                    intent.putExtra("status","1");
                    intent.putExtra("id",item.id);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * Builds and shows the share dialog for one card. The two layouts relat and relat2 are filled
     * with the same card data. Whether relat is visible sets the dialog's mode. While relat is
     * hidden, the wx button shares relat2 through Share_Card, and the zone and poster buttons only
     * reveal relat. Once relat is visible, wx and zone share a bitmap of relat as an image, and
     * save writes that bitmap to storage.
     */
    private void showShear(final CardListRes.DataDTO item) {
        final DialogView mCodeView = DialogManager.getInstance().initView(mContext, R.layout.dialog_cardshear, Gravity.CENTER);

        mCodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().hide(mCodeView);
            }
        });
        RelativeLayout relat = (RelativeLayout) mCodeView.findViewById(R.id.relat);
        RoundedImageView cardBg = (RoundedImageView) mCodeView.findViewById(R.id.card_bg);
        RoundedImageView qrcode = (RoundedImageView) mCodeView.findViewById(R.id.qrcode);
        RoundedImageView avatar = (RoundedImageView) mCodeView.findViewById(R.id.avatar);
        TextView name = (TextView) mCodeView.findViewById(R.id.name);
        TextView position = (TextView) mCodeView.findViewById(R.id.position);
        TextView companyName = (TextView) mCodeView.findViewById(R.id.companyName);
        TextView mail = (TextView) mCodeView.findViewById(R.id.mail);
        TextView address = (TextView) mCodeView.findViewById(R.id.address);
        TextView phone = (TextView) mCodeView.findViewById(R.id.phone);
        RelativeLayout relat2 = (RelativeLayout) mCodeView.findViewById(R.id.relat2);
        RoundedImageView cardBg2 = (RoundedImageView) mCodeView.findViewById(R.id.card_bg2);
        RoundedImageView avatar2 = (RoundedImageView) mCodeView.findViewById(R.id.avatar2);
        TextView name2 = (TextView) mCodeView.findViewById(R.id.name2);
        TextView position2 = (TextView) mCodeView.findViewById(R.id.position2);
        TextView companyName2 = (TextView) mCodeView.findViewById(R.id.companyName2);
        TextView mail2 = (TextView) mCodeView.findViewById(R.id.mail2);
        TextView address2 = (TextView) mCodeView.findViewById(R.id.address2);
        TextView phone2 = (TextView) mCodeView.findViewById(R.id.phone2);

        TextView title = (TextView) mCodeView.findViewById(R.id.title);
        LinearLayout line_wx = (LinearLayout) mCodeView.findViewById(R.id.line_wx);
        LinearLayout line_zone = (LinearLayout) mCodeView.findViewById(R.id.line_zone);
        LinearLayout line_poster = (LinearLayout) mCodeView.findViewById(R.id.line_poster);
        LinearLayout line_save = (LinearLayout) mCodeView.findViewById(R.id.line_save);

        // Final alias that the click listeners below use to hide this dialog.
        final DialogView dialog = mCodeView;


        //设置图片和文字
        GlideUtils.loadImage(mContext,item.backgroundImageUrl,cardBg);
        GlideUtils.loadImage(mContext,item.avatar,avatar);
        name.setText(item.userName);
        position.setText("/"+item.position);
        companyName.setText(item.companyName);
        phone.setText(item.phone);
        mail.setText(item.email);
        address.setText(item.address);
        // Asks the server for a code image for the "minePages/businessCard/preview" page, with
        // "cId=" plus the card id as the last argument; the image loads into qrcode only on a
        // successful response. The reply is asynchronous, so it may arrive after the dialog is
        // already shown.
        CFApi.getInstance().getSerrvice().getWxACode("",
                CFApplication.getInstance().getAccessToken(),
                "minePages/businessCard/preview",
                "cId="+item.id)
                .enqueue(new HandleCallBack<StringRes>() {
                    @Override
                    public void handleResponse(StringRes res) {
                        if (BaseResponse.isSuccess(res)){
                            GlideUtils.loadImage(mContext,res.data,qrcode);
                        }
                    }
                });


        // The second layout gets the same card data but no code image.
        GlideUtils.loadImage(mContext,item.backgroundImageUrl,cardBg2);
        GlideUtils.loadImage(mContext,item.avatar,avatar2);
        name2.setText(item.userName);
        position2.setText("/"+item.position);
        companyName2.setText(item.companyName);
        phone2.setText(item.phone);
        mail2.setText(item.email);
        address2.setText(item.address);


        line_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // relat visible means image mode: a bitmap of relat is shared with a last argument
                // of 0 and the dialog closes.
                if (relat.getVisibility()==View.VISIBLE){
                    ShareUtils.shareWxImage(SystemUtil.convertViewToBitmap(relat),item.userName+"的名片","",0);
                    DialogManager.getInstance().hide(dialog);
                }else{
                    // The bitmap is taken from relat2 before the request, so it matches the layout
                    // at click time. The member-info call supplies the businessId that Share_Card
                    // needs. If the response succeeds but data is null, an error toast is shown
                    // and the dialog stays open.
                    Bitmap bitmap =SystemUtil.convertViewToBitmap(relat2);
                    CFApi.getInstance().getSerrvice().getMemberInfo("",
                            CFApplication.getInstance().getAccessToken())
                            .enqueue(new HandleCallBack<GetMemberInfoRes>() {
                                @Override
                                public void handleResponse(GetMemberInfoRes res) {
                                    if (BaseResponse.isSuccess(res)){
                                        if (res.data!=null){
                                            ShareUtils.Share_Card(item.id,res.data.businessId,item.userName+"的名片",bitmap);
                                            DialogManager.getInstance().hide(dialog);
                                        }else{
                                            ToastUtil.showToast("数据出错啦");
                                        }
                                    }
                                }
                            });
                }
            }
        });
        line_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (relat.getVisibility()==View.VISIBLE){
                    // Same as the wx image branch, but with 1 as the last argument to
                    // shareWxImage.
                    ShareUtils.shareWxImage(SystemUtil.convertViewToBitmap(relat),item.userName+"的名片","",1);
                    DialogManager.getInstance().hide(dialog);
                }else{
                    // In card mode the first tap only switches to image mode: it reveals relat and
                    // replaces the poster button with the save button. A second tap then shares.
                    title.setText("分享当前图片到");
                    relat.setVisibility(View.VISIBLE);
                    line_poster.setVisibility(View.GONE);
                    line_save.setVisibility(View.VISIBLE);
                }
            }
        });
        // Poster makes the same switch to image mode without sharing anything.
        line_poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title.setText("分享当前图片到");
                relat.setVisibility(View.VISIBLE);
                line_poster.setVisibility(View.GONE);
                line_save.setVisibility(View.VISIBLE);
            }
        });
        line_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs write-storage permission; when it is already granted, the bitmap of
                // relat is saved at once and the dialog closes.
                if (PermissionsUtil.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    SystemUtil.saveImage(SystemUtil.convertViewToBitmap(relat));
                    ToastUtil.showToast("图片保存成功!");
                    DialogManager.getInstance().hide(dialog);
                }else{
                    // The explanation dialog stays up during the system request and is dismissed
                    // whether permission is granted or denied. On grant the same save steps run.
                    // Both read and write storage permissions are requested.
                    illustrate_view.show();//显示说明弹窗
                    PermissionsUtil.requestPermission(((Activity) mContext), new PermissionListener() {
                        @Override
                        public void permissionGranted(String[] permissions) {
                            SystemUtil.saveImage(SystemUtil.convertViewToBitmap(relat));
                            ToastUtil.showToast("图片保存成功!");
                            DialogManager.getInstance().hide(dialog);
                            illustrate_view.dismiss();
                        }

                        @Override
                        public void permissionDenied(String[] permissions) {
                            illustrate_view.dismiss();
                        }
                    }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE});
                }
            }
        });

        // The dialog is shown only after all fields and listeners are set; the code-image request
        // may still finish afterwards.
        DialogManager.getInstance().show(dialog);
    }
}
