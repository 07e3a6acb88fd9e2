/*
 * Displays a single image from a URL, loaded through GlideUtils into the bound ImageView when the
 * view is set up. The URL travels in the arguments Bundle, so it survives re-creation through the
 * no-arg constructor.
 */
package com.lanvelia.chenfu.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.base.BaseFragment;
import com.lanvelia.chenfu.util.GlideUtils;

public class BoxImgFragment extends BaseFragment {
    @BindView(R.id.img)
    ImageView img;
    private String imageUrl;

    public BoxImgFragment() {
        // The system restores the fragment through this one; onCreate reads the arguments.
    }

    public BoxImgFragment(String imageUrl) {
        this.imageUrl = imageUrl;
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-reads the URL from the Bundle, which is the only source of it when the system
        // restored the fragment.
        imageUrl = getArguments().getString("imageUrl");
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
