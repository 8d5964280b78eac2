// Stand-in for the drama content SDK (see DPSdk): what the player widget reports, in this order for each
// episode page: onDPPageChange, onDPRequestStart, onDPRequestSuccess, isNeedBlock (then showAdIfNeeded and
// a wait for its callback when blocked), onDPVideoPlay; onDPVideoPause/onDPVideoContinue as it is paused
// and resumed; onDPClose from its close button.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPDramaListener {
    /** Lets a blocked episode play. */
    interface Callback {
        void onDramaRewardArrived();
    }

    /** True keeps the episode (from 1) from playing until showAdIfNeeded's callback is called. */
    default boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> extra) {
        return false;
    }

    default void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> extra) {
    }

    default void onDPClose() {
    }

    /** extra: drama_id (Long), title, cover_image, status (Integer), index (Integer). */
    default void onDPPageChange(int index, Map<String, Object> extra) {
    }

    default void onDPRequestFail(int code, String msg, Map<String, Object> extra) {
    }

    default void onDPRequestStart(Map<String, Object> extra) {
    }

    default void onDPRequestSuccess(List<Map<String, Object>> data) {
    }

    default void onDPSeekTo(int position, long index) {
    }

    default void onDPVideoCompletion(Map<String, Object> extra) {
    }

    default void onDPVideoContinue(Map<String, Object> extra) {
    }

    default void onDPVideoOver(Map<String, Object> extra) {
    }

    default void onDPVideoPause(Map<String, Object> extra) {
    }

    /** extra: drama_id (Long), index (Integer). */
    default void onDPVideoPlay(Map<String, Object> extra) {
    }
}
