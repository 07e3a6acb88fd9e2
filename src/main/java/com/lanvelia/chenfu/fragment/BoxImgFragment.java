package com.lanvelia.chenfu.fragment;

import android.widget.ImageView;

import butterknife.BindView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.util.GlideUtils;

/**
 * Shows one image whose URL is fixed at construction. GlideUtils loads it each time initView runs.
 */
public class BoxImgFragment extends BaseFragment {
    @BindView(R.id.img)
    ImageView img;
    private final String imageUrl;

    public BoxImgFragment(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    @Override
    protected void initView() {
        GlideUtils.loadImage(mContext, imageUrl, img);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.box_img;
    }
}
