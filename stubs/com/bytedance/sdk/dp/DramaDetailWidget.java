// Stand-in for the drama content SDK's player widget (see DPSdk, IDPDramaListener for the order of its
// reports). It plays no media: each episode page is a plain black screen with the drama's title and the
// episode, saying whether it plays, is paused or waits to be unlocked; a tap pauses or resumes it.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brivalio.v.show.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DramaDetailWidget extends Fragment implements IDPWidget {
    private static final int IDLE = 0, BLOCKED = 1, PLAYING = 2, PAUSED = 3;

    private DPWidgetDramaDetailParams params;
    private IDPDramaListener listener;
    private DPDrama drama;
    private int state = IDLE;
    private TextView titleView;
    private TextView screen;

    DramaDetailWidget setParams(DPWidgetDramaDetailParams params) {
        this.params = params;
        listener = params.config.listener != null ? params.config.listener : new IDPDramaListener() {};
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float dp = getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);
        root.setPadding(0, 0, 0, (int) (params.config.bottomOffset * dp));
        screen = new TextView(requireContext());
        screen.setTextColor(Color.WHITE);
        screen.setTextSize(18);
        screen.setGravity(Gravity.CENTER);
        screen.setOnClickListener(v -> setPlaying(state == PAUSED));
        root.addView(screen, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        titleView = new TextView(requireContext());
        titleView.setId(R.id.ttdp_drama_detail_title);
        titleView.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams top = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        top.topMargin = (int) (params.config.scriptTipsTopMargin * dp);
        root.addView(titleView, top);
        ImageView close = new ImageView(requireContext());
        close.setId(R.id.ttdp_drama_detail_close);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(v -> listener.onDPClose());
        root.addView(close, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DPSdk.factory().requestDrama(Collections.singletonList(params.id), new IDPWidgetFactory.DramaCallback() {
            @Override
            public void onError(int code, String msg) {
                listener.onDPRequestFail(code, msg, extra(false));
            }

            @Override
            public void onSuccess(List<DPDrama> dramas, Map<String, Object> extra) {
                if (dramas.isEmpty()) {
                    listener.onDPRequestFail(404, "短剧不存在", extra(false));
                    return;
                }
                drama = dramas.get(0);
                setCurrentDramaIndex(params.index);
            }
        });
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        if (drama == null || getView() == null) return;
        drama.index = Math.min(Math.max(1, index), drama.total);
        final int shown = drama.index;
        state = IDLE;
        listener.onDPPageChange(shown, extra(true));
        listener.onDPRequestStart(extra(false));
        listener.onDPRequestSuccess(Collections.singletonList(extra(true)));
        if (listener.isNeedBlock(drama, shown, extra(false))) {
            state = BLOCKED;
            render();
            listener.showAdIfNeeded(drama, () -> {
                if (state == BLOCKED && drama.index == shown) play();
            }, extra(false));
        } else {
            play();
        }
    }

    /**
     * Only onDPVideoPlay is reported when an episode starts. No media runs, so an episode never
     * ends, and onDPVideoCompletion, onDPVideoOver and onDPSeekTo are never called, unlike the
     * SDK's real player, which reports them as its video plays.
     */
    private void play() {
        state = PLAYING;
        render();
        listener.onDPVideoPlay(extra(false));
    }

    private void setPlaying(boolean playing) {
        if (playing && state == PAUSED) {
            state = PLAYING;
            listener.onDPVideoContinue(extra(false));
        } else if (!playing && state == PLAYING) {
            state = PAUSED;
            listener.onDPVideoPause(extra(false));
        }
        render();
    }

    @Override
    public void onPause() {
        super.onPause();
        setPlaying(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setPlaying(true);
    }

    private void render() {
        if (screen == null || drama == null) return;
        titleView.setText(drama.title);
        String what = state == PLAYING ? "播放中" : state == PAUSED ? "已暂停" : state == BLOCKED ? "待解锁" : "";
        screen.setText(drama.title + "\n第" + drama.index + "集\n" + what);
    }

    /** The episode's extra map: drama_id and index, and with page also title, cover_image and status. */
    private Map<String, Object> extra(boolean page) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("drama_id", params.id);
        if (drama == null) return extra;
        extra.put("index", drama.index);
        if (page) {
            extra.put("title", drama.title);
            extra.put("cover_image", drama.coverImage == null ? "" : drama.coverImage);
            extra.put("status", drama.status);
        }
        return extra;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void destroy() {
        listener = new IDPDramaListener() {};
    }
}
