/*
 * Supplies RecyclerView pages for a list of drama episodes, each page a TikTokView with a cover
 * thumbnail, prepare view and error view. Binding a page asks PlayTracker to preload that
 * episode's video URL, loads the cover with Glide and records the episode in the holder. When the
 * page is detached, the URL of that stored episode is stopped through the same tracker. The
 * listener given to setPlayCtrlListener is attached on each bind, so it reaches only pages bound
 * after it is set.
 */
package com.garrilix.player.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.bean.drama.DramasListBean;
import com.garrilix.player.R;
import com.garrilix.player.widget.TikTokView;
import com.garrilix.player.widget.component.JlPrepareView;

import java.util.List;

import unnamed.PlayTracker;

import xyz.doikki.videocontroller.component.ErrorView;

public class DramaDetailPagerAdapter extends RecyclerView.Adapter<DramaDetailPagerAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied; a null list gives zero pages.
     */
    private List<DramasListBean.Data> dataList;
    private TikTokView.PlayCtrlListener playCtrlListener;

    public DramaDetailPagerAdapter(List<DramasListBean.Data> dataList) {
        this.dataList = dataList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 记录自己的位置
         */
        public int position;
        /**
         * The episode bound last, whose URL is stopped when the page is detached
         */
        public DramasListBean.Data data;
        /**
         * 视频
         */
        public TikTokView tikTokView;
        public JlPrepareView prepareView;
        public ErrorView errorView;

        public ImageView thumbView;

        public FrameLayout container;


        ViewHolder(View itemView) {
            super(itemView);
            this.tikTokView = itemView.findViewById(R.id.tiktok_View);
            this.prepareView = itemView.findViewById(R.id.prepare_View);
            this.errorView = itemView.findViewById(R.id.error_View);
            // The thumbnail is looked up inside tikTokView, so iv_thumb must be part of the
            // TikTokView's own layout rather than the item layout.
            this.thumbView = tikTokView.findViewById(R.id.iv_thumb);
            this.container = itemView.findViewById(R.id.container);
            // Storing the holder as the item view's tag lets code that has only the view get back
            // to its holder.
            itemView.setTag(this);
        }
    }

    @Override
    public int getItemCount() {
        // With a null list this returns 0, so onBindViewHolder is never called to read from it.
        return dataList != null ? dataList.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tik_tok, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        DramasListBean.Data itemData = dataList.get(position);
        // The tracker gets both the URL and the adapter position, so the preload is tied to the
        // page index being bound.
        PlayTracker.getInstance(context).preload(itemData.getOriginalVideoUrl(), position);

        // Black fills the thumbnail until Glide has the cover, so a recycled page never briefly
        // shows the previous episode's cover.
        Glide.with(context)
                .load(itemData.getCoverImgUrl())
                .placeholder(android.R.color.black)
                .into(holder.thumbView);

        // The episode stored here is what onViewDetachedFromWindow stops the URL of, even after
        // the list has changed under the page.
        holder.position = position;
        holder.data = itemData;

        // This is set again on every bind, so a recycled holder always carries the current
        // listener, or null if none has been set.
        holder.tikTokView.setOnPlayCtrlListener(playCtrlListener);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        // The base method runs first, then the preloaded URL is stopped.
        super.onViewDetachedFromWindow(holder);
        final DramasListBean.Data data = holder.data;
        PlayTracker.getInstance(holder.itemView.getContext()).stop(data.getOriginalVideoUrl());
    }

    /**
     * Affects only binds made after this call; pages already on screen keep the listener they were
     * bound with.
     */
    public void setPlayCtrlListener(TikTokView.PlayCtrlListener playCtrlListener) {
        this.playCtrlListener = playCtrlListener;
    }
}
