/*
 * Renders home-page sections, each a DataDTO holding a header image, a categoryId and a goodsList.
 * The first goods fills the row's large card, and the rest feed a nested RecyclerView that gets a
 * fresh anonymous adapter on every bind. Tapping the card or a nested item opens
 * GoodsDetailActivity with that goods' id, while the "more" icon passes the section's categoryId
 * to the callback set with setOnItemClickCallBack.
 */
package com.lanvelia.chenfu.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.activity.GoodsDetailActivity;
import com.lanvelia.chenfu.config.Constant;
import com.lanvelia.chenfu.jk.OnItemClickCallBack;
import com.lanvelia.chenfu.net.HomeGoodsListRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.lanvelia.chenfu.widget.CustomTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HomePageProductsAdapter extends BaseQuickAdapter<HomeGoodsListRes.DataDTO, BaseViewHolder> {
    public HomePageProductsAdapter() {
        super(R.layout.homepageproducts_item);
    }

    /**
     * Used only by the nested "more" icon; while it is null, that icon does nothing on tap.
     */
    private OnItemClickCallBack onItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeGoodsListRes.DataDTO dataDTO) {
        LinearLayout line=baseViewHolder.getView(R.id.line);
        ImageView  img_top=baseViewHolder.getView(R.id.img_top);
        RoundedImageView img=baseViewHolder.getView(R.id.img);
        TextView title=baseViewHolder.getView(R.id.title);
        TextView price=baseViewHolder.getView(R.id.price);
        TextView salenum=baseViewHolder.getView(R.id.salenum);
        RecyclerView recyclerView=baseViewHolder.getView(R.id.recyclerView);

        // The shared background from Constant.HomePageGoodsBg is loaded as a Drawable on every
        // bind and applied to the LinearLayout once ready. onLoadCleared does nothing, so the last
        // background stays in place.
        Glide.with(mContext)
                .load(Constant.HomePageGoodsBg)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        line.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });

        GlideUtils.loadImage(mContext,dataDTO.specialColumnImageUrl,img_top);

        // goodsList is dereferenced here, so it must not be null. An empty list clears the card's
        // image, texts and click listener, so a recycled row neither shows nor opens the previous
        // section's first goods.
        if(dataDTO.goodsList.size()>0){
            GlideUtils.loadImage(mContext,dataDTO.goodsList.get(0).mainImageUrl,img);
            title.setText(dataDTO.goodsList.get(0).goodsName);
            price.setText(dataDTO.goodsList.get(0).salePrice);
            salenum.setText("已售 "+dataDTO.goodsList.get(0).saleNum);

            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext,GoodsDetailActivity.class);
                    intent.putExtra("id",dataDTO.goodsList.get(0).id);
                    mContext.startActivity(intent);
                }
            });
        }else{
            Glide.with(mContext).clear(img);
            title.setText("");
            price.setText("");
            salenum.setText("");
            baseViewHolder.itemView.setOnClickListener(null);
        }

        // The nested list takes indexes 1 onward. A section with four goods gives one main card
        // plus three nested items, and a section with zero or one goods leaves the nested list
        // empty.
        List<HomeGoodsListRes.DataDTO.GoodsListDTO>list=new ArrayList<>();
        for (int i = 1; i<dataDTO.goodsList.size(); i++) {
            list.add(dataDTO.goodsList.get(i));
        }

        // A new adapter per bind ties the nested rows to this section's list and dataDTO, which
        // the inner handlers capture.
        recyclerView.setAdapter(new BaseQuickAdapter<HomeGoodsListRes.DataDTO.GoodsListDTO,BaseViewHolder>(R.layout.homepageproducts_item2,list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, HomeGoodsListRes.DataDTO.GoodsListDTO goodsListDTO) {
                ImageView more=baseViewHolder.getView(R.id.more);
                RoundedImageView img=baseViewHolder.getView(R.id.img);
                TextView title=baseViewHolder.getView(R.id.title);
                TextView price=baseViewHolder.getView(R.id.price);
                TextView salenum=baseViewHolder.getView(R.id.salenum);

                // Only the nested item at position 2, the third nested item and the fourth goods
                // of the section, shows the "more" icon. Every other position hides it explicitly,
                // so recycled views do not keep it.
                if(baseViewHolder.getPosition()==2){
                    more.setVisibility(View.VISIBLE);
                }else{
                    more.setVisibility(View.GONE);
                }
                // Item data is read from the captured list at the holder's position.
                GlideUtils.loadImage(mContext,list.get(baseViewHolder.getPosition()).mainImageUrl,img);
                title.setText(list.get(baseViewHolder.getPosition()).goodsName);
                price.setText(list.get(baseViewHolder.getPosition()).salePrice);
                salenum.setText("已售 "+list.get(baseViewHolder.getPosition()).saleNum);

                // "more" reports the section's categoryId, not a goods id, and only when a
                // callback is set.
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemClickCallBack!=null){
                            onItemClickCallBack.OnItemClick(dataDTO.categoryId);
                        }
                    }
                });

                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mContext,GoodsDetailActivity.class);
                        // The position is read again at tap time, so the id matches whatever item
                        // the holder sits at when tapped.
                        intent.putExtra("id",list.get(baseViewHolder.getPosition()).id);
                        mContext.startActivity(intent);
                    }
                });
            }
        });
    }
}
