/*
 * The adapter reads the caller's list but never changes it, so whoever adds a null placeholder or
 * a page must notify the adapter too. Only setLoaded clears isLoading, so once a load never calls
 * it, no further requests come.
 */
package com.prirara.dreamsinka.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirara.dreamsinka.R;
import com.prirara.dreamsinka.model.VideoModel;

import java.util.List;

/**
 * A row per video and a loading row for each null placeholder; reaching the end of the list asks
 * ILoadMore for more once, until setLoaded.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_VIDEO = 0, TYPE_LOADING = 1;
    private final Activity mActivity;
    private final List<VideoModel> mList;
    private final ItemClick mItemClick;
    private ILoadMore mLoadMore;
    private boolean isLoading;

    public HomeAdapter(Activity activity, RecyclerView recyclerView, List<VideoModel> list, ItemClick itemClick) {
        mActivity = activity;
        mList = list;
        mItemClick = itemClick;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // A layout manager not derived from LinearLayoutManager makes this cast throw on
                // the first scroll event.
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                // Asks when the last position shows, for example position 9 of ten rows. An empty
                // list never asks, so the first load has to be requested by other means.
                if (!isLoading && mLoadMore != null && !mList.isEmpty()
                        && manager.findLastVisibleItemPosition() == mList.size() - 1) {
                    // Set before the call so that scroll events arriving during the load don't ask
                    // again.
                    isLoading = true;
                    mLoadMore.onLoadMore();
                }
            }
        });
    }

    public void setLoadMore(ILoadMore loadMore) {
        mLoadMore = loadMore;
    }

    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position) == null ? TYPE_LOADING : TYPE_VIDEO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_LOADING ? new ProgressBar(mActivity)
                : LayoutInflater.from(mActivity).inflate(R.layout.item_video, parent, false);
        // An empty holder is enough because binding looks its views up by id each time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoModel video = mList.get(position);
        if (video == null) return;
        ((TextView) holder.itemView.findViewById(R.id.tittle_video)).setText(video.tittle_video);
        Glide.with(mActivity).load(video.thumb_image).into((ImageView) holder.itemView.findViewById(R.id.thumb_image));
        // Reads the position at click time, since rows may have shifted after binding; the middle
        // argument passed here is 0.
        holder.itemView.setOnClickListener(v -> mItemClick.onItemClick(holder.getBindingAdapterPosition(), 0, holder));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
