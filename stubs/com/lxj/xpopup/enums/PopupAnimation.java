// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup, not served on Maven Central): only the members the app calls.
package com.lxj.xpopup.enums;

/** How a popup's content comes in and goes out. */
public enum PopupAnimation {
    /** Grows from three quarters size at its centre while fading in. */
    ScaleAlphaFromCenter
}
