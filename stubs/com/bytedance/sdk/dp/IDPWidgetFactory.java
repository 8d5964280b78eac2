// Stand-in for the drama content SDK (see DPSdk): the dramas of the platform, the player and news widgets.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {
    /** Hears a request's answer on the main thread. */
    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<DPDrama> dramas, Map<String, Object> extra);
    }

    /** The dramas of these ids, in the order asked; unknown ids are left out. */
    void requestDrama(List<Long> ids, DramaCallback callback);

    /** A page (from 1) of count dramas; recommend: in the platform's recommended order (the catalogue's). */
    void requestAllDrama(int page, int count, boolean recommend, DramaCallback callback);

    /** The player of one drama, starting at the params' episode. */
    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    /** The news list of the params' channel. */
    IDPWidget createNews(DPWidgetNewsParams params);
}
