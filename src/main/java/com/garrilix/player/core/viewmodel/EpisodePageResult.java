package com.garrilix.player.core.viewmodel;

import java.util.List;

/** The answer to one page request of a player list (episodes, feed trailers): whether it came, whether it starts the list anew, and its rows. */
public class EpisodePageResult<T> {
    private final boolean success;
    private final boolean refresh;
    private final List<T> list;

    public EpisodePageResult(boolean success, boolean refresh, List<T> list) {
        this.success = success;
        this.refresh = refresh;
        this.list = list;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public List<T> getList() {
        return list;
    }
}
