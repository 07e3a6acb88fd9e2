/*
 * Lists news entries as rows with a picture, title, time and two counts; tapping a row opens
 * GenderSchoolDetailActivity for that entry. It is the same row as the saved-news list, without
 * manage mode or selection.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GenderSchoolDetailActivity;
import com.lanvelia.chenfu.net.GetNewsListRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class GenderSchoolAdapter extends BaseQuickAdapter<GetNewsListRes.DataDTO.RecordsDTO, BaseViewHolder> {

    public GenderSchoolAdapter() {
        super(R.layout.genderschool_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetNewsListRes.DataDTO.RecordsDTO item) {
        RoundedImageView img = helper.getView(R.id.img);
        ImageView play = helper.getView(R.id.play);
        TextView title = helper.getView(R.id.title);
        TextView time = helper.getView(R.id.time);
        TextView watch = helper.getView(R.id.watch);
        TextView like = helper.getView(R.id.like);

        GlideUtils.loadImage(mContext,item.pic,img);
        title.setText(item.title);

        time.setText(item.createTime);
        like.setText(item.viewNum);
        watch.setText(item.likeNum);

        // The detail screen gets the entry id under "newsId" and the picture address under "url",
        // the same extras the saved-news list sends, so both lists open the screen the same way.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(mContext, GenderSchoolDetailActivity.class);
                intent.putExtra("newsId",item.id);
                intent.putExtra("url",item.pic);
                mContext.startActivity(intent);
            }
        });

    }
}
