/*
 * Renders one order comment per row: the author, date, star rating, purchased variant and text,
 * then optional attachments, a seller reply and a follow-up comment with its own attachments.
 * Attachment lists arrive as comma-separated address strings, which are split and handed to a
 * fresh CommentImgAdapter in a nested list. Every optional block is shown or hidden on each bind,
 * because rows are recycled between comments.
 */
package com.lanvelia.chenfu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.net.CommentListRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Arrays;

public class CommentListAdapter extends BaseQuickAdapter<CommentListRes.DataDTO.OrderCommentListDTO.RecordsDTO, BaseViewHolder> {

    public CommentListAdapter() {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListRes.DataDTO.OrderCommentListDTO.RecordsDTO item) {
        RoundedImageView img= helper.getView(R.id.img);
        TextView name = helper.getView(R.id.name);
        TextView date=  helper.getView(R.id.date);

        LinearLayout line =  helper.getView(R.id.line);

        TextView goodsSkuName = helper.getView(R.id.goodsSkuName);
        TextView content = helper.getView(R.id.content);

        RecyclerView imgList = helper.getView(R.id.recyclerView_img);

        RelativeLayout relat_businessRes = helper.getView(R.id.relat_businessRes);
        TextView businessResponse = helper.getView(R.id.businessResponse);

        LinearLayout line_again = helper.getView(R.id.line_again);

        TextView again_tiem = helper.getView(R.id.again_tiem);
        TextView again_date = helper.getView(R.id.again_date);
        TextView again_content = helper.getView(R.id.again_content);

        RecyclerView again_img = helper.getView(R.id.recyclerView_again);

        GlideUtils.loadImage(mContext,item.avatar,img);
        name.setText(item.userName);
        date.setText(item.createTime);

        //评价星级
        line.removeAllViews();
        // The star row is cleared and refilled on each bind so recycled rows do not pile up icons.
        // An evaluateStar of 3 adds three icons, while 0 or a negative value leaves the row empty.
        for (int i=0;i<item.evaluateStar;i++){
            ImageView imageView =  new ImageView(mContext);
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.bottom_collect1));
            imageView.setPadding(0,0,5,0);
            line.addView(imageView);
        }

        goodsSkuName.setText(item.goodsSkuName);
        content.setText(item.contents);


        //展示评论图片
        if (item.commentImageUrl!=null){
            imgList.setVisibility(View.VISIBLE);
            // Splitting "a.jpg,b.mp4" gives two entries, one image and one video. A trailing comma
            // adds no entry, because String.split drops trailing empty strings.
            String[] data = item.commentImageUrl.split(",");

            // A new nested adapter is made on every bind, so the nested list always shows this
            // item's attachments rather than those of the comment the row showed before.
            CommentImgAdapter commentImgAdapter =new CommentImgAdapter();
            imgList.setAdapter(commentImgAdapter);
            commentImgAdapter.setNewData(Arrays.asList(data));
        }else {
            imgList.setVisibility(View.GONE);
        }

        //商家回复
        if (!StringUtils.toString(item.businessResponse).isEmpty()){
            // Reached only when the reply, passed through StringUtils.toString, is not empty. The
            // leading spaces push the first line of the reply to the right inside its box.
            relat_businessRes.setVisibility(View.VISIBLE);
            businessResponse.setText("                   "+item.businessResponse);
        }else {
            relat_businessRes.setVisibility(View.GONE);
        }

        //追加评论内容
        if (item.againComment!=null){
            // The follow-up block and its parts are made visible together here and hidden together
            // in the else branch.
            line_again.setVisibility(View.VISIBLE);
            again_content.setVisibility(View.VISIBLE);
            again_img.setVisibility(View.VISIBLE);
            //AA天后追评
            again_tiem.setText("购买"+item.againComment.againCommentDaysOfAfterBuy+"天后追评");
            again_date.setText(item.againComment.createTime);
            again_content.setText(item.againComment.contents);
            //展示追评图片
            if (item.againComment.commentImageUrl!=null){
                again_img.setVisibility(View.VISIBLE);
                // Follow-up attachments are split by comma like the main ones and get their own
                // nested adapter.
                String[] data = item.againComment.commentImageUrl.split(",");
                CommentImgAdapter commentImgAdapter =new CommentImgAdapter();
                again_img.setAdapter(commentImgAdapter);
                commentImgAdapter.setNewData(Arrays.asList(data));
            }else {
                again_img.setVisibility(View.GONE);
            }

        }else {
            line_again.setVisibility(View.GONE);
            again_content.setVisibility(View.GONE);
            again_img.setVisibility(View.GONE);
        }
    }
}
