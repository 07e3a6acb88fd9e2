/*
 * Shows one banner image in a rounded image view and, when tapped, opens either a goods detail
 * screen or a web page chosen by the banner's jump type. The three-argument constructor puts the
 * URL and banner into the arguments bundle, and onCreate reads them back, so the fields hold the
 * same values whether the fragment was built directly or recreated before initView loads the
 * image.
 */
package com.lanvelia.chenfu.fragment;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.activity.WebActivity;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.net.HomeRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class ViewPageImgFragment extends BaseFragment {

    @BindView(R.id.img)
    RoundedImageView img;
    private String imageUrl;
    private HomeRes.DataDTO.BannerListDTO bannerList;

    public ViewPageImgFragment() {
        // The system restores the fragment through this one; onCreate reads the arguments.
    }

    public ViewPageImgFragment(int page, final String imageUrl, HomeRes.DataDTO.BannerListDTO bannerList) {
        this.imageUrl = imageUrl;
        this.bannerList = bannerList;
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        // putSerializable needs the banner type to implement Serializable, and onCreate casts the
        // stored value back to that same type.
        args.putSerializable("bannerList", bannerList);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrl = getArguments().getString("imageUrl");
        bannerList = (HomeRes.DataDTO.BannerListDTO) getArguments().getSerializable("bannerList");
    }

    @Override
    protected void initView() {
        // Loads imageUrl into the bound rounded view through GlideUtils with the fragment's
        // context.
        GlideUtils.loadImage(mContext,imageUrl,img);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpage_img;
    }


    @OnClick(R.id.img)
    public void onClick() {
        // With no banner data the tap does nothing, and any jump type other than 1 or 2 also falls
        // through without effect. Both branches pass jumpCode, read as a goods id for type 1 and
        // as a URL for type 2.
        if(bannerList!=null){
            if(bannerList.jumpType == 1){//1商品详情，2网页
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("id", bannerList.jumpCode);
                startActivity(intent);
            }else if(bannerList.jumpType == 2){
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("url", bannerList.jumpCode);
                startActivity(intent);
            }
        }
    }
}
