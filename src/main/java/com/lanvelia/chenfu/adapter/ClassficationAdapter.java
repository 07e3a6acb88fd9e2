/*
 * Binds first-level categories as a selectable list. The selected entry gets main-colour text, a
 * white background and a visible left marker; the others get black text on a grey background. The
 * first row replaces those plain colours with top-left drawables. A row tap hands its position to
 * the owning ClassificationFragment through SetSelectItem, and that fragment handles the change of
 * selection.
 */
package com.lanvelia.chenfu.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanvelia.chenfu.R;
import com.lanvelia.chenfu.fragment.ClassificationFragment;
import com.lanvelia.chenfu.net.CategoryListRes;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 说明：   一级类目
 */
public class ClassficationAdapter extends BaseQuickAdapter<CategoryListRes.DataDTO, BaseViewHolder> {
    private final ClassificationFragment classificationFragment1;

    public ClassficationAdapter(ClassificationFragment classificationFragment) {
        super(R.layout.classification_item);
        classificationFragment1 = classificationFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListRes.DataDTO dto) {
        TextView text = (TextView) helper.getView(R.id.text);
        TextView left = (TextView) helper.getView(R.id.left);
        text.setText(dto.categoryName);
        if (dto.isselect) {
            text.setTextColor(mContext.getResources().getColor(R.color.cf_main_color));
            text.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            left.setVisibility(View.VISIBLE);
            // For row 0 this drawable replaces the colour set just above, so it has to come after
            // the setBackgroundColor call.
            if (helper.getPosition() == 0) {
                text.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bg_white_top_left));
            }
        } else {
            text.setTextColor(mContext.getResources().getColor(R.color.cf_black));
            text.setBackgroundColor(mContext.getResources().getColor(R.color.f7f5fa));
            left.setVisibility(View.GONE);
            if (helper.getPosition() == 0) {
                text.setBackground(mContext.getResources().getDrawable(R.drawable.btn_bg_g_top_left));
            }
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is clicked, not when it is bound, so it stays
                // correct if rows have moved since binding.
                classificationFragment1.SetSelectItem(helper.getPosition());
            }
        });
    }
}
