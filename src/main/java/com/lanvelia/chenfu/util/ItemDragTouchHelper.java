package com.lanvelia.chenfu.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What ItemDragTouchHelperCallback reports while a cell is dragged.
 */
public interface ItemDragTouchHelper {
    void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemClear(RecyclerView.ViewHolder viewHolder);

    void onItemSelect(RecyclerView.ViewHolder viewHolder);
}
