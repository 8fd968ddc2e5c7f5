/*
 * HomeAdapter passes the clicked row's position, 0, and its holder.
 */
package com.prirara.dreamsinka.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemClick {
    void onItemClick(int position, int i, RecyclerView.ViewHolder v);
}
