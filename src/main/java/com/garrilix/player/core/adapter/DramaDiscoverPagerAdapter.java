/*
 * Supplies RecyclerView pages for a discover feed with one DramaFindBean per page. Each page has a
 * video control view, a thumbnail and cover image, a title, an expandable description and follow
 * text. Binding preloads the drama's video through PlayTracker, loads both images and lets an
 * optional ItemBindCallback fill the control view's fl_container. It also attaches three click
 * listeners that report through itemListener. Detaching stops the video of the drama at the
 * holder's recorded position in the current list. setBindCallback must be called before pages are
 * created for onCreateItem to reach them. setItemListener can be called at any time, because the
 * listeners read itemListener when a click happens.
 */
package com.garrilix.player.core.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.garrilix.common.bean.drama.DramaFindBean;
import com.garrilix.player.R;
import com.garrilix.player.widget.DramaDiscoverControlView;

import java.util.List;

import unnamed.ImageLoader;
import unnamed.PlayTracker;

import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;

public class DramaDiscoverPagerAdapter extends RecyclerView.Adapter<DramaDiscoverPagerAdapter.ViewHolder> {
    /**
     * Tag used by the debug log in onBindViewHolder.
     */
    private String logTag = "DramaDiscover";

    /**
     * Package-private so the three Discover click listeners in this package can read it on each
     * click; null means taps are ignored.
     */
    ItemClickListener itemListener;

    public interface ItemClickListener {
        void onCoverClicked(DramaFindBean bean);
        void onItemClicked(DramaFindBean bean);
    }

    /**
     * onCreateItem runs once per created page and onBindItem on every bind. Both receive the item
     * view and the control view's fl_container.
     */
    public interface ItemBindCallback {
        void onBindItem(Object item, View parent, View container, int pos);

        void onCreateItem(View parent, View container);
    }

    /**
     * Kept by reference from the constructor; getItemCount treats null as empty.
     */
    private List<DramaFindBean> dramas;
    private ItemBindCallback bindCallback;

    public DramaDiscoverPagerAdapter(List<DramaFindBean> data) {
        this.dramas = data;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 记录自己的位置
         */
        public int position;

        public DramaDiscoverControlView controlView;
        public ImageView thumbView;
        public PrepareView prepareView;
        public ErrorView errorView;
        public FrameLayout container;

        public TextView followText;
        public ImageView coverView;
        public TextView titleText;
        public ExpandableTextView descText;

        ViewHolder(View itemView) {
            super(itemView);
            this.controlView = itemView.findViewById(R.id.tiktok_View);
            // The thumbnail is looked up inside the control view, so iv_thumb must belong to
            // DramaDiscoverControlView's layout.
            this.thumbView = controlView.findViewById(R.id.iv_thumb);
            this.prepareView = itemView.findViewById(R.id.prepare_View);
            this.errorView = itemView.findViewById(R.id.error_View);
            this.container = itemView.findViewById(R.id.container);
            this.followText = itemView.findViewById(R.id.tv_zhuiju);
            this.coverView = itemView.findViewById(R.id.iv_cover);
            this.titleText = itemView.findViewById(R.id.tv_name);
            this.descText = itemView.findViewById(R.id.tv_desc);

            // The holder is stored as the item view's tag, so code that has only the page view can
            // reach its fields.
            itemView.setTag(this);
        }
    }

    @Override
    public int getItemCount() {
        return dramas != null ? dramas.size() : 0;
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jldrama_item_drama_discover, parent, false);
        ViewHolder holder = new ViewHolder(itemView);

        // The same fl_container is found again on every bind, where it is passed to onBindItem.
        FrameLayout controlLayout = holder.controlView.findViewById(R.id.fl_container);
        if (bindCallback != null) {
            bindCallback.onCreateItem(itemView, controlLayout);
        }

        return holder;
    }


    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // This guards against a list that shrank after binding. For example, if the list drops
        // from 5 to 3 items and the holder at position 4 detaches, nothing is stopped.
        if (holder.position >= dramas.size()) {
            return;
        }
        // The drama is read from the current list at the recorded position, not from an item
        // stored in the holder.
        final DramaFindBean video = dramas.get(holder.position);
        PlayTracker.getInstance(holder.itemView.getContext()).stop(video.getOriginalVideoUrl());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        DramaFindBean item = dramas.get(position);
        // The position goes to the tracker along with the URL, as in the detail adapter.
        PlayTracker.getInstance(context).preload(item.getOriginalVideoUrl(), position);
        // The same cover URL is loaded twice: here into the control view's thumbnail with a white
        // placeholder, and below into the holder's coverView through ImageLoader.
        Glide.with(context)
                .load(item.getCoverImgUrl())
                .placeholder(android.R.color.white)
                .into(holder.thumbView);

        // Recorded so onViewDetachedFromWindow can find which drama's video to stop.
        holder.position = position;

        Log.d(logTag, "onBindViewHolder() called with: holder = [" + holder + "], position = [" + position + "]");

        ImageLoader.INSTANCE.loadImage(context, item.getCoverImgUrl(), holder.coverView);
        holder.titleText.setText(item.getTitle());

        FrameLayout controlLayout = holder.controlView.findViewById(R.id.fl_container);
        if (bindCallback != null) {
            // The callback runs after the title and images are set and before the click listeners
            // are attached.
            bindCallback.onBindItem(item, holder.itemView, controlLayout, position);
        }

        // New listener objects are made on every bind and capture this item, so a recycled holder
        // reports the drama it now shows.
        holder.controlView.setOnClickListener(new DiscoverItemClickListener(this, item));

        // This is the control view's own coverView field, not the holder's coverView set from
        // iv_cover.
        holder.controlView.coverView.setOnClickListener(new DiscoverCoverClickListener(this, item));

        // The follow text uses DiscoverFollowClickListener, which also reports through onItemClicked.
        holder.followText.setOnClickListener(new DiscoverFollowClickListener(this, item));

        // The description is replaced on every bind, so a recycled page never keeps the previous
        // drama's text.
        holder.descText.setContent(item.getIntroduce());
    }

    /**
     * Only pages created after this call get onCreateItem; pages that already exist get onBindItem
     * on their next bind.
     */
    public void setBindCallback(ItemBindCallback bindCallback) {
        this.bindCallback = bindCallback;
    }
}
