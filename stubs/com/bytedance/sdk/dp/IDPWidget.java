// Stand-in for the drama content SDK (see DPSdk): a widget the app puts on screen through its fragment.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    /** Stops reporting to the listener. */
    void destroy();

    /** Goes to the episode (from 1). */
    void setCurrentDramaIndex(int index);
}
