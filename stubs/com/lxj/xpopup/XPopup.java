// Stand-in for XPopup (com.lxj.xpopup, not served on Maven Central): only the members the app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public class XPopup {
    private XPopup() {
    }

    /** Collects a popup's options; asCustom hands them to the popup, which is then shown with show(). */
    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            popupInfo.hostContext = context;
        }

        /** The colour laid over the activity behind the popup. */
        public Builder shadowBgColor(int color) {
            popupInfo.shadowBgColor = color;
            return this;
        }

        /** Releases the popup's window when it is dismissed. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            popupInfo.isDestroyOnDismiss = destroy;
            return this;
        }

        /** A fixed width for the popup's content, in pixels. */
        public Builder popupWidth(int width) {
            popupInfo.popupWidth = width;
            return this;
        }

        /** Whether a tap outside the content dismisses the popup (default true). */
        public Builder dismissOnTouchOutside(Boolean dismiss) {
            popupInfo.dismissOnTouchOutside = dismiss == null || dismiss;
            return this;
        }

        /** Whether the back key dismisses the popup (default true). */
        public Builder dismissOnBackPressed(Boolean dismiss) {
            popupInfo.dismissOnBackPressed = dismiss == null || dismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
