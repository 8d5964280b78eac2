// Stand-in for the content SDK's news list widget (see DPSdk): the news of one channel from the platform
// (ContentSdkApi), a row each with its source and a like and a favour mark; a tap on a title shows the
// item's text, "返回" goes back to the list. It reports to the app's IDPNewsListener: onDPRequestStart, then
// onDPNewsFilter, onDPRequestSuccess (the items shown) and onDPRefreshFinish, or onDPRequestFail;
// onDPNewsItemClick and onDPNewsDetailEnter on a tap, onDPNewsDetailExit on the way back; onDPNewsLike and
// onDPNewsFavor with the item's new state.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NewsWidget extends Fragment implements IDPWidget {
    /** A news item: its map as the listener gets it, and the user's marks. */
    static final class Item implements IDPNativeData {
        final Map<String, Object> map;
        boolean like;
        boolean favor;

        Item(Map<String, Object> map) {
            this.map = map;
        }

        long id() {
            return (Long) map.get("group_id");
        }

        @Override
        public boolean isFavor() {
            return favor;
        }

        @Override
        public boolean isLike() {
            return like;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Item && ((Item) o).id() == id();
        }

        @Override
        public int hashCode() {
            return Long.hashCode(id());
        }

        @Override
        public String toString() {
            return "news " + id() + " " + map.get("title");
        }
    }

    private DPWidgetNewsParams params;
    private IDPNewsListener listener;
    private ScrollView listPage;
    private LinearLayout rows;
    private TextView status;
    private LinearLayout detail;

    NewsWidget setParams(DPWidgetNewsParams params) {
        this.params = params;
        listener = params.listener != null ? params.listener : new IDPNewsListener() {};
        return this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.WHITE);
        listPage = new ScrollView(requireContext());
        rows = column();
        status = text(params.showRefreshAnim ? "加载中…" : "", 14, Color.GRAY);
        rows.addView(status);
        listPage.addView(rows);
        root.addView(listPage);
        detail = column();
        detail.setVisibility(View.GONE);
        root.addView(detail);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listener.onDPRequestStart(Collections.singletonMap("category", params.category));
        JsonObject request = new JsonObject();
        request.addProperty("category", params.category);
        DPSdk.request("dp/news/list", request, data -> {
            if (getView() == null) return;
            List<Map<String, Object>> all = new Gson().fromJson(data.get("list"),
                    new TypeToken<List<Map<String, Object>>>() {}.getType());
            for (Map<String, Object> map : all) map.put("group_id", ((Number) map.get("group_id")).longValue());
            List<Long> hidden = listener.onDPNewsFilter(all);
            List<Map<String, Object>> shown = new ArrayList<>();
            for (Map<String, Object> map : all) {
                if (hidden == null || !hidden.contains(map.get("group_id"))) shown.add(map);
            }
            listener.onDPRequestSuccess(shown);
            status.setText(shown.isEmpty() ? "暂无内容" : "");
            for (Map<String, Object> map : shown) rows.addView(row(new Item(map)));
            listener.onDPRefreshFinish();
        }, (code, msg) -> {
            if (getView() == null) return;
            status.setText(msg);
            listener.onDPRequestFail(code, msg, null);
        });
    }

    private View row(Item item) {
        LinearLayout row = column();
        TextView title = text(String.valueOf(item.map.get("title")), 17, Color.BLACK);
        title.setOnClickListener(v -> open(item));
        row.addView(title);
        row.addView(text(String.valueOf(item.map.get("source")), 12, Color.GRAY));
        LinearLayout marks = new LinearLayout(requireContext());
        TextView like = text(item.like ? "已赞" : "点赞", 14, Color.RED);
        like.setOnClickListener(v -> {
            item.like = !item.like;
            like.setText(item.like ? "已赞" : "点赞");
            listener.onDPNewsLike(item.map, item);
        });
        TextView favor = text(item.favor ? "已收藏" : "收藏", 14, Color.RED);
        favor.setOnClickListener(v -> {
            item.favor = !item.favor;
            favor.setText(item.favor ? "已收藏" : "收藏");
            listener.onDPNewsFavor(item.map, item);
        });
        marks.addView(like);
        marks.addView(favor);
        row.addView(marks);
        return row;
    }

    private void open(Item item) {
        listener.onDPNewsItemClick(item.map);
        detail.removeAllViews();
        TextView back = text("返回", 16, Color.BLUE);
        back.setOnClickListener(v -> {
            detail.setVisibility(View.GONE);
            listPage.setVisibility(View.VISIBLE);
            listener.onDPNewsDetailExit(item.map);
        });
        detail.addView(back);
        detail.addView(text(String.valueOf(item.map.get("title")), 20, Color.BLACK));
        detail.addView(text(String.valueOf(item.map.get("content")), 16, Color.DKGRAY));
        listPage.setVisibility(View.GONE);
        detail.setVisibility(View.VISIBLE);
        listener.onDPNewsDetailEnter(item.map);
    }

    private LinearLayout column() {
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        column.setPadding(pad, pad / 2, pad, pad / 2);
        return column;
    }

    private TextView text(String text, int sp, int color) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setPadding(0, 0, (int) (16 * getResources().getDisplayMetrics().density), 0);
        return view;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void destroy() {
        listener = new IDPNewsListener() {};
    }

    /** A news list has no episodes. */
    @Override
    public void setCurrentDramaIndex(int index) {
    }
}
