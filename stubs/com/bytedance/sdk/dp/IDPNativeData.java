// Stand-in for the content SDK (see DPSdk): a news item as the news list widget reports it, with the user's marks.
package com.bytedance.sdk.dp;

public interface IDPNativeData {
    boolean isFavor();

    boolean isLike();
}
