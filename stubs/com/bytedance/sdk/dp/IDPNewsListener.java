// Stand-in for the content SDK (see DPSdk, NewsWidget for when each is reported): what the news list widget
// reports. Each map is a news item: group_id (Long), title, source, category, content.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPNewsListener {
    /** The group_ids of the items to leave out of the list; null leaves all in. */
    default List<Long> onDPNewsFilter(List<Map<String, Object>> list) {
        return null;
    }

    default void onDPNewsDetailEnter(Map<String, Object> map) {
    }

    default void onDPNewsDetailExit(Map<String, Object> map) {
    }

    /** data: the item with its new favour state. */
    default void onDPNewsFavor(Map<String, Object> map, IDPNativeData data) {
    }

    default void onDPNewsItemClick(Map<String, Object> map) {
    }

    /** data: the item with its new like state. */
    default void onDPNewsLike(Map<String, Object> map, IDPNativeData data) {
    }

    default void onDPNewsScrollTop(Map<String, Object> map) {
    }

    default void onDPRefreshFinish() {
    }

    default void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }

    /** map: the request's category. */
    default void onDPRequestStart(Map<String, Object> map) {
    }

    /** The items the list shows. */
    default void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    /** The stand-in's news are texts: no video is reported. */
    default void onDPVideoContinue(Map<String, Object> map) {
    }

    default void onDPVideoOver(Map<String, Object> map) {
    }

    default void onDPVideoPause(Map<String, Object> map) {
    }

    default void onDPVideoPlay(Map<String, Object> map) {
    }
}
