/*
 * Binds invalid shopping-cart entries into rows that show image, name, spec, price and a
 * self-operated label, plus a check icon whose picture depends on a manage-mode flag. The ismanage
 * flag is shared by every row: chang switches it and rebinds all rows. The check listener toggles
 * the item's own isselect field and then rebinds, so selection state lives in the data items
 * rather than in the views.
 */
package com.lanvelia.chenfu.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.net.MyCarsRes;
import com.lanvelia.chenfu.util.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShoppingCartFailAdapter extends BaseQuickAdapter<MyCarsRes.DataDTO.InvalidListDTO, BaseViewHolder> {

    /**
     * False by default, so rows start with the not-selectable icon until chang(true) is called.
     */
    private boolean ismanage = false;

    public ShoppingCartFailAdapter() {
        super(R.layout.shoppingcartfail_item);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, final MyCarsRes.DataDTO.InvalidListDTO item) {
        ImageView check = (ImageView) holder.getView(R.id.check);
        ImageView img_type = (ImageView) holder.getView(R.id.img_type);
        RoundedImageView img = (RoundedImageView) holder.getView(R.id.img);
        TextView selfoperated = (TextView) holder.getView(R.id.selfoperated);
        TextView title = (TextView) holder.getView(R.id.title);
        TextView tag = (TextView) holder.getView(R.id.tag);
        TextView price = (TextView) holder.getView(R.id.price);

        //图片
        GlideUtils.loadImage(mContext,item.skuImage,img);
        //商品名称
        title.setText(item.goodsName);
        //规格名称
        tag.setText(item.skuName);
        //现在价格
        price.setText(item.salePrice+"");
        //店铺是否自营
        if (item.isSelf == 1){
            //自营
            title.setText("         "+title.getText().toString());
            // Rows are recycled, so both branches set the label visibility. With isSelf 1 the name
            // gets nine leading spaces while the label is visible.
            selfoperated.setVisibility(View.VISIBLE);
        }else {
            //非自营
            selfoperated.setVisibility(View.GONE);
            title.setText(title.getText().toString());
        }

        //管理 选中状态
        if (ismanage){
            //可管理状态
            if (item.isselect){//已选中
                check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_unselect));
            }else {
                check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_select));
            }
        }else {
            //不可管理状态
            if (item.isselect){
                //不可选中
                check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_notselectable));
            }else {
                //不可选中
                check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_notselectable));
            }
        }

        // Outside manage mode an item toggles only when stockout is false, yet its icon stays the
        // not-selectable one. notifyDataSetChanged rebinds every row so the new isselect value is
        // drawn.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ismanage){
                    item.isselect = !item.isselect;
                    notifyDataSetChanged();
                }else {
                    if (!item.stockout){
                        item.isselect = !item.isselect;
                        notifyDataSetChanged();
                    }
                }
            }
        });


    }

    /**
     * Sets manage mode for all rows at once and redraws them.
     */
    public void chang(boolean b){
        ismanage = b;
        notifyDataSetChanged();
    }

}
