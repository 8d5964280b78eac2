// Stand-in for XPopup's PopupInfo (com.lxj.xpopup, not served on Maven Central): the options XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import android.content.Context;

/** Options of one popup, filled by XPopup.Builder; a popup shown without a builder uses the defaults. */
public class PopupInfo {
    /** The builder's context: the host activity when the popup's own context is none. */
    public Context hostContext;
    public int shadowBgColor = 0x7F000000;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean isDestroyOnDismiss = false;
    /** A fixed width for the popup's content in pixels; 0 leaves it to the content and getMaxWidth(). */
    public int popupWidth = 0;
    public int animationDuration = 300;
}
