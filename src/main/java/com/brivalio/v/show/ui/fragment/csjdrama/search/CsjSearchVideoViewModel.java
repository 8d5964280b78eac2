/*
 * Runs paged keyword searches for dramas through the DPSdk widget factory and publishes each
 * outcome to resultLiveData as a DramaPageResult. The page counter is the shared state between
 * calls: a refresh resets it to 1 and each successful callback advances it, so the next
 * non-refresh call loads the following page. When DPSdk reports it has not started, searchDramas
 * sends no request and posts nothing. A failed callback posts a failure result and leaves the page
 * unchanged, so the same page is requested again.
 */
package com.brivalio.v.show.ui.fragment.csjdrama.search;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import unnamed.DramaPageResult;

public final class CsjSearchVideoViewModel extends BaseViewModel {
    private final String tag = "SearchVideoViewModel";
    /**
     * One-based page index sent with each search; only onSuccess advances it.
     */
    private int page = 1;
    private final int pageSize = 10;
    private MutableLiveData<DramaPageResult<? extends DPDrama>> resultLiveData;
    private MutableLiveData<String> keywordLiveData;
    
    public CsjSearchVideoViewModel() {
        super();
        // created but never stored
        new MutableLiveData<>();
        resultLiveData = new MutableLiveData<>();
        keywordLiveData = new MutableLiveData<>();
    }
    
    public final int getPageSize() {
        return pageSize;
    }
    
    public final String getTag() {
        return tag;
    }
    
    public final MutableLiveData<DramaPageResult<? extends DPDrama>> getResultLiveData() {
        return resultLiveData;
    }
    
    /**
     * A null keyword is sent as an empty string; isRefresh is captured by the callback so the
     * result reports which kind of load it answers.
     */
    public final void searchDramas(final boolean isRefresh, String keyword) {
        if (isRefresh) {
            page = 1;
        }
        if (DPSdk.isStartSuccess()) {
            DPSdk.factory().searchDrama(keyword == null ? "" : keyword, true, page, pageSize, new IDPWidgetFactory.DramaCallback() {
                @Override
                public void onError(int code, String message) {
                    Log.d(CsjSearchVideoViewModel.this.getTag(), "onError() called with: p0 = " + code + ", \n\np1 = " + message);
                    // Failure result carries isRefresh and no list, so observers can tell a failed
                    // refresh from a failed next-page load.
                    DramaPageResult<DPDrama> result = new DramaPageResult<>(false, isRefresh, false, false, null, 28, null);
                    CsjSearchVideoViewModel.this.getResultLiveData().setValue(result);
                }
                
                @Override
                public void onSuccess(List<? extends DPDrama> list, Map<String, Object> map) {
                    Log.d(CsjSearchVideoViewModel.this.getTag(), "onSuccess() called with: p0 = " + list + ", p1 = " + map);
                    CsjSearchVideoViewModel model = CsjSearchVideoViewModel.this;
                    // Advancing before posting means a page 1 success leaves page at 2 for the
                    // next call with isRefresh false.
                    model.setPage(model.getPage() + 1);
                    List<? extends DPDrama> dramas;
                    if (list == null) {
                        dramas = new ArrayList<>();
                    } else {
                        dramas = list;
                    }
                    // a full page means more results may follow
                    boolean hasMore = CsjSearchVideoViewModel.this.getPageSize() <= (list != null ? list.size() : 0);
                    // Empty is reported only for a refresh, so an empty later page just ends
                    // paging instead of signalling no results.
                    boolean isEmpty = isRefresh && dramas.isEmpty();
                    DramaPageResult<? extends DPDrama> result = new DramaPageResult<>(true, isRefresh, isEmpty, hasMore, dramas);
                    CsjSearchVideoViewModel.this.getResultLiveData().setValue(result);
                }
            });
        }
    }
    
    public final MutableLiveData<String> getKeywordLiveData() {
        return keywordLiveData;
    }
    
    public final void setPage(int page) {
        this.page = page;
    }
    
    public final int getPage() {
        return page;
    }
}
