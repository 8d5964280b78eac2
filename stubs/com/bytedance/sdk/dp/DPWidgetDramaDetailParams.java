// Stand-in for the drama content SDK (see DPSdk): which drama the player widget plays, from which episode.
package com.bytedance.sdk.dp;

public class DPWidgetDramaDetailParams {
    DPDramaDetailConfig config = DPDramaDetailConfig.obtain("");
    long id;
    int index = 1;

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams detailConfig(DPDramaDetailConfig config) {
        this.config = config;
        return this;
    }

    public DPWidgetDramaDetailParams id(long id) {
        this.id = id;
        return this;
    }

    /** The episode to start at, from 1; less than 1 starts at the first. */
    public DPWidgetDramaDetailParams index(int index) {
        this.index = Math.max(1, index);
        return this;
    }

    /** Where in the episode to start (ms); the stand-in plays no media, so each episode starts at its beginning. */
    public DPWidgetDramaDetailParams currentDuration(int ms) {
        return this;
    }
}
