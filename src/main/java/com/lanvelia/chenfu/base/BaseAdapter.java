/*
 * Builds a RecyclerView adapter in which each row inflates R.layout.video into a MyHolder that
 * keeps its RoundedImageView. The row count follows dataList, and binding only casts the holder.
 */
package com.lanvelia.chenfu.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvelia.chenfu.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<String> dataList = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the root's layout params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.video, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList != null ? dataList.size() : 0;
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        public RoundedImageView img;

        public MyHolder(View itemView) {
            super(itemView);
            img = (RoundedImageView) itemView.findViewById(R.id.img);
        }
    }
}
